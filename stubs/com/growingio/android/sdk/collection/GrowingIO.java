/* Stand-in for the GrowingIO analytics SDK (not served by Maven Central): nothing is collected or sent;
   trackWebView still installs the given chrome client. Only the members this app calls. */
package com.growingio.android.sdk.collection;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONObject;

public final class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();

    private GrowingIO() {
    }

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public void track(String eventId) {
    }

    public void track(String eventId, JSONObject variables) {
    }

    public void setPageVariable(Activity activity, String key, String value) {
    }

    public void setUserId(String userId) {
    }

    public void clearUserId() {
    }

    public static void startWithConfiguration(Application application, Configuration configuration) {
    }

    public static void trackWebView(WebView webView, WebChromeClient client) {
        webView.setWebChromeClient(client);
    }
}
