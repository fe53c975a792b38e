/* Stand-in for the Meiqia customer-service SDK (not served by Maven Central), under the obfuscated name the
   app calls: builds an intent for the Meiqia chat screen, which is not part of this build, so starting it
   finds no activity. Only the members this app calls. */
package com.meiqia.meiqiasdk.f;

import android.content.Context;
import android.content.Intent;

public class k {

    public static final String ACTION_CHAT = "com.meiqia.meiqiasdk.action.CHAT";

    private final Context context;

    public k(Context context) {
        this.context = context;
    }

    public Intent a() {
        return new Intent(ACTION_CHAT).setPackage(context.getPackageName());
    }
}
