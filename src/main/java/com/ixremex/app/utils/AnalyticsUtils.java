package com.ixremex.app.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.growingio.android.sdk.collection.GrowingIO;
import com.ixremex.app.user.model.bean.LoginBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：埋点统计，全部交给GrowingIO
 */
public class AnalyticsUtils {

    public static void trackEvent(String eventId) {
        GrowingIO.getInstance().track(eventId);
    }

    public static void setPageVariable2(Activity activity, String key, String value) {
        GrowingIO.getInstance().setPageVariable(activity, key, value);
    }

    /**
     * 用户身份标示：登录用户的usguid，未登录时清除
     */
    public static void setUserIdentity() {
        String userId = LoginBean.getUsguid();
        if (!TextUtils.isEmpty(userId)) {
            GrowingIO.getInstance().setUserId(userId);
        } else {
            GrowingIO.getInstance().clearUserId();
        }
    }

    /**
     * Sent as one custom event whose variables are the four values. type is "r" for a request,
     * "p" for a response; duration is in ms (-1 when unknown).
     */
    public static void logNetworkRequest(String type, String url, long duration, String result) {
        JSONObject variables = new JSONObject();
        try {
            variables.put("type", type);
            variables.put("url", url);
            variables.put("duration", duration);
            variables.put("result", result);
        } catch (JSONException e) {
            // put only throws for a null key, and these keys are constants.
        }
        GrowingIO.getInstance().track("network_request", variables);
    }
}
