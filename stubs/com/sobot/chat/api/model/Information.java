/* Stand-in for the Sobot (智齿) customer-service chat SDK (not served by Maven Central): who the chat is
   with. Only the members this app calls. */
package com.sobot.chat.api.model;

import java.io.Serializable;

public class Information implements Serializable {

    private String appkey;
    private String uid;
    private String tel;

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
