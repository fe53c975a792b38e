package com.ixremex.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.ixremex.app.h5.H5Activity;

/**
 * 描述：路由，把链接转成打开对应页面的Intent
 * <p>
 * Links understood:
 * <ul>
 * <li>{@code hfax://<Activity simple name>?key=value&...} opens that screen of this app, each
 * query parameter as a String extra, e.g. {@code hfax://MainActivity?page=2},
 * {@code hfax://WealthP2pDetailActivity?productId=123};</li>
 * <li>{@code http://} and {@code https://} open the page in H5Activity;</li>
 * <li>{@code tel:} opens the dialer.</li>
 * </ul>
 * Anything else, including relative H5 paths and unknown screens, gives null.
 */
public class UriRouter {

    private static final String HFAX_SCHEME = "hfax";

    public static boolean isHfaxScheme(String url) {
        return HFAX_SCHEME.equals(Uri.parse(url).getScheme());
    }

    public static Intent resolveIntentFromString(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return resolveIntent(context, Uri.parse(url.trim()));
    }

    public static Intent resolveIntent(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            Intent intent = new Intent(context, H5Activity.class);
            intent.putExtra("url", uri.toString());
            return intent;
        }
        if ("tel".equals(scheme)) {
            return new Intent(Intent.ACTION_DIAL, uri);
        }
        if (HFAX_SCHEME.equals(scheme)) {
            String className = findActivity(context, uri.getHost());
            if (className != null) {
                Intent intent = new Intent();
                intent.setClassName(context, className);
                for (String key : uri.getQueryParameterNames()) {
                    intent.putExtra(key, uri.getQueryParameter(key));
                }
                return intent;
            }
        }
        return null;
    }

    /**
     * Looks the simple name up among the activities the manifest declares, so only real screens
     * of this app can be opened.
     */
    private static String findActivity(Context context, String simpleName) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            for (ActivityInfo activityInfo : packageInfo.activities) {
                if (activityInfo.name.endsWith("." + simpleName)) {
                    return activityInfo.name;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
        }
        return null;
    }
}
