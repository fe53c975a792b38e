/*
 * Base activity that feeds the app lock and re-login checks from lifecycle callbacks and touches.
 * Each lifecycle step and each down, move or up touch refreshes LockManager's active time. onStart
 * first lets LockManager check the lock when its timeout has expired. Non-exempt screens are
 * recorded in a shared static list on start; on restart a recorded entry is removed, and the
 * screen finishes if the user is logged out.
 */
package com.ixremex.app;

import android.view.MotionEvent;

import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.h5.MaintenanceActivity;
import com.ixremex.app.lock.LockManager;
import com.ixremex.app.p2p.view.WealthP2pDetailActivity;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.view.FingerPrintActivity;
import com.ixremex.app.user.view.LoginActivity;
import com.ixremex.app.user.view.RegisterActivity;
import com.ixremex.app.user.view.ResetLoginPasswordActivity;
import com.ixremex.app.user.view.ResetLoginPasswordResultActivity;
import com.ixremex.app.utils.AppConfigManage;
import com.ixremex.app.wealth.view.WealthDemandDetailActivity;
import com.ixremex.app.wealth.view.WealthFixedIncomeDetailActivity;
import com.ixremex.app.wealth.view.WealthFloatingProfitDetailActivity;
import com.ixremex.app.wealth.view.WealthZhtIncomeDetailActivity;
import com.ixremex.lib.ui.LibBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class LockGuardActivity extends LibBaseActivity {
    /**
     * Simple class names of screens that are never recorded, so they are not finished on restart
     * after logout.
     */
    private static List<String> exemptActivityNames = new ArrayList<>();
    /**
     * Static and shared by every instance, with one entry added per start. A screen started twice
     * without a restart appears twice, and each restart's remove drops only the first match.
     */
    private static List<String> trackedActivityNames = new ArrayList<>();

    static {
        exemptActivityNames.add(MainActivity.class.getSimpleName());
        exemptActivityNames.add(StartActivity.class.getSimpleName());
        exemptActivityNames.add(GuideActivity.class.getSimpleName());
        exemptActivityNames.add(HostSettingActivity.class.getSimpleName());
        exemptActivityNames.add(FingerPrintActivity.class.getSimpleName());
        exemptActivityNames.add(H5Activity.class.getSimpleName());
        exemptActivityNames.add(MaintenanceActivity.class.getSimpleName());
        exemptActivityNames.add(LoginActivity.class.getSimpleName());
        exemptActivityNames.add(RegisterActivity.class.getSimpleName());
        exemptActivityNames.add(ResetLoginPasswordActivity.class.getSimpleName());
        exemptActivityNames.add(ResetLoginPasswordResultActivity.class.getSimpleName());
        exemptActivityNames.add(WealthDemandDetailActivity.class.getSimpleName());
        exemptActivityNames.add(WealthFixedIncomeDetailActivity.class.getSimpleName());
        exemptActivityNames.add(WealthFloatingProfitDetailActivity.class.getSimpleName());
        exemptActivityNames.add(WealthP2pDetailActivity.class.getSimpleName());
        exemptActivityNames.add(WealthZhtIncomeDetailActivity.class.getSimpleName());
    }

    @Override
    protected void onStart() {
        // Matching is by simple name, so classes in different packages that share a simple name
        // are treated alike.
        if (!exemptActivityNames.contains(getClass().getSimpleName())) {
            trackedActivityNames.add(getClass().getSimpleName());
        }
        if (LockManager.isTimeoutExpired()) {
            LockManager.checkLockOnStart(this);
        }
        LockManager.recordActiveTime();
        // The flag is cleared before loading, so one reload follows each time the flag is set; the
        // isRequesting check keeps a second request from starting while one is running.
        if (AppConfigManage.getGioOverrideEnabled()) {
            AppConfigManage.setGioOverrideEnabled(false);
            if (!AppConfigManage.isRequesting()) {
                AppConfigManage.loadAppConfig();
            }
        }
        super.onStart();
    }

    @Override
    protected void onRestart() {
        LockManager.recordActiveTime();
        // Only tracked screens are checked: returning to one while logged out finishes it, while
        // exempt screens stay open.
        if (trackedActivityNames.contains(getClass().getSimpleName())) {
            trackedActivityNames.remove(getClass().getSimpleName());
            if (!UserModel.isLoggedIn()) finish();
        }
        super.onRestart();
    }

    @Override
    protected void onResume() {
        LockManager.recordActiveTime();
        super.onResume();
    }

    @Override
    protected void onStop() {
        LockManager.recordActiveTime();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        LockManager.recordActiveTime();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only down, move and up count as activity; other actions, such as cancel, pass through
        // without refreshing the time.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                LockManager.recordActiveTime();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
