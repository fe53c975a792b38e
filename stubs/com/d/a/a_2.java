/* Stand-in for an unidentified analytics agent, under the name the app calls: nothing is recorded or sent;
   only the members this app calls. */
package com.d.a;

import android.content.Context;

public final class a_2 {

    private a_2() {
    }

    /** Would record an event. */
    public static void a(Context context, String event) {
    }

    /** Would mark a page resumed. */
    public static void a(Context context) {
    }

    /** Would mark a page paused. */
    public static void b(Context context) {
    }
}
