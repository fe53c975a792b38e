/*
 * Keeps the running application in a static field and fills in Utils' version name and channel in
 * onCreate. All three static getters return that same instance, so each returns null before
 * onCreate.
 */
package com.ixremex.lib;

import android.app.Application;
import android.content.Context;

import com.ixremex.lib.utils.Utils;

/**
 * 应用基类：保存应用实例，并初始化版本号、渠道等公共信息
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.APP_VERSION = Utils.getVersionName(this);
        Utils.CHANNEL = Utils.getMetaData(this, "CHANNEL");
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * 应用上下文，onCreate之前为null
     */
    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }
}
