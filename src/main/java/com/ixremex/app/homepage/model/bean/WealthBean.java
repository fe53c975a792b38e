/*
 * Holds one product row from the home page response. It also defines the string codes for type
 * that HomePageModel checks, and static helpers that turn a rate string plus an optional bonus
 * into display text. formatAmount fixes the pattern and delegates to formatAmountWithBonus, which
 * parses the values, adds the bonus and formats the result.
 */
package com.ixremex.app.homepage.model.bean;

import android.text.TextUtils;

import com.ixremex.app.p2p.model.bean.TitleLabelBean;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class WealthBean implements Serializable {

    private static final long serialVersionUID = 7894184868445944348L;
    /**
     * VIEW_ONE and TYPE_DEMAND share the value "1" but belong to different fields: viewOne and
     * type.
     */
    public static final String VIEW_ONE = "1";  //活期产品
    public static final String TYPE_DEMAND = "1";   //活期类型
    public static final String TYPE_FIXED = "2";   //固定收益
    public static final String TYPE_FLOATING = "3";  //浮动收益
    public static final String TYPE_P2P = "4";  //P2P
    public static final String TYPE_ZHT = "5";  //债合通产品
    public static final String TYPE_FUND = "6"; //基金类型

    public String maxrat;      //最高收益率
    public String residAmt;
    public String viewOne;
    public String prdId;    //产品id
    public String prdType;
    public String deadline;
    public String annurate;
    /**
     * Matched against the TYPE_ constants. HomePageModel removes products where it is empty.
     */
    public String type;
    public String startAmt;
    public List<TitleLabelBean> talsun;
    public ArrayList<TitleLabelBean> labels;
    public String distWay;  //分配方式
    public String modelflag;
    public String prtere;

    public String prdName;  //产品名称
    public String preheatRemainTime;  //发车计划 剩余期限
    //可计算的时间单位: 1-年   2-月  3-日  4-自定义   5-新债版 6-常量版 7-货币基金
    //注意：日利率产品没有
    public String timeUnit;
    /**
     * 基金字段
     */
    public String fundInvestTypeName;
    public String fundDesc;
    public String needLogin; // 0是不需要登录，1是需要登录
    public String redirectUrl; //0是不需要登录的跳转地址
    public String paymentMode; //付息方式（1单利 2复利）
    public String sevnrt; // 七日内年化收益率
    public String router;

    /**
     * @param amount     产品的金额
     * @param increase   加息
     * @param increaseSw 加息开关(0 关闭，1打开)
     */
    public static String formatAmount(String amount, String increase, String increaseSw) {
        // Example: amount "7" with no bonus gives "7.0", because the pattern keeps at least one
        // decimal and drops a second decimal that is zero.
        return formatAmountWithBonus("#0.0#", amount, increase, increaseSw);
    }

    /**
     * 获取格式化字符，并且加上利息
     */
    public static String formatAmountWithBonus(String pattern , String amount, String increase, String increaseSw) {
        // An empty or unparseable amount leaves value at 0, so the result is then "0.0" under the
        // default pattern rather than an error.
        double value = 0;
        if (!TextUtils.isEmpty(amount)) {
            try {
                value = Double.parseDouble(amount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //存在利息加利息
        if (!TextUtils.isEmpty(increase) && "1".equals(increaseSw)) {
            try {
                double bonus = Double.parseDouble(increase);
                if (bonus > 0) value += bonus;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(pattern))
            pattern = "#0.0#";
        // DecimalFormat uses the default locale's symbols, so the decimal separator follows the
        // device settings.
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        return decimalFormat.format(value);
    }

}
