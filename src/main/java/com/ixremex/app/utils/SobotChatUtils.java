package com.ixremex.app.utils;

import android.content.Context;
import android.util.Log;

/**
 * 描述：在线客服（智齿Sobot）
 * <p>
 * The Sobot chat SDK is not part of this build, so there is nothing to initialise or open. Both
 * calls only log that the SDK is missing; the user sees nothing.
 */
public class SobotChatUtils {

    private static final String TAG = "SobotChatUtils";

    public static void initSobotSdk(Context context) {
        Log.w(TAG, "Sobot chat SDK not installed, nothing initialised");
    }

    public static void startSobotChat(Context context) {
        Log.w(TAG, "Sobot chat SDK not installed, chat not started");
    }
}
