package com.ixremex.lib.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS桥的WebViewClient. Protocol:
 * <ul>
 * <li>The app adds the object {@code window.JsBridgeNative} with one method {@code send(json)}.</li>
 * <li>When a page has loaded, the app runs {@link #BRIDGE_JS}, which defines
 * {@code window.JsBridge} for the page and then fires the document event {@code JsBridgeReady}:
 * {@code JsBridge.callHandler(name, data, function(answer){})} calls a native handler,
 * {@code JsBridge.registerHandler(name, function(data, respond){})} offers a page handler.</li>
 * <li>Messages are JSON: a call is {@code {handlerName, data, callbackId}} (callbackId only when an
 * answer is wanted), an answer is {@code {responseId, responseData}}. Page to app through
 * {@code JsBridgeNative.send}, app to page through {@code JsBridge._handleMessageFromNative}.</li>
 * </ul>
 */
public class JsBridgeClient extends WebViewClient implements JsBridge {

    private static final String NATIVE_NAME = "JsBridgeNative";

    /**
     * The page side of the bridge. A page call of a name with no page handler is answered with
     * null, so a waiting native callback always hears back.
     */
    private static final String BRIDGE_JS = "(function() {\n"
            + "  if (window.JsBridge) { return; }\n"
            + "  var handlers = {};\n"
            + "  var callbacks = {};\n"
            + "  var seq = 0;\n"
            + "  function send(message) {\n"
            + "    window." + NATIVE_NAME + ".send(JSON.stringify(message));\n"
            + "  }\n"
            + "  window.JsBridge = {\n"
            + "    registerHandler: function(name, handler) { handlers[name] = handler; },\n"
            + "    callHandler: function(name, data, callback) {\n"
            + "      var message = {handlerName: name, data: data};\n"
            + "      if (callback) {\n"
            + "        message.callbackId = 'js_cb_' + (++seq);\n"
            + "        callbacks[message.callbackId] = callback;\n"
            + "      }\n"
            + "      send(message);\n"
            + "    },\n"
            + "    _handleMessageFromNative: function(message) {\n"
            + "      if (message.responseId) {\n"
            + "        var callback = callbacks[message.responseId];\n"
            + "        delete callbacks[message.responseId];\n"
            + "        if (callback) { callback(message.responseData); }\n"
            + "        return;\n"
            + "      }\n"
            + "      var respond = function(data) {\n"
            + "        if (message.callbackId) { send({responseId: message.callbackId, responseData: data}); }\n"
            + "      };\n"
            + "      var handler = handlers[message.handlerName];\n"
            + "      if (handler) { handler(message.data, respond); } else { respond(null); }\n"
            + "    }\n"
            + "  };\n"
            + "  var event = document.createEvent('Events');\n"
            + "  event.initEvent('JsBridgeReady', false, false);\n"
            + "  document.dispatchEvent(event);\n"
            + "})();";

    private final WebView webView;
    private final Map<String, JsHandler> handlers = new HashMap<>();
    /** Native callbacks waiting for the page's answer, by callbackId. */
    private final Map<String, JsCallback> callbacks = new HashMap<>();
    private JsHandler defaultHandler;
    private int callbackSeq = 0;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public JsBridgeClient(WebView webView, JsHandler defaultHandler) {
        this.webView = webView;
        this.defaultHandler = defaultHandler;
        webView.addJavascriptInterface(new NativeInterface(), NATIVE_NAME);
    }

    @Override
    public void registerHandler(String handlerName, JsHandler handler) {
        handlers.put(handlerName, handler);
    }

    @Override
    public void setDefaultHandler(JsHandler handler) {
        defaultHandler = handler;
    }

    @Override
    public void callHandler(String handlerName, Object data, JsCallback callback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callback != null) {
                String callbackId = "native_cb_" + (++callbackSeq);
                callbacks.put(callbackId, callback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendToPage(message);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.evaluateJavascript(BRIDGE_JS, null);
    }

    private void sendToPage(JSONObject message) {
        // A page without the bridge (not loaded yet) drops the message.
        webView.evaluateJavascript("window.JsBridge && window.JsBridge._handleMessageFromNative("
                + message + ");", null);
    }

    /**
     * Runs on the main thread: a page call goes to its handler (or the default one), an answer
     * to the native callback waiting for it.
     */
    private void receive(String json) {
        try {
            JSONObject message = new JSONObject(json);
            if (message.has("responseId")) {
                JsCallback callback = callbacks.remove(message.getString("responseId"));
                if (callback != null) {
                    callback.respond(value(message, "responseData"));
                }
                return;
            }
            JsHandler handler = handlers.get(message.optString("handlerName"));
            if (handler == null) {
                handler = defaultHandler;
            }
            if (handler == null) {
                return;
            }
            JsCallback function = null;
            if (message.has("callbackId")) {
                final String callbackId = message.getString("callbackId");
                function = new JsCallback() {
                    @Override
                    public void respond(Object data) {
                        JSONObject answer = new JSONObject();
                        try {
                            answer.put("responseId", callbackId);
                            answer.put("responseData", data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        sendToPage(answer);
                    }
                };
            }
            handler.handle(value(message, "data"), function);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static Object value(JSONObject message, String key) {
        Object value = message.opt(key);
        return value == JSONObject.NULL ? null : value;
    }

    private class NativeInterface {
        /** Called by the page's script on a background thread. */
        @JavascriptInterface
        public void send(final String json) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    receive(json);
                }
            });
        }
    }
}
