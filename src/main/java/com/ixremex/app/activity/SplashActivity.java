/*
 * Shows the splash layout, sets two static CallBackBean fields, and after three seconds opens
 * GuideActivity while the "imageShow" preference is true (its default) or RootActivity otherwise,
 * then finishes.
 */
package com.ixremex.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.ixremex.app.R;
import com.ixremex.common.util.AppInfo;
import com.ixremex.common.util.PreferenceUtils;
import com.ixremex.hfaxsdk.tools.CallBackBean;

public class SplashActivity extends Activity {
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Static CallBackBean fields, set before any later screen opens.
        CallBackBean.mIsOpenBackPressed = true;
        CallBackBean.shareID = AppInfo.getShareId();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With no stored value the default true sends the user to GuideActivity.
                if (PreferenceUtils.getBoolean("imageShow", true)) {
                    startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                } else {
                    startActivity(new Intent(SplashActivity.this,RootActivity.class));
                }
                finish();
            }
        }, 3000); // 延时3秒

    }

    @Override
    protected void onDestroy() {
        // Drops the pending delayed launch, so leaving the splash early opens no next screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
