/* Stand-in for the Getui push SDK (not served by Maven Central): there is no push service, so no client id
   is ever assigned and no push messages arrive; only the members this app calls. */
package com.igexin.sdk;

import android.content.Context;

public final class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> pushServiceClass) {
    }

    public void registerPushIntentService(Context context, Class<?> intentServiceClass) {
    }

    /** Returns null: no client id is ever assigned. */
    public String getClientid(Context context) {
        return null;
    }

    /** Returns false: there is no push service to bind the alias with. */
    public boolean bindAlias(Context context, String alias) {
        return false;
    }
}
