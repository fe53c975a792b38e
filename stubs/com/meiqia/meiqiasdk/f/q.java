/* Stand-in for the Meiqia customer-service SDK (not served by Maven Central), under the obfuscated name the
   app calls: shows a short toast; only the members this app calls. */
package com.meiqia.meiqiasdk.f;

import android.content.Context;
import android.widget.Toast;

public final class q {

    private q() {
    }

    public static void a(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
