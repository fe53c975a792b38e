/*
 * Runs the app's main web view, with a client that intercepts hfax: links and phone or message
 * schemes, chrome clients that drive a progress dialog and the error image, and key and download
 * listeners. Page starts are posted on the event bus as tab bar show or hide events, and tab
 * switches as CurrentTabEvent maps. retryPending, shared with SDKDevelopActivity, marks that the
 * next load reaching 100 percent should hide the error image. Login links and the retry tap set
 * the pop-to-entry flag that the activity's onResume acts on.
 */
package com.ixremex.app.sdkdevelop;

import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.R;
import com.ixremex.app.activity.SDKLoginActivity;
import com.ixremex.app.data.push.PushMessageRecorder;
import com.ixremex.app.event.CurrentTabEvent;
import com.ixremex.app.event.TabShowOrHiddenEvent;
import com.ixremex.app.widget.AppShareWindow;
import com.ixremex.app.widget.CommonDialog.DialogBuilder;
import com.ixremex.common.API.ApiClient;
import com.ixremex.common.SingletonApplication;
import com.ixremex.common.utils.AppInfo;
import com.ixremex.common.utils.CertificateUtils;
import com.ixremex.common.utils.EventBusUtil;
import com.ixremex.hfaxsdk.jsbridge.BridgeWebView;
import com.ixremex.hfaxsdk.jsbridge.BridgeWebViewClient;
import com.ixremex.hfaxsdk.tools.CallBackBean;
import com.ixremex.hfaxsdk.tools.HfaxResIDFinder;
import com.ixremex.hfaxsdk.view.HfaxActivity;
import com.ixremex.hfaxsdk.view.HfaxFragment;
import com.ixremex.hfaxsdk.view.HfaxShareWindow;

import java.util.HashMap;

import holder.ValueHolder;

/**
 * errorImage is assigned only in initWebviewSetting, so showErrorPage, the clients and the
 * listeners rely on that method having run first.
 */
public class SDKDevelopFragment extends HfaxFragment {
    ImageView errorImage;
    /**
     * Same five URL substrings as in SDKDevelopActivity; a URL containing any of them counts as a
     * tab page, so both lists must change together or page start and resume disagree about the tab
     * bar.
     */
    private String[] tabUrls = new String[]{
            "toHfaxapploginAdvertisement.do",
            "queryBoughtList.do",
            "invEnyryList.do?hfax:tabShow",
            "queryRecommenList.do?hfax:tabShow",
            "userCenter.do?hfax:tabShow"
    };
    /**
     * Set by the retry tap, web back navigation and the activity's loadUrlAndClearHistory; cleared
     * by showErrorPage, or when a load reaching 100 hides the error image.
     */
    public boolean retryPending = false;


    /**
     * onPageStarted also passes each URL through shouldOverrideUrlLoading, so the base page-start
     * handling sees only URLs this client does not take over.
     */
    public class PageWebViewClient extends BridgeWebViewClient {
        public PageWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            if (!shouldOverrideUrlLoading(webView, url)) {
                super.onPageStarted(webView, url, favicon);
            }
            // Every page start posts exactly one tab event: show for a tab page, hidden for any
            // other, e.g. queryBoughtList.do?id=1 shows the tab bar.
            if (url.contains(tabUrls[0]) ||
                    url.contains(tabUrls[1]) ||
                    url.contains(tabUrls[2]) ||
                    url.contains(tabUrls[3]) ||
                    url.contains(tabUrls[4])) {
                HashMap<String, Object> tabShow = new HashMap<>();
                tabShow.put("showOrHidden", "show");
                EventBusUtil.post(new TabShowOrHiddenEvent(tabShow));
            } else {
                HashMap<String, Object> tabShow = new HashMap<>();
                tabShow.put("showOrHidden", "hidden");
                EventBusUtil.post(new TabShowOrHiddenEvent(tabShow));
            }
        }

        @Override
        public void onReceivedError(WebView webView, int errCode, String description, String failingUrl) {
            super.onReceivedError(webView, errCode, description, failingUrl);

            // Puts the app suffix in the user agent before the error page appears, checking only
            // the fixed prefix so a changed version does not add a second suffix.
            WebSettings webSettings = mWebView.getSettings();

            String userAgent = webSettings.getUserAgentString();
            if (!userAgent.contains(" hfax-app v= android-app-version=")) {
                userAgent += " hfax-app v= android-app-version=" + AppInfo.getVersionName() + " app-build=" + AppInfo.getBuildNumber();
            }

            webSettings.setUserAgentString(userAgent);

            // Loading stops on every error, but only connection, host lookup, timeout and proxy
            // authentication failures show the error image; other codes leave the page as it is.
            mWebView.stopLoading();
            if (errCode == ERROR_CONNECT ||
                    errCode == ERROR_HOST_LOOKUP ||
                    errCode == ERROR_TIMEOUT ||
                    errCode == ERROR_PROXY_AUTHENTICATION) {
                showErrorPage();
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            int code = sslError.getPrimaryError();
            // Only invalid or untrusted certificate errors are checked with CertificateUtils; a
            // certificate it accepts lets the load proceed.
            boolean isSsl = code == SslError.SSL_INVALID || code == SslError.SSL_UNTRUSTED;
            if (isSsl && CertificateUtils.isTrusted(sslError.getCertificate())) {
                sslErrorHandler.proceed();
            } else if (isSsl) {
                // The request is cancelled before the dialog opens, and the dialog's only button
                // ends the process with System.exit.
                sslErrorHandler.cancel();
                DialogBuilder db = new DialogBuilder(getActivity());
                db.setTitle(getString(R.string.dialog_logout_title))
                        .setMessage(R.string.dialog_certificate_content)
                        .setPositiveButton(R.string.dialog_certificate_button, new
                                DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialogInterface, int i) {
                                        System.exit(0);
                                    }
                                });
                db.create().show();
            } else {
                // Any other SSL error, e.g. SSL_EXPIRED or SSL_IDMISMATCH, is cancelled with a
                // toast instead of a dialog.
                sslErrorHandler.cancel();

                Toast.makeText(getActivity(), R.string.dialog_certificate_http,
                        Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String currentLoadString) {
            // Returning true marks the URL as handled, so empty URLs or a detached fragment are
            // dropped rather than loaded. Branches are tried in order, mostly with contains, so a
            // URL matching several markers takes the first matching branch.
            if (TextUtils.isEmpty(currentLoadString) || webView == null ||
                    getActivity() == null) {
                return true;
            }

            System.out.println(this + "load url = " + currentLoadString);

            // Phone and message schemes go to an external app; if none can take them, the
            // exception is printed and the URL is still consumed.
            if (currentLoadString.startsWith("tel:") ||
                    currentLoadString.startsWith("sms:") ||
                    currentLoadString.startsWith("smsto:") ||
                    currentLoadString.startsWith("mms:") ||
                    currentLoadString.startsWith("mmsto:")) {
                //跳转到系统拨打界面
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(currentLoadString));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else if (currentLoadString.contains("hfax:transfer")) {
                // Removes the marker and the current user id from the URL, lets
                // PushMessageRecorder build the address, and loads that in place of the clicked
                // link.
                String userId = ApiClient.getInstance().getUserId();
                String after = currentLoadString.replace("hfax:transfer", "")
                        .replace(userId, "");

                String realUrl = PushMessageRecorder.getInstance().buildUrl(after);
                webView.loadUrl(realUrl);
                return true;
            } else if (currentLoadString.equalsIgnoreCase("hfax:menu")) {

                // Only an exact, case-insensitive hfax:menu reaches here, so hfax:menuBackHome
                // falls through to the close branch. Tab 2 is picked by a system broadcast with
                // action currentTab, not by the event bus.
                Intent intent = new Intent("currentTab");// 发送广播
                intent.putExtra("currentTab", "tab2");
                intent.putExtra("tab2", "");
                getActivity().sendBroadcast(intent);

                return true;
            } else if (currentLoadString.length() >= "hfax:share".length() &&
                    currentLoadString.substring(0, "hfax:share".length()).equalsIgnoreCase("hfax:share")) {//分享
                //url格式 hfax:share参数1=值1...
                ValueHolder shareHolder =
                        new ValueHolder<>(currentLoadString
                                .substring("hfax:share".length()));

                // The payload is everything after the hfax:share prefix. The length check before
                // substring avoids an out-of-range index on shorter URLs, and the prefix
                // comparison ignores case.
                String content = (String) shareHolder.get();

                // Each %% becomes %25% before parsing, e.g. 50%%off becomes 50%25%off.
                content = content.replace("%%", "%25%");
                shareHolder.set(content);
                content = (String) shareHolder.get();

                if (!TextUtils.isEmpty(content) && webView != null) {
                    // Prefixing an http base makes the payload a hierarchical Uri, so
                    // getQueryParameter finds keys only when the payload holds a '?', e.g.
                    // ?title=A&url=B gives title A and url B.
                    Uri uri = Uri.parse("http://fake.com/" + content);

                    HashMap<String, String> shareValues = new HashMap<>();

                    // Payloads containing hdcode open AppShareWindow; all others open
                    // HfaxShareWindow after HfaxResIDFinder is initialised. Both windows get the
                    // same five keys, with friend left empty unless the payload contains friend.
                    if (content.contains("hdcode")) {
                        shareValues.put("content", uri.getQueryParameter("content"));
                        shareValues.put("friend", content.contains("friend") ?
                                uri.getQueryParameter("friend") : "");
                        shareValues.put("smscontent", uri.getQueryParameter("smscontent"));
                        shareValues.put("title", uri.getQueryParameter("title"));
                        shareValues.put("url", uri.getQueryParameter("url"));

                        AppShareWindow popupWindow = new AppShareWindow(SingletonApplication.getInstance(),
                                shareValues);
                        popupWindow.showAtLocation(webView, Gravity.FILL,
                                0, 0);
                    } else {
                        shareValues.put("content", uri.getQueryParameter("content"));
                        shareValues.put("friend", content.contains("friend") ?
                                uri.getQueryParameter("friend") : "");
                        shareValues.put("smscontent", uri.getQueryParameter("smscontent"));
                        shareValues.put("title", uri.getQueryParameter("title"));
                        shareValues.put("url", uri.getQueryParameter("url"));
                        HfaxResIDFinder.init(getActivity());
                        HfaxShareWindow popupWindow = new HfaxShareWindow(SingletonApplication.getInstance(),
                                shareValues);
                        popupWindow.showAtLocation(webView, Gravity.FILL,
                                0, 0);
                    }
                }
                // Share links are always consumed, even when the payload is empty and no window
                // opens.
                return true;
            } else if (currentLoadString.contains("hfax:customService")) {//客服窗口
                // Casts the host to SDKDevelopActivity, whose openCustomService handles the
                // permission prompts before customer service opens.
                if (getActivity() != null) {
                    SDKDevelopActivity sdkDevelopActivity = (SDKDevelopActivity) getActivity();
                    sdkDevelopActivity.openCustomService();
                }
                return true;
            } else if (currentLoadString.contains("hfax:close") ||
                    currentLoadString.contains("hfax:menuBackHome")) {
                // With no web history nothing happens, but the link is still consumed; offline,
                // the toast and error image appear instead of going back.
                if(webView.canGoBack()) {
                    if (AppInfo.isNetworkAvailable()) {
                        WebSettings webSettings = webView.getSettings();

                        String userAgent = webSettings.getUserAgentString();
                        if (!userAgent.contains(" hfax-app v= android-app-version=")) {
                            userAgent += " hfax-app v= android-app-version=" + AppInfo.getVersionName() + " app-build=" + AppInfo.getBuildNumber();
                        }
                        webSettings.setUserAgentString(userAgent);
                        webView.goBack();
                    } else {
                        Toast.makeText(getActivity(), "网络异常，请检查网络。", Toast.LENGTH_SHORT).show();
                        showErrorPage();
                    }
                }
                return true;
            } else if (currentLoadString.contains("hfax:home")) {
                // Posts {currentTab=tab0, tab0=} on the event bus to switch to the first tab.
                HashMap<String, Object> tabData = createTabData("currentTab", "tab0", "");
                EventBusUtil.post(new CurrentTabEvent(tabData));
                return true;
            } else if (currentLoadString.contains("hfax:more") ||
                    currentLoadString.contains("hfax:menuBackFinancing")) {
                // Both markers select tab1, but only hfax:more adds a tab1 entry: the text after
                // &url=, e.g. hfax:more&url=abc gives tab1=abc, or empty without it.
                // hfax:menuBackFinancing posts only currentTab.
                HashMap<String, Object> tabData = new HashMap<>();
                tabData.put("currentTab", "tab1");
                if (currentLoadString.contains("hfax:more")) {
                    if (currentLoadString.contains("&url=")) {
                        String url = currentLoadString.substring(currentLoadString.indexOf("&url=") + "&url=".length());
                        tabData.put("tab1", url);
                    } else {
                        tabData.put("tab1", "");
                    }
                }
                EventBusUtil.post(new CurrentTabEvent(tabData));
                return true;
            } else if (currentLoadString.contains("toHfaxappLoginInit")) {
                try {
                    // Resets the push recorder before building the login URL, then opens
                    // SDKLoginActivity with it. The first activity pops its back stack through
                    // registerFragment; others set the pop-to-entry flag and finish, so each
                    // activity below finishes in onResume until the first one clears the flag.
                    PushMessageRecorder.INSTANCE.reset();
                    String url = PushMessageRecorder.getInstance().buildUrl("toHfaxappLoginInit.do");

                    Intent intent = new Intent(getActivity(), SDKLoginActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("state", "hfax_app");
                    startActivity(intent);

                    HfaxActivity act = (HfaxActivity) getActivity();
                    if (act != null && act.getFragmentManager() != null) {
                        FragmentManager fragmentManager = act.getFragmentManager();
                        if (act.isFirstActivity && fragmentManager != null) {
                            fragmentManager.popBackStack("registerFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        } else {
                            CallBackBean.isPopToEntry = true;
                            act.finish();
                        }
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached only if a login step throws; the link then goes to the base client's
                // handling.
                return super.shouldOverrideUrlLoading(webView, currentLoadString);
            } else {
                return super.shouldOverrideUrlLoading(webView, currentLoadString);
            }
        }
    }

    /**
     * 空界面按了重新加载的布局。
     */
    private void showErrorPage() {
        // Clearing retryPending first stops a load that is already finishing from hiding the image
        // just shown.
        retryPending = false;
        if (!errorImage.isShown()) {
            errorImage.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    public static HashMap<String, Object> createTabData(String tabValue, String pageValue, String supplement) {
        HashMap<String, Object> tabData = new HashMap<>();
        tabData.put(tabValue, pageValue);
        tabData.put(pageValue, supplement);
        return tabData;
    }


    // 是否为CP支付页面
    final boolean isCpPayUrl(String url) {
        // Plain substring match, so any URL containing CPPayWeb, including in its query, counts.
        return url.contains("CPPayWeb") ;
    }

    private void bindWebViewListeners() {
        // Downloads are not fetched here: the URL is opened with ACTION_VIEW in an external app,
        // and a missing handler is only logged.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the key-up of back is taken, and only while the web view has history;
                // returning false otherwise lets the key pass on to the activity.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP && i == KeyEvent.KEYCODE_BACK
                        && mWebView != null && mWebView.canGoBack()) {
                    if (AppInfo.isNetworkAvailable()) {
                        // Marks the back navigation as a retry, so a shown error image hides once
                        // the earlier page finishes loading.
                        retryPending = true;

                        WebSettings webSettings = mWebView.getSettings();

                        String userAgent = webSettings.getUserAgentString();
                        if (!userAgent.contains(" hfax-app v= android-app-version=")) {
                            userAgent += " hfax-app v= android-app-version=" +
                                    AppInfo.getVersionName() + " app-build=" + AppInfo.getBuildNumber();
                        }

                        webSettings.setUserAgentString(userAgent);

                        mWebView.goBack();
                    } else {
                        Toast.makeText(getActivity(), "网络异常，请检查网络。", Toast.LENGTH_SHORT).show();
                        showErrorPage();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

    }

    public SDKDevelopFragment() {
    }

    @Override
    public void addRegisterHandle() {
        super.addRegisterHandle();
        // Constructs a RegisterHandler for this fragment after the base registration; the instance
        // is not kept.
        new RegisterHandler(this);
    }

    @Override
    public HfaxFragment getNewFragment() {
        // Returns this subclass, so callers of getNewFragment get its web view handling rather
        // than the plain base fragment.
        return new SDKDevelopFragment();
    }

    @Override
    public void initWebviewSetting() {
        super.initWebviewSetting();

        AppInfo.refresh(); //第一次打开界面

        WebSettings webSettings = mWebView.getSettings();

        // errorImage must be assigned here, before any client or listener below can show or hide
        // it.
        errorImage = getErrorPage();
        errorImage.setImageResource(R.drawable.hfax_error_page);

        String user = webSettings.getUserAgentString();

        // Appended without a containment check, since this is first-time setup; the other paths
        // add the suffix only when it is missing.
        user += " hfax-app v= android-app-version=" + AppInfo.getVersionName() + " app-build=" + AppInfo.getBuildNumber();

        webSettings.setUserAgentString(user);

        // This client handles alerts as the base does and confirms JavaScript confirms on CP
        // payment pages without asking. It shows the progress dialog below 100 percent and
        // dismisses it at 100 or above, only logging exceptions from that work.
        hfaxWebChromeClient = new HfaxWebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsAlert(webView, s, s1, jsResult);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, final JsResult result) {
                boolean b;
                // Confirms without a dialog on CP payment pages and returns true to report the
                // confirm as handled.
                if (isCpPayUrl(webView.getUrl())) { // CP支付页面直接确认
                    result.confirm();
                    b = true;
                } else {
                    b = super.onJsConfirm(webView, s, s1, result);
                }
                return b;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                try {
                    if (newProgress >= 100) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Hides the error image only when the finished load was a retry, so
                        // ordinary loads never clear an error that is still showing.
                        if (retryPending && errorImage.isShown()) {//加载完成后如果是重新加载，加载完成后隐藏。
                            retryPending = false;
                            errorImage.setVisibility(View.GONE);
                        }
                    } else {
                        if (progressDialog != null && !progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                super.onProgressChanged(view, newProgress);
            }
        };

        if(mWebView != null && hfaxWebChromeClient != null){
            // The tracking call receives hfaxWebChromeClient, the client with the progress dialog
            // handling.
            GrowingIO.trackWebView(mWebView, hfaxWebChromeClient);
        }

        webSettings.setUserAgentString(user);//设置标识

        // PageWebViewClient is where all hfax: link handling and tab bar events start.
        mWebView.setWebViewClient(new PageWebViewClient(mWebView));

        bindWebViewListeners();

        errorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The retry tap marks a pending retry even offline. Online, it posts {currentTab=,
                // =} from createTabData with empty page and extra, then returns to the entry page
                // the same way the login branch does.
                retryPending = true;
                if (AppInfo.isNetworkAvailable()) {
                    HashMap<String, Object> tabData = createTabData("currentTab", "", "");
                    EventBusUtil.post(new CurrentTabEvent(tabData));
                    HfaxActivity act = (HfaxActivity) getActivity();
                    if (act != null && act.getFragmentManager() != null) {
                        FragmentManager fragmentManager = act.getFragmentManager();
                        if (act.isFirstActivity && fragmentManager != null) {
                            fragmentManager.popBackStack("registerFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        } else {
                            CallBackBean.isPopToEntry = true;
                            act.finish();
                        }
                    }

                }
            }
        });


        // The client passed to setWebChromeClient here only forwards progress and hides the error
        // image after a completed retry; the progress dialog handling lives only in
        // hfaxWebChromeClient.
        mWebView.setWebChromeClient(new HfaxWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress >= 100 && retryPending && errorImage.isShown()) {//加载完成后如果是重新加载，加载完成后隐藏。
                    retryPending = false;
                    errorImage.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
