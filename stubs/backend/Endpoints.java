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
        backend.route("GET", "home/first-page", r -> HomeEndpoints.homePage(store));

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
}
