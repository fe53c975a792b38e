/*
 * Shows a web page inside a WebViewFragment and connects it to native screens through named JS
 * bridge handlers. initView reads launch extras, or the URL's query as a fallback, to set up the
 * title bar and close button, then loads the page by GET or by form POST and registers the
 * handlers; initData installs the title, navigation, error and SSL callbacks. Handlers that open
 * native screens store their JsCallback in callbacks under a request code, and onActivityResult
 * either answers that callback or passes the result to the page's onResult function. Back presses
 * go through handleBack, which lets the page veto the step when it has asked for that, then steps
 * back through web history before leaving. JsArgParser keeps the last parsed argument object, so
 * several getters on the same JSONObject parse it only once.
 */
package com.ixremex.app.h5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.ixremex.app.HfaxApplication;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.common.view.FavorableCommentActivity;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.view.InputTradePasswordActivity;
import com.ixremex.app.user.view.InputVerificationCodeActvity;
import com.ixremex.app.user.view.LoginActivity;
import com.ixremex.app.utils.AnalyticsUtils;
import com.ixremex.app.utils.AppConfigManage;
import com.ixremex.app.utils.EventBusUtils;
import com.ixremex.app.utils.UriRouter;
import com.ixremex.app.widget.HfaxDialog;
import com.ixremex.app.widget.ShareSNSDialog;
import com.ixremex.app.widget.WebViewAnimationLoading;
import com.ixremex.lib.jsbridge.JsBridge;
import com.ixremex.lib.network.TokenManager;
import com.ixremex.lib.ui.WebViewFragment;
import com.ixremex.lib.utils.GsonUtils;
import com.ixremex.lib.utils.LogUtil;
import com.ixremex.lib.utils.Utils;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebHistoryItem;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class H5Activity extends LoadingBaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    @BindView(R.id.iv_title_close)
    ImageView mIvCLoseView;

    /**
     * Looked up from the layout in initView. Loading, posting, history and every JS call go
     * through it.
     */
    WebViewFragment webViewFragment;

    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.tv_title_divider)
    View mTitleDivider;

    /**
     * Title from the launch intent. While it is non-empty, onReceivedTitle leaves tvTitle alone,
     * so page titles never replace it.
     */
    String title = null;
    /**
     * Makes sure onNativeOpen is pushed to the page only after the first onPageFinished of this
     * activity instance.
     */
    private boolean dataSent = false;
    private ShareSNSDialog shareDialog;
    /**
     * Shared by every handler and by handleBack. Because it caches the last parsed object, callers
     * get consistent results when they read several keys from the same args.
     */
    JsArgParser jsArgs;

    /**
     * 按请求码保存等待页面返回结果的JS回调
     */
    private Map<Integer, JsBridge.JsCallback> callbacks = new HashMap<>();

    /**
     * Remembers the setSupportBack choice for each exact page URL. onPageFinished restores it when
     * that URL finishes loading again; any URL not in the map counts as false.
     */
    private Map<String, Boolean> backSupportByUrl = new HashMap<>();
    /**
     * When true, a back press first asks the page through onNavBack. It is cleared on each new
     * non-routed URL load and on network errors, and is reset from backSupportByUrl on each page
     * finish.
     */
    private boolean supportBack = false;
    /**
     * Set by onNetworkError. The next onPageFinished that sees a connection clears it and switches
     * back to the content state.
     */
    private boolean needReload = false;

    /**
     * Extra request headers from the intent. postWithContentType merges the common params into
     * this same map, so after a POST it holds both.
     */
    protected Map<String, String> headers = null;
    /**
     * A non-empty body makes initView load the page with a POST instead of a GET.
     */
    protected String body;

    /**
     * Allows the close button to appear. updateCloseButton still shows it only when the history
     * holds two or more distinct URLs.
     */
    private boolean showClose = false;

    /**
     * Bound to the main looper so delayed UI work runs on the UI thread. onDestroy removes
     * anything still pending on it.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5;
    }

    /**
     * The order matters: jsArgs and webViewFragment must exist before any handler can run, and the
     * load is started before the title and loading state are set.
     */
    @Override
    public void initView() {
        jsArgs = new JsArgParser();

        webViewFragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.webView);
        webViewFragment.setProgressEnabled(false);

        // Sets a default result, code -10608 with "{}", so a caller still gets a result when the
        // page is left by back or close. closeCurrentPage overwrites it with the page's own data.
        setResult(-10608, getIntent().putExtra("result_data", "{}"));

        String url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");

        // An intent extra wins over the URL query. The extra may be a String or a Boolean: only
        // "false" or Boolean.FALSE hides the bar, and any other value leaves it as it is. The
        // start methods always put a Boolean here, so pages they launch never use the query
        // fallback.
        if (getIntent().hasExtra("showNav")) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                Object showNavObj = bundle.get("showNav");
                if (showNavObj != null) {
                    if (showNavObj instanceof String) {
                        String showNavFlag = (String) showNavObj;
                        if ("false".equals(showNavFlag)) {
                            setTitleBarVisible(false);
                        }
                    } else if (showNavObj instanceof Boolean) {
                        if (!(Boolean) showNavObj) {
                            setTitleBarVisible(false);
                        }
                    }
                }
            }
        } else if(!TextUtils.isEmpty(url)){
            // Query fallback, e.g. "...?showNav=false" or "showNav= false " (trimmed) hides the
            // bar. "showNav=true" or an empty value passes true and shows it explicitly.
            Uri uri = Uri.parse(url);
            if (uri.getQueryParameterNames()!=null && uri.getQueryParameterNames().contains("showNav")) {
                String showNavValue = uri.getQueryParameter("showNav");
                setTitleBarVisible(!"false".equals(!TextUtils.isEmpty(showNavValue) ? showNavValue.trim() : showNavValue));
            }
        }

        // Same precedence as showNav, but the default is off. An intent String must be exactly
        // "true", while the query value is trimmed and compared ignoring case, so "?showClose=TRUE
        // " enables it.
        if (getIntent().hasExtra("showClose")) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                Object showCloseObj = bundle.get("showClose");
                if (showCloseObj != null) {
                    if (showCloseObj instanceof String) {
                        String showCloseFlag = (String) showCloseObj;
                        //如果是hidden则隐藏关闭按钮, 直接不显示即可, 反正默认是隐藏
                        if ("true".equals(showCloseFlag)) {
                            showClose = true;
                        }
                    } else if (showCloseObj instanceof Boolean) {
                        if ((Boolean) showCloseObj) {
                            showClose = true;
                        }
                    }
                }
            }
        } else if(!TextUtils.isEmpty(url)){
            Uri uri = Uri.parse(url);
            if (uri.getQueryParameterNames().contains("showClose")) {
                String showCloseValue = uri.getQueryParameter("showClose");
                if (!TextUtils.isEmpty(showCloseValue) && "true".equalsIgnoreCase(showCloseValue.trim())) {
                    showClose = true;
                }
            }
        }
        // This option comes only from the intent and is never read from the URL query.
        if ( getIntent().hasExtra("hideNavDivider") && getIntent().getBooleanExtra("hideNavDivider",false)) {
            mTitleDivider.setVisibility(View.GONE);
        }
        // body and headers are read only when there is a URL. An empty body means a GET with
        // optional headers; any other body goes through postData.
        if (!TextUtils.isEmpty(url)) {
            body = getIntent().getStringExtra("body");
            if (getIntent().hasExtra("headers")) {
                headers = (Map<String, String>) getIntent().getSerializableExtra("headers");
            }
            if (TextUtils.isEmpty(body)) {
                loadUrl(url, headers);
            } else {
                postData(url, body, headers);
            }
        } else {
            // With no URL, a toast is shown but setup continues, so the handlers and title are
            // still configured.
            showToast("加载数据出错");
        }

        registerBridgeHandlers();
        // shouldShowDefaultLoading returns false here, so the base loading view is shown. A
        // subclass returning true skips it.
        initLoading();

        // Title priority: the intent's title, then its defaultTitle extra, then the "加载中..."
        // placeholder. When no intent title is set, onReceivedTitle later replaces the
        // placeholder.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            String defaultTitle = getIntent().getStringExtra("defaultTitle");
            String defaultTitleStr = TextUtils.isEmpty(defaultTitle) ? "加载中..." : defaultTitle;
            tvTitle.setText(defaultTitleStr);
        }
        // Starting offline puts the screen straight into the error state and marks it for reload.
        if (!Utils.isConnectNetWork(HfaxApplication.getAppContext())) {
            onNetworkError();
        }
    }

    private void setCloseVisible(boolean visible) {
        if (mIvCLoseView != null) {
            if (visible) {
                mIvCLoseView.setVisibility(View.VISIBLE);
            } else {
                mIvCLoseView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the base loading only when the default-loading hook says no. It is used at startup and
     * again by onErrorRetry.
     */
    private void initLoading() {
        if (!shouldShowDefaultLoading()) {
            showLoading();
        }
    }

    /**
     * A second, animated loading view, created on first use and attached to contentLayout at most
     * once.
     */
    protected WebViewAnimationLoading loadingView2;

    /**
     * Used by the showLoading bridge handler for type "deposit". The getParent check keeps the
     * view from being added twice, because Android throws if a view that already has a parent is
     * added again. showContent then displays the layout that now holds the animation.
     */
    protected void showLoading2() {
        if (loadingView2 == null) {
            loadingView2 = new WebViewAnimationLoading(this);
        }

        if (loadingView2.getParent() == null) {
            contentLayout.addView(loadingView2);
        }
        loadingView2.showLoading();
        showContent();
    }

    /**
     * Hides the base loading at once, while the animated view stays up for another 1500 ms.
     */
    @Override
    public void hideLoading2() {
        super.hideLoading2();
        hideLoadingDelayed();
    }

    /**
     * Posted on the main handler so it runs on the UI thread. The null check covers the case where
     * showLoading2 was never called, and onDestroy removes the callback if it is still pending.
     */
    protected void hideLoadingDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingView2 != null ) {
                    loadingView2.hideLoading();
                }

            }
        }, 1500);
    }

    /**
     * After a failed load, the page's back handling and content can't be relied on. Back falls
     * through to plain history, and needReload lets the next successful onPageFinished bring the
     * content back.
     */
    private void onNetworkError() {
        supportBack = false;
        needReload = true;
        showDefaultError();
    }

    /**
     * A body wrapped in braces is treated as JSON and turned into a query string by
     * UrlHelper.jsonToQueryString. Any other non-null body, such as "a=1&b=2", is sent unchanged.
     * Both use the form-urlencoded type, and a null body sends nothing.
     */
    protected void postData(String url, String body, Map<String, String> headers) {
        if (body != null && body.startsWith("{") && body.endsWith("}")) {
            postWithContentType(url, UrlHelper.jsonToQueryString(body), headers, "application/x-www-form-urlencoded");
        } else if (body != null) {
            postWithContentType(url,body,headers,"application/x-www-form-urlencoded");
        }
    }

    /**
     * With headers present, the common params are written into the caller's own map and overwrite
     * any keys it shares with them. With no headers, the common params map is sent on its own.
     */
    protected void postWithContentType(String url, String content, Map<String, String> headers, String contentType) {
        Map<String, String> params;
        if (headers == null) {
            params = Utils.getCommonParams();
        } else {
            headers.putAll(Utils.getCommonParams());
            params = headers;
        }
        webViewFragment.postRequest(url, content, params, contentType, new WebViewFragment.ResultCallback() {
            @Override
            public void onResult(int code, String msg) {
                // The loading state is cleared for every result code before the code is checked.
                hideLoading2();
                // 510007 跳转登录，10101 进入维护页，-4 / -1 按网络错误处理
                if (code == 510007) {
                    // The login screen is started in a new task and this page closes. This differs
                    // from postDataWithWebview, which leaves the page open.
                    Intent intent = new Intent(H5Activity.this, LoginActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else if (10101 == code) {
                    EventBusUtils.post("_finish_self_");
                    MaintenanceActivity.startMaintenance(H5Activity.this, msg);
                } else if (code == -4) {
                    onNetworkError();
                } else if (code == -1) {
                    onNetworkError();
                } else {
                    // Every other code, success included, only shows msg as a toast.
                    showToast(msg);
                }
            }
        });
    }

    /**
     * Hook for subclasses. Returning true stops initLoading from showing the base loading view.
     */
    protected boolean shouldShowDefaultLoading() {
        return false;
    }


    /**
     * After the base retry, the loading view is shown again and the current page is reloaded, not
     * the original URL with its body.
     */
    @Override
    protected void onErrorRetry() {
        super.onErrorRetry();
        initLoading();
        webViewFragment.reload();
    }

    /**
     * Logs the URL, then loads it. headers may be null.
     */
    private void loadUrl(String url, Map<String, String> headers) {
        LogUtil.d("webview: " + url);
        webViewFragment.loadUrl(url, headers);
    }

    private void setTitleBarVisible(boolean visible) {
        if (rlTitleLayout != null) {
            if (visible) {
                rlTitleLayout.setVisibility(View.VISIBLE);
            } else {
                rlTitleLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each handler is registered under the name the page calls. Most parse args with jsArgs and
     * answer the page's callback right away. encryptPwd, showSmsValidCode and login answer later
     * from onActivityResult, and showAlert answers when a button is pressed.
     */
    private void registerBridgeHandlers() {
        // If args parse, "show" uses the two-argument getter and so defaults to false: {} hides
        // the bar, while {"show":true,"text":"A"} shows it with title A. If args can't be parsed,
        // show stays true, the bar is shown and the response is false.
        webViewFragment.addJsHandler("navBarCtl", new JsBridge.JsHandler() {
            @Override
            public void handle(Object args, JsBridge.JsCallback callback) {
                boolean success = false;
                boolean show = true;
                JSONObject jsonObject = jsArgs.parseArgs(args);
                if (jsonObject != null) {
                    success = true;
                    show = jsArgs.getBoolean(args, "show");
                    if (show && mTitleDivider != null) {
                        String text = jsArgs.getString(args, "text");
                        if (tvTitle != null && !TextUtils.isEmpty(text)) {
                            tvTitle.setText(text);
                        }
                        // INVISIBLE rather than GONE, so the divider keeps its space when hidden.
                        boolean hideBtmLine = jsArgs.getBoolean(args, "hideBtmLine", false);
                        mTitleDivider.setVisibility(hideBtmLine ? View.INVISIBLE : View.VISIBLE);
                    }
                }

                if (!show) {
                    setTitleBarVisible(false);
                } else {
                    setTitleBarVisible(true);
                }

                if (callback != null) {
                    callback.respond(success);
                }
            }
        });

        // Responds false only when args can't be parsed. If "msg" is missing, getString gives null
        // and the toast gets null.
        webViewFragment.addJsHandler("showToast", new JsBridge.JsHandler() {
            @Override
            public void handle(Object args, JsBridge.JsCallback callback) {
                boolean success = true;

                JSONObject jsonObject = jsArgs.parseArgs(args);
                if (jsonObject != null) {
                    String msg = jsArgs.getString(args, "msg");
                    showToast(msg);
                } else {
                    success = false;
                }

                if (callback != null) {
                    callback.respond(success);
                }
            }
        });

        // Unparseable args fall back to show=true with type "", which gives the base loading.
        // "deposit" picks the animated view. show=false goes through hideLoading2, which hides the
        // base view now and the animation 1500 ms later.
        webViewFragment.addJsHandler("showLoading", new JsBridge.JsHandler() {
            @Override
            public void handle(Object args, JsBridge.JsCallback callback) {
                boolean show = true;
                String type = "";
                JSONObject jsonObject = jsArgs.parseArgs(args);
                if (jsonObject != null) {
                    show = jsArgs.getBoolean(args, "show", true);
                    type = jsArgs.getString(args, "type");
                }
                if (show) {
                    String text = jsArgs.getString(args, "text");
                    if ("deposit".equals(type)) {
                        showLoading2();
                    } else {
                        showLoading();
                    }
                } else {
                    hideLoading2();
                }

                if (callback != null) {
                    callback.respond(true);
                }
            }
        });

        // An image button needs both imgUrl and action, otherwise it is hidden. The action string
        // is stored as a tag under the R.id.iv_title_right key, and onClick calls the JS function
        // of that name. Unparseable args change nothing but still get a true response.
        webViewFragment.addJsHandler("showNavImgBtn", new JsBridge.JsHandler() {
            @Override
            public void handle(Object args, JsBridge.JsCallback callback) {
                JSONObject jsonObject = jsArgs.parseArgs(args);
                if (jsonObject != null && ivTitleRight != null) {
                    if (jsArgs.getBoolean(args, "show", true)) {
                        String url = jsArgs.getString(args, "imgUrl");
                        String action = jsArgs.getString(args, "action");
                        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(action)) {
                            Glide.with(H5Activity.this)
                                    .load(url)
                                    .into(ivTitleRight);
                            ivTitleRight.setVisibility(View.VISIBLE);
                            ivTitleRight.setTag(R.id.iv_title_right, action);
                        } else {
                            ivTitleRight.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        ivTitleRight.setVisibility(View.INVISIBLE);
                    }
                }

                if (callback != null) {
                    callback.respond(true);
                }
            }
        });

        // Works like showNavImgBtn for the text button. The tag uses the same R.id.iv_title_right
        // key, because onClick reads that one key for both buttons.
        webViewFragment.addJsHandler("showNavTxtBtn", new JsBridge.JsHandler() {
            @Override
            public void handle(Object args, JsBridge.JsCallback callback) {
                JSONObject jsonObject = jsArgs.parseArgs(args);
                if (jsonObject != null) {
                    boolean show = jsArgs.getBoolean(args, "show", true);
                    if (tvTitleRight != null) {
                        if (show) {
                            String text = jsArgs.getString(args, "text");
                            String action = jsArgs.getString(args, "action");
                            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(action)) {
                                tvTitleRight.setText(text);
                                tvTitleRight.setVisibility(View.VISIBLE);
                                tvTitleRight.setTag(R.id.iv_title_right, action);
                            } else {
                                tvTitleRight.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            tvTitleRight.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                if (callback != null) {
                    callback.respond(true);
                }
            }
        });

        // Stores the flag, then shows the button at once only if the web view can go back. Each
        // later onPageFinished recomputes it with the stricter distinct-URL rule in
        // updateCloseButton.
        webViewFragment.addJsHandler("showNavCloseBtn", new JsBridge.JsHandler() {
            @Override
            public void handle(Object args, JsBridge.JsCallback jsCallback) {
                JSONObject jsonObject = jsArgs.parseArgs(args);
                if (jsonObject != null) {
                    showClose = jsArgs.getBoolean(args, "show", true);
                    if (webViewFragment != null) {
                        setCloseVisible(showClose && webViewFragment.canGoBack());
                    }
                }
                if (jsCallback != null) {
                    jsCallback.respond(true);
                }
            }
        });

        // The callback is answered in onActivityResult under request code 11068. showSmsValidCode
        // uses the same code, so if both are open, the later call replaces the earlier pending
        // callback.
        webViewFragment.addJsHandler("encryptPwd", new JsBridge.JsHandler() {
            @Override
            public void handle(Object args, JsBridge.JsCallback callback) {
                callbacks.put(11068, callback);
                InputTradePasswordActivity.start(H5Activity.this, 11068);
            }
        });

        // Opens the verification code screen with "recharge" as its argument and shares request
        // code 11068 with encryptPwd.
        webViewFragment.addJsHandler("showSmsValidCode", new JsBridge.JsHandler() {
            @Override
            public void handle(Object args, JsBridge.JsCallback callback) {
                callbacks.put(11068, callback);
                InputVerificationCodeActvity.start(H5Activity.this, "recharge", 11068);
            }
        });

        // Nothing is shown and the page gets no response when args can't be parsed or msg is
        // empty. The dialog can't be dismissed without a button, so the page always gets an
        // answer: one button answers true, and with a cancel label, cancel answers false and ok
        // answers true. An empty ok label becomes "确定".
        webViewFragment.addJsHandler("showAlert", new JsBridge.JsHandler() {
            @Override
            public void handle(Object args, final JsBridge.JsCallback callback) {
                JSONObject jsonObject = jsArgs.parseArgs(args);
                if (jsonObject != null) {
                    String msg = jsArgs.getString(args, "msg");
                    if (!TextUtils.isEmpty(msg)) {
                        String title = jsArgs.getString(args, "title");
                        String action = jsArgs.getString(args, "action");
                        String ok = jsArgs.getString(args, "ok");
                        String cancel = jsArgs.getString(args, "cancel");

                        HfaxDialog dialog = new HfaxDialog(H5Activity.this);
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setTitleText(title);
                        dialog.setMessage(msg);
                        ok = TextUtils.isEmpty(ok) ? "确定" : ok;
                        if (TextUtils.isEmpty(cancel)) {
                            dialog.setSingleButton(ok, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (callback != null) {
                                        callback.respond(true);
                                    }
                                }
                            });
                        } else {
                            dialog.setNegativeButton(cancel, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (callback != null) {
                                        callback.respond(false);
                                    }
                                }
                            });

                            dialog.setPositiveButton(ok, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (callback != null) {
                                        callback.respond(true);
                                    }
                                }
                            });
                        }
                        dialog.show();
                    }
                }
            }
        });

        // One dialog is reused for all calls, but its provider is replaced on every call so it
        // reads the latest args. For each share type, the entry under type.getValue() is converted
        // to a ShareBean. If that entry is missing, the exception is caught and null is returned
        // for that type.
        webViewFragment.addJsHandler("share", new JsBridge.JsHandler() {
            @Override
            public void handle(final Object args, JsBridge.JsCallback callback) {
                JSONObject jsonObject = jsArgs.parseArgs(args);
                if (jsonObject != null) {
                    if (shareDialog == null) {
                        shareDialog = new ShareSNSDialog(H5Activity.this);
                    }

                    shareDialog.setShareProvider(new ShareSNSDialog.ShareProvider() {
                        @Override
                        public ShareSNSDialog.ShareBean getShareBean(ShareSNSDialog.ShareType type) {
                            ShareSNSDialog.ShareBean shareBean = null;
                            try {
                                String shareStr = jsArgs.getJsonObject(args, type.getValue()).toString();
                                shareBean = GsonUtils.json2Bean(shareStr, ShareSNSDialog.ShareBean.class);
                                shareBean.type = type;
                            } catch (Exception e) {
                            }
                            return shareBean;
                        }
                    });
                    if (!shareDialog.isShowing()) {
                        shareDialog.show();
                    }
                }

                if (callback != null) {
                    callback.respond(true);
                }
            }
        });

        // The "router" string is resolved by UriRouter, and the page gets false when args don't
        // parse or the router can't be resolved. Display options are copied as extras: showNav
        // defaults to true, hideNavDivider to false, and title may be null. showClose is added
        // only when the page sends it, so otherwise the new page falls back to its URL query.
        webViewFragment.addJsHandler("openPage", new JsBridge.JsHandler() {
            @Override
            public void handle(Object args, JsBridge.JsCallback callback) {
                JSONObject jsonObject = jsArgs.parseArgs(args);
                boolean handled = true;
                if (jsonObject != null) {
                    String router = jsArgs.getString(args, "router");
                    Intent intent = UriRouter.resolveIntentFromString(H5Activity.this, router);
                    if (intent != null) {

                        boolean showNavFlag = jsArgs.getBoolean(args, "showNav", true);
                        intent.putExtra("showNav", showNavFlag);
                        boolean hideNavDivider = jsArgs.getBoolean(args, "hideNavDivider", false);
                        intent.putExtra("hideNavDivider", hideNavDivider);
                        String title = jsArgs.getString(args, "title", null);
                        intent.putExtra("title", title);
                        if (jsArgs.hasKey(args, "showClose")) {
                            boolean showClose = jsArgs.getBoolean(args, "showClose", false);
                            intent.putExtra("showClose", showClose);
                        }
                        openRouterPage(args, router, intent);
                    } else {
                        handled = false;
                    }
                } else {
                    handled = false;
                }

                if (callback != null) {
                    callback.respond(handled);
                }
            }
        });

        // "data" becomes the activity result under code -10608 (null if absent). The callback is
        // answered before finish, while the page is still alive.
        webViewFragment.addJsHandler("closeCurrentPage", new JsBridge.JsHandler() {
            @Override
            public void handle(Object args, JsBridge.JsCallback callback) {
                JSONObject jsonObject = jsArgs.parseArgs(args);
                String resultData = null;
                if (jsonObject != null) {
                    resultData = jsArgs.getString(args, "data");
                }
                setResult(-10608, getIntent().putExtra("result_data", resultData));

                if (callback != null) {
                    callback.respond(true);
                }

                finish();
            }
        });

        // Answers true right after the native logout call returns.
        webViewFragment.addJsHandler("logout", new JsBridge.JsHandler() {
            @Override
            public void handle(Object args, JsBridge.JsCallback callback) {
                UserModel.logout();

                if (callback != null) {
                    callback.respond(true);
                }
            }
        });

        // The callback is kept under 11065 and answered only if the login screen returns result
        // code -10608.
        webViewFragment.addJsHandler("login", new JsBridge.JsHandler() {
            @Override
            public void handle(Object args, final JsBridge.JsCallback callback) {
                callbacks.put(11065, callback);
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivityForResult(intent, 11065);
            }
        });

        // A missing "support" counts as false. The choice is also stored for the current URL so
        // onPageFinished can restore it after navigation; with no current URL it applies only
        // until the next reset.
        webViewFragment.addJsHandler("setSupportBack", new JsBridge.JsHandler() {
            @Override
            public void handle(Object args, JsBridge.JsCallback callback) {
                JSONObject jsonObject = jsArgs.parseArgs(args);
                if (jsonObject != null) {
                    supportBack = jsArgs.getBoolean(args, "support", false);
                    if (!TextUtils.isEmpty(webViewFragment.getCurrentUrl())) {
                        backSupportByUrl.put(webViewFragment.getCurrentUrl(), supportBack);
                    }
                }
                if (callback != null) {
                    callback.respond(true);
                }
            }
        });

        // An empty tel does nothing. With a msg, the number is dialed only after the user
        // confirms, and without one it is dialed at once. The page always gets true, whatever the
        // user chooses.
        webViewFragment.addJsHandler("dial", new JsBridge.JsHandler() {
            @Override
            public void handle(Object args, JsBridge.JsCallback callback) {
                JSONObject jsonObject = jsArgs.parseArgs(args);
                if (jsonObject != null) {
                    final String tel = jsArgs.getString(args, "tel");
                    final String msg = jsArgs.getString(args, "msg");
                    if (!TextUtils.isEmpty(tel)) {
                        if (!TextUtils.isEmpty(msg)) {
                            HfaxDialog dialog = new HfaxDialog(H5Activity.this);
                            dialog.setMessage(msg);
                            dialog.setPositiveButton("拨打", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = UriRouter.resolveIntentFromString(H5Activity.this, "tel:" + tel);
                                    if (intent != null) {
                                        startActivity(intent);
                                    }
                                }
                            });
                            dialog.setNegativeButton("取消", null);
                            dialog.show();
                        } else {
                            Intent intent = UriRouter.resolveIntentFromString(H5Activity.this, "tel:" + tel);
                            if (intent != null) {
                                startActivity(intent);
                            }
                        }
                    }
                }
                if (callback != null) {
                    callback.respond(true);
                }
            }
        });

        // Always answers false, whatever FavorableCommentActivity.showIfDue did.
        webViewFragment.addJsHandler("showGuideGrace", new JsBridge.JsHandler() {
            @Override
            public void handle(Object args, JsBridge.JsCallback callback) {
                FavorableCommentActivity.showIfDue(H5Activity.this);
                if (callback != null) {
                    callback.respond(false);
                }
            }
        });

        // The URL goes through UrlHelper.buildApiUrl, the body object becomes a query string (or
        // "" if absent), and header entries from the page overwrite the common params. The page
        // gets handled right after the request is issued, not after its result. Unparseable args
        // still count as handled, while an empty url or an exception thrown while issuing gives
        // false.
        webViewFragment.addJsHandler("postDataWithWebview", new JsBridge.JsHandler() {
            @Override
            public void handle(Object args, JsBridge.JsCallback callback) {
                JSONObject jsonObject = jsArgs.parseArgs(args);
                boolean handled = true;
                if (jsonObject != null) {
                    String url = jsArgs.getString(args, "url", "");
                    if (!TextUtils.isEmpty(url)) {
                        JSONObject body = jsArgs.getJsonObject(args, "body");
                        JSONObject headers = jsArgs.getJsonObject(args, "headers");
                        Map<String, String> params = Utils.getCommonParams();
                        if (headers != null) {
                            HashMap<String, String> headerMap = GsonUtils.json2Bean(headers.toString(), HashMap.class);
                            if (headerMap != null && headerMap.size() > 0) {
                                params.putAll(headerMap);
                            }
                        }
                        try {
                            webViewFragment.postRequest(UrlHelper.buildApiUrl(url),
                                    body == null ? "" : UrlHelper.jsonToQueryString(body.toString()),
                                    params, new WebViewFragment.ResultCallback() {
                                        @Override
                                        public void onResult(int code, String msg) {
                                            // Unlike postWithContentType, 510007 opens login
                                            // without finishing, and -4/-1 are just shown as
                                            // toasts. Loading is hidden after the result is
                                            // handled.
                                            if (code == 510007) {
                                                Intent intent = new Intent(H5Activity.this, LoginActivity.class)
                                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent);
                                            } else if (10101 == code) {
                                                EventBusUtils.post("_finish_self_");
                                                MaintenanceActivity.startMaintenance(H5Activity.this, msg);
                                            } else {
                                                showToast(msg);
                                            }
                                            hideLoading2();
                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                            handled = false;
                            hideLoading2();
                        }
                    } else {
                        handled = false;
                    }
                }

                if (callback != null) {
                    callback.respond(handled);
                }
            }
        });
    }

    /**
     * There are two ways to pass data. For router strings that UriRouter.isHfaxScheme accepts,
     * each entry of args.data becomes a String extra, empty values are skipped, and "headers"
     * becomes the HashMap extra that initView reads back as headers; host comes from the router
     * URI. Any other router gets data as the h5_data string, which the new page sends to its JS as
     * passData in onNativeOpen.
     */
    private void openRouterPage(Object args, String router, Intent intent) {
        String host = null;
        boolean isNewScheme = UriRouter.isHfaxScheme(router);
        if (isNewScheme) {
            JSONObject data = jsArgs.getJsonObject(args, "data");
            if (data != null) {
                Iterator<String> keys = data.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if ("headers".equals(key)) {
                        JSONObject headers = data.optJSONObject(key);
                        if (headers != null) {
                            HashMap<String, String> headerMap = GsonUtils.json2Bean(headers.toString(), HashMap.class);
                            if (headerMap != null && headerMap.size() > 0) {
                                intent.putExtra("headers", headerMap);
                            }
                        }
                    } else {
                        String value = data.optString(key);
                        if (!TextUtils.isEmpty(value)) {
                            intent.putExtra(key, value);
                        }
                    }
                }
            }
            Uri uri = Uri.parse(router);
            host = uri.getHost();
        } else {
            String data = jsArgs.getString(args, "data");
            if (!TextUtils.isEmpty(data)) {
                intent.putExtra("h5_data", data);
            }
        }
        // A missing tag reads as -1, so the page is started normally. A tag >= 0 starts it for a
        // result, unless the host is MainActivity or closeCurrent is set. Example: tag 3 gives
        // request code 3, and a later -10608 result with no stored callback reaches the page as
        // onResult {"tag":3,...}.
        int tag = jsArgs.getInt(args, "tag");
        boolean closeCurrent = jsArgs.getBoolean(args,"closeCurrent");
        if (tag >= 0 && !"MainActivity".equals(host) && !closeCurrent) {
            startActivityForResult(intent, tag);
        } else {
            if (this instanceof Context) {
                VdsAgent.startActivity(this, intent);
            } else {
                startActivity(intent);
            }
        }
        // This page finishes only after the new one has been launched.
        if (closeCurrent) {
            finish();
        }
    }

    /**
     * Calls the named page function without waiting for an answer. It is skipped if the fragment
     * is missing.
     */
    private void callJs(String function, Object args) {
        if (webViewFragment != null) {
            webViewFragment.callJs(function, args);
        }
    }

    /**
     * Like callJs, but the page's answer is delivered to callback. handleBack uses it for
     * onNavBack.
     */
    private void callJsWithCallback(String function, Object args, JsBridge.JsCallback callback) {
        if (webViewFragment != null) {
            webViewFragment.callJs(function, args, callback);
        }
    }

    /**
     * Installs the web clients and listeners. The click listeners make the return, right-side and
     * close buttons run through onClick.
     */
    @Override
    public void initData() {
        ivTitleReturn.setOnClickListener(this);
        webViewFragment.setExternalWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(com.tencent.smtt.sdk.WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // The page title is used only when the intent gave none. An empty page title
                // clears the "加载中..." placeholder instead of keeping it.
                if (TextUtils.isEmpty(title)) {
                    if (tvTitle != null) {
                        if (!TextUtils.isEmpty(s)) {
                            tvTitle.setText(s);
                        } else {
                            tvTitle.setText("");
                        }
                    }
                }
            }
        });
        webViewFragment.setExternalWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String url) {
                // Any non-http URL, such as a custom scheme or "tel:", is offered to UriRouter. If
                // it resolves, the matching screen opens and the web view doesn't load it.
                // Otherwise it is loaded like a normal URL.
                if (!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("https")) {
                    Intent intent = UriRouter.resolveIntentFromString(H5Activity.this, url);
                    if (intent != null) {
                        startActivity(intent);
                        return true;
                    }
                }
                // A new page starts without back handling until it calls setSupportBack again or
                // onPageFinished restores its stored value.
                supportBack = false;
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                super.onPageFinished(webView, s);
                // The map is looked up by the exact finished URL, so "a.html" and "a.html#x" are
                // separate entries.
                if (backSupportByUrl.containsKey(s)) {
                    supportBack = backSupportByUrl.get(s);
                } else {
                    supportBack = false;
                }
                updateCloseButton(webView);
                hideLoading2();
                // A page that finishes while connected ends an earlier network error state.
                if (needReload && Utils.isConnectNetWork(HfaxApplication.getAppContext())) {
                    needReload = false;
                    showContent();
                }

                // On the first finish only, the page gets {"passData":<h5_data>,"common":{...}}.
                // h5_data is removed from the intent once read. If it isn't valid JSON, passData
                // is left out and only the common params are sent.
                if (!dataSent) {
                    dataSent = true;
                    String dataStr = getIntent().getStringExtra("h5_data");
                    JSONObject data = new JSONObject();
                    if (!TextUtils.isEmpty(dataStr)) {
                        getIntent().removeExtra("h5_data");
                        try {
                            JSONObject passData = new JSONObject(dataStr);
                            data.put("passData", passData);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    JSONObject common = new JSONObject();
                    try {
                        Map<String, String> params = Utils.getCommonParams();
                        Set<Map.Entry<String, String>> entrySet = params.entrySet();
                        Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, String> next = iterator.next();
                            String key = next.getKey();
                            String value = next.getValue();
                            common.put(key, value);
                        }
                        data.put("common", common);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callJs("onNativeOpen", data);

                }
                // Runs after every page finish, not just the first.
                AppConfigManage.injectGioScript(webView);
            }

            @Override
            public void onReceivedError(com.tencent.smtt.sdk.WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // 连接失败(-6)、超时(-8)、代理认证失败(-5)时按网络错误处理
                if(i == -6
                        || i == -8
                        || i == -5) {
                    onNetworkError();
                }
            }

            @Override
            public void onReceivedError(com.tencent.smtt.sdk.WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                int errorCode = webResourceError.getErrorCode();
                if(errorCode == -6
                        || errorCode == -8
                        || errorCode == -5) {
                    onNetworkError();
                }

            }
        });
        ivTitleRight.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
        mIvCLoseView.setOnClickListener(this);

        // A matched certificate lets the load proceed. On a mismatch, a certificate issued to the
        // one wildcard name checked below is cancelled without asking. Any other mismatch asks the
        // user: cancel closes the page, continue proceeds. The dialog can't be dismissed any other
        // way, so the pending load always gets one of the two.
        webViewFragment.setSslListener(new WebViewFragment.SslErrorListener() {
            @Override
            public void onSslCertMatched(com.tencent.smtt.sdk.WebView webView, SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
                sslErrorHandler.proceed();
            }

            @Override
            public void onSslCertMismatched(com.tencent.smtt.sdk.WebView webView, final SslErrorHandler errorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
                SslCertificate cert = sslError.getCertificate();
                if (cert != null && "*.growingio.com".equalsIgnoreCase(cert.getIssuedTo().getCName())) {
                    errorHandler.cancel();
                } else {
                    final HfaxDialog dialog = new HfaxDialog(H5Activity.this);
                    dialog.setTitleText("警告");
                    dialog.setMessage("检测到您的网络不安全，是否继续？");
                    dialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    dialog.setPositiveButton("继续", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            errorHandler.proceed();
                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        });
    }

    /**
     * The close button shows only when showClose is set and the history up to the current entry
     * holds two or more URLs that differ once the "#" part is removed. Example: [a.html,
     * a.html#step2] keeps it hidden; [a.html, b.html] shows it; a first page at index 0 hides it.
     */
    private void updateCloseButton(com.tencent.smtt.sdk.WebView webView) {
        boolean closeVisible = false;
        if (showClose) {
            WebBackForwardList list = webView.copyBackForwardList();
            if (list != null) {
                int currentIndex = list.getCurrentIndex();
                if (currentIndex > 0) {
                    Set<String> urls = new HashSet<>();
                    for (int i = 0; i <= currentIndex; i++) {
                        WebHistoryItem item = list.getItemAtIndex(i);
                        String historyUrl = item.getUrl();
                        if (historyUrl == null) {
                            continue;
                        }
                        int index = historyUrl.indexOf("#");
                        if (index != -1) {
                            historyUrl = historyUrl.substring(0, index);
                        }
                        urls.add(historyUrl);
                        if (urls.size() > 1) {
                            closeVisible = true;
                            break;
                        }
                    }
                }
            }
        }
        setCloseVisible(closeVisible);
    }

    /**
     * The hardware back key takes the same path as the title bar's return button.
     */
    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * 处理返回键：收起软键盘，按需交给H5处理或回退，并做相关统计
     */
    private void handleBack() {
        // The keyboard is hidden before any navigation, and this does not use up the back press.
        if (Utils.isShowInputMethod(this)) {
            Utils.hideInputMethod(this);
        }
        if (supportBack) {
            // The answer arrives later, so going back happens inside the callback. With
            // {"isHandled":true} the page keeps the press, while a missing or unparseable answer
            // means a normal back.
            callJsWithCallback("onNavBack", null, new JsBridge.JsCallback() {
                @Override
                public void respond(Object responseData) {
                    boolean blocked = false;
                    JSONObject jsonObject = jsArgs.parseArgs(responseData);
                    if (jsonObject != null) {
                        blocked = jsArgs.getBoolean(responseData, "isHandled", false);
                    }
                    // blocked : 是否拦截
                    if (!blocked) {
                        goBack();
                    }
                }
            });
        } else {
            goBack();
        }

        // 相关统计
        String url = webViewFragment.getCurrentUrl();
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("my/txn/deposit")) {
                AnalyticsUtils.trackEvent("andrV3_3_button_backTopUp_click");
            } else if (url.contains("products/zht/purchase/confirm")) {
                AnalyticsUtils.trackEvent("andrV3_3_button_backLend_click");
            } else if (url.contains("my/txn/encashment")) {
                AnalyticsUtils.trackEvent("andrV3_3_button_backwithdraw_click");
            }
        }
    }

    /**
     * Steps back in web history when possible. Otherwise the default back runs, which returns the
     * result set in initView or by closeCurrentPage.
     */
    private void goBack() {
        if (webViewFragment != null && webViewFragment.canGoBack()) {
            webViewFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Answers false to the base class's gesture hook for this screen.
     */
    @Override
    protected boolean isGestureEnabled() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Return runs the same back flow as the hardware key. Close hides the keyboard and
        // finishes at once. Both right-side buttons call the JS function whose name showNavImgBtn
        // or showNavTxtBtn stored as the tag; with no tag, a click does nothing.
        switch (v.getId()) {
            case R.id.iv_title_return:
                handleBack();
                break;
            case R.id.iv_title_close:
                Utils.hideInputMethod(this);
                finish();
                break;
            case R.id.tv_title_right:
            case R.id.iv_title_right:
                Object callAction = v.getTag(R.id.iv_title_right);
                if (callAction != null && callAction instanceof String) {
                    callJs((String) callAction, null);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code -10608, the code set by initView and closeCurrentPage, is handled. A
        // stored callback is removed either way, so it is answered at most once. With any other
        // code it stays stored until replaced or cleared in onDestroy.
        if (resultCode == -10608) {
            String resultData = null;
            if (data != null) {
                resultData = data.getStringExtra("result_data");
            }
            JsBridge.JsCallback callback = callbacks.remove(requestCode);
            if (callback != null) { // 登录和设置交易密码等相关操作
                callback.respond(GsonUtils.toJSONObject(resultData));
            } else {// 普通跳转
                // Opened pages without a stored callback report to the page's onResult. Example: a
                // child page left with back gives {"tag":3,"data":{}} from its default "{}". If
                // data isn't valid JSON, the exception comes after tag was put, so only tag is
                // sent.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("tag", requestCode);
                    if (!TextUtils.isEmpty(resultData)) {
                        jsonObject.put("data", new JSONObject(resultData));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callJs("onResult", jsonObject);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * After login, the user agent is refreshed and the page gets syncData with type 1 and an
     * object built from the "authKey" name and the current token.
     */
    @Override
    protected void onLogin() {
        super.onLogin();

        if (webViewFragment != null) {
            webViewFragment.updateUserAgent();
            JSONObject object = new JSONObject();
            try {
                object.put("type", 1);
                JSONObject json = GsonUtils.toJSONObject(GsonUtils.getJSonString("authKey", TokenManager.getToken()));
                object.put("data", json);
                callJs("syncData", object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pending JS callbacks and the per-URL back flags are dropped with the activity.
        callbacks.clear();
        backSupportByUrl.clear();
        backSupportByUrl = null;

        // Removes the pending delayed hide so it can't run after the views are gone.
        handler.removeCallbacksAndMessages(null);

        if (loadingView2 != null) {
            loadingView2.removeAllViews();
        }
        loadingView2 = null;

        super.onDestroy();
    }

    /**
     * Every start overload ends in the seven-argument version. This one shows the nav bar and sets
     * no title.
     */
    public static void start(Context context, String url) {
        start(context, url, true, null);
    }

    public static void start(Context context, String url, boolean showNav) {
        start(context, url, null, showNav, null, null);
    }

    public static void start(Context context, String url, String title) {
        start(context, url, title, true, null, null);
    }

    public static void start(Context context, String url, String title, boolean showNav, String h5Data, String body) {
        start(context, url, title, showNav, h5Data, body, null);
    }

    /**
     * An empty URL launches nothing. The application context is used, so FLAG_ACTIVITY_NEW_TASK is
     * needed. showNav is always put as a Boolean, and the optional extras are added only when
     * non-empty. The launch then goes through launchDebounced.
     */
    public static void start(Context context, String url, String title, boolean showNav, String h5Data, String body,
                             HashMap<String, String> headers) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context.getApplicationContext(), H5Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", url);
            intent.putExtra("showNav", showNav);
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra("title", title);
            }
            if (!TextUtils.isEmpty(h5Data)) {
                intent.putExtra("h5_data", h5Data);
            }
            if (!TextUtils.isEmpty(body)) {
                intent.putExtra("body", body);
            }
            if (headers != null && headers.size() > 0) {
                intent.putExtra("headers", headers);
            }
            launchDebounced(context, intent);
        }
    }

    public static void start(Context context, String url, boolean showNav, String body) {
        start(context, url, null, showNav, null, body);
    }

    /**
     * Static, so one timestamp is shared by every launch through launchDebounced in the process.
     */
    private static long lastLaunchTime = 0;

    /**
     * 与上次启动间隔不足100毫秒时忽略本次启动
     */
    public static void launchDebounced(Context context, Intent intent) {
        // A null context is ignored. The timestamp is updated even when a launch is skipped: calls
        // at 1000, 1060 and 1120 ms launch only the first, because each gap from the previous call
        // is 60 ms.
        if (context != null) {
            long lastLaunch = lastLaunchTime;
            lastLaunchTime = System.currentTimeMillis();
            long delta = lastLaunchTime - lastLaunch;
            if (delta >= 100L) {
                if (context instanceof Context) {
                    VdsAgent.startActivity(context, intent);
                } else {
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * 解析JS传入的参数，缓存最近一次解析出的JSONObject
     */
    class JsArgParser {
        /**
         * The last result of parseArgs, or null after null or unparseable input.
         */
        private JSONObject cachedJson;

        /**
         * The cache is hit only when the same JSONObject instance is passed again. Strings are
         * parsed afresh on every call, and a failed parse gives null and clears the cache.
         */
        public JSONObject parseArgs(Object args) {
            if (args == null) {
                cachedJson = null;
            } else if (cachedJson != null && cachedJson == args) {
                return cachedJson;
            } else {
                try {
                    if (args instanceof JSONObject) {
                        cachedJson = (JSONObject) args;
                    } else {
                        cachedJson = new JSONObject(args.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    cachedJson = null;
                }
            }
            return cachedJson;
        }

        /**
         * Returns null when args are null or unparseable, or when the key is missing.
         */
        public String getString(Object object, String key) {
            return getString(object, key, null);
        }

        /**
         * defaultValue is used only when args parse and the key is missing. Null or unparseable
         * args give null, whatever default was passed.
         */
        public String getString(Object args, String key, String defaultValue) {
            String result = null;
            if (args != null) {
                JSONObject jsonObject = parseArgs(args);
                if (jsonObject != null) {
                    result = jsonObject.optString(key, defaultValue);
                }
            }
            return result;
        }

        /**
         * Missing keys read as -1. openRouterPage relies on this to treat an absent "tag" as
         * "don't start for a result".
         */
        public int getInt(Object object, String key) {
            return getInt(object, key, -1);
        }

        /**
         * Null or unparseable args return defaultValue unchanged.
         */
        public int getInt(Object args, String key, int defaultValue) {
            if (args != null) {
                JSONObject jsonObject = parseArgs(args);
                if (jsonObject != null) {
                    defaultValue = jsonObject.optInt(key, defaultValue);
                }
            }
            return defaultValue;
        }

        public JSONObject getJsonObject(Object object, String key) {
            JSONObject result = null;
            if (object != null) {
                JSONObject jsonObject = parseArgs(object);
                if (jsonObject != null) {
                    result = jsonObject.optJSONObject(key);
                }
            }
            return result;
        }

        /**
         * Missing keys read as false. navBarCtl relies on this for its "show" flag.
         */
        public boolean getBoolean(Object object, String key) {
            return getBoolean(object, key, false);
        }

        /**
         * The default applies only when args parse. Null or unparseable args return false, even
         * for getBoolean(args, "show", true).
         */
        public boolean getBoolean(Object object, String key, boolean defaultValue) {
            boolean result = false;
            if (object != null) {
                JSONObject jsonObject = parseArgs(object);
                if (jsonObject != null) {
                    result = jsonObject.optBoolean(key, defaultValue);
                }
            }
            return result;
        }

        /**
         * Returns false both for a missing key and for args that are null or can't be parsed.
         */
        public boolean hasKey(Object object, String key) {
            boolean result = false;
            if (object != null) {
                JSONObject jsonObject = parseArgs(object);
                if (jsonObject != null) {
                    result = jsonObject.has(key);
                }
            }
            return result;
        }
    }
}
