/*
 * Hosts a web login page and, when a navigation carries an auth key, stores that key (and any user
 * guid), reports the push client id, posts an event switching to tab0 and finishes the activity.
 * SDKWebViewClient, the back-key listener, the error-image click listener and the progress
 * callbacks coordinate through the shared isRetrying, networkError and failingUrl fields. Failed
 * loads and back navigation without network show the error image; a later page load reaching 100%
 * progress hides it again. initWebviewSetting must run before any callback fires, because it
 * assigns errorPage and fromTab3 and installs the clients and listeners.
 */
package com.ixremex.app.activity;

import bolts.Continuation;
import bolts.Task;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.c.a.d_2;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.ixremex.app.R;
import com.ixremex.app.data.local.PushMessageRecorder;
import com.ixremex.app.dialog.CommonDialog.DialogBuilder;
import com.ixremex.app.event.CurrentTabEvent;
import com.ixremex.app.sdkdevelop.RegisterHandler;
import com.ixremex.app.sdkdevelop.SDKDevelopFragment;
import com.ixremex.common.API.ApiClient;
import com.ixremex.common.API.ApiResult;
import com.ixremex.common.util.AppInfo;
import com.ixremex.common.util.CertificateUtils;
import com.ixremex.common.util.EventBusUtils;
import com.ixremex.hfaxsdk.jsbridge.BridgeWebView;
import com.ixremex.hfaxsdk.jsbridge.BridgeWebViewClient;
import com.ixremex.hfaxsdk.view.HfaxFragment;
import com.igexin.sdk.PushManager;

import java.util.HashMap;

public class SDKLoginFragment extends HfaxFragment {

    ImageView errorPage;
    /**
     * Set just before a retry or back navigation; a load reaching 100% progress hides the error
     * image only while this is true.
     */
    public boolean isRetrying = false;
    /**
     * URL of the last failed load, reloaded when the error image is tapped while networkError is
     * false.
     */
    private String  failingUrl = "";
    /**
     * Set when back or close navigation finds no network; tells the error-image tap to reload the
     * current page instead of failingUrl.
     */
    boolean networkError = false;
    private boolean fromTab3 = false;

    public class SDKWebViewClient extends BridgeWebViewClient{
        public SDKWebViewClient(BridgeWebView webView) {
            super(webView);
        }


        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            // Enables cookies again at the start of every page load.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            failingUrl = s1;
            WebSettings webSettings = mWebView.getSettings();
            // Re-applies the app tag, which appendAppTag adds only if it is missing.
            webSettings.setUserAgentString(appendAppTag(webSettings.getUserAgentString()));
            // Just show custom error page for those frequent network errors
            mWebView.stopLoading();
            // These are the WebViewClient codes for host lookup, connect, timeout and proxy
            // authentication failures; other errors get no error image.
            if (i == -2 || i == -6 || i == -8 || i ==-5) {
                showErrorPage();
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError sslError) {
            int code = sslError.getPrimaryError();
            // Only invalid or untrusted certificates go on to the CertificateUtils check; any
            // other SSL error cancels the load and shows a toast.
            if (code == SslError.SSL_INVALID || code == SslError.SSL_UNTRUSTED) {
                final boolean trusted = CertificateUtils.isTrusted(sslError.getCertificate());
                if(!trusted) {
                    // Cancels the load, then shows a dialog whose single button exits the whole
                    // process.
                    handler.cancel();
                    (new DialogBuilder(getActivity())).setTitle(getString(R.string.dialog_logout_title)).setMessage(R.string.dialog_certificate_content).setPositiveButton(R.string.dialog_certificate_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            System.exit(0);
                        }
                    }).create().show();

                } else {
                    // The load continues only when CertificateUtils.isTrusted accepts the
                    // certificate.
                    handler.proceed();
                }
            } else {
                handler.cancel();
                Toast.makeText(getActivity(), R.string.dialog_certificate_http, Toast.LENGTH_LONG).show();
            }
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            System.out.println(this + "load url");

            // For ".../toHfaxappHomeInit.do?authKey=abc&usguid=42", authKey first becomes
            // "abc&usguid=42" and is cut to "abc" below.
            if (url.indexOf("toHfaxappHomeInit.do?authKey=") != -1) {
                int index = url.indexOf("toHfaxappHomeInit.do?authKey=");
                String authKey = url.substring(index + "toHfaxappHomeInit.do?authKey=".length());
                if (authKey.isEmpty()) {
                    d_2.b("Authkey not found");
                    // Returning false lets the WebView load the URL itself.
                    return false;
                } else {
                    if (url.contains("usguid")) {
                        // Skips "usguid" plus one character (the "="), so the example gives the
                        // guid "42", which reaches to the end of the URL.
                        String usGuid = url.substring(url.indexOf("usguid") + "usguid".length() + 1);
                        PushMessageRecorder.INSTANCE.setUserGuid(usGuid);
                        AppInfo.refresh();
                    }
                    if (authKey.contains("usguid")){
                        // Removes the trailing "&usguid=..." part so only the key itself is
                        // stored.
                        authKey = authKey.substring(0,authKey.indexOf("&usguid="));
                    }
                    PushMessageRecorder.INSTANCE.setAuthKey(authKey);
                    // Runs after setAuthKey, so the client id is bound once the auth key is
                    // stored.
                    reportPushClientId();

                    HashMap<String, Object> data = SDKDevelopFragment.createTabData("currentTab", "tab0", "");
                    EventBusUtils.post(new CurrentTabEvent(data));
                    getActivity().finish();
                    // True tells the WebView the URL was handled here and must not load.
                    return true;
                }
            } else if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("smsto:") || url.startsWith("mms:") || url.startsWith("mmsto:")) {

                // Hands phone and messaging links to another app; a failing start, such as no app
                // able to handle the link, is caught and only printed.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else if (url.contains("hfax:close") || url.contains("hfax:menuBackHome")) {
                // Close links step back in the WebView history when possible; with no history they
                // leave the activity.
                if (webView.canGoBack()) {
                    // Without network the page stays as is and the error image is shown, with
                    // networkError set so tapping it reloads.
                    if(!AppInfo.isNetworkAvailable()) {
                        Toast.makeText(getActivity(), "网络异常，请检查网络。", Toast.LENGTH_SHORT).show();
                        networkError = true;
                        showErrorPage();
                    } else {
                        WebSettings webSettings = webView.getSettings();
                        webSettings.setUserAgentString(appendAppTag(webSettings.getUserAgentString()));

                        webView.goBack();
                    }
                } else {
                    // Opening from tab 3 first posts an event selecting tab0 before the activity
                    // finishes.
                    if (fromTab3) {
                        HashMap<String, Object> data = SDKDevelopFragment.createTabData("currentTab", "tab0", "");
                        EventBusUtils.post(new CurrentTabEvent(data));
                    }
                    getActivity().finish();
                }
                return true;
            } else {
                return super.shouldOverrideUrlLoading(webView, url);
            }
        }
    }

    private void showErrorPage() {
        // Clearing isRetrying keeps the progress callback from hiding the image when the failed
        // load itself reaches 100%.
        isRetrying = false;
        if (!errorPage.isShown()) {
            errorPage.setVisibility(View.VISIBLE);
        }
    }

    private static String appendAppTag(String userAgent) {
        // With version name 2.1 and build 30 the tag ends in "android-app-version=2.1
        // app-build=30"; a second call returns the agent unchanged because it already contains the
        // tag.
        String tag = " hfax-app v= android-app-version=" + AppInfo.getVersionName() + " app-build=" + AppInfo.getBuildNumber();
        return userAgent.contains(tag) ? userAgent : userAgent + tag;
    }

    private void bindWebViewListeners() {
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                // Downloads are handed to another app as a VIEW intent for the URL; mime type,
                // size and other arguments are ignored.
                Intent intent = new Intent("android.intent.action.VIEW");
                Uri url = Uri.parse(s);
                intent.setData(url);

                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mWebView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to the key-up event avoids handling the same press twice.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mWebView != null) {
                        if (!mWebView.canGoBack()) {
                            if (fromTab3) {
                                HashMap<String, Object> data = SDKDevelopFragment.createTabData("currentTab", "tab0", "");
                                EventBusUtils.post(new CurrentTabEvent(data));
                            }
                            getActivity().finish();
                            // Returning false leaves the key unconsumed while the activity
                            // finishes.
                            return false;
                        } else {
                            if (!AppInfo.isNetworkAvailable()) {
                                Toast.makeText(getActivity(), "网络异常，请检查网络。", Toast.LENGTH_SHORT).show();
                                networkError = true;
                                showErrorPage();
                            } else {
                                // Marks a retry so the back page reaching 100% hides any error
                                // image still shown.
                                isRetrying = true;
                                WebSettings webSettings = mWebView.getSettings();
                                webSettings.setUserAgentString(appendAppTag(webSettings.getUserAgentString()));
                                mWebView.goBack();
                            }
                            // The key is consumed whenever history exists, whether or not the
                            // network is available.
                            return true;
                        }
                    }
                }
                return false;
            }
        });

    }

    private void reportPushClientId() {
        // No client id means nothing is sent.
        if (!TextUtils.isEmpty(PushManager.getInstance().getClientid(getActivity().getApplicationContext()))) {
            // Bolts chain: onSuccess runs only when the bind call succeeds and passes the result
            // text to d_2.a.
            ApiClient.getInstance().bindPushClientId(PushManager.getInstance().getClientid(getActivity().getApplicationContext())).onSuccess(new Continuation<ApiResult, Boolean>() {
                public Boolean then(Task<ApiResult> task) {
                    d_2.a(task.getResult().toString());
                    return null;
                }
            }).continueWith(new Continuation<Boolean, Object>() {
                // Runs on success or failure and returns null, ending the chain.
                public Object then(Task<Boolean> task) {
                    return null;
                }
            });
        }
    }
    @Override
    public void addRegisterHandle() {
        super.addRegisterHandle();
        new RegisterHandler(this);
    }

    @Override
    public HfaxFragment getNewFragment() {
        return new SDKDevelopFragment();
    }

    @Override
    public void initWebviewSetting() {
        super.initWebviewSetting();
        AppInfo.refresh();
        WebSettings webSettings = mWebView.getSettings();

        // Read before any client is installed, since the back key and close links depend on it.
        this.fromTab3 = getActivity().getIntent().getBooleanExtra("isTab3", false);
        // Must be assigned here; showErrorPage and the progress callbacks use errorPage.
        errorPage = getErrorPage();
        errorPage.setImageResource(R.drawable.hfax_error_page);

        String originalUA = webSettings.getUserAgentString();
        // Built from originalUA, so the tag is not stacked on a tag the agent already carries.
        webSettings.setUserAgentString(originalUA + " hfax-app v= android-app-version=" + AppInfo.getVersionName() + " app-build=" + AppInfo.getBuildNumber());
        hfaxWebChromeClient = new HfaxWebChromeClient(){

            public void onProgressChanged(WebView view, int progress) {
                try {
                    // At 100% the progress dialog is dismissed and the error image is hidden if a
                    // retry or network-error recovery was pending.
                    if (progress >= 100) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (isRetrying && errorPage.isShown()) {
                            isRetrying = false;
                            errorPage.setVisibility(View.GONE);
                        }
                        if (networkError && errorPage.isShown()) {
                            networkError = false;
                            errorPage.setVisibility(View.GONE);
                        }
                    } else {
                        // Below 100% the progress dialog is shown if it is not already visible.
                        if (progressDialog != null && !progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                // The base progress handling runs after this logic, and also when the try block
                // throws.
                super.onProgressChanged(view, progress);
            }
        };
        //GrowingIO.trackWebView
        if(mWebView != null && hfaxWebChromeClient != null) {
            GrowingIO.trackWebView(mWebView, hfaxWebChromeClient);
        }
        // Resets the agent again from originalUA, leaving one copy of the tag.
        webSettings.setUserAgentString(originalUA + " hfax-app v= android-app-version=" + AppInfo.getVersionName() + " app-build=" + AppInfo.getBuildNumber());
        mWebView.setWebViewClient(new SDKWebViewClient(mWebView));
        bindWebViewListeners();
        errorPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set even without network, so the next load that reaches 100% hides
                // the image.
                isRetrying = true;
                if(AppInfo.isNetworkAvailable()) {
                    // A network error means the page itself never changed, so reload; otherwise
                    // load the URL that failed.
                    if (networkError) {
                        networkError = false;
                        mWebView.reload();
                    } else {
                        mWebView.loadUrl(failingUrl);
                    }
                }
            }
        });

        BridgeWebView _webView = mWebView;
        // Second chrome client that also hides the error image at 100% while isRetrying is set.
        HfaxWebChromeClient webChromeClient = new HfaxWebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                if (progress >= 100) {
                    if (isRetrying && errorPage.isShown()) {
                        isRetrying = false;
                        errorPage.setVisibility(View.GONE);
                    }
                }
            }
        };
        //GrowingIO
        if(_webView instanceof WebView) {
            // Registered through VdsAgent for GrowingIO tracking when the view is a WebView, and
            // set directly otherwise.
            VdsAgent.setWebChromeClient((WebView) _webView, webChromeClient);
        }else {
            _webView.setWebChromeClient(webChromeClient);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
