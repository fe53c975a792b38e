/*
 * A Handler that holds its target only weakly, so getReferent returns null once that target has
 * been collected.
 */
package com.ixremex.app.wealth;

import android.os.Handler;

import java.lang.ref.WeakReference;

public class WeakHandler<T> extends Handler {
    private WeakReference<T> ref;

    public WeakHandler(T t) {
        ref = new WeakReference<>(t);
    }

    public T getReferent() {
        return ref == null ? null : ref.get();
    }
}
