/*
 * Login screen built on HfaxActivity. It shows a single SDKLoginFragment and names
 * SDKDevelopActivity as the next activity. Back presses walk the fragment's web history before
 * falling back to the default back handling.
 */
package com.ixremex.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebSettings;

import com.ixremex.app.sdkdevelop.SDKDevelopActivity;
import com.ixremex.common.util.AppInfo;
import com.ixremex.hfaxsdk.jsbridge.BridgeWebView;
import com.ixremex.hfaxsdk.view.HfaxActivity;

/**
 * 登录界面的activity
 */
public class SDKLoginActivity extends HfaxActivity {

    /**
     * Created in initFragment; onBackPressed reads it, so initFragment must have run first.
     */
    public SDKLoginFragment loginFragment;

    /**
     * 从当前的activity 跳转到下一个指定的activity
     */
    @Override
    public Intent getNewIntent(Activity activity) {
        return new Intent(activity, SDKDevelopActivity.class);
    }

    /**
     * 创建并显示登录fragment
     */
    @Override
    public void initFragment() {
        loginFragment = new SDKLoginFragment();
        // Copies the inherited isFirstActivity flag and marks this as the starting fragment.
        loginFragment.isFirstFragment = isFirstActivity;
        loginFragment.isStartActivityFragment = true;
        changeFragment(loginFragment);
    }

    /**
     * 对返回键的处理,判断是goBack,还是finish()
     */
    @Override
    public void onBackPressed() {
        BridgeWebView webView = loginFragment.getWebView();
        // Goes back in web history only when history exists and AppInfo allows going back;
        // otherwise default back handling runs.
        if (webView.canGoBack() && AppInfo.isGoBackEnabled()) {
            WebSettings webViewSettings = webView.getSettings();
            //添加App version和build
            String appTag = " hfax-app v= android-app-version=" + AppInfo.getVersionName() + " app-build=" + AppInfo.getVersionCode();
            // The contains check keeps the app tag from being appended again on later back
            // presses.
            if (!webViewSettings.getUserAgentString().contains(appTag)) {
                webViewSettings.setUserAgentString(webViewSettings.getUserAgentString() + appTag);
            }
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
