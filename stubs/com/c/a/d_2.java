/* Stand-in for an unidentified logging library, under the name the app calls: writes to android.util.Log;
   only the members this app calls. */
package com.c.a;

import android.util.Log;

public final class d_2 {

    private static final String TAG = "d_2";

    private d_2() {
    }

    public static void a(String message) {
        Log.d(TAG, message);
    }

    public static void b(String message) {
        Log.e(TAG, message);
    }
}
