/*
 * Keeps the login identity (membcd, authKey, usguid, mobile and account-opening flags) in one
 * static instance mirrored to the file key "_login_bean_". save() writes both the cache and the
 * file, the static getters reload from the file when the cache is empty, and clear() drops both.
 * UserBean builds its own file key from getMembcd().
 */
package com.ixremex.app.user.model.bean;

import android.content.Context;
import android.text.TextUtils;

import com.ixremex.app.HfaxApplication;
import com.ixremex.lib.utils.Utils;

import java.io.Serializable;

/**
 * 登录接口返回的唯一标识，本地存储
 */
public class LoginBean implements Serializable {

    private static final long serialVersionUID = -4932346780868481205L;

    /**
     * Process-wide cache; null means nothing has been loaded yet or the login was cleared.
     */
    private static LoginBean bean;

    public String isOldUserActivated;
    public String isP2pRegister;   // 是否开通P2P  ：0：否，1：是
    public String isFixRegister;   // 是否开户固收  ：0：否，1：是
    public String isBankCardBind;  // 是否绑卡 0：否，1：是
    public String isBindPhone;
    public String membcd;
    public String authKey;
    public String usguid;
    public String mobile;

    public boolean isPhoneBound() {
        return "1".equals(isBindPhone);
    }

    /**
     * With no application context, neither the cache nor the file is updated.
     */
    public void save() {
        Context context = HfaxApplication.getContext();
        if (context != null) {
            bean = this;
            Utils.saveObjToFile(context, "_login_bean_", this);
        }
    }

    /**
     * Reads only when the cache is empty; the stored object is cast directly to LoginBean.
     */
    private static void loadCached() {
        if (bean == null) {
            Context context = HfaxApplication.getContext();
            if (context != null) {
                Object obj = Utils.getObjFromFile(context, "_login_bean_");
                if (obj != null) {
                    bean = (LoginBean) obj;
                }
            }
        }
    }

    /**
     * The cache is emptied first, so null is what gets passed to saveObjToFile under the same key.
     */
    public static void clear() {
        bean = null;
        Context context = HfaxApplication.getContext();
        if (context != null) {
            Utils.saveObjToFile(context, "_login_bean_", bean);
        }
    }

    public static String getMobile() {
        if (bean == null) {
            loadCached();
        }
        return bean != null ? bean.mobile : null;
    }

    public static String getMembcd() {
        if (bean == null) {
            loadCached();
        }
        return bean != null ? bean.membcd : null;
    }

    public static String getUsguid() {
        if (bean == null) {
            loadCached();
        }
        return bean != null ? bean.usguid : null;
    }

    /**
     * Empty input is ignored, and a write happens only when a login is loaded and the number
     * differs; setting cached "A" to "A" saves nothing.
     */
    public static void setMobile(String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            loadCached();
            if (bean != null && !mobile.equals(bean.mobile)) {
                bean.mobile = mobile;
                bean.save();
            }
        }
    }

}
