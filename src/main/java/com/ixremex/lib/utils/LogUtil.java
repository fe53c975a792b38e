/*
 * Thin wrapper over android.util.Log that drops every message unless the public LOGGABLE flag has
 * been set to true; calls without a tag log under "LogUtil".
 */
package com.ixremex.lib.utils;

import android.util.Log;

/**
 * 日志工具，LOGGABLE为false时不输出
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static boolean LOGGABLE = false;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (LOGGABLE) {
            Log.d(tag, msg);
        }
    }

    public static void e(String msg) {
        if (LOGGABLE) {
            Log.e(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (LOGGABLE) {
            Log.w(TAG, msg);
        }
    }
}
