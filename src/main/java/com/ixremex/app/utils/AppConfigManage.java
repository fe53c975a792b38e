package com.ixremex.app.utils;

import android.util.Log;

import com.tencent.smtt.sdk.WebView;

/**
 * 描述：应用配置（H5页面的GrowingIO脚本）
 * <p>
 * The app's API has no config endpoint, so nothing is requested and no request is ever running;
 * the defaults stay, and with them no GrowingIO script is put into the H5 pages.
 */
public class AppConfigManage {

    private static final String TAG = "AppConfigManage";

    /**
     * Set when the home key sends the app to the background; the next screen start clears it and
     * loads the config again.
     */
    private static boolean gioOverrideEnabled;

    public static boolean getGioOverrideEnabled() {
        return gioOverrideEnabled;
    }

    public static void setGioOverrideEnabled(boolean enabled) {
        gioOverrideEnabled = enabled;
    }

    public static boolean isRequesting() {
        return false;
    }

    public static void loadAppConfig() {
        Log.i(TAG, "no app config endpoint, defaults kept");
    }

    /**
     * Called when an H5 page has finished loading. The default config holds no script.
     */
    public static void injectGioScript(WebView webView) {
    }
}
