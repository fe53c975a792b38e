/*
 * Launch screen that first checks the app signature and that no fingerprint or gesture
 * verification screen is showing, and finishes otherwise. It then shows a stored splash ad with a
 * countdown, or waits one second. A Handler drives the timing: message 1 is one countdown tick and
 * message 2 leaves the screen. enterNextScreen opens the guide screen on the first launch of a new
 * app version and MainActivity otherwise, passing along the ad's URI when the ad was tapped.
 */
package com.ixremex.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixremex.app.common.model.bean.SplashBean;
import com.ixremex.app.lock.LockManager;
import com.ixremex.app.user.view.FingerPrintActivity;
import com.ixremex.app.user.view.PasswordGestureVerifyActivity;
import com.ixremex.app.utils.AppConfigManage;
import com.ixremex.lib.utils.SPUtils;
import com.ixremex.lib.utils.Utils;

public class StartActivity extends LoadingBaseActivity {
    @BindView(R.id.ad_img)
    ImageView adImage;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.ad_img_layout)
    RelativeLayout adImageLayout;
    /**
     * Preference key holding the app version that last passed through enterNextScreen.
     */
    private String versionKey = "_key_version";
    private String skipTextFormat = "跳过 %d";
    /**
     * Default of 5 seconds, replaced by the splash's show time when an ad is shown.
     */
    private int countdown = 5;
    /**
     * Set in onDestroy so a message already being dispatched does not navigate from a destroyed
     * screen.
     */
    private boolean skipped = false;
    private String expectedSign = "8ceed84e897105ea42a4e74167fb48a7";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public void initView() {
        AppConfigManage.loadAppConfig();
        // Proceeds only when all three hold: the signature matches and neither verification screen
        // is active.
        if (!(expectedSign.equals(Utils.getSign(getApplicationContext()))
                && !FingerPrintActivity.isActive()
                && !PasswordGestureVerifyActivity.isShowing())) {
            finish();
            return;
        } else {
            LockManager.migrateLegacyGesture();
        }
        SplashBean splash = SplashBean.load();
        if (splash != null && splash.isShowable()) {
            adImageLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(splash.getImage()).into(adImage);
            // Example: 3 seconds shows "3", then ticks to 2 and 1 a second apart; at 0, message 2
            // follows after 100 ms, so the ad stays about 3.1 s.
            countdown = splash.getShowSeconds();
            time.setText(String.format(skipTextFormat, countdown));
            adImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap navigates only when the ad has a URL; otherwise the countdown keeps
                    // running.
                    if (!TextUtils.isEmpty(splash.url)) {
                        handler.removeMessages(1);
                        enterNextScreen(Uri.parse(splash.url));
                    }
                }
            });
            handler.sendEmptyMessageDelayed(1, 1000);
        } else {
            // Without an ad the screen leaves after one second.
            handler.sendEmptyMessageDelayed(2, 1000);
        }
    }


    @Override
    public void initData() {

    }

    @OnClick(R.id.skip)
    public void doSkip(View v) {
        // Stops the countdown ticks before leaving.
        handler.removeMessages(1);
        enterNextScreen(null);
        finish();
    }

    @Override
    protected void onDestroy() {
        skipped = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!skipped) {
                switch (msg.what) {
                    case 1:
                        countdown--;
                        // Reaching zero schedules the exit instead of showing "0".
                        if (countdown == 0) {
                            handler.sendEmptyMessageDelayed(2, 100);
                        } else {
                            time.setText(String.format(skipTextFormat, countdown));
                            handler.sendEmptyMessageDelayed(1, 1000);
                        }
                        break;
                    case 2:
                        enterNextScreen(null);
                        break;
                }
            }
        }
    };

    /**
     * A stored version that differs from the current one, or is missing, means a new version: the
     * version is saved first, so only this launch opens the guide screen. A null uri forwards no
     * deep link.
     */
    private void enterNextScreen(Uri uri) {
        String lastVersion = SPUtils.getString(getApplicationContext(), versionKey, "");
        if (!Utils.APP_VERSION.equals(lastVersion)) {
            SPUtils.putString(getApplicationContext(), versionKey, Utils.APP_VERSION);
            startActivity(new Intent(StartActivity.this, GuideActivity.class).setData(uri));
        } else {
            startActivity(new Intent(StartActivity.this, MainActivity.class).setData(uri));
        }
        finish();
    }

    @Override
    protected boolean isGestureEnabled() {
        return false;
    }

    @Override
    protected boolean shouldRefreshOnResume() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
