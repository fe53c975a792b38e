/* Part of the backend stand-in (see BackendStandIn): the endpoints, each answering from the request
   and the Store. Paths are those of the app's Retrofit interfaces (app/.../api). */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Store.map;

final class Endpoints {

    private Endpoints() {
    }

    static void register(BackendStandIn backend) {
        final Store store = backend.store;

        // Start-up: the launch splash always, the home pop-up only until the app has seen its id.
        backend.route("GET", "home/splash-screen", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> popup : store.popups) {
                if ("1".equals(popup.get("type")) || !popup.get("id").equals(r.param("id"))) {
                    list.add(popup);
                }
            }
            return list;
        });
        backend.route("GET", "push/update", r -> {
            Store.User user = store.byAuthKey(r.authKey);
            if (user != null) {
                user.clientId = r.param("puclid");
            }
            return null;
        });
        backend.route("GET", "home/coupon/notice", r -> {
            Store.User user = signedIn(store, r);
            return map("isAccept", user.agreementAccepted ? "1" : "0", "ticketNum", user.ticketNum,
                    "protocolUrl", store.baseUrl + "h5/agreement", "protocolName", "用户服务协议");
        });
        backend.route("GET", "user/saveagmres", r -> {
            signedIn(store, r).agreementAccepted = "1".equals(r.param("result"));
            return null;
        });
        backend.route("GET", "home/first-page", r -> homePage(store));

        // Log-in by user name or mobile with the signed password; a new session key each time.
        backend.route("POST", "user/login", r -> {
            Store.User user = store.byLogin(r.param("username"));
            if (user == null || user.password == null || !user.password.equals(r.param("password"))) {
                throw new BackendStandIn.ApiError(100001, "用户名或密码错误");
            }
            user.authKey = java.util.UUID.randomUUID().toString();
            return loginBean(user);
        });
        backend.route("POST", "user/logout", r -> {
            Store.User user = store.byAuthKey(r.authKey);
            if (user != null) {
                user.authKey = null;
            }
            return null;
        });
        MoneyEndpoints.register(backend);
        HoldingEndpoints.register(backend);
        CardEndpoints.register(backend);
        AccountEndpoints.register(backend);
        InvestEndpoints.register(backend);
    }

    /** The member whose session key came with the request; else the session-expired answer. */
    static Store.User signedIn(Store store, BackendStandIn.Request r) {
        Store.User user = store.byAuthKey(r.authKey);
        if (user == null) {
            throw new BackendStandIn.ApiError(510007, "登录已失效，请重新登录");
        }
        return user;
    }

    /** The fields of LoginBean. */
    static Object loginBean(Store.User user) {
        return map("authKey", user.authKey, "membcd", user.membcd, "usguid", user.usguid, "mobile", user.mobile,
                "isBindPhone", user.mobile == null ? "0" : "1");
    }

    private static Object homePage(Store store) {
        long invested = 0;
        double profit = 0;
        for (Map<String, Object> product : store.products) {
            Long amount = store.invested.get(product.get("prdId"));
            if (amount != null) {
                invested += amount;
                profit += amount * Double.parseDouble((String) product.get("annurate")) / 100;
            }
        }
        List<Object> homeList = new ArrayList<>();
        homeList.add(section("智汇投", "zht", store.productsOfType("5")));
        homeList.add(section("稳盈固收", "tg", store.productsOfType("2")));
        homeList.add(section("网贷精选", "p2p", store.productsOfType("4")));
        homeList.add(section("基金", "fund", store.productsOfType("6")));
        List<Map<String, Object>> newcomer = new ArrayList<>();
        newcomer.add(store.products.get(0));
        return map("bannerList", store.banners, "noticeList", store.notices,
                "newHand", section("新手专享", "zht", newcomer),
                "homeList", homeList,
                "sumInfo", map("invedSum", String.valueOf(invested), "profitSum", String.valueOf((long) profit),
                        "safeDay", String.valueOf((System.currentTimeMillis() - store.openedAt) / (1000L * 3600 * 24)),
                        "url", "h5/about"),
                "platformInfo", map("bannerList", store.banners, "contentList", store.notices.isEmpty() ? null
                        : java.util.Collections.singletonList(map("id", "1", "title", "平台信息", "summary",
                        "安全运营" + (System.currentTimeMillis() - store.openedAt) / (1000L * 3600 * 24) + "天",
                        "url", "h5/about", "tip", ""))),
                "newHandBanner", store.banners.get(0));
    }

    private static Object section(String title, String titleType, List<Map<String, Object>> products) {
        return map("title", title, "titleType", titleType, "url", "h5/products/" + titleType, "productList", products);
    }
}
