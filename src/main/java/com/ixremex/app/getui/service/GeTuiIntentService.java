/*
 * Handles callbacks from the push SDK's intent service. It uploads a new client id when a user is
 * logged in and the stored value differs, and turns each transmitted payload into a system
 * notification. Payload bytes become a JSON string, are parsed into PushMessageBean and are shown
 * under a notification id that counts up per message. The title falls back to a fixed default, and
 * the tab index and url decide the extras or data of the MainActivity intent that the notification
 * opens.
 */
package com.ixremex.app.getui.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.ixremex.app.MainActivity;
import com.ixremex.app.R;
import com.ixremex.app.common.model.ClientIdReporter;
import com.ixremex.app.getui.PushMessageBean;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.LoginBean;
import com.ixremex.app.utils.AppPrefs;
import com.ixremex.lib.utils.GsonUtils;
import com.ixremex.lib.utils.LogUtil;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.Set;

public class GeTuiIntentService extends GTIntentService {

    /**
     * Instance counter that starts at 1 and is incremented only after a non-null payload, so ids
     * restart if the service object is recreated.
     */
    private int notificationId = 1;

    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        super.onStart(intent, startId);
        LogUtil.w("getui-intentservice启动");
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        // Nothing is reported for an empty id or while no user is logged in.
        if (TextUtils.isEmpty(clientId) || !UserModel.isLoggedIn()) {
            return;
        }
        LogUtil.w("getui-clientid:" + clientId);
        String cid = AppPrefs.getGetuiCid(getApplicationContext());
        // The preference is compared with client id plus member code, e.g. id "abc" and member
        // "42" match only "abc42", so a different logged-in user on the same device triggers a new
        // upload.
        if (!(clientId + LoginBean.getMembcd()).equals(cid)) {
            new ClientIdReporter().uploadClientId(clientId);
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        if (msg != null && msg.getPayload() != null) {
            // Decodes the bytes with the platform default charset.
            String json = new String(msg.getPayload());
            showNotification(notificationId, json);
            notificationId++;
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
    }

    /**
     * 通知栏展示通知消息
     */
    private void showNotification(int notifyId, String pushMsg) {
        if (TextUtils.isEmpty(pushMsg)) {
            return;
        }
        // A payload that does not parse into a bean ends here with no notification.
        PushMessageBean bean = GsonUtils.json2Bean(pushMsg, PushMessageBean.class);
        if (bean == null) {
            return;
        }
        String title = "示例理财";
        String content = "";
        if (!TextUtils.isEmpty(bean.getTitle())) {
            title = bean.getTitle();
        }
        if (!TextUtils.isEmpty(bean.getBody())) {
            content = bean.getBody();
        }
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        Intent mainIntent = new Intent(this, MainActivity.class);
        //定位到指定TAB
        if (!TextUtils.isEmpty(bean.getTabIndex())){
            switch (bean.getTabIndex()) {
                case "0":
                    mainIntent.putExtra("page", "1");
                    break;
                case "1":
                    mainIntent.putExtra("page", "2");
                    break;
                case "2":
                    mainIntent.putExtra("page", "3");
                    break;
            }
        }
        if(!TextUtils.isEmpty(bean.getUrl())){
            String url = bean.getUrl();
            Uri uri = Uri.parse(url);
            if(uri!=null){
                String host = uri.getHost();
                if("MainActivity".equals(host)){
                    // 查询参数逐个作为extra传给首页
                    if(!TextUtils.isEmpty(uri.getQuery())) {
                        Set<String> keys = uri.getQueryParameterNames();
                        for (String key : keys) {
                            mainIntent.putExtra(key, uri.getQueryParameter(key));
                        }
                    }
                }else {
                    mainIntent.setData(uri);
                }
            }
        }
        // Using notifyId as the request code keeps the pending intents of different notifications
        // apart, and FLAG_UPDATE_CURRENT replaces the extras if an id repeats.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notifyId, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // 设置PendingIntent
        builder.setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.pushsmall)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.push))
                .setAutoCancel(true);

        Notification notification = builder.build();
        // 通过通知管理器发送通知
        notificationManager.notify(notifyId, notification);
    }
}
