/*
 * Converts between JSON text and objects through one shared Gson instance, and returns null
 * instead of throwing when parsing fails. The org.json variant serves callers that want a
 * JSONObject tree rather than a bean.
 */
package com.ixremex.lib.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * json与对象互转
 */
public class GsonUtils {

    /**
     * Gson instances are thread-safe, so one static instance serves every call.
     */
    private static final Gson gson = new Gson();

    public static String bean2Json(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * json解析为对象，json格式不对时返回null
     */
    public static <T> T json2Bean(String json, Class<T> clazz) {
        // Only malformed JSON is caught; a null or empty string makes Gson return null without an
        // exception.
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getJSonString(Map<String, String> map) {
        return gson.toJson(map);
    }

    /**
     * 单个键值对转为json字符串，如 {"key":"value"}
     */
    public static String getJSonString(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return gson.toJson(map);
    }

    /**
     * 字符串转为JSONObject，不是json对象时返回null
     */
    public static JSONObject toJSONObject(String json) {
        // Text that parses to an array or a plain value also throws JSONException, so only JSON
        // objects come back non-null.
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
