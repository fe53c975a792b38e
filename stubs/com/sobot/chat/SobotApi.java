/* Stand-in for the Sobot (智齿) customer-service chat SDK (not served by Maven Central): the chat service is
   not part of this build, so starting a chat opens a plain screen that says so. Only the members this app
   calls. */
package com.sobot.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sobot.chat.activity.SobotChatActivity;
import com.sobot.chat.api.model.Information;

public final class SobotApi {

    private SobotApi() {
    }

    /** The real SDK registers the app key and member with the chat service; there is none here. */
    public static void initSobotSDK(Context context, String appkey, String partnerid) {
    }

    public static void startSobotChat(Context context, Information info) {
        Intent intent = new Intent(context, SobotChatActivity.class).putExtra(SobotChatActivity.EXTRA_INFO, info);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
