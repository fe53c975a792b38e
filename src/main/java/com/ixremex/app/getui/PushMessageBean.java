/*
 * Serializable holder for a push payload's title, body, tab index, message id and url, filled from
 * the JSON that the push service parses; the message id has no getter.
 */
package com.ixremex.app.getui;

import java.io.Serializable;

public class PushMessageBean implements Serializable {

    private static final long serialVersionUID = 8721400901274724553L;

    //通知栏标题
    private String title;
    //通知栏内容
    private String body;
    //面板标识
    private String PHPushNotificationKeyTabIndex;
    //消息id
    private String PHPushNotificationKeyMessageId;
    //url
    private String PHPushNotificationKeyUrl;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getTabIndex() {
        return PHPushNotificationKeyTabIndex;
    }

    public String getUrl() {
        return PHPushNotificationKeyUrl;
    }

}
