package com.ixremex.lib.jsbridge;

/**
 * JS桥: the page and the app call each other's handlers by name, and a handler answers through a
 * callback. JsBridgeClient implements it on the X5 web view.
 */
public interface JsBridge {

    /**
     * A handler called by name. data is what the other side sent (JSONObject, JSONArray, String,
     * Boolean, Number or null); function is null when the caller wants no answer.
     */
    interface JsHandler {
        void handle(Object data, JsCallback function);
    }

    /**
     * The answer to a call (JSONObject, JSONArray, String, Boolean, Number or null).
     */
    interface JsCallback {
        void respond(Object data);
    }

    void registerHandler(String handlerName, JsHandler handler);

    /** Called for page calls whose name has no registered handler. */
    void setDefaultHandler(JsHandler handler);

    void callHandler(String handlerName, Object data, JsCallback callback);
}
