/*
 * Shows one page in a BridgeWebView and wires its helpers to it. onViewCreated runs in order: it
 * finds the views, creates the progress dialog, attaches handler objects built with this fragment,
 * applies the WebView settings, and loads the url argument. HfaxWebChromeClient shows load
 * progress as a bar or a dialog, depending on SessionConfig.progressMode. HfaxBridgeWebViewClient
 * shows or hides the title bar by comparing finished urls with accessUrl and unionPayMark. It also
 * replaces some network failures with a bundled error page and sends untrusted or invalid
 * certificates to SSLCertUtil. Lifecycle hooks forward events to VdsAgent and hide the keyboard.
 */
package com.ixremex.hfaxsdk.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.hfaxsdk.config.SessionConfig;
import com.ixremex.hfaxsdk.handler.FragmentRegistrar;
import com.ixremex.hfaxsdk.handler.ViewChangeHelper;
import com.ixremex.hfaxsdk.handler.LoadingController;
import com.ixremex.hfaxsdk.handler.DataSyncHelper;
import com.ixremex.hfaxsdk.handler.FragmentEventBinder;
import com.ixremex.hfaxsdk.util.LogUtil;
import com.ixremex.hfaxsdk.jsbridge.BridgeWebView;
import com.ixremex.hfaxsdk.jsbridge.BridgeWebViewClient;
import com.ixremex.hfaxsdk.jsbridge.CallBackFunction;
import com.ixremex.hfaxsdk.jsbridge.DefaultHandler;
import com.ixremex.hfaxsdk.tools.HfaxResIDFinder;
import com.ixremex.hfaxsdk.tools.SSLCertUtil;

/**
 * HfaxActivity sets the public flags isFirstFragment and isStartActivityFragment before adding the
 * fragment.
 */
@Instrumented
public class HfaxFragment extends Fragment {

    protected BridgeWebView mWebView;
    protected HfaxWebChromeClient hfaxWebChromeClient;
    protected ImageView im_error_page;

    public boolean isStartActivityFragment = false;
    private CallBackFunction lastPushCallBack;
    private ViewChangeHelper mChangeView;
    private LoadingController mLoading;
    public ProgressDialog progressDialog;
    private RelativeLayout rl_title;
    private ProgressBar mprogressBar;
    public boolean isFirstFragment = false;
    /**
     * Bundled asset loaded in place of pages that fail with the network error codes handled in
     * onReceivedError.
     */
    public String hfaxSDKerrorUrl = "file:///android_asset/hfaxSdkError.html";

    public WebChromeClient getChromeClient() {

        return hfaxWebChromeClient;
    }

    public ImageView getErrorPage() {
        return im_error_page;
    }

    public HfaxFragment getNewFragment() {
        return new HfaxFragment();

    }

    public CallBackFunction getLastPushCallBack() {
        return lastPushCallBack;
    }

    public void setLastPushCallBack(CallBackFunction lastPushCallBack) {
        this.lastPushCallBack = lastPushCallBack;
    }

    public BridgeWebView getWebView() {
        return mWebView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(
                HfaxResIDFinder.getResLayoutID("hfax_fragment"), container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initProgressDialog();

        // The helpers must exist before any page loads, and onDestroyView and onDestroy read
        // mLoading and mChangeView without null checks. The other three helper objects are not
        // stored in this fragment.
        addRegisterHandle();
        initWebviewSetting();
        loadWebviewUrl();
    }

    public void loadWebviewUrl() {

        // With no arguments nothing loads. HfaxActivity.changeFragment sets the url argument from
        // the activity's url, which is null when the launch Intent had no extras.
        if (getArguments() != null) {
            String mUrl = this.getArguments().getString("url");
            mWebView.loadUrl(mUrl);
            LogUtil.log("HfaxFragment url = ", mUrl);

        }
    }

    public void addRegisterHandle() {
        mChangeView = new ViewChangeHelper(this);

        new FragmentEventBinder(this);
        mLoading = new LoadingController(this);

        new FragmentRegistrar(this);
        new DataSyncHelper(this);

    }

    public void initView(View view) {

        mWebView = (BridgeWebView) view.findViewById(HfaxResIDFinder
                .getResIdID("webview_hfax_fragment"));

        im_error_page = (ImageView) view.findViewById(HfaxResIDFinder
                .getResIdID("im_hfax_fragment_load_error_page"));
        mprogressBar = (ProgressBar) view.findViewById(HfaxResIDFinder.getResIdID("pb_hfax_webview_progressBar"));

        hfaxWebChromeClient = new HfaxWebChromeClient();

        rl_title = (RelativeLayout) view.findViewById(HfaxResIDFinder.getResIdID("rl_hfax_fragment_bangka_title"));
        LinearLayout mLl_back = (LinearLayout) view.findViewById(HfaxResIDFinder.getResIdID("ll_fragment_bangka_title_back"));
        // The title bar's back control loads unionPayMark and hides the bar; onPageFinished hides
        // it again once that url finishes loading.
        mLl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mWebView.loadUrl(unionPayMark);
                rl_title.setVisibility(View.GONE);

            }
        });

    }

    public void initProgressDialog() {
        //*********  √√√√√  加载进度框  √√√√√  *********
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity(), 3);
            progressDialog.setMessage("页面加载中");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
    }

    public void initWebviewSetting() {

        mWebView.requestFocus();

        WebSettings webSetting = mWebView.getSettings();

        webSetting.setSaveFormData(true);

        webSetting.setAppCacheEnabled(false);

        // LOAD_NO_CACHE, together with the disabled app cache, makes each load go to the network.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);


        webSetting.setSupportZoom(false);

        webSetting.setDomStorageEnabled(true);
        // setSavePassword only has an effect below JELLY_BEAN_MR2, hence the version guard.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webSetting.setSavePassword(false);
        }

        // Removes these JavaScript interface names so that page script cannot reach any objects
        // the platform registers under them.
        mWebView.removeJavascriptInterface("accessibility");

        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");

        mWebView.removeJavascriptInterface("accessibilityTraversal");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        mWebView.setDefaultHandler(new DefaultHandler());

        // getChromeClient returns the same instance that is attached here.
        VdsAgent.setWebChromeClient(mWebView, hfaxWebChromeClient);

        mWebView.setWebViewClient(new HfaxBridgeWebViewClient(mWebView));

    }

    public class HfaxWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // 0：进度条，1：进度框
            switch (SessionConfig.progressMode) {
                case 0:
                    if (newProgress >= 100) {
                        mprogressBar.setVisibility(View.GONE);
                    } else {
                        if (!mprogressBar.isShown()) {
                            mprogressBar.setVisibility(View.VISIBLE);
                        }
                        mprogressBar.setProgress(newProgress);
                    }
                    break;
                case 1:
                    // Showing or dismissing a dialog can throw once the activity's window is gone,
                    // so such failures are only printed.
                    try {
                        if (newProgress >= 100) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        } else {
                            if (progressDialog != null && !progressDialog.isShowing()) {
                                VdsAgent.showDialog(progressDialog);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    }

    /**
     * Compared with each finished url in onPageFinished; a match shows the title bar.
     */
    private String accessUrl = "";

    public void setAccessUrl(String accessUrl) {
        this.accessUrl = accessUrl;
    }

    /**
     * Compared with finished urls to hide the title bar, and loaded by the title bar's back
     * control.
     */
    private String unionPayMark = "";

    public void setUnionPayMark(String unionPayMark) {
        this.unionPayMark = unionPayMark;
    }

    public class HfaxBridgeWebViewClient extends BridgeWebViewClient {

        public HfaxBridgeWebViewClient(BridgeWebView webView) {
            super(webView);
        }


        @Override
        public void onPageFinished(final WebView view, String url) {
            super.onPageFinished(view, url);


            // Both checks run. If accessUrl and unionPayMark are equal, the bar ends up hidden
            // because the hiding check runs second.
            if (accessUrl.equals(url)) {
                LogUtil.log("tag", "onPageFinished 显示 ");

                rl_title.setVisibility(View.VISIBLE);
            }

            if (unionPayMark.equals(url)) {
                rl_title.setVisibility(View.GONE);
                LogUtil.log("tag", "onPageFinished 不显示 ");
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtil.log("tag", "onReceivedError errorCode = " + errorCode);
            // Only these three codes switch to hfaxSDKerrorUrl, after about:blank is loaded first.
            // Any other error code leaves the WebView showing what it already has.
            switch (errorCode) {
                case -2:// 主机名称无法解析,断网
                case -6:// 连接到服务器失败
                case -8:// 服务器无法及时回应
                    view.loadUrl("about:blank");
                    view.loadUrl(hfaxSDKerrorUrl);
                    break;


            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            int primaryError = error.getPrimaryError();
            // Only SSL_UNTRUSTED and SSL_INVALID go to the pinned-certificate check. Every other
            // error, such as an expired or mismatched certificate, is cancelled and a toast is
            // shown.
            switch (primaryError) {
                case SslError.SSL_UNTRUSTED:// 自定义证书相关错误
                case SslError.SSL_INVALID:// 其它错误
                    checkHttps(handler, error);
                    break;
                default://其他报错情况
                    handler.cancel();
                    Toast mToast = Toast.makeText(getActivity(),
                            "https证书异常",Toast.LENGTH_LONG);
                    VdsAgent.showToast(mToast);
                    break;

            }


        }


    }

    // https相关
    private void checkHttps(SslErrorHandler handler, SslError error) {
        // proceed is called only when the presented certificate's digest matches the embedded one.
        // Otherwise the load is cancelled before the warning dialog appears.
        boolean chkMyCerts = SSLCertUtil.chkMySSLCNCert(error.getCertificate());
        //  进行证书的信任
        if (chkMyCerts) {
            handler.proceed();
        } else {
            handler.cancel();
            try {
                showDialog();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }


    /**
     * The custom layout is set after the show call, because AlertDialog installs its own content
     * when it is first shown and would replace a layout set earlier. The positive button only
     * closes the dialog.
     */
    private void showDialog() {
        try {
            // ***********显示退出的窗口***********
            FrameLayout layout = (FrameLayout) LayoutInflater.from(getActivity()).inflate(
                    HfaxResIDFinder.getResLayoutID("hfax_dialog_confirm"), null);
            final AlertDialog.Builder builder =
                    new AlertDialog.Builder(getActivity());
            final AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            VdsAgent.showDialog(dialog);
            dialog.setContentView(layout);
            final TextView tv_message = (TextView) layout.findViewById(HfaxResIDFinder.getResIdID("tv_hfax_dialog_message"));
            final Button bt_position = (Button) layout.findViewById(HfaxResIDFinder.getResIdID("btn_hfax_dialog_positive"));
            final Button bt_negative = (Button) layout.findViewById(HfaxResIDFinder.getResIdID("btn_hfax_dialog_negative"));
            final TextView tv_title = (TextView) layout.findViewById(HfaxResIDFinder.getResIdID("tv_hfax_dialog_title"));

            tv_message.setText("证书错误，为了您的财产安全，建议退出！");
            bt_negative.setText("退出");
            bt_position.setText("取消");
            tv_title.setText("安全警告");
            bt_position.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    dialog.dismiss();

                }
            });
            bt_negative.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);

                    // System.exit ends the whole process, so the dismiss call after it never runs.
                    System.exit(0);
                    dialog.dismiss();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        hideSoftInput();


    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onStop() {
        super.onStop();
        hideSoftInput();

    }

    @Override
    public void onDestroyView() {
        // Open dialogs are dismissed before the view goes away so they do not outlive its window.
        // mLoading is set in addRegisterHandle during onViewCreated.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (mLoading.loadingDialog != null && mLoading.loadingDialog.isShowing()) {
            mLoading.loadingDialog.dismiss();
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ViewChangeHelper created in addRegisterHandle.
        mChangeView.release();
    }

    protected void hideSoftInput() {
        // Needs the fragment to be attached, since getActivity is used here; it is called from
        // onResume and onStop.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            IBinder token = view.getWindowToken();
            if (token != null) {
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }
}
