/* Stand-in for the Getui push SDK (not served by Maven Central): there is no push server, so a client
   id and messages arrive only when a test or the start hands them over (deliverClientId,
   deliverMessage); they go, as the SDK sends them, to the intent service the app registered, by
   starting it. Only the members this app calls, and those two. */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

public final class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private Class<?> intentService;
    private String clientId;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> pushServiceClass) {
        this.context = context.getApplicationContext();
    }

    public void registerPushIntentService(Context context, Class<?> intentServiceClass) {
        this.context = context.getApplicationContext();
        this.intentService = intentServiceClass;
    }

    /** The client id handed over last, or null before one is. */
    public String getClientid(Context context) {
        return clientId;
    }

    /** Returns false: there is no push server to bind the alias with. */
    public boolean bindAlias(Context context, String alias) {
        return false;
    }

    /** Assigns a client id and tells the registered intent service (onReceiveClientId). False
     *  when no intent service is registered yet. */
    public boolean deliverClientId(String clientId) {
        this.clientId = clientId;
        return send(new Intent(GTIntentService.ACTION_CLIENT_ID).putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
    }

    /** Hands a pass-through message's payload to the registered intent service
     *  (onReceiveMessageData). False when no intent service is registered yet. */
    public boolean deliverMessage(byte[] payload) {
        return send(new Intent(GTIntentService.ACTION_MESSAGE).putExtra(GTIntentService.EXTRA_PAYLOAD, payload));
    }

    private boolean send(Intent intent) {
        if (context == null || intentService == null) {
            return false;
        }
        context.startService(intent.setClass(context, intentService));
        return true;
    }
}
