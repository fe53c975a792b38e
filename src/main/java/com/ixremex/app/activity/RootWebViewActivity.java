/*
 * Activity whose only content is a WebViewFragmentImpl, added under a fixed tag in onCreate and
 * run as a tab inside RootActivity. loadUrlFromIntent finds the fragment by that tag, hands it the
 * "URL" extra from the launching intent and loads the page. It must therefore run after the add
 * transaction has executed. Back presses first unwind the parent's fragment back stack and
 * otherwise use a double-press exit.
 */
package com.ixremex.app.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.ixremex.app.R;
import com.ixremex.common.fragment.WebViewFragment;

/**
 * 只有WebView的活动
 */
public class RootWebViewActivity extends Activity {

    public final String fragmentTag = "webViewFragmentTag";

    WebViewFragment webViewFragment;

    public void loadUrlFromIntent() {
        WebViewFragment webViewFragment =
                (WebViewFragment) getFragmentManager().findFragmentByTag(fragmentTag);

        Intent intent = getIntent();
        String url = intent.getStringExtra("URL");
        webViewFragment.setUrl(url);
        webViewFragment.loadPage();
    }

    public void setTouchEnabled(boolean b) {
        getWebViewFragment().getWebView().setLongClickable(b);
        getWebViewFragment().getWebView().setClickable(b);
    }

    public WebViewFragment getWebViewFragment() {
        return webViewFragment;
    }

    /**
     * Separate from RootActivity's flag of the same name, and static, so one flag is shared by
     * every tab's instance.
     */
    static Boolean exitPressed = false;
    @Override
    public void onBackPressed() {
        // getParent() is the hosting TabActivity, so fragments on its back stack are popped before
        // any exit prompt appears.
        if (getParent().getFragmentManager().getBackStackEntryCount() != 0) {
            getParent().getFragmentManager().popBackStack();
        } else {
            if (!exitPressed) {
                exitPressed = true;
                Toast.makeText(this, getResources().getString(R.string.quit), Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new WebViewExitResetTask(this), 3000);
            } else {
                Intent backHome = new Intent(Intent.ACTION_MAIN);
                backHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                backHome.addCategory(Intent.CATEGORY_HOME);
                startActivity(backHome);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is also kept in a field, so getWebViewFragment needs no lookup. commit is
        // asynchronous, so the fragment attaches only once the transaction runs.
        webViewFragment = new WebViewFragmentImpl(this);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(android.R.id.content, webViewFragment, fragmentTag).commit();
    }
}
