/*
 * Splash screen that shows the begin layout and runs BeginDelayRunnable after 1.5 seconds;
 * onDestroy clears the handler queue, so the runnable cannot fire once the activity is gone.
 */
package com.ixremex.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.ixremex.app.R;

/**
 * 启动画面活动
 */
public class BeginActivyty extends Activity {
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_begin);

        handler.postDelayed(new BeginDelayRunnable(this), 1500);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
