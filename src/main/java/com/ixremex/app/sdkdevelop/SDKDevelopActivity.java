/*
 * Hosts the web page fragment and decides how the back key, runtime permissions and a return to
 * the foreground affect it. The fragment created in initFragment is held in a public field that
 * the other methods read, so initFragment must run before them. The back key goes back through web
 * history while there is history and a network. Otherwise it leaves the activity or, on the first
 * activity, needs a second press within three seconds. onResume uses the shared pop-to-entry flag
 * to finish each non-first activity until the first one clears the flag.
 */
package com.ixremex.app.sdkdevelop;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.ixremex.app.R;
import com.ixremex.app.event.TabShowOrHiddenEvent;
import com.ixremex.common.utils.AppInfo;
import com.ixremex.common.utils.EventBusUtil;
import com.ixremex.hfaxsdk.jsbridge.BridgeWebView;
import com.ixremex.hfaxsdk.tools.CallBackBean;
import com.ixremex.hfaxsdk.view.HfaxActivity;
import com.meiqia.meiqiasdk.f.k;
import com.meiqia.meiqiasdk.f.q;

import java.util.HashMap;

public class SDKDevelopActivity extends HfaxActivity {
    /**
     * Read by the back, resume and load methods; it stays null until initFragment runs.
     */
    public SDKDevelopFragment fragment;


    /**
     * Substrings of the five tab page URLs; keep in step with the fragment's list, which sets the
     * same show or hide state when a page starts.
     */
    private String[] tabUrls = new String[]{
            "toHfaxapploginAdvertisement.do",
            "queryBoughtList.do",
            "invEnyryList.do?hfax:tabShow",
            "queryRecommenList.do?hfax:tabShow",
            "userCenter.do?hfax:tabShow"
    };

    /*
    * 打开客服窗口
    * */
    public void openCustomService() {
        // Asks for storage first and camera second, both with request code 1.
        // onRequestPermissionsResult calls this method again after each grant, so customer service
        // opens only once both are granted, e.g. after two dialogs on a fresh install.
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        } else {
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.CAMERA},
                        1);
            } else {
                k intentBuilder = new k(this);
                startActivity(intentBuilder.a());
            }
        }
    }

    public void loadUrlAndClearHistory(final String url) {
        // retryPending makes the error image, if it is shown, hide when this load finishes.
        fragment.retryPending = true;
        fragment.getWebView().loadUrl(url);
        // History is cleared one second later, after the new load has begun, so back navigation
        // cannot return to pages before this URL.
        fragment.getWebView().postDelayed(new Runnable() {//延迟一秒 清空webview历史栈
            @Override
            public void run() {
                fragment.getWebView().clearHistory();
            }
        }, 1000);
    }

    public void loadUrl(final String url) {
        fragment.getWebView().loadUrl(url);
    }

    @Override
    public Intent getNewIntent(Activity activity) {
        return new Intent(activity, SDKDevelopActivity.class);
    }

    @Override
    public void initFragment() {
        fragment = new SDKDevelopFragment();
        fragment.isFirstFragment = isFirstActivity;
        fragment.isStartActivityFragment = true;
        changeFragment(fragment);
    }


    /**
     * Time of the last back press that showed the quit toast; 0 means none yet, so the first press
     * always shows it.
     */
    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        BridgeWebView webView = fragment.getWebView();

        // Web history is used only while the network is up; offline, back falls through to leaving
        // the activity or to the quit check.
        if (webView.canGoBack() && AppInfo.isNetworkAvailable()) {
            WebSettings webSettings = webView.getSettings();

            String userAgent = webSettings.getUserAgentString();
            // The whole suffix is checked, version included, so it is appended only once for a
            // given version and build.
            String appSuffix = " hfax-app v= android-app-version=" + AppInfo.getVersionName() + " app-build=" + AppInfo.getBuildNumber();
            if (!userAgent.contains(appSuffix)) {
                webSettings.setUserAgentString(userAgent + appSuffix);
            }
            webView.goBack();
        } else {
            if (!isFirstActivity) {
                super.onBackPressed();
            } else {
                // Double press to quit: a press at 10000 ms shows the toast, and one at 11500 ms
                // (1500 ms later, within 3000) sends the task to the home screen rather than
                // finishing the activity.
                if (System.currentTimeMillis() - lastBackPressTime > 3000) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.quit), Toast.LENGTH_LONG).show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    try {
                        Intent backHome = new Intent(Intent.ACTION_MAIN);
                        backHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        backHome.addCategory(Intent.CATEGORY_HOME);
                        startActivity(backHome);
                    } catch (Exception e) {
                        // If the home screen cannot be started, the activity finishes instead.
                        e.printStackTrace();
                        finish();
                    }
                }
            }
        }
    }


    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Calling openCustomService again moves on to the next missing permission or opens
                // customer service; a denial calls q.a with the no-permission string.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCustomService();
                } else {
                    q.a(this, R.string.mq_sdcard_no_permission);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        AppInfo.refresh(); //页面重回前台。

        String currentUrl = fragment.getWebView().getUrl();

        // Returning to a tab page posts the show event again; other pages post nothing, so the tab
        // bar keeps its last state.
        if (!TextUtils.isEmpty(currentUrl) && (
                currentUrl.contains(tabUrls[0]) ||
                        currentUrl.contains(tabUrls[1]) ||
                        currentUrl.contains(tabUrls[2]) ||
                        currentUrl.contains(tabUrls[3]) ||
                        currentUrl.contains(tabUrls[4]))) {
            HashMap<String, Object> tabShow = new HashMap<>();
            tabShow.put("showOrHidden", "show");
            EventBusUtil.post(new TabShowOrHiddenEvent(tabShow));
        }

        //弹出到入口界面
        if (!isFirstActivity && CallBackBean.isPopToEntry) {
            // Pop-to-entry chain: non-first activities finish while the flag is set, and the first
            // activity clears it and pops the back stack through registerFragment.
            finish();
        } else if (isFirstActivity && CallBackBean.isPopToEntry) {
            CallBackBean.isPopToEntry = false;
            FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.popBackStack("registerFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
