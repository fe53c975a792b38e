/*
 * Declares the fixed set of entries for the user page menu. Each constant carries an id, title,
 * hint text, icon resource, visibility flag, new-mark flag, spacing code and URL. The fields are
 * public and mutable, and UserMenuManager rewrites several of them from user data. Because each
 * enum constant is a single shared instance, those changes persist for the rest of the process and
 * every reader sees them, so the constructor values are only starting defaults. The _ID strings
 * repeat each constant's menuID as compile-time constants, so they can serve as switch case
 * labels.
 */
package com.ixremex.app.user.widget;

import com.ixremex.app.R;

/**
 * 菜单枚举
 */
public enum UserMenuEnum
{
    /**
     * Arguments follow the constructor order below. Each id string must equal the matching _ID
     * constant, or clicks on that row reach no switch case.
     */
    USERMANAGER("0", "账户管理", "", R.drawable.icon_account_manage, true, false, "0", ""),
    MINESMALLCHANGE("1", "我的零钱", "", R.drawable.icon_mine_current, true, false, "0", ""),
    MINEP2P("2", "我的网贷", "", R.drawable.icon_mine_personcompany, true, false, "1", ""),
    MINEREGULAR("3", "我的定期", "", R.drawable.icon_mine_regular, true, false, "0", ""),
    MINEFOF("4", "宏观配置", "", R.drawable.icon_mine_fof, false, true, "1", ""),
    MINEBENEFITWALLET("5", "我的惠钱包", "", R.drawable.icon_mine_benefit_wallet, false, false, "3", ""),
    FUNFLOW("6", "资金流水", "", R.drawable.icon_mine_fund_flow, true, false, "1", ""),
    MINECARD("7", "我的卡券", "", R.drawable.icon_mine_cardticket, true, false, "1", ""),
    INVITATION("8", "邀请有奖", "", R.drawable.icon_mine_invite_back, true, false, "1", ""),
    MEMBER("9", "会员中心", "", R.drawable.icon_member_center, true, false, "0", ""),
    ONLINE("10", "在线咨询", "", R.drawable.icon_mine_student, true, false, "1", ""),
    HELPCENTER("11", "帮助中心", "", R.drawable.icon_mine_helpcenter, true, false, "1", ""),
    ABOUTUS("12", "关于我们", "", R.drawable.icon_mine_aboutus, true, false, "0", ""),
    LABORATORY("13", "财富实验室", "", R.drawable.icon_mine_riches_laboratory, false, false, "0", ""),
    /**
     * Spacing code "2" matches neither the short-line code "1" nor the gap codes "3" and "0", so
     * this row gets no divider and no gap after it.
     */
    ACCOUNTSETTINGS("14", "账户设置", "", R.drawable.icon_mine_account_settings, true, false, "2", "");
    /**
     * Switch labels need constant expressions, and menuID is a plain field, so these copies exist
     * for onClick in UserMenuManager.
     */
    public static final String USERMANAGER_ID = "0";
    public static final String MINESMALLCHANGE_ID = "1";
    public static final String MINEP2P_ID = "2";
    public static final String MINEREGULAR_ID = "3";
    public static final String MINEFOF_ID = "4";
    public static final String MINEBENEFITWALLET_ID = "5";
    public static final String FUNFLOW_ID = "6";
    public static final String MINECARD_ID = "7";
    public static final String INVITATION_ID = "8";
    public static final String MEMBER_ID = "9";
    public static final String ONLINE_ID = "10";
    public static final String HELPCENTER_ID = "11";
    public static final String ABOUTUS_ID = "12";
    public static final String LABORATORY_ID = "13";
    public static final String ACCOUNTSETTINGS_ID = "14";

    public String menuID;
    public String menuTitle;
    /**
     * Hint text shown on the row; an empty string shows no hint.
     */
    public String menuDialog;
    /**
     * Drawable resource id for the row icon.
     */
    public int menuImage;
    //是否显示
    public boolean isShow;
    //是否显示新的标记
    public boolean isShowNewImageTag;
    //1显示短分隔线，3在条目后加20dp间隔，0在条目后加10dp间隔
    public String isShowLine;
    /**
     * Only LABORATORY's URL is read. bindUser fills it from user data and leaves it empty when no
     * route is available.
     */
    public String menuUrl;

    private UserMenuEnum(String menuID, String menuTitle, String menuDialog, int menuImage,
                         boolean isShow, boolean isShowNewImageTag, String isShowLine, String menuUrl)
    {
        this.menuID = menuID;
        this.menuTitle = menuTitle;
        this.menuDialog = menuDialog;
        this.menuImage = menuImage;
        this.isShow = isShow;
        this.isShowNewImageTag = isShowNewImageTag;
        this.isShowLine = isShowLine;
        this.menuUrl = menuUrl;
    }
}
