/*
 * Static helpers that turn relative paths into absolute URLs against baseUrl and convert between
 * parameter maps, JSON text and query strings. Both build methods return any value starting with
 * http unchanged and strip one leading slash before adding their prefix. jsonToQueryString parses
 * JSON into a map and reuses toQueryString.
 */
package com.ixremex.app;

import android.text.TextUtils;

import com.ixremex.lib.network.ApiClient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlHelper {

    /**
     * Public and non-final, so every URL built after a reassignment uses the new value.
     */
    public static String baseUrl = "https://portal.example/";

    /**
     * For example, "/pay/index" becomes baseUrl + "h5/pay/index", while an http or https value is
     * returned as it is.
     */
    public static String buildH5Url(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                return url;
            }
            if (url.startsWith("/")) {
                url = url.substring(1);
            }
        }
        url = baseUrl + "h5/" + url;
        return url;
    }

    public static String buildApiUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                return url;
            }
            if (url.startsWith("/")) {
                url = url.substring(1);
            }
        }
        // Same rule as buildH5Url, except that the prefix is ApiClient.apiPrefix, read on each
        // call.
        url = baseUrl + ApiClient.apiPrefix + url;
        return url;
    }

    public static String buildDefaultBankIconUrl(String ico) {
        return buildBankIconUrl(ico, false);
    }

    public static String buildBankIconUrl(String ico, boolean isAppBank) {
        // The code is placed between a fixed file-name prefix and the @2x.png suffix; isAppBank
        // only chooses which image folder is used.
        return isAppBank ? "https://portal.example/static/img/appbank/bankico_" + ico + "@2x.png" : "https://portal.example/static/img/bank/bankico_" + ico + "@2x.png" ;
    }

    /**
     * Pairs are appended in the map's iteration order using each value's string form, so a map
     * iterating a=1 then b=x gives a=1&b=x. deleteCharAt removes the leading ampersand, which is
     * why the empty case returns early.
     */
    public static String toQueryString(Map<String, Object> map) {
        if (map == null || map.size() <= 0) {
            return "";
        }
        Set<String> keys = map.keySet();
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            sb.append("&").append(key).append("=").append(map.get(key));
        }
        sb.deleteCharAt(0);
        return sb.toString();
    }

    /**
     * A null map gives an empty string, and a failure in toString is caught and also leaves the
     * empty string.
     */
    public static String toJsonString(Map<String, Object> map) {
        if (map == null) {
            return "";
        }
        JSONObject jsonObject = new JSONObject(map);
        String output = "";
        try {
            output = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Input must start with { and end with }. Anything else, or text that fails to parse, leaves
     * the map empty and so returns an empty string.
     */
    public static String jsonToQueryString(String jsonData) {
        Map<String, Object> map = new HashMap<>();
        if (jsonData != null && jsonData.startsWith("{") && jsonData.endsWith("}")) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    map.put(key, jsonObject.get(key));
                }
                return toQueryString(map);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return toQueryString(map);
    }
}
