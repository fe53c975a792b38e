/*
 * Static helpers shared across the app: package and device information, common request parameters,
 * amount and unit formatting, input checks, hashing, and objects kept in private files. The public
 * fields API_VERSION, APP_VERSION, U_ID, CHANNEL and IMEI stay null until something assigns them
 * (IMEI is set by getIMEI). getCommonParams reads them on every call, so they have to be filled
 * before the first request. md5Encode, getSign and both getSHA256 methods all hash through digest,
 * which returns lowercase hex.
 */
package com.ixremex.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslCertificate;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixremex.lib.network.TokenManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 通用工具：应用信息、公共参数、格式化、校验、文件存储等
 */
public class Utils {

    /**
     * 接口版本
     */
    public static String API_VERSION;
    /**
     * 应用版本名称
     */
    public static String APP_VERSION;
    /**
     * 当前用户usguid
     */
    public static String U_ID;
    /**
     * 渠道
     */
    public static String CHANNEL;
    /**
     * Filled as a side effect of getIMEI and read by getCommonParams.
     */
    public static String IMEI;

    // region 应用信息

    public static String getVersionName(Context context) {
        try {
            // Looks up the app's own package with no extra flags; an empty string stands for a
            // failed lookup.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 读取manifest中application下的meta-data，没有时返回null
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Meta-data values in the Bundle may be numbers or booleans, so String.valueOf gives
            // their text form, e.g. an integer 5 becomes "5".
            if (info.metaData == null || info.metaData.get(key) == null) {
                return null;
            }
            return String.valueOf(info.metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 应用签名证书的MD5（32位小写十六进制），取不到签名时返回null
     */
    public static String getSign(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            // When the package has several signers, only the first one is hashed.
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            return digest("MD5", signatures[0].toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读取设备IMEI并保存到IMEI，需要READ_PHONE_STATE权限
     */
    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId throws SecurityException without the permission and may return null on
        // devices without telephony.
        IMEI = tm.getDeviceId();
        return IMEI;
    }

    /**
     * 创建应用在外部存储上的文件和缓存目录（目录不存在时由系统创建）
     */
    public static void initDir(Context context) {
        context.getExternalFilesDir(null);
        context.getExternalCacheDir();
    }

    /**
     * 每个请求都带的公共参数（http头、webview头、UA）
     */
    public static Map<String, String> getCommonParams() {
        // Builds a new map on each call, so callers may change it. A field that was never set goes
        // in as null, and the token is read from TokenManager each time, so a new login applies to
        // the next request.
        Map<String, String> params = new HashMap<>();
        params.put("authKey", TokenManager.getToken());
        params.put("apiVersion", API_VERSION);
        params.put("appVersion", APP_VERSION);
        params.put("channel", CHANNEL);
        params.put("uid", U_ID);
        params.put("imei", IMEI);
        return params;
    }

    // endregion

    // region 网络、屏幕、输入法

    /**
     * A fragment that a ViewPager shows before it is attached asks with no context: no network then.
     */
    public static boolean isConnectNetWork(Context context) {
        if (context == null) {
            return false;
        }
        // getActiveNetworkInfo returns null when no network is active, which counts as not
        // connected.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 1.5 is 15.0 +
        // 0.5, giving 15; 3 dp at 1.5 is 4.5 + 0.5, giving 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's own status_bar_height dimension by name and returns 0 when that
        // resource does not exist.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 软键盘是否显示：窗口可见区域比窗口矮了四分之一以上
     */
    public static boolean isShowInputMethod(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int height = decorView.getHeight();
        // rect.bottom is the lowest visible pixel. For example, a 2000 px decor view with bottom
        // at 1200 has 800 px covered, which is more than 500, so the keyboard counts as shown; a
        // 100 px navigation bar stays below the threshold.
        return height - rect.bottom > height / 4;
    }

    public static void hideInputMethod(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    // endregion

    // region 格式化

    /**
     * 以分为单位的金额格式化为元，默认格式"##,##0.00"
     */
    public static String formatAmount(String money) {
        return formatAmount("##,##0.00", money);
    }

    /**
     * 以分为单位的金额按pattern格式化为元，多余的小数位舍去
     */
    public static String formatAmount(String pattern, String money) {
        // Divides the fen value by 100, keeping two decimals and rounding down, e.g. "123456.7"
        // gives 1234.56 and prints as "1,234.56". Text that is not a number throws
        // NumberFormatException.
        BigDecimal yuan = new BigDecimal(money).divide(new BigDecimal("100"), 2, BigDecimal.ROUND_DOWN);
        return new DecimalFormat(pattern).format(yuan.doubleValue());
    }

    /**
     * 以分为单位的金额拆成数字和单位：不小于1万元时以万元为单位，否则以元为单位，两位小数
     *
     * @return String[] 0 数字，1 单位【万元/元】
     */
    public static String[] getAmountAndUnit(long amount) {
        // With this pattern the integer part can vanish, e.g. 50 fen prints as ".50".
        return splitAmount(amount, "##,###.00");
    }

    /**
     * 同getAmountAndUnit，但整数部分至少一位（0显示为0.00）
     */
    public static String[] getAmountAndUnitZero(long amount) {
        return splitAmount(amount, "##,##0.00");
    }

    private static String[] splitAmount(long amount, String pattern) {
        BigDecimal cents = new BigDecimal(Long.toString(amount));
        // Ten thousand yuan is 1,000,000 fen, and from there the amount is divided by 1,000,000 to
        // give wan. For example, 123,456,789 fen gives 123.45 万元, while 999,999 fen gives 9,999.99
        // 元.
        if (amount >= 10000 * 100) {
            double wan = cents.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_DOWN).doubleValue();
            return new String[]{new DecimalFormat(pattern).format(wan), "万元"};
        }
        double yuan = cents.divide(new BigDecimal("100"), 2, BigDecimal.ROUND_DOWN).doubleValue();
        return new String[]{new DecimalFormat(pattern).format(yuan), "元"};
    }

    /**
     * 银行卡号每4位加一个空格
     */
    public static String formatCardNo(String cardNo) {
        if (TextUtils.isEmpty(cardNo)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cardNo.length(); i++) {
            // A space goes before every fourth character after the first, e.g. "6222020200112233"
            // becomes "6222 0202 0011 2233"; non-digit characters are kept as they are.
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(cardNo.charAt(i));
        }
        return sb.toString();
    }

    public static String formatDate(long time, String pattern) {
        // Creates a new SimpleDateFormat on each call, in the default locale and time zone,
        // because instances of that class are not thread-safe to share.
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * 今天0点的时间戳，用于判断是否同一天
     */
    public static long getTodayTimes() {
        Calendar calendar = Calendar.getInstance();
        // Setting fields on the current calendar keeps today's date in the default time zone and
        // clears the time of day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * null返回空串
     */
    public static String simpleGetStr(String str) {
        return str == null ? "" : str;
    }

    /**
     * Base64字符串转为图片，无法解码时返回null
     */
    public static Bitmap StringToBitmap(String base64) {
        try {
            // Base64.decode throws IllegalArgumentException on bad input; bytes that decode but
            // are not an image make decodeByteArray return null instead.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    // endregion

    // region 校验

    public static boolean isNumeric(String str) {
        return str.matches("[0-9]+");
    }

    public static boolean isCollecNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /**
     * 手机号：1开头，第二位3-9，共11位
     */
    public static boolean isMobileNO(String mobile) {
        // matches needs the entire string to fit. For example, "13912345678" passes, while
        // "12912345678" fails on its second digit and a 12-digit number fails on length.
        return !TextUtils.isEmpty(mobile) && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 身份证号：15位数字，或17位数字加一位数字/X
     */
    public static boolean isIDCartNO(String idCard) {
        // Only length and character classes are checked: eighteen characters such as
        // "350203199001011234" pass, and so do seventeen digits ending in "x".
        return !TextUtils.isEmpty(idCard) && idCard.matches("\\d{15}|\\d{17}[\\dXx]");
    }

    public static boolean isLegitimateEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    // endregion

    // region 摘要

    /**
     * 字符串MD5（32位小写十六进制）
     */
    public static String md5Encode(String str) {
        try {
            // UTF-8 is a standard charset on every Java platform, so the checked encoding
            // exception is wrapped as an unchecked error.
            return digest("MD5", str.getBytes("UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 证书（DER编码）的SHA-256
     */
    public static String getSHA256(SslCertificate certificate) {
        // Takes the encoded certificate from the saved Bundle; a missing entry gives null rather
        // than a hash.
        byte[] der = SslCertificate.saveState(certificate).getByteArray("x509-certificate");
        return der == null ? null : digest("SHA-256", der);
    }

    /**
     * 流内容（如DER编码的证书文件）的SHA-256，读完后关闭流
     */
    public static String getSHA256(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        try {
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // The stream is closed even when a read fails, and the exception still reaches the
            // caller.
            in.close();
        }
        return digest("SHA-256", out.toByteArray());
    }

    private static String digest(String algorithm, byte[] data) {
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff turns the signed byte into 0-255, and %02x keeps the leading
                // zero. For example, byte -1 gives "ff" and byte 5 gives "05", so MD5 yields 32
                // characters and SHA-256 yields 64.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Only the fixed names MD5 and SHA-256 are passed in, and every Java platform must
            // provide both.
            throw new IllegalStateException(e);
        }
    }

    // endregion

    // region 对象存储

    /**
     * 序列化对象到应用私有文件name，obj为null时写入null
     */
    public static void saveObjToFile(Context context, String name, Serializable obj) {
        ObjectOutputStream out = null;
        try {
            // MODE_PRIVATE replaces any existing file of that name. A failed write is only logged,
            // so callers get no sign of it.
            out = new ObjectOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE));
            out.writeObject(obj);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 从应用私有文件name读出对象，文件不存在或读取失败时返回null
     */
    public static Object getObjFromFile(Context context, String name) {
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(context.openFileInput(name));
            // The caller has to cast the result. A missing file throws FileNotFoundException,
            // which is an IOException, so it becomes null just like a corrupt file or an unknown
            // class.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // endregion
}
