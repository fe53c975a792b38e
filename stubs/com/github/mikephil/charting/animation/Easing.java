/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/** Easing curves for chart animations. */
public final class Easing {

    private Easing() {
    }

    /** Each option is itself the time curve an animation follows. */
    public enum EasingOption implements TimeInterpolator {
        Linear,
        EaseInOutQuad;

        @Override
        public float getInterpolation(float t) {
            if (this == EaseInOutQuad) {
                return t < 0.5f ? 2f * t * t : 1f - 2f * (1f - t) * (1f - t);
            }
            return t;
        }
    }
}
