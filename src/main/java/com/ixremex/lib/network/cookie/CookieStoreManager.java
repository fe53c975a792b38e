package com.ixremex.lib.network.cookie;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * The one cookie store of the process, kept in memory. Every CookieManager2 (API client, Glide)
 * reads and writes here, and web views are synced from here.
 */
public class CookieStoreManager {

    private static final CookieStoreManager instance = new CookieStoreManager();

    private final List<Cookie> cookies = new ArrayList<>();

    public static CookieStoreManager getInstance() {
        return instance;
    }

    /**
     * A cookie replaces the stored one with the same name, domain and path; an expired one only
     * removes it (that is how a server deletes a cookie).
     */
    public synchronized void add(List<Cookie> newCookies) {
        long now = System.currentTimeMillis();
        for (Cookie cookie : newCookies) {
            Iterator<Cookie> it = cookies.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            if (cookie.expiresAt() > now) {
                cookies.add(cookie);
            }
        }
    }

    /**
     * The unexpired cookies that match the url's host, path and scheme.
     */
    public synchronized List<Cookie> get(HttpUrl url) {
        long now = System.currentTimeMillis();
        List<Cookie> result = new ArrayList<>();
        Iterator<Cookie> it = cookies.iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() <= now) {
                it.remove();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }
}
