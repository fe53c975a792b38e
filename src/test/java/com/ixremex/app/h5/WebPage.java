package com.ixremex.app.h5;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixremex.app.AppTestSupport;
import com.ixremex.lib.ui.WebViewFragment;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The page side of a web screen under Robolectric, where the web view runs no script: the page's
 * bridge calls go in through the object the app adds as window.JsBridgeNative, and what the app
 * sends back is read from the script it evaluates (JsBridge._handleMessageFromNative(message)).
 */
public final class WebPage {

    private static int seq;

    public final android.webkit.WebView view;

    private WebPage(android.webkit.WebView view) {
        this.view = view;
    }

    public static WebPage of(H5Activity activity) {
        WebViewFragment fragment = activity.webViewFragment;
        com.tencent.smtt.sdk.WebView x5 = ReflectionHelpers.getField(fragment, "webView");
        return new WebPage((android.webkit.WebView) x5.getView());
    }

    public ShadowWebView shadow() {
        return shadowOf(view);
    }

    /** The web engine reports the page loaded (the bridge script is then set up, and the app told). */
    public void loaded() {
        String url = shadow().getLastLoadedUrl();
        if (shadow().getLastLoadDataWithBaseURL() != null) {
            url = shadow().getLastLoadDataWithBaseURL().baseUrl;
        }
        shadow().getWebViewClient().onPageFinished(view, url);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page calls a native handler and waits for its answer; returns the answer's message
     *  ({responseId, responseData}) or null when none came. */
    public JSONObject call(String handler, Object data) throws Exception {
        String callbackId = "js_cb_" + (++seq);
        JSONObject message = new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", callbackId);
        Object nativeSide = shadow().getJavascriptInterface("JsBridgeNative");
        Method send = nativeSide.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(nativeSide, message.toString());
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject last = lastMessage();
        return last != null && callbackId.equals(last.optString("responseId")) ? last : null;
    }

    /** The page answers a call the app made to one of its handlers ({handlerName, data, callbackId}). */
    public void respond(JSONObject call, Object data) throws Exception {
        JSONObject message = new JSONObject().put("responseId", call.getString("callbackId")).put("responseData", data);
        Object nativeSide = shadow().getJavascriptInterface("JsBridgeNative");
        Method send = nativeSide.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(nativeSide, message.toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last message the app sent to the page, or null. */
    public JSONObject lastMessage() throws Exception {
        String script = shadow().getLastEvaluatedJavascript();
        if (script == null || !script.contains("_handleMessageFromNative(")) {
            return null;
        }
        int start = script.indexOf("_handleMessageFromNative(") + "_handleMessageFromNative(".length();
        return new JSONObject(script.substring(start, script.lastIndexOf(");")));
    }

    /** The app answers the page by calling the handler the page registered: {handlerName, data, callbackId}. */
    public JSONObject lastCallTo(String handler) throws Exception {
        JSONObject last = lastMessage();
        return last != null && handler.equals(last.optString("handlerName")) ? last : null;
    }

    /** The page the app rendered from a POST's reply, once it has come. */
    public String renderedPage() throws Exception {
        AppTestSupport.waitFor(() -> shadow().getLastLoadDataWithBaseURL() != null);
        return shadow().getLastLoadDataWithBaseURL() == null ? null : shadow().getLastLoadDataWithBaseURL().data;
    }

    /** A bank page reports its outcome as it does once the bridge is up: closeCurrentPage with the
     *  data the page carries. */
    public JSONObject closeAsThePageSays() throws Exception {
        Matcher m = Pattern.compile("callHandler\\('closeCurrentPage', (\\{.*?\\})\\);").matcher(renderedPage());
        if (!m.find()) {
            throw new AssertionError("the page reports nothing: " + renderedPage());
        }
        loaded();
        JSONObject data = new JSONObject(m.group(1));
        call("closeCurrentPage", data);
        return new JSONObject(data.getString("data"));
    }
}
