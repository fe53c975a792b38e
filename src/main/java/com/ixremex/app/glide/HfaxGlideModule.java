/*
 * Configures Glide: it sets the view tag id that Glide uses on image views, and makes Glide load
 * GlideUrl requests through an OkHttp client with 30-second timeouts, the app's cookie manager and
 * its common-parameter interceptors.
 */
package com.ixremex.app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.target.ViewTarget;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.ixremex.app.R;
import com.ixremex.lib.network.CommonParamsInterceptor;
import com.ixremex.lib.network.ParamsToQueryInterceptor;
import com.ixremex.lib.network.cookie.CookieManager2;
import com.ixremex.lib.utils.LogUtil;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HfaxGlideModule implements GlideModule {

    /**
     * Built on the first registration and reused by later calls on the same module instance.
     */
    OkHttpClient client = null;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Glide keeps its request on the view under this id, leaving the view's plain tag free for
        // app code.
        ViewTarget.setTagId(R.id.glide_tag_id);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .cookieJar(new CookieManager2())
                    .addInterceptor(new CommonParamsInterceptor())
                    .addInterceptor(new ParamsToQueryInterceptor());
            // Stetho is added only as a network interceptor and only when logging is enabled.
            if (LogUtil.LOGGABLE) {
                builder.addNetworkInterceptor(new StethoInterceptor());
            }
            client = builder.build();
        }
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
