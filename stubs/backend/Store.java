/* Part of the backend stand-in (see BackendStandIn): the in-memory data behind its answers. */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {

    /** A member: its login, its data, and the session key handed out at log-in. */
    public static final class User {
        public String membcd;
        public String usguid;
        public String username;
        public String mobile;
        public String password;
        public String authKey;
        public String clientId;
        public boolean agreementAccepted;
        public String ticketNum = "";
    }

    public final String baseUrl;
    /** While set, every endpoint answers "under maintenance" (10101) with this page's address. */
    public String maintenancePage;
    public final long openedAt = System.currentTimeMillis() - 1000L * 3600 * 24 * 1000;
    public final List<User> users = new ArrayList<>();
    public final List<Map<String, Object>> products = new ArrayList<>();
    public final List<Map<String, Object>> notices = new ArrayList<>();
    public final List<Map<String, Object>> banners = new ArrayList<>();
    public final List<Map<String, Object>> popups = new ArrayList<>();
    /** Pages about the platform, shown in the home page's cover flow. */
    public final List<Map<String, Object>> platformPages = new ArrayList<>();
    /** Products only the home page lists: a members-only offer, one that opens its own screen, and
     *  entries still being set up, with fields missing, which the app's filter drops. */
    public final List<Map<String, Object>> homeProducts = new ArrayList<>();
    /** Invested amounts in fen, by product id. */
    public final Map<String, Long> invested = new LinkedHashMap<>();

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        addUser("demo", "13800000000", md5("abc12345"));
        banners.add(map("id", "1", "title", "新手专享", "imgUrl", baseUrl + "img/banner1.png", "url", baseUrl + "h5/newcomer"));
        banners.add(map("id", "2", "title", "平台介绍", "imgUrl", baseUrl + "img/banner2.png", "url", baseUrl + "h5/about"));
        notices.add(map("id", "1", "subject", "系统升级公告", "content", "本周六凌晨系统升级，期间暂停服务。", "url", "",
                "effectTime", "2026-12-01"));
        notices.add(map("id", "2", "subject", "新品上线", "content", "", "url", baseUrl + "h5/notice/2",
                "effectTime", "2026-12-08"));
        popups.add(map("id", "1", "type", "1", "img", baseUrl + "img/splash.png", "url", baseUrl + "h5/splash"));
        popups.add(map("id", "2", "type", "2", "img", baseUrl + "img/popup.png", "url", baseUrl + "h5/activity"));
        products.add(product("5", "N1001", "新手专享标", "7", "天", "9.5", "1000", "5000000", "1"));
        products.add(product("2", "F2001", "稳盈固收90天", "90", "天", "6.8", "100000", "80000000", "1"));
        products.add(product("4", "P3001", "车贷宝12月", "12", "个月", "8.5", "10000", "20000000", "1"));
        products.add(product("5", "Z4001", "智汇投6月", "6", "个月", "7.2", "100000", "50000000", "2"));
        products.add(product("6", "D5001", "稳健基金", "0", "天", "4.1", "100", "99900000", "1"));
        banners.add(map("id", "3", "title", "车贷宝", "imgUrl", baseUrl + "img/banner3.png",
                "url", "hfax://WealthP2pDetailActivity?productId=P3001"));
        platformPages.add(map("id", "1", "title", "平台介绍", "imgUrl", baseUrl + "img/platform1.png", "url", baseUrl + "h5/about"));
        platformPages.add(map("id", "2", "title", "安全保障", "imgUrl", baseUrl + "img/platform2.png", "url", baseUrl + "h5/safety"));
        homeProducts.add(product("6", "D5002", "私享基金", "0", "天", "6.0", "100000", "50000000", "1"));
        homeProducts.get(0).put("needLogin", "1");
        homeProducts.add(product("4", "P3002", "车贷宝合集", "12", "个月", "8.0", "10000", "30000000", "1"));
        homeProducts.get(1).put("router", "hfax://MainActivity?page=2&wealthPage=0");
        homeProducts.add(product("5", "Z4002", "", "3", "个月", "6.5", "100000", "10000000", "1"));
        homeProducts.add(product("2", "F2002", "稳盈固收180天", "180", "天", "7.0", "100000", "60000000", "1"));
        homeProducts.get(3).remove("prdType");
        homeProducts.add(product("2", "F2003", "稳盈固收365天", "365", "天", "7.5", "1千", "60000000", "1"));
        homeProducts.add(product("4", "P3003", "车贷宝24月", "24", "个月", "", "10000", "20000000", "1"));
        homeProducts.add(product("6", "D5003", "货币基金", "", "天", "2.9", "100", "90000000", "1"));
    }

    public User addUser(String username, String mobile, String password) {
        User user = new User();
        user.membcd = String.valueOf(10000 + users.size());
        user.usguid = UUID.randomUUID().toString();
        user.username = username;
        user.mobile = mobile;
        user.password = password;
        users.add(user);
        return user;
    }

    /** The app signs passwords as the MD5 hex of the plain text, so that is what the store keeps. */
    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public User byLogin(String login) {
        for (User user : users) {
            if (login != null && (login.equals(user.username) || login.equals(user.mobile))) {
                return user;
            }
        }
        return null;
    }

    public User byAuthKey(String authKey) {
        for (User user : users) {
            if (authKey != null && authKey.equals(user.authKey)) {
                return user;
            }
        }
        return null;
    }

    public List<Map<String, Object>> productsOfType(String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> product : products) {
            if (type.equals(product.get("type"))) {
                list.add(product);
            }
        }
        return list;
    }

    /** A product in the fields of WealthBean: amounts in fen, the rate a decimal string. */
    private static Map<String, Object> product(String type, String id, String name, String deadline, String timeUnit,
                                               String rate, String startAmt, String residAmt, String distWay) {
        Map<String, Object> p = map("type", type, "prdId", id, "prdName", name, "prdType", "1", "deadline", deadline,
                "timeUnit", timeUnit, "annurate", rate, "maxrat", rate, "prtere", "0", "modelflag", "0",
                "startAmt", startAmt, "residAmt", residAmt, "distWay", distWay, "paymentMode", "1",
                "sevnrt", rate, "needLogin", "0");
        p.put("labels", new ArrayList<Object>());
        if ("6".equals(type)) {
            p.put("fundInvestTypeName", "混合型");
            p.put("fundDesc", "稳健增值");
            p.put("redirectUrl", "fund.html#/detail/" + id);
        }
        return p;
    }

    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }
}
