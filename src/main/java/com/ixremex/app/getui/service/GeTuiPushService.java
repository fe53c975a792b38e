/*
 * Service with no binding interface: onBind returns null, so clients cannot bind to it.
 */
package com.ixremex.app.getui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推推送服务，交给PushManager.initialize启动，推送连接由个推SDK维护
 */
public class GeTuiPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
