package com.ixremex.lib.network.cookie;

import android.text.TextUtils;

import com.tencent.smtt.sdk.CookieManager;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp cookie jar over the shared CookieStoreManager, so API and image requests share cookies.
 */
public class CookieManager2 implements CookieJar {

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        CookieStoreManager.getInstance().add(cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return CookieStoreManager.getInstance().get(url);
    }

    /**
     * 把cookie同步到WebView: copies the stored cookies that match url into the X5 web view's
     * cookie manager. An empty or non-http(s) url has no cookies and does nothing.
     */
    public static void sync(CookieStoreManager store, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        for (Cookie cookie : store.get(httpUrl)) {
            // Cookie.toString() is in Set-Cookie form (domain, path, expires, secure, httponly).
            cookieManager.setCookie(url, cookie.toString());
        }
    }
}
