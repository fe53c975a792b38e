/*
 * Keeps verification codes in one static map shared by all callers. Each value is read as
 * "code#millis", where the part after '#' is the storing time and gives the code a 60-second life.
 * Reads split on '#', and getRemainingSeconds evicts an entry once that minute has passed.
 */
package com.ixremex.app.user.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class VerifyCodeCache {

    public static Map<String, String> codeCache = new HashMap<>(); // 缓存验证码的Map

    public static void put(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            codeCache.put(key, value);
        }
    }

    public static String getRemainingSeconds(final String key) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(codeCache.get(key))) {
            String[] arr = codeCache.get(key).split("#");
            if (arr != null && arr.length > 1 && !TextUtils.isEmpty(arr[1])) {
                // For example, a code stored at 1000 and read at 16500 gives time = 60000 - 15500
                // = 44500 ms, so the result is "44". Long.valueOf throws NumberFormatException if
                // the part after '#' is not a number.
                Long time = 1000 * 60 - (System.currentTimeMillis() - Long.valueOf(arr[1]));

                if (time > 0) {
                    return String.valueOf(time / 1000);
                } else {
                    codeCache.remove(key);
                }
            }
        }
        // "-1" covers an empty key, a missing key, a value without a usable part after '#', and an
        // expired code.
        return "-1";
    }

    public static String getValue(final String key) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(codeCache.get(key))) {
            String[] arr = codeCache.get(key).split("#");
            if (arr != null && arr.length > 0 && !TextUtils.isEmpty(arr[0])) {
                // A value stored without '#' is returned whole.
                return arr[0];
            }
        }
        return "";
    }

    public static void remove(String key) {
        if (!TextUtils.isEmpty(key)) {
            codeCache.remove(key);
        }
    }

    /**
     * The timestamp is not checked, so an expired entry still counts until getRemainingSeconds or
     * remove drops it.
     */
    public static boolean contains(String key) {
        if (!TextUtils.isEmpty(key) && codeCache.containsKey(key)) {
            return true;
        }
        return false;
    }
}
