package com.ixremex.app.utils;

/**
 * 描述：登录后更新统计平台的用户身份
 */
public class UserIdentityUtils {

    /**
     * The same identity that AnalyticsUtils sets at start-up.
     */
    public static void setUserIdentity() {
        AnalyticsUtils.setUserIdentity();
    }
}
