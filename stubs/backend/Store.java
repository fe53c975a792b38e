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
        /** Accounts, card and fund flow (MoneyEndpoints); holdings and messages (HoldingEndpoints). */
        public final Money money = new Money();
        public final Holdings holdings = new Holdings();
        public Profile profile = new Profile();
        /** The signed trade password; null while none is set. */
        public String tradePassword;
        /** 1 normal, 6666 / 7777 frozen (e.g. after too many wrong trade passwords), 2222 cancelled. */
        public String status = "1";
        /** While frozen: when it ends, in ms. */
        public String unfreezeTime = "";
        /** The invite code given at sign-up, if any. */
        public String invitedBy;
        // The product pages' own checks: risk test ("0" none needed, "1" not taken, "2" level too
        // low for the product), a novice product already bought, the right to premium ("tg")
        // products. The depository, its accounts and the card are the profile's and money's.
        public String riskCode = "1";
        public boolean boughtNovice;
        public boolean premium;
    }

    /** A code the stand-in issued: an image code (drawn in a picture), an SMS code (sent to a phone)
     *  or a reset token; checked, and used up, on a later call. */
    public static final class Code {
        public final String kind;
        public final String bizType;
        public final String mobile;
        public final String code;
        public final String token = UUID.randomUUID().toString();
        public boolean used;

        Code(String kind, String bizType, String mobile, String code) {
            this.kind = kind;
            this.bizType = bizType;
            this.mobile = mobile;
            this.code = code;
        }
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
    /** Every code issued, oldest first: what a phone received and what a picture showed. */
    public final List<Code> codes = new ArrayList<>();
    /** Pages about the platform, shown in the home page's cover flow. */
    public final List<Map<String, Object>> platformPages = new ArrayList<>();
    /** Products only the home page lists: a members-only offer, one that opens its own screen, and
     *  entries still being set up, with fields missing, which the app's filter drops. */
    public final List<Map<String, Object>> homeProducts = new ArrayList<>();
    /** Invested amounts in fen, by product id. */
    public final Map<String, Long> invested = new LinkedHashMap<>();
    /** Coupon codes, each with the member code that redeemed it, null while unused. */
    public final Map<String, String> ticketCodes = new LinkedHashMap<>();
    /** The invite page's cashback channels: {url, name, isShow}, "0" listed. */
    public final List<Map<String, Object>> cashbacks = new ArrayList<>();

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        User demo = addUser("demo", "13800000000", md5("abc12345"));
        demo.money.seedDemo(demo.profile, demo.mobile);
        demo.holdings.seedDemo();
        // demo has taken the risk test (members who sign up have not).
        demo.riskCode = "0";
        demo.profile.riskLevel = "稳健型";
        // A member without a phone, who binds one after logging in, and one whose depository
        // account the bank has opened and who still has to activate it.
        addUser("nophone", null, md5("abc12345"));
        Profile waiting = addUser("waiting", "13800000001", md5("abc12345")).profile;
        waiting.cgStatus = "2";
        waiting.realName = "李四";
        waiting.idCardTypeNo = "10";
        waiting.idCardNo = "350203199202021234";
        waiting.cardNumber = "6222021234567890";
        waiting.cardMobile = "13800000001";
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
        // The invest tab and product pages: kinds by prdType, loans in each sale state (distWay 1 on
        // sale, 2 preheat until saleAt, 3 sold out, 4 failed, 5 paused) and enough of them for a
        // second list page, a premium and a floating product; itemAmt is the amount raised in all.
        productById("N1001").put("prdType", "novice");
        productById("Z4001").put("prdType", "zht");
        productById("Z4001").put("saleAt", System.currentTimeMillis() + 2 * 3600 * 1000L);
        productById("P3001").put("prdType", "p2p");
        productById("F2001").put("prdType", "fix");
        productById("F2001").put("router", "hfax://WealthFixedIncomeDetailActivity?productType=fix&productId=F2001");
        products.add(with(product("5", "Z4002", "尊享智投12月", "12", "个月", "8.8", "5000000", "30000000", "1"),
                "prdType", "tg", "modelflag", "1", "prtere", "0.5", "paymentMode", "到期还本付息"));
        products.add(with(product("3", "L6001", "汇投资浮动收益1号", "180", "天", "5.5", "100000", "40000000",
                "1"), "prdType", "float", "maxrat", "9.0", "paymentMode", "到期一次性支付",
                "router", "hfax://WealthFloatingProfitDetailActivity?productType=float&productId=L6001"));
        products.add(loan("P3002", "房贷通3月", "3", "9.0", "30000000", "2"));
        productById("P3002").put("saleAt", System.currentTimeMillis() + 3600 * 1000L);
        products.add(with(loan("P3003", "车贷宝6月", "6", "8.0", "0", "3"),
                "talsun", java.util.Collections.singletonList(map("name", "热销", "type", "1")),
                "labels", java.util.Collections.singletonList(map("name", "车辆抵押", "desc", "车辆抵押担保"))));
        products.add(loan("P3004", "经营贷9月", "9", "10.0", "50000000", "4"));
        products.add(loan("P3005", "消费贷1月", "1", "6.5", "10000000", "5"));
        String[] rates = {"7.0", "7.4", "7.8", "8.2", "8.6", "9.2"};
        for (int i = 0; i < rates.length; i++) {
            products.add(loan("P301" + i, "周转贷" + (i + 2) + "月", String.valueOf(i + 2), rates[i],
                    String.valueOf(5000000 * (i + 1)), "1"));
        }
        for (Map<String, Object> p : products) {
            p.put("itemAmt", String.valueOf(Math.max(Long.parseLong((String) p.get("residAmt")), 80000000L)));
        }
        banners.add(map("id", "3", "title", "车贷宝", "imgUrl", baseUrl + "img/banner3.png",
                "url", "hfax://WealthP2pDetailActivity?productId=P3001"));
        platformPages.add(map("id", "1", "title", "平台介绍", "imgUrl", baseUrl + "img/platform1.png", "url", baseUrl + "h5/about"));
        platformPages.add(map("id", "2", "title", "安全保障", "imgUrl", baseUrl + "img/platform2.png", "url", baseUrl + "h5/safety"));
        homeProducts.add(product("6", "D5002", "私享基金", "0", "天", "6.0", "100000", "50000000", "1"));
        homeProducts.get(0).put("needLogin", "1");
        homeProducts.add(product("4", "P3902", "车贷宝合集", "12", "个月", "8.0", "10000", "30000000", "1"));
        homeProducts.get(1).put("router", "hfax://MainActivity?page=2&wealthPage=0");
        homeProducts.add(product("5", "Z4902", "", "3", "个月", "6.5", "100000", "10000000", "1"));
        homeProducts.add(product("2", "F2002", "稳盈固收180天", "180", "天", "7.0", "100000", "60000000", "1"));
        homeProducts.get(3).remove("prdType");
        homeProducts.add(product("2", "F2003", "稳盈固收365天", "365", "天", "7.5", "1千", "60000000", "1"));
        homeProducts.add(product("4", "P3903", "车贷宝24月", "24", "个月", "", "10000", "20000000", "1"));
        homeProducts.add(product("6", "D5003", "货币基金", "", "天", "2.9", "100", "90000000", "1"));
        for (String code : new String[]{"HFQ10A", "HFQ10B", "HFQ10C"}) {
            ticketCodes.put(code, null);
        }
        cashbacks.add(map("url", baseUrl + "h5/cashback/wechat", "name", "微信好友返现", "isShow", "0"));
        cashbacks.add(map("url", baseUrl + "h5/cashback/moments", "name", "朋友圈返现", "isShow", "0"));
        cashbacks.add(map("url", baseUrl + "h5/cashback/offline", "name", "线下推广返现", "isShow", "1"));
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

    /** Issues a new code: six digits for an SMS, four for an image (and a reset token). */
    public Code issue(String kind, String bizType, String mobile) {
        java.util.Random random = new java.util.Random();
        StringBuilder digits = new StringBuilder();
        for (int i = "sms".equals(kind) ? 6 : 4; i > 0; i--) {
            digits.append(random.nextInt(10));
        }
        Code code = new Code(kind, bizType, mobile, digits.toString());
        codes.add(code);
        return code;
    }

    /** The last code of that kind issued (e.g. the SMS a phone received last), or null. */
    public Code last(String kind) {
        for (int i = codes.size() - 1; i >= 0; i--) {
            if (codes.get(i).kind.equals(kind)) {
                return codes.get(i);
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

    public Map<String, Object> productById(String id) {
        for (Map<String, Object> product : products) {
            if (product.get("prdId").equals(id)) {
                return product;
            }
        }
        return null;
    }

    /** A loan of a term in months, from 100 yuan, repaid in equal instalments. */
    private static Map<String, Object> loan(String id, String name, String months, String rate, String residAmt,
                                            String distWay) {
        return with(product("4", id, name, months, "个月", rate, "10000", residAmt, distWay),
                "prdType", "p2p", "paymentMode", "等额本息");
    }

    private static Map<String, Object> with(Map<String, Object> product, Object... keysAndValues) {
        product.putAll(map(keysAndValues));
        return product;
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
