/* Stand-in for the GrowingIO analytics SDK (not served by Maven Central): a unit conversion helper;
   only the members this app calls. */
package com.growingio.android.sdk.utils;

import android.content.Context;
import android.util.TypedValue;

public final class Util {

    private Util() {
    }

    public static int sp2Px(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }
}
