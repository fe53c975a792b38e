/*
 * Entry screen that skips straight to RootActivity when LoginState reports a logged-in session and
 * finishes itself, so back from the main screen does not return here. Otherwise it shows
 * StartFragment inside the login layout.
 */
package com.ixremex.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixremex.app.R;
import com.ixremex.app.RootActivity;
import com.ixremex.app.data.session.LoginState;
import com.ixremex.app.fragment.StartFragment;

/**
 * 欢迎页/登录页
 */
public class StartActivity extends Activity {

    private static Boolean loginChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        com.d.a.a_2.a(StartActivity.this, "登入");
        //如果已登录，直接跳转到主页面
        if (LoginState.INSTANCE.isLoggedIn()) {
            // The layout is set before this branch, so it is inflated even when the activity
            // finishes at once.
            Intent intent = new Intent(this, RootActivity.class);
            startActivity(intent);
            finish();
        } else {
            //加载登录fragment
            getFragmentManager().beginTransaction().add(R.id.fragment, new StartFragment(), "StartFragment").commit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.d.a.a_2.b(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.d.a.a_2.a(this);
    }
}
