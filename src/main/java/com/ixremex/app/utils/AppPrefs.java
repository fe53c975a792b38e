/*
 * Static accessors that read and write single app settings through SPUtils under fixed keys, each
 * getter paired with the setter of the same key. Some keys embed LoginBean.getMembcd(), so those
 * values are kept apart per value that call returns at the time. Methods without a Context
 * parameter use HfaxApplication.getAppContext() instead. A getter called before its setter gets
 * the fallback value passed in here.
 */
package com.ixremex.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ixremex.app.HfaxApplication;
import com.ixremex.app.user.model.bean.LoginBean;
import com.ixremex.lib.utils.SPUtils;

public class AppPrefs {

    /**
     * Keyed by LoginBean.getMembcd() alone, so the flag written here is only read back while that
     * call returns the same value.
     */
    public static void setLoginFlag(Context context, boolean isNeedLogin) {
        SPUtils.putBoolean(context, LoginBean.getMembcd(), isNeedLogin);
    }

    public static boolean getLoginFlag(Context context) {
        // Passes true as the fallback, for when nothing has been stored under the current key.
        return SPUtils.getBoolean(context, LoginBean.getMembcd(), true);
    }

    public static void setCheckForbidden(Context context) {
        SPUtils.putBoolean(context, "checkForbidden", true);
    }

    public static boolean isCheckForbidden(Context context) {
        return SPUtils.getBoolean(context, "checkForbidden", false);
    }

    public static void setPopupsId(Context context, String popupsId) {
        SPUtils.putString(context, "popups_id", popupsId);
    }

    public static String getPopupsId(Context context) {
        return SPUtils.getString(context, "popups_id", "");
    }

    public static String getGetuiCid(Context context) {
        return SPUtils.getString(context, "_getui_cid_bind_", "");
    }

    public static void setGetuiCid(Context context, String cid) {
        SPUtils.putString(context, "_getui_cid_bind_", cid);
    }

    /**
     * 用于标记用户是否显示在fof我的桌面图标
     * 0 不显示
     *
     * @param context
     */
    public static void setMyFofIcon(Context context) {
        // Only ever writes "0", while getMyFofIcon falls back to "", so "" means this was never
        // called.
        SPUtils.putString(context, "my_fof_icon", "0");
    }

    public static String getMyFofIcon(Context context) {
        return SPUtils.getString(context, "my_fof_icon", "");
    }

    public static void setShowDepositoryGuide(int statu) {
        // The key is LoginBean.getMembcd() followed by a fixed suffix, and getShowDepositoryGuide
        // passes -1 as the fallback for a key never written.
        SPUtils.putInt(HfaxApplication.getAppContext(), LoginBean.getMembcd() + "sp_showdepository_guide", statu);
    }

    public static int getShowDepositoryGuide() {
        return SPUtils.getInt(HfaxApplication.getAppContext(), LoginBean.getMembcd() + "sp_showdepository_guide", -1);
    }

    /**
     * 保存存管状态信息，为空时保存空串
     */
    public static void setDepositoryInfoCgStatus(String info) {
        if (TextUtils.isEmpty(info)) {
            info = "";
        }
        SPUtils.putString(HfaxApplication.getAppContext(), "DepositoryInfoBeanCgStatus", info);
    }

    /**
     * 获取存管状态信息
     */
    public static String getDepositoryInfoCgStatus() {
        return SPUtils.getString(HfaxApplication.getAppContext(), "DepositoryInfoBeanCgStatus", "");
    }
}
