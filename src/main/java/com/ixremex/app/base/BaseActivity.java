/*
 * Base screen that registers each activity with EventBusUtils and SingleActivityRegistry for its
 * lifetime, closes it when the string "_finish_self_" is posted, and logs instead of crashing when
 * a back press fails.
 */
package com.ixremex.app.base;

import android.os.Bundle;

import com.ixremex.app.LockGuardActivity;
import com.ixremex.app.utils.EventBusUtils;
import com.ixremex.app.utils.SingleActivityRegistry;
import com.ixremex.lib.utils.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends LockGuardActivity {

    /** 收到关闭事件时关闭当前界面 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(String event) {
        // Every String posted on the bus arrives here; only that exact literal acts, and only if
        // canFinish agrees.
        if ("_finish_self_".equals(event) && canFinish()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.registerIfNeeded(this);
        SingleActivityRegistry.getInstance().registerActivity(this);
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        SingleActivityRegistry.getInstance().unregisterActivity(this);
        super.onDestroy();
    }

    /**
     * Subclasses override this to stay open when the broadcast finish arrives.
     */
    protected boolean canFinish() {
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
        } catch (Exception e) {
            LogUtil.e("IllegalStateException 调用popBackStackImmediate() (Can not perform this action after onSaveInstanceState)");
        }
    }


}
