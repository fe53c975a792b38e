package com.ixremex.app.utils;

import android.content.Context;

import com.ixremex.app.user.model.bean.LoginBean;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

/**
 * 描述：在线客服（智齿Sobot）
 * <p>
 * The chat is with the logged-in member: its usguid as the Sobot user id and its mobile.
 */
public class SobotChatUtils {

    private static final String APP_KEY = "YOUR_SOBOT_APP_KEY";

    public static void initSobotSdk(Context context) {
        SobotApi.initSobotSDK(context, APP_KEY, LoginBean.getUsguid());
    }

    public static void startSobotChat(Context context) {
        Information info = new Information();
        info.setAppkey(APP_KEY);
        info.setUid(LoginBean.getUsguid());
        info.setTel(LoginBean.getMobile());
        SobotApi.startSobotChat(context, info);
    }
}
