/*
 * Hosts a Tencent X5 WebView inside a fragment, building its view tree once and attaching it
 * either as the fragment's own view or inside an activity container that a subclass names through
 * getContainerId. Two inner proxies are installed as the WebView's clients: WebClientProxy adds
 * the JS bridge, cookie syncing and a certificate hash check, and ChromeClientProxy drives the
 * progress bar. Each proxy forwards the remaining callbacks to an optional external client set by
 * the host, or falls back to the default behaviour. loadUrl syncs cookies from the app's cookie
 * store and sends common parameters as headers. postRequest runs a POST on an IO thread and, on
 * the main thread, decides from the response body whether to load a URL, render HTML, or report a
 * code to a ResultCallback.
 */
package com.ixremex.lib.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ixremex.lib.jsbridge.JsBridgeClient;
import com.ixremex.lib.network.BaseResponse;
import com.ixremex.lib.network.cookie.CookieManager2;
import com.ixremex.lib.network.cookie.CookieStoreManager;
import com.ixremex.lib.utils.BaseHttpConnBean;
import com.ixremex.lib.utils.GsonUtils;
import com.ixremex.lib.utils.HttpConnectionUtil;
import com.ixremex.lib.utils.LogUtil;
import com.ixremex.lib.utils.Utils;
import com.ixremex.res.R;
import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Subclasses customise placement and chrome by overriding getContainerId and getTitleBarView.
 * Callers configure the external clients, the SSL listener and JS handlers, and these may be set
 * before or after the WebView exists.
 */
public class WebViewFragment extends BasicFragment {

    /**
     * Receives the outcome of postRequest. The codes used here are -1 for a rejected URL or an
     * HTTP 403, -2 for other HTTP errors or an unrecognised body, -3 for an empty body and -4 for
     * a timeout. Otherwise the errCode and errMsg from a JSON body are passed through unchanged.
     * The URL rejection is reported synchronously on the caller's thread; every other result
     * arrives on the main thread.
     */
    public interface ResultCallback {
        void onResult(int retCode, String retMsg);
    }

    /**
     * Stays null until initWebView runs, which is why every public accessor below checks it first.
     */
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Holds the last URL given to postRequest, stored through setUrl. Nothing in this class loads
     * from it.
     */
    private String url;

    /**
     * Read afresh on every proxied callback, so setting or replacing it after initialisation takes
     * effect at the next event.
     */
    private WebViewClient externalWebViewClient;
    private WebChromeClient externalChromeClient;
    private ChromeClientProxy chromeClient;
    private WebClientProxy webClient;
    /**
     * When null, a certificate whose hash matches the local one is accepted and any other
     * certificate is cancelled.
     */
    private SslErrorListener sslListener;

    /**
     * When false, the progress bar is hidden on every progress update, whatever the page's
     * progress.
     */
    private boolean progressEnabled = true;

    /**
     * Captured once from the WebView's default settings, so updateUserAgent always rebuilds the
     * agent from this base instead of appending to the previous result.
     */
    private String baseUserAgent = null;

    /**
     * Buffers handlers added through addJsHandler while webClient is still null. Registering the
     * same name twice keeps only the later handler, and initWebView registers the buffer and then
     * clears it.
     */
    private Map<String, JsBridgeClient.JsHandler> pendingJsHandlers = new HashMap<>();
    /**
     * Installed as the bridge's default handler during initWebView. It ignores the data and never
     * invokes the callback.
     */
    private JsBridgeClient.JsHandler defaultJsHandler = new JsBridgeClient.JsHandler() {
        @Override
        public void handle(Object data, JsBridgeClient.JsCallback function) {
            // nothing to do
        }
    };

    /**
     * Inflated only once and reused if the fragment's view is created again. initWebView detaches
     * it from any earlier parent before it is handed out again.
     */
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A container id of 0 means the fragment's own view is the WebView layout. Any other id
        // returns the superclass view here, and rootView is attached to that container later, in
        // onActivityCreated.
        if (getContainerId() == 0) {
            // 没有container时在onCreateView中初始化视图
            initWebView();
            return rootView;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 有container时在onActivityCreated中初始化视图
        int containerId = getContainerId();
        if (containerId != 0) {
            initWebView();

            // The id must name a ViewGroup in the activity's current layout. A missing view would
            // make addView throw.
            ViewGroup container = (ViewGroup) getActivity().findViewById(containerId);
            container.addView(rootView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Builds the WebView, its clients, its settings and the title bar only on the first call.
     * Every call, including the first, then detaches rootView from its current parent, so both
     * onCreateView and onActivityCreated can attach it again.
     */
    private void initWebView() {
        if (rootView == null) {
            // Inflated with the application context and no parent, so the layout params come from
            // the explicit addView calls.
            rootView = View.inflate(getActivity().getApplicationContext(), R.layout.fragment_basic_h5, null);

            // 初始化WebView
            FrameLayout webParent = (FrameLayout) rootView.findViewById(R.id._h5_webview_parent);
            // -1 and -1 are MATCH_PARENT for both width and height, so the WebView fills its
            // frame.
            FrameLayout.LayoutParams webParams = new FrameLayout.LayoutParams(-1, -1);
            // When the activity is embedded as a child of another activity, getParent returns that
            // host activity and the WebView is created with it. Otherwise the activity itself is
            // used.
            webView = new WebView(getActivity().getParent() == null ? getActivity() : getActivity().getParent());
            webParent.addView(webView, webParams);

            // Both clients are created here and kept in fields, because addJsHandler and callJs go
            // through webClient, and webClient only exists after this point.
            webClient = new WebClientProxy(webView);
            chromeClient = new ChromeClientProxy();
            webView.setWebViewClient(webClient);
            webView.setWebChromeClient(chromeClient);

            // Removes the three interface names that some older system WebViews register by
            // default, so page scripts cannot reach those objects.
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibilityTraversal");

            // Downloads are not handled inside the WebView; the URL is handed to whichever app
            // answers ACTION_VIEW. An exception, such as when no app can handle the URL, is
            // printed and the download is dropped.
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                    if (!TextUtils.isEmpty(url)) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // Registers the handlers queued before webClient existed, then empties the queue so
            // later addJsHandler calls go straight to the bridge.
            if (!pendingJsHandlers.isEmpty()) {
                for (Map.Entry<String, JsBridgeClient.JsHandler> e : pendingJsHandlers.entrySet()) {
                    webClient.registerHandler(e.getKey(), e.getValue());
                }
                pendingJsHandlers.clear();
            }
            if (defaultJsHandler != null) {
                webClient.setDefaultHandler(defaultJsHandler);
            }

            // WebView基本配置
            if (webView.getX5WebViewExtension() != null) {
                // getX5WebViewExtension can return null, hence the guard before disabling
                // scroll-bar fading.
                webView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
            }
            WebSettings webSettings = webView.getSettings();
            // Every load goes to the network instead of the HTTP cache, matching the per-load
            // cookie and header syncing.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setLoadWithOverviewMode(true);
            // With multiple windows supported, links that open a new window arrive at
            // onCreateWindow, which ChromeClientProxy forwards to the external chrome client or to
            // the default.
            webSettings.setSupportMultipleWindows(true);
            webSettings.setSavePassword(false);
            webSettings.setSaveFormData(false);

            // Remote debugging of page contents is enabled only in loggable builds on API 19 or
            // higher, where the static switch exists.
            if (LogUtil.LOGGABLE) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    LogUtil.d("打开webview调试模式");
                    WebView.setWebContentsDebuggingEnabled(true);
                }
            }

            webSettings.setUseWideViewPort(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            if (Build.VERSION.SDK_INT >= 21) {
                // 2: compatibility mode, passive mixed content only
                webSettings.setMixedContentMode(2);
            }

            // UA
            baseUserAgent = webSettings.getUserAgentString();
            // The agent is rebuilt immediately so the very first page load already carries the
            // common parameters.
            updateUserAgent();

            // The optional title bar goes into its own container at full width and wrapped height
            // (-1, -2 are MATCH_PARENT and WRAP_CONTENT).
            View titleBar = getTitleBarView();
            if (titleBar != null) {
                LinearLayout titleBarContainer = (LinearLayout) rootView.findViewById(R.id._h5_title_bar_container);
                titleBarContainer.addView(titleBar, new LinearLayout.LayoutParams(-1, -2));
            }

            // The bar starts hidden; ChromeClientProxy shows it once a load reports progress below
            // 100.
            progressBar = (ProgressBar) rootView.findViewById(R.id._h5_progress);
            progressBar.setVisibility(View.GONE);
        }

        // 获取到该WebView处于的视图，并尝试移除它
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // addView throws if a view already has a parent, so rootView must be detached before being
        // returned from onCreateView or added to the container again.
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    /**
     * The default of 0 makes the WebView layout the fragment's own view; override it to return a
     * container id in the activity.
     */
    protected int getContainerId() {
        return 0;
    }

    /**
     * The default of null adds no title bar. This is called only once, during the first
     * initWebView.
     */
    protected View getTitleBarView() {
        return null;
    }

    /**
     * Returns null before initialisation; afterwards it returns whatever URL the WebView reports,
     * which may differ from the url field.
     */
    public String getCurrentUrl() {
        if (webView != null) {
            return webView.getUrl();
        } else {
            return null;
        }
    }

    public void loadUrl(String url) {
        loadUrl(url, null);
    }

    /**
     * Cookies are synced before the null and empty checks, so the sync runs even when nothing is
     * loaded. The caller's headers map is modified in place by putAll, and a common parameter
     * overwrites a caller header with the same name; for example, a caller {"a":"1"} meeting a
     * common param "a"="2" sends "a: 2".
     */
    public void loadUrl(String url, Map<String, String> headers) {
        LogUtil.w("webview load url: " + url);
        syncCookies(url);

        if (webView != null && !TextUtils.isEmpty(url)) {
            if (headers == null) {
                headers = new HashMap<>();
            }
            headers.putAll(Utils.getCommonParams());

            webView.loadUrl(url, headers);
        }
    }

    public void postRequest(String url, final String body,
                            final Map<String, String> headers,
                            final ResultCallback callback) {
        // Delegates with an empty referer.
        postRequest(url, body, headers, "", callback);
    }

    // 在webview中调用post方法
    public void postRequest(final String url, final String body,
                            final Map<String, String> headers, final String referer, final ResultCallback callback) {
        if (LogUtil.LOGGABLE)
            LogUtil.e("====================== url =======================\n" +
                    url + "\n" +
                    "============ webView Post request Body ============\n" +
                    body + "\n" +
                    "===================================================");

        // A one-element array lets the anonymous subscriber swap the base URL for the response's
        // referer, since captured locals cannot be reassigned.
        final String[] urlPoi = new String[]{url};

        // The URL is stored before validation, so even a rejected URL replaces the previous value.
        setUrl(urlPoi[0]);

        // Rejects null, empty and non-http URLs synchronously, with code -1 and no request made.
        // The prefix test also admits https.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            if (callback != null) {
                callback.onResult(-1, "地址异常");
            }
            return;
        }

        // The request body runs on an IO scheduler and the subscriber's callbacks run on the main
        // thread, where touching the WebView is allowed.
        Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                requestPost((Subscriber<? super BaseHttpConnBean>) o);
            }

            public void requestPost(Subscriber<? super BaseHttpConnBean> subscriber) {
                BaseResponse response = HttpConnectionUtil.post(url, body, referer, headers);

                // Maps the numeric code to an exception type so onError can recover the kind of
                // failure: 408 becomes -4 and 403 becomes -1. Any other code from 400 to 505
                // becomes -2; for example, 500 yields -2. Any code outside that range, including
                // 200 and 506, is treated as success, and response.data is emitted.
                if (response.errCode == 408) {
                    subscriber.onError(new SocketTimeoutException(response.errMsg));
                } else if (response.errCode == 403) {
                    subscriber.onError(new UnknownHostException(response.errMsg));
                } else if (response.errCode >= 400 && response.errCode <= 505) {
                    subscriber.onError(new IOException(response.errMsg));
                } else {
                    ((Subscriber) subscriber).onNext(response.data);
                }

                // Completion is signalled after either branch. The subscriber's onCompleted does
                // nothing, so this only ends the stream.
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Translates the exception type back into the ResultCallback codes;
                        // without a callback, the failure is silently dropped.
                        if (callback != null) {
                            if (e instanceof SocketTimeoutException) {
                                callback.onResult(-4, e.getMessage());
                            } else if (e instanceof UnknownHostException) {
                                callback.onResult(-1, e.getMessage());
                            } else {
                                callback.onResult(-2, e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseHttpConnBean) o);
                    }

                    // Classifies the body by its shape: empty gives -3, and a leading "http" is
                    // loaded as a new URL. Exactly "<html>" at the start and "</html>" at the end
                    // renders it as a page, and braces at both ends are parsed as JSON. Anything
                    // else, including HTML with a doctype or surrounding whitespace, gives -2. The
                    // callback is not invoked on the URL and HTML paths.
                    public void handleResponse(BaseHttpConnBean bean) {
                        String response = bean.body;

                        LogUtil.e("============ webView post response body ============\n" +
                                response + "\n" +
                                "===================================================");

                        if (TextUtils.isEmpty(response)) {
                            if (callback != null) {
                                callback.onResult(-3, "服务器忙碌中，请稍后再试");
                            }
                        } else if (response.startsWith("http")) {
                            // 响应结果是一条链接，直接加载
                            loadUrl(response);
                        } else if (response.startsWith("<html>") && response.endsWith("</html>")) {
                            // 响应结果是html，加载数据
                            if (!TextUtils.isEmpty(bean.referer) && bean.referer.startsWith("http")) {
                                // An http referer returned with the response replaces the request
                                // URL as the base for resolving relative links in the rendered
                                // HTML.
                                urlPoi[0] = bean.referer;
                            }
                            loadHtml(urlPoi[0], response);
                        } else if (response.startsWith("{") && response.endsWith("}")) {
                            // 响应结果是json
                            JSONObject json = GsonUtils.toJSONObject(response);

                            // Both keys must be present; a body such as
                            // {"errCode":0,"errMsg":"ok"} yields onResult(0, "ok"). A missing key
                            // gives -2, while a JSONException, such as a non-numeric errCode, is
                            // only printed and no result is reported.
                            if (json != null && json.has("errCode") && json.has("errMsg")) {
                                try {
                                    int retCode = json.getInt("errCode");
                                    String retMsg = json.getString("errMsg");

                                    if (callback != null) {
                                        callback.onResult(retCode, retMsg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (callback != null) {
                                    callback.onResult(-2, "服务器忙碌中，请稍后再试");
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onResult(-2, "服务器忙碌中，请稍后再试");
                            }
                        }
                    }
                });
    }

    /**
     * The base URL resolves relative links and sets the page's origin. An empty document is
     * ignored, and no history URL is recorded.
     */
    public void loadHtml(String baseUrl, String html) {
        if (webView != null && !TextUtils.isEmpty(html)) {
            webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * May be set before or after initWebView, because WebClientProxy reads the field at each
     * callback.
     */
    public void setExternalWebViewClient(WebViewClient webViewClient) {
        this.externalWebViewClient = webViewClient;
    }

    public boolean canGoBack() {
        if (webView != null) {
            return webView.canGoBack();
        } else {
            return false;
        }
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    public void setExternalWebChromeClient(WebChromeClient webChromeClient) {
        this.externalChromeClient = webChromeClient;
    }

    /**
     * Handlers added before initialisation are queued in pendingJsHandlers; afterwards they are
     * registered with the bridge immediately.
     */
    public void addJsHandler(String handlerName, JsBridgeClient.JsHandler handler) {
        if (webClient == null) {
            // webView未初始化完毕，加入等待列表，在初始化时再加入
            pendingJsHandlers.put(handlerName, handler);
        } else {
            webClient.registerHandler(handlerName, handler);
        }
    }

    public void callJs(String handlerName, Object data) {
        callJs(handlerName, data, null);
    }

    /**
     * Before initWebView has run, the call is dropped without notice and the callback never fires.
     */
    public void callJs(String handlerName, Object data, JsBridgeClient.JsCallback callback) {
        if (webClient != null) {
            webClient.callHandler(handlerName, data, callback);
        }
    }

    /**
     * Rebuilds the agent as the captured base, a fixed marker, and the JSON of the current common
     * parameters, so callers can refresh it after those parameters change. It does nothing before
     * the WebView exists.
     */
    public void updateUserAgent() {
        if (webView != null) {
            webView.getSettings().setUserAgent(baseUserAgent + "###hfax-app###" + buildCommonParamsJson());
        }
    }

    /**
     * Read on each progress callback, so a change applies from the next update of the current
     * load.
     */
    public void setProgressEnabled(boolean enable) {
        this.progressEnabled = enable;
    }

    /**
     * The WebView is detached from its parent and its children are removed before destroy.
     * super.onDestroy runs last.
     */
    @Override
    public void onDestroy() {
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }

            webView.setFocusable(false);
            webView.removeAllViews();
            webView.destroy();
        }

        super.onDestroy();
    }

    /**
     * Lets the host decide how to finish an SSL error. Matched means the server certificate's hash
     * equals the hash of the bundled asset. Either method must call proceed or cancel on the
     * handler.
     */
    public interface SslErrorListener {
        void onSslCertMatched(WebView webView, SslErrorHandler sslHandler, SslError error);

        void onSslCertMismatched(WebView webView, SslErrorHandler sslHandler, SslError error);
    }

    public void setSslListener(SslErrorListener listener) {
        this.sslListener = listener;
    }

    // region  代理类

    private class WebClientProxy extends JsBridgeClient {

        public WebClientProxy(WebView webView) {
            super(webView, null);
        }

        /**
         * The bridge gets the first look at each URL and consumes its own messages. Otherwise the
         * external client decides, and returning false lets the WebView load the URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (super.shouldOverrideUrlLoading(webView, url)) {
                return true;
            }
            if (externalWebViewClient != null) {
                return externalWebViewClient.shouldOverrideUrlLoading(webView, url);
            }

            return false;
        }

        /**
         * Unlike onPageFinished, the default implementation runs only when no external client is
         * set.
         */
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            if (externalWebViewClient != null) {
                externalWebViewClient.onPageStarted(webView, url, favicon);
            } else {
                super.onPageStarted(webView, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // The bridge's own handling always runs first here, whether or not an external client
            // is set.
            super.onPageFinished(webView, url);

            // Cookies are re-synced after every finished page, keeping the WebView's store in line
            // with the app store after navigation.
            syncCookies(url);
            if (externalWebViewClient != null) {
                externalWebViewClient.onPageFinished(webView, url);
            }
        }

        @Override
        public void onLoadResource(WebView webView, String url) {
            if (externalWebViewClient != null) {
                externalWebViewClient.onLoadResource(webView, url);
            } else {
                super.onLoadResource(webView, url);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            // Only this string overload syncs cookies for each intercepted URL; the
            // WebResourceRequest overload below does not.
            syncCookies(url);

            if (externalWebViewClient != null) {
                return externalWebViewClient.shouldInterceptRequest(webView, url);
            } else {
                return super.shouldInterceptRequest(webView, url);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
            if (externalWebViewClient != null) {
                return externalWebViewClient.shouldInterceptRequest(webView, request);
            } else {
                return super.shouldInterceptRequest(webView, request);
            }
        }

        /**
         * Without an external client, the redirect loop is stopped by sending the cancel message.
         */
        @Override
        public void onTooManyRedirects(WebView webView, Message cancelMsg, Message continueMsg) {
            if (externalWebViewClient != null) {
                externalWebViewClient.onTooManyRedirects(webView, cancelMsg, continueMsg);
            } else {
                cancelMsg.sendToTarget();
            }
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            if (externalWebViewClient != null) {
                externalWebViewClient.onReceivedError(webView, errorCode, description, failingUrl);
            } else {
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            if (externalWebViewClient != null) {
                externalWebViewClient.onReceivedError(webView, request, error);
            } else {
                super.onReceivedError(webView, request, error);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (externalWebViewClient != null) {
                externalWebViewClient.onReceivedHttpError(webView, request, errorResponse);
            } else {
                super.onReceivedHttpError(webView, request, errorResponse);
            }
        }

        @Override
        public void onFormResubmission(WebView webView, Message cancelMsg, Message continueMsg) {
            if (externalWebViewClient != null) {
                externalWebViewClient.onFormResubmission(webView, cancelMsg, continueMsg);
            } else {
                super.onFormResubmission(webView, cancelMsg, continueMsg);
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
            if (externalWebViewClient != null) {
                externalWebViewClient.doUpdateVisitedHistory(webView, url, isReload);
            } else {
                super.doUpdateVisitedHistory(webView, url, isReload);
            }
        }

        /**
         * The external WebViewClient is never consulted for SSL errors; the decision comes from a
         * hash comparison and the optional sslListener. If the asset cannot be opened, the
         * IOException is printed, and the comparison runs against the initial local value.
         */
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslHandler, SslError error) {
            String certSha256 = Utils.getSHA256(error.getCertificate());
            String localSha56 = "";
            try {
                if(getContext() != null && getContext().getAssets() != null) {
                    localSha56 = Utils.getSHA256(getContext().getAssets().open("hjs"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Calling equals on the local hash keeps the comparison from throwing when the
            // certificate hash is null.
            if (localSha56.equals(certSha256)) {
                // 本地证书信息匹配，可以继续访问
                if (sslListener != null) {
                    sslListener.onSslCertMatched(webView, sslHandler, error);
                } else {
                    sslHandler.proceed();
                }
            } else {
                if (sslListener != null) {
                    sslListener.onSslCertMismatched(webView, sslHandler, error);
                } else {
                    sslHandler.cancel();
                }
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedClientCertRequest(WebView webView, ClientCertRequest request) {
            if (externalWebViewClient != null) {
                externalWebViewClient.onReceivedClientCertRequest(webView, request);
            } else {
                super.onReceivedClientCertRequest(webView, request);
            }
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler handler, String host, String realm) {
            if (externalWebViewClient != null) {
                externalWebViewClient.onReceivedHttpAuthRequest(webView, handler, host, realm);
            } else {
                super.onReceivedHttpAuthRequest(webView, handler, host, realm);
            }
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            if (externalWebViewClient != null) {
                return externalWebViewClient.shouldOverrideKeyEvent(view, event);
            } else {
                return super.shouldOverrideKeyEvent(view, event);
            }
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
            if (externalWebViewClient != null) {
                externalWebViewClient.onUnhandledKeyEvent(view, event);
            } else {
                super.onUnhandledKeyEvent(view, event);
            }
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            if (externalWebViewClient != null) {
                externalWebViewClient.onScaleChanged(view, oldScale, newScale);
            } else {
                super.onScaleChanged(view, oldScale, newScale);
            }
        }

        @Override
        public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
            if (externalWebViewClient != null) {
                externalWebViewClient.onReceivedLoginRequest(view, realm, account, args);
            } else {
                super.onReceivedLoginRequest(view, realm, account, args);
            }
        }
    }

    /**
     * Keeps the progress bar in step with page loads and forwards every other chrome callback to
     * the external client when one is set, otherwise to the default.
     */
    private class ChromeClientProxy extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView webView, int progress) {
            // Progress of 100 or more hides the bar; anything lower shows it at that value. For
            // example, 40 shows the bar at 40. progressBar is assigned in the same initWebView
            // pass that installs this client, so it is set before any callback arrives.
            if (progressEnabled) {
                if (progress >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progress);
                }
            } else {
                progressBar.setVisibility(View.GONE);
            }

            // The external client is notified after the bar has been updated, so it sees the bar
            // already in its new state.
            if (externalChromeClient != null) {
                externalChromeClient.onProgressChanged(webView, progress);
            } else {
                super.onProgressChanged(webView, progress);
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            if (externalChromeClient != null) {
                externalChromeClient.onReceivedTitle(webView, title);
            } else {
                super.onReceivedTitle(webView, title);
            }
        }

        @Override
        public void onReceivedIcon(WebView webView, Bitmap icon) {
            if (externalChromeClient != null) {
                externalChromeClient.onReceivedIcon(webView, icon);
            } else {
                super.onReceivedIcon(webView, icon);
            }
        }

        @Override
        public void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
            if (externalChromeClient != null) {
                externalChromeClient.onReceivedTouchIconUrl(webView, url, precomposed);
            } else {
                super.onReceivedTouchIconUrl(webView, url, precomposed);
            }
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            if (externalChromeClient != null) {
                externalChromeClient.onShowCustomView(view, callback);
            } else {
                super.onShowCustomView(view, callback);
            }
        }

        @Override
        public void onShowCustomView(View view, int sysUi, IX5WebChromeClient.CustomViewCallback callback) {
            if (externalChromeClient != null) {
                externalChromeClient.onShowCustomView(view, sysUi, callback);
            } else {
                super.onShowCustomView(view, sysUi, callback);
            }
        }

        @Override
        public void onHideCustomView() {
            if (externalChromeClient != null) {
                externalChromeClient.onHideCustomView();
            } else {
                super.onHideCustomView();
            }
        }

        /**
         * Reached because multiple windows are enabled. The return value tells the WebView whether
         * a new window was supplied through resultMsg.
         */
        @Override
        public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            if (externalChromeClient != null) {
                return externalChromeClient.onCreateWindow(webView, isDialog, isUserGesture, resultMsg);
            } else {
                return super.onCreateWindow(webView, isDialog, isUserGesture, resultMsg);
            }
        }

        @Override
        public void onRequestFocus(WebView webView) {
            if (externalChromeClient != null) {
                externalChromeClient.onRequestFocus(webView);
            } else {
                super.onRequestFocus(webView);
            }
        }

        @Override
        public void onCloseWindow(WebView webView) {
            if (externalChromeClient != null) {
                externalChromeClient.onCloseWindow(webView);
            } else {
                super.onCloseWindow(webView);
            }
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
            if (externalChromeClient != null) {
                return externalChromeClient.onJsAlert(webView, url, message, result);
            } else {
                return super.onJsAlert(webView, url, message, result);
            }
        }

        @Override
        public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
            if (externalChromeClient != null) {
                return externalChromeClient.onJsConfirm(webView, url, message, result);
            } else {
                return super.onJsConfirm(webView, url, message, result);
            }
        }

        @Override
        public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
            if (externalChromeClient != null) {
                return externalChromeClient.onJsPrompt(webView, url, message, defaultValue, result);
            } else {
                return super.onJsPrompt(webView, url, message, defaultValue, result);
            }
        }

        @Override
        public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult result) {
            if (externalChromeClient != null) {
                return externalChromeClient.onJsBeforeUnload(webView, url, message, result);
            } else {
                return super.onJsBeforeUnload(webView, url, message, result);
            }
        }

        @Override
        public void onExceededDatabaseQuota(String url, String dbName, long currQuota, long estSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            if (externalChromeClient != null) {
                externalChromeClient.onExceededDatabaseQuota(url, dbName, currQuota, estSize, totalQuota, quotaUpdater);
            } else {
                super.onExceededDatabaseQuota(url, dbName, currQuota, estSize, totalQuota, quotaUpdater);
            }
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            if (externalChromeClient != null) {
                externalChromeClient.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
            } else {
                super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            if (externalChromeClient != null) {
                externalChromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
            } else {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            if (externalChromeClient != null) {
                externalChromeClient.onGeolocationPermissionsHidePrompt();
            } else {
                super.onGeolocationPermissionsHidePrompt();
            }
        }

        @Override
        public boolean onJsTimeout() {
            if (externalChromeClient != null) {
                return externalChromeClient.onJsTimeout();
            } else {
                return super.onJsTimeout();
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage msg) {
            if (externalChromeClient != null) {
                return externalChromeClient.onConsoleMessage(msg);
            } else {
                return super.onConsoleMessage(msg);
            }
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            if (externalChromeClient != null) {
                return externalChromeClient.getDefaultVideoPoster();
            } else {
                return super.getDefaultVideoPoster();
            }
        }

        @Override
        public View getVideoLoadingProgressView() {
            if (externalChromeClient != null) {
                return externalChromeClient.getVideoLoadingProgressView();
            } else {
                return super.getVideoLoadingProgressView();
            }
        }

        @Override
        public void getVisitedHistory(ValueCallback<String[]> callback) {
            if (externalChromeClient != null) {
                externalChromeClient.getVisitedHistory(callback);
            } else {
                super.getVisitedHistory(callback);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath, FileChooserParams fileChooserParams) {
            if (externalChromeClient != null) {
                return externalChromeClient.onShowFileChooser(view, filePath, fileChooserParams);
            } else {
                return super.onShowFileChooser(view, filePath, fileChooserParams);
            }
        }
    }

    // endregion

    // region web同步相关

    private void syncCookies(String url) {
        // Hands the app-wide cookie store and the URL to CookieManager2.sync. In loggable builds,
        // it then logs the cookies the X5 CookieManager holds for that URL.
        CookieManager2.sync(CookieStoreManager.getInstance(), url);
        if (LogUtil.LOGGABLE) {
            LogUtil.d("webview: 当前链接：" + url
                    + "\n当前cookies：" + CookieManager.getInstance().getCookie(url));
        }
    }

    /**
     * Serialises the same common-parameter map that loadUrl sends as headers, so the user agent
     * and the request headers carry the same values.
     */
    private String buildCommonParamsJson() {
        Map<String, String> commonParams = Utils.getCommonParams();
        return GsonUtils.bean2Json(commonParams);
    }

    // endregion

}
