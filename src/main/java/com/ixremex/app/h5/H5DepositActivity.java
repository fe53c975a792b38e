/*
 * Opens H5 pages in an H5Activity variant that shows its own loading view. The static startDeposit
 * overloads funnel into the nine-argument one, which packs url, title, nav flag, data, body and
 * headers into intent extras and starts the activity either normally or for a result. After an
 * error, retry reloads the current page, or, if no page was loaded, posts the body and headers to
 * the original url again.
 */
package com.ixremex.app.h5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.growingio.android.sdk.agent.VdsAgent;

import java.util.HashMap;

/**
 * 特殊页面加载H5的显示
 */
public class H5DepositActivity extends H5Activity {

    @Override
    protected boolean shouldShowDefaultLoading() {
        // Besides returning true it shows the second loading view, which is why onErrorRetry calls
        // it.
        showLoading2();
        return true;
    }

    public static void startDeposit(Activity ctx, String url, String title, String h5Data, int requestCode){
        // The h5Data argument goes in the body position, so it is sent as the body extra while
        // h5_data stays unset; the same holds for the four-argument overload.
        startDeposit(ctx, url, title, true, null, h5Data, null, true, requestCode);
    }

    /**
     * 打开H5页面的快捷入口
     *
     * @param ctx    Context
     * @param url    H5页面地址
     * @param title  标题
     * @param h5Data 作为body提交给H5页面
     */
    public static void startDeposit(Activity ctx, String url, String title, String h5Data) {
        startDeposit(ctx, url, title, true, null, h5Data);
    }

    public static void startDeposit(Activity ctx, String url, String title, boolean showNav, String h5Data, String body) {
        startDeposit(ctx, url, title, showNav, h5Data, body, null, false, 0);
    }

    public static void startDeposit(Activity ctx, String url, String title, boolean showNav,
                              String h5Data, String body, HashMap<String, String> headers, boolean isForResult, int requestCode) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(ctx.getApplicationContext(), H5DepositActivity.class);
        // The intent is built on the application context, so plain starts need NEW_TASK; a result
        // start leaves the flag off so that the result can come back.
        if(!isForResult) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("url", url);
        intent.putExtra("showNav", showNav);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        if (!TextUtils.isEmpty(h5Data)) {
            intent.putExtra("h5_data", h5Data);
        }
        if(!TextUtils.isEmpty(body)){
            intent.putExtra("body", body);
        }
        if(headers != null && headers.size() > 0){
            intent.putExtra("headers", headers);
        }

        // Because ctx is an Activity, the instanceof test is true for any non-null ctx, so plain
        // starts go through VdsAgent.
        if(isForResult){
            ctx.startActivityForResult(intent, requestCode);
        }else if (!(ctx instanceof Context)) {
            ctx.startActivity(intent);
        }else{
            VdsAgent.startActivity((Context) ctx, intent);
        }
    }

    @Override
    protected void onErrorRetry() {
        shouldShowDefaultLoading();
        if(!TextUtils.isEmpty(webViewFragment.getCurrentUrl())){
            webViewFragment.reload();
        } else if(!TextUtils.isEmpty(webViewFragment.getUrl())){
            postData(webViewFragment.getUrl(), body, headers);
        }
    }
}
