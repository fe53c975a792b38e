/*
 * Holds one splash-screen or home-popup ad as the server sends it, with every field kept as a
 * string, and decides whether it may be shown and for how long. save and load use the same fixed
 * file key through Utils, and load returns null unless what it reads back is a SplashBean.
 */
package com.ixremex.app.common.model.bean;

import android.text.TextUtils;

import com.ixremex.app.HfaxApplication;
import com.ixremex.lib.utils.Utils;

import java.io.Serializable;

/**
 * 闪屏广告/首页弹窗，来自 home/splash-screen
 */
public class SplashBean implements Serializable {

    private static final long serialVersionUID = -2093478112983551270L;

    public String id;      // 广告id
    public String type;    // 1:启动闪屏 2:首页弹窗
    public String img;     // 图片地址
    public String url;     // 点击跳转地址
    public String seconds; // 闪屏展示秒数
    public String endTime; // 闪屏失效时间(毫秒)，为空表示长期有效

    public String getImage() {
        return img;
    }

    /**
     * Digits from seconds, else 3.
     */
    public int getShowSeconds() {
        // Example: "5" gives 5, while null, "", "2.5" or "-1" give the default 3, because
        // isDigitsOnly rejects '.' and '-'.
        if (!TextUtils.isEmpty(seconds) && TextUtils.isDigitsOnly(seconds)) {
            return Integer.parseInt(seconds);
        }
        return 3;
    }

    /**
     * Needs an image, and when endTime is a time that time must not have passed.
     */
    public boolean isShowable() {
        if (TextUtils.isEmpty(img)) {
            return false;
        }
        // An endTime that is empty or not all digits never expires the ad. Example: "1000" is long
        // past, so the ad is hidden.
        if (!TextUtils.isEmpty(endTime) && TextUtils.isDigitsOnly(endTime)) {
            return System.currentTimeMillis() < Long.parseLong(endTime);
        }
        return true;
    }

    /**
     * 保存闪屏广告，下次启动时显示
     */
    public static void save(SplashBean bean) {
        Utils.saveObjToFile(HfaxApplication.getContext(), "_splash_bean_", bean);
    }

    /**
     * 读取保存的闪屏广告，没有时返回null
     */
    public static SplashBean load() {
        Object obj = Utils.getObjFromFile(HfaxApplication.getContext(), "_splash_bean_");
        // Anything else stored under the key, or nothing at all, gives null.
        return obj instanceof SplashBean ? (SplashBean) obj : null;
    }
}
