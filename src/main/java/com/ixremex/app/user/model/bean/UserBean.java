/*
 * Holds the logged-in user's profile, balances, status codes and bound-card info, and answers
 * yes/no checks over them. One instance is cached in static mUser and mirrored to a file whose key
 * joins LoginBean's membcd with "_user_bean_", so each member code has its own entry. save()
 * refreshes the cache, syncs the mobile into LoginBean and writes the file; getUser() reloads from
 * file only while logged in; clear() drops both.
 */
package com.ixremex.app.user.model.bean;

import android.text.TextUtils;

import com.ixremex.app.HfaxApplication;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.lib.utils.Utils;

import java.io.Serializable;

/**
 * 用户信息对象
 */
public class UserBean implements Serializable {
    public static final String REF_FUND_PAGE = "/mine";
    public static final String REF_FUND_SETTING = "/settings";


    private static final long serialVersionUID = 819178333835818279L;

    /**
     * Null until save() or a successful getUser() load, and null again after clear().
     */
    private static UserBean mUser;

    /**
     * 用户基本信息
     */
    public String sumint;  // 累计收益
    public String tolprf;  // 累计收益  +  投资中金额     定期宝中的累计收益
    public String acctno;  // 省份证号码
    public String amount;  // amount: 变现宝可用余额(该值有可能为打选后的数据,不能用来做本地计算，只能做显示),返回 "-1" 表示连接服务器有误
    public String acctbl;  // 可用余额    定期宝中的可用余额，变现宝中为amount(未打选后金额)
    public String mobile;  //登录手机
    public String shheyhName; //当投标人有多个银行账号且绑定在同一手机下时，返回此字段
    public String usname;  // 昵称
    public String status;  // 会员状态  1正常，6666冻结 ,2222注销 7777申请提现冻结
    public String vipLvl;               //VIP等级
    public String vipLvlDesc;           //VIP等级描述
    public String treasureLabRoomUrl;   //聚宝坊居室h5地址
    public String unfreezeTime;
    public String custna;
    public String bourse;
    /**
     * 如果不为0，则标识用户创建了理财账户（注册P2P投资人）
     */
    public String forpal;
    public String change;       // (money=3.11,weChat=24.69,),
    public String changeId;
    public String changeinfo;
    public String currentId;    // 理财账户id；
    public String showHqb;      // 理财账号标识；1 账号已经开通 0 未开通
    public String showFof;      // 尚未投资 0 ,已投资 1 ,如果showHqb为0显示null

    public String isFrecst;     // 是否风险测评 1为已风险测评
    public String availAmt;       // 总可用（第三方+翰沣宝+尊腾宝）
    public String availP2pAmt;    // P2P总可用额度（第三方）
    public String availFixAmt;    // 固收可用额度(翰颐通 天使沃德)

    /**
     * 股票p2p投资总额    exptdPrf p2pbj+p2psy-p2plj    totalFundAmt变现宝总额+变现宝累计收益+P2P本息
     */
    public String invingAmt;      // 投资中本金
    public String totalFundAmt;   // 资产总额
    public String exptdPrf;       // 预计总收益（订单中款项都打款以后显示）

    /**
     * 是否设置过交易密码标志位，如果为0，跳转到设置交易密码
     */
    public String setTradePassword;   // 0、未设置交易密码 1、已设置交易密码

    /**
     * Null when no card info is present; hasBoundBankCard() checks this before reading cardNo.
     */
    public BankCardInfo appBankInfo;
    public String appCzCheckIsFrozen; //是否可以充值  0:可以，1:不可以

    public  String ticketNum;
    public String frozenMessageTip;

    /**
     * 判断用户未设置交易密码
     */
    public boolean isTradePasswordUnset() {
        // A null or unexpected value makes both this and hasTradePassword() false, so the two are
        // not opposites.
        return "0".equals(setTradePassword);
    }

    /**
     * 判断用户已设置交易密码
     */
    public boolean hasTradePassword() {
        return "1".equals(setTradePassword);
    }

    /**
     * 判断用户已实名认证：姓名与证件号码都有
     */
    public boolean isRealNameVerified() {
        return !TextUtils.isEmpty(custna) && !TextUtils.isEmpty(acctno);
    }

    /**
     * 判断用户已绑卡；4444、5555 为绑卡未通过或审核中，不算已绑卡
     */
    public boolean hasBoundBankCard() {
        // Example: cardNo set but status "5555" gives false; a null status passes both status
        // checks.
        return appBankInfo != null && !TextUtils.isEmpty(appBankInfo.cardNo)
                && !"4444".equals(status) && !"5555".equals(status);
    }

    public boolean hasValidStatus() {
        // A null or empty status counts as invalid.
        return !TextUtils.isEmpty(status) && !"2222".equals(status); // 不等于注销
    }

    /**
     * 判断用户是否冻结
     */
    public boolean isLocked() {
        return "6666".equals(status) || "7777".equals(status);
    }

    public boolean isNotFrozen() {
        // Only the exact "0" counts; null or "1" gives false.
        return "0".equals(appCzCheckIsFrozen);
    }

    public void save() {
        // The cache is set first, so later getUser() calls return this instance without reading
        // the file.
        mUser = this;
        // Runs before the file key is built; it only rewrites LoginBean when the mobile differs.
        LoginBean.setMobile(mobile);
        // Example: membcd "M1" gives the key "M1_user_bean_"; a null membcd yields
        // "null_user_bean_".
        Utils.saveObjToFile(HfaxApplication.getContext(), LoginBean.getMembcd() + "_user_bean_", this);
    }

    public static UserBean getUser() {
        // A non-null cache is returned even when logged out; the file is read only when the cache
        // is empty and a login exists.
        if ((mUser == null) && UserModel.isLoggedIn()) {
            Object obj = Utils.getObjFromFile(HfaxApplication.getContext(), LoginBean.getMembcd() + "_user_bean_");
            // The instanceof check also rejects null, so a missing or foreign object leaves mUser
            // null.
            if ((obj != null) && obj instanceof UserBean) {
                mUser = (UserBean) obj;
            }
        }
        return mUser;
    }

    public static void clear() {
        mUser = null;
        // The key uses the membcd LoginBean holds at this moment, so clearing LoginBean first may
        // point this write at a different entry.
        Utils.saveObjToFile(HfaxApplication.getContext(), LoginBean.getMembcd() + "_user_bean_", mUser);
    }


    /**
     * 当前用户绑定的银行卡信息
     */
    public class BankCardInfo implements Serializable {

        private static final long serialVersionUID = 2668950527498033668L;
        public String urlLogo; //银行地址
        public String bankName;
        public String bankLimitInfo;
        public String cardNo;
        public String carBin;
    }
}
