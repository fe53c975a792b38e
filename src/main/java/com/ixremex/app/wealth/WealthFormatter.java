/*
 * Static helpers for money, time and label display. Amounts held as whole cents become yuan
 * strings in formatAmountWithPattern, which the other formatters call after checking or parsing
 * their String input and falling back to a default. parseAmountToCents and normalizeNumber go the
 * other way, from typed input. splitWanAmount switches to units of ten thousand at or above a
 * threshold and returns the number and unit as a two-element array. formatDuration and formatClock
 * each clear and refill one static StringBuilder per call, so that builder is state shared by
 * every caller.
 */
package com.ixremex.app.wealth;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.ixremex.app.wealth.model.bean.DistWay;
import com.ixremex.app.wealth.model.bean.LabelsBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class WealthFormatter {
    /**
     * Fixed at class load to the three DistWay constants, and isKnownLabel matches against them by
     * equals.
     */
    private static ArrayList<String> knownLabels = new ArrayList<>();
    private static StringBuilder durationBuilder = new StringBuilder();
    private static StringBuilder clockBuilder = new StringBuilder();

    static {
        knownLabels.add(DistWay.FIRST_WAY);
        knownLabels.add(DistWay.SECOND_WAY);
        knownLabels.add(DistWay.THIRD_WAY);
    }

    /**
     * 过滤已知的标签
     *
     * @param label
     * @return
     */
    public static boolean isKnownLabel(String label) {
        return !TextUtils.isEmpty(label) && knownLabels.contains(label);
    }

    /**
     * 格式化时间
     *
     * @return
     */
    public static String formatDuration(Long ms) {
        //先清空
        durationBuilder.delete(0, durationBuilder.length());
        // ms is a boxed Long, so null throws NullPointerException on unboxing. Milliseconds below
        // a second are dropped: 90061000 gives 1天1小时1分1秒.
        long day = ms / (24 * 60 * 60 * 1000);
        long hour = (ms % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long minute = ((ms % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) / (60 * 1000);
        long second = (((ms % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) % (60 * 1000)) / 1000;
        durationBuilder.append(day).append("天");
        durationBuilder.append(hour).append("小时");
        durationBuilder.append(minute).append("分");
        durationBuilder.append(second).append("秒");
        return durationBuilder.toString();
    }

    /**
     * 格式化时间
     *
     * @return
     */
    public static String formatClock(Long ms) {
        //先清空
        clockBuilder.delete(0, clockBuilder.length());
        // Hours are not wrapped at 24 and are padded only below 10: 90061000 ms gives "25:01:01",
        // and 360000000 ms gives "100:00:00".
        long hour = ms / (60 * 60 * 1000);
        long minute = (ms % (60 * 60 * 1000)) / (60 * 1000);
        long second = ((ms % (60 * 60 * 1000)) % (60 * 1000)) / 1000;
        clockBuilder.append(hour < 10 ? ("0" + hour) : hour).append(":");
        clockBuilder.append(minute < 10 ? ("0" + minute) : minute).append(":");
        clockBuilder.append(second < 10 ? ("0" + second) : second);
        return clockBuilder.toString();
    }

    /**
     * 格式化金额，以分为单位的金额，格式化为元,带千分位和两位小数
     *
     * @param money
     * @return
     */
    public static String formatAmount(long money) {
        return formatAmountWithPattern("", money);
    }

    /**
     * 格式化金额，以分为单位的金额，格式化为元,且有两位小数部分
     *
     * @param money
     * @return
     */
    public static String formatAmountFixed(long money) {
        // Five cents gives "0.05", and this pattern adds no grouping separators.
        return formatAmountWithPattern("####0.00", money);
    }

    /**
     * 格式化金额，以分为单位的金额，格式化为元,小数点后最多两位小数
     *
     * @param money
     * @return
     */
    public static String formatAmountOptional(long money) {
        // Trailing zeros are dropped: 12300 gives "123" and 12340 gives "123.4".
        return formatAmountWithPattern("#####.##", money);
    }

    /**
     * 格式化金额
     *
     * @param pattern
     * @param money
     * @return
     */
    public static String formatAmountWithPattern(String pattern, long money) {
        // Built from the decimal string, and dividing by 100 at scale 2 is exact for any whole
        // number of cents. An empty or null pattern falls back to grouped two-decimal output:
        // 123456789 gives "1,234,567.89" and -150 gives "-1.50".
        BigDecimal amount = new BigDecimal(Long.toString(money));
        double value = amount.divide(new BigDecimal("100"), 2, BigDecimal.ROUND_DOWN).doubleValue();
        if (TextUtils.isEmpty(pattern)) {
            pattern = "##,##0.00";
        }
        return new DecimalFormat(pattern).format(value);
    }

    /**
     * 是否为非空的纯数字串
     *
     * @param number
     * @return
     */
    public static boolean isDigits(String number) {
        // isDigitsOnly checks each character, so a sign or decimal point fails: "-5" and "1.5"
        // both give false.
        return !TextUtils.isEmpty(number) && TextUtils.isDigitsOnly(number);
    }

    /**
     * 如果number是数字，则将number以元为单位格式化为金额，否则返回"--", 有两位小数点
     *
     * @param amount
     * @return
     */
    public static String formatNumberOrDash(String amount) {
        return formatNumberWithPattern("", amount, "--");
    }

    /**
     * 如果number是数字，则将number以元为单位格式化为金额，否则返回默认值
     *
     * @param amount
     * @param dft
     * @return
     */
    public static String formatNumberOr(String amount, String dft) {
        return formatNumberWithPattern("", amount, dft);
    }

    /**
     * 如果number是数字，则将number以元为单位格式化为金额，否则返回默认值
     *
     * @param pattern 格式化参数
     * @param amount
     * @param dft     默认值
     * @return
     */
    public static String formatNumberWithPattern(String pattern, String amount, String dft) {
        // The digits are taken as cents, because formatAmountWithPattern divides by 100: "1234"
        // gives "12.34". A digit run too long for a long passes the check but makes parseLong
        // throw NumberFormatException.
        if (isDigits(amount)) {
            return formatAmountWithPattern(pattern, Long.parseLong(amount));
        }
        return dft;
    }

    /**
     * 如果value不为空，返回value，否则为返回"--"
     *
     * @param value
     * @return
     */
    public static String valueOrDash(String value) {
        return valueOrDefault("--", value);
    }

    /**
     * 如果value不空则返回value，否则返回defaultValue。
     *
     * @param defaultValue
     * @param value
     * @return
     */
    public static String valueOrDefault(String defaultValue, String value) {
        // Null and "" both count as empty and yield defaultValue.
        return !TextUtils.isEmpty(value) ? value : defaultValue;
    }

    public static String emptyIfNull(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * 去除输入框数据中的","和多于的空格，防止计算处理时报错
     * 将.xx 转换成0.xx；xxxx.转换成xxxx.0
     *
     * @param value
     * @return
     */
    public static String normalizeNumber(String value) {
        // Trims before removing commas, so inner spaces stay. " 1,234. " becomes "1234.0", ".5"
        // becomes "0.5" and "." becomes "0.0", while null or "" yields "".
        if (!TextUtils.isEmpty(value)) {
            value = value.trim();
            if (value.contains(",")) {
                value = value.replace(",", "");
            }

            if (value.startsWith(".")) {
                value = "0" + value;
            }
            if (value.endsWith(".")) {
                value += "0";
            }
            return value;
        }
        return "";
    }

    /**
     * 打开应用商店下载app
     *
     * @param context
     */
    public static void openAppStore(final Context context) {
        // 根据包名跳转
        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        // First tries the market: URI for this app's package. If no activity handles it, the
        // ActivityNotFoundException leads to the web detail page below.
        mIntent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
        try {
            if (context instanceof Context) {
                VdsAgent.startActivity((Context) context, mIntent);
            } else {
                context.startActivity(mIntent);
            }
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
            // 第一次尝试找不到可以响应ACTION_VIEW的Activity，就用腾讯的APP地址跳转
            Intent mIntent1 = new Intent(Intent.ACTION_VIEW);
            // The fallback page names the package as a fixed string rather than using
            // context.getPackageName(). If this also finds no activity, the exception is printed
            // and nothing opens.
            mIntent1.setData(Uri.parse("http://android.myapp.com/myapp/detail.htm?apkName=com.ixremex.app"));
            try {
                if (context instanceof Context) {
                    VdsAgent.startActivity((Context) context, mIntent1);
                } else {
                    context.startActivity(mIntent1);
                }
            } catch (ActivityNotFoundException anfe2) {
                anfe2.printStackTrace();
            }
        }
    }

    //1.==========分转成元，两个小数点=========================================================================//

    /**
     * 格式化金额，以分为单位的金额，格式化为元,小数点后有两位小数部分
     *
     * @param money
     * @return
     */
    public static String formatAmountOrDash(String money) {
        return formatAmountOr(money, "--");
    }

    /**
     * 如果number是数字，则将number以元为单位格式化为金额，否则返回默认值
     *
     * @param amount 分为单位
     * @param dft    默认值
     * @return
     */
    public static String formatAmountOr(String amount, String dft) {
        return formatAmountWithPatternOr(amount, "##,##0.00", dft);
    }

    /**
     * 如果number是数字，则将number以元为单位格式化为金额，否则返回默认值
     *
     * @param amount  分为单位
     * @param pattern 格式化符
     * @param dft     默认值
     * @return
     */
    public static String formatAmountWithPatternOr(String amount, String pattern, String dft) {
        // A null or empty amount returns dft. Unlike formatNumberWithPattern, Long.valueOf accepts
        // a sign, so "-150" gives "-1.50". "12.5" or a value out of long range throws
        // NumberFormatException, which is caught, and dft is returned.
        String value = dft;
        if (!TextUtils.isEmpty(amount)) {
            try {
                value = formatAmountWithPattern(pattern, Long.valueOf(amount));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return value;
    }
    // 1.1======内部使用=======================================================================================//

    /**
     * 过滤 名字为空的标签
     *
     * @param labelsList 原始数据
     * @return 代 名字的标签
     */
    public static ArrayList<LabelsBean> filterNamedLabels(List<LabelsBean> labelsList) {
        // Never returns null, because a null list gives an empty one. Order is kept, and a null
        // element would throw NullPointerException when its name is read.
        ArrayList<LabelsBean> namedLabels = new ArrayList<>();
        if (labelsList != null) {
            int size = labelsList.size();
            for (int i = 0; i < size; i++) {
                LabelsBean labsBean = labelsList.get(i);
                if (!TextUtils.isEmpty(labsBean.name)) {
                    namedLabels.add(labsBean);
                }
            }
        }
        return namedLabels;
    }

//2.=====元转成分，两个小数点==========================================================================//

    /**
     * 将string 转化成分，
     *
     * @param money 输入框
     * @return 分
     */
    public static long parseAmountToCents(String money) {
        // Fractions of a cent are cut off by longValue: "12.345" gives 1234 and "-1.5" gives -150.
        // Unparseable text gives 0, but null makes the BigDecimal constructor throw
        // NullPointerException, which is not caught.
        long returnValue = 0;
        try {
            BigDecimal amount = new BigDecimal(money);
            returnValue = amount.multiply(new BigDecimal("100")).longValue();//元转化为分
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return returnValue;
    }
//2.1=====内部使用==========================================================================//

    /**
     * 去除字符传中的空格
     *
     * @param value
     * @return
     */
    public static String removeSpaces(String value) {
        return removeMatches(" ", value);
    }

    /**
     * 去除字符传中正则表达式可以匹配到的值
     *
     * @param regex
     * @param value
     * @return
     */
    public static String removeMatches(String regex, String value) {
        // Trims first, then applies regex as a Java regular expression, so removeSpaces strips
        // only ASCII spaces and leaves inner tabs. Null gives "".
        return null != value ? value.trim().replaceAll(regex, "") : "";
    }

//3.=====分转成元，两个小数点==========================================================================//

    /**
     * 数值大于等于1万，返回以万为单位两个小数点
     * 数值小于1万返回以元为单位,两个小数点
     *
     * @param amount 分
     * @return String[] 0 数字， 1 单位【万/元】
     */
    public static String[] formatAmountParts(long amount) {
        // With low 1 the switch point is 1,000,000 cents, which is ten thousand yuan: 123456789
        // gives {"123.45", "万元"} and 999999 gives {"9,999.99", "元"}.
        return splitWanAmount(amount, 1, "##,##0.00", true);
    }
//3.1=====内部使用==========================================================================//

    /**
     * 分割金额
     *
     * @param amount       金额 单位分
     * @param low          最低值 10000 = 一万 up
     * @param pattern      格式化字符
     * @param appendWanTag 是否拼接元
     * @return
     */
    public static String[] splitWanAmount(long amount, int low, String pattern, boolean appendWanTag) {
        String[] parts;
        if (amount != 0) {
            // The threshold is low times ten thousand yuan, expressed in cents. Negative amounts
            // never reach it and take the yuan branch.
            if (amount >= low * 10000 * 100) {
                // Dividing cents by 1,000,000 gives units of ten thousand yuan, truncated toward
                // zero at two decimals.
                double value = new BigDecimal(Long.toString(amount)).divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_DOWN).doubleValue();
                // appendWanTag chooses "万元" or a bare "万" here, while the yuan branches give "元"
                // or an empty unit.
                parts = new String[]{new DecimalFormat(pattern).format(value), appendWanTag ? "万元" : "万"};
            } else {
                String newAmount = formatAmountWithPattern(pattern, amount);
                parts = new String[]{newAmount, appendWanTag ? "元" : ""};
            }
        } else {
            // Zero is formatted the same way as small amounts, for example "0.00" with "元" when
            // appendWanTag is true.
            String newAmount = formatAmountWithPattern(pattern, amount);
            parts = new String[]{newAmount, appendWanTag ? "元" : ""};
        }
        return parts;
    }
}
