/*
 * Typed get and put helpers over one private SharedPreferences file, which is looked up from the
 * Context on each call. Writes use apply, so memory is updated at once and the disk write happens
 * in the background with no failure reported. A read right after a put already sees the new value.
 */
package com.ixremex.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存取工具，所有数据存在同一个文件中
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        // The framework caches the instance per file name, so repeated lookups return the same
        // preferences object.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    /**
     * Reading a key that was stored under another type throws ClassCastException, so each key must
     * keep one type.
     */
    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        getSp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getSp(context).getLong(key, defValue);
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }
}
