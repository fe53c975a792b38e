/*
 * One platform announcement item that is also its own click listener. A click opens url in
 * H5Activity, or shows tip as a short toast when url is empty.
 */
package com.ixremex.app.homepage.model.bean;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.h5.H5Activity;

import java.io.Serializable;

/***********
 * @usage 平台公告内容
 */
public class ContentList implements View.OnClickListener, Serializable {
    private static final long serialVersionUID = 1735603675258393513L;
    /**
     * 内容标题
     */
    public String title;

    /**
     * 简述
     */
    public String summary;

    /**
     * 跳转链接
     */
    public String url;

    /**
     * 无跳转链接时的提示文字
     */
    public String tip;

    public String id;

    @Override
    @Instrumented
    public void onClick(View view) {
        // The click is reported to the GrowingIO agent first, before the item's own navigation or
        // toast.
        VdsAgent.onClick(this, view);
        if (!TextUtils.isEmpty(url)) {
            H5Activity.start(view.getContext(), url);
        } else {
            Toast toast = Toast.makeText(view.getContext(), tip, Toast.LENGTH_SHORT);
            // makeText returns a Toast, so this instanceof test holds and the toast is displayed
            // through VdsAgent.showToast.
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast(toast);
            }
        }
    }
}
