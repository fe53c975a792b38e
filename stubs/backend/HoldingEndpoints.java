/* Part of the backend stand-in (see BackendStandIn): the user tab's holdings and messages (jobs
   J35–J39) — loan and fixed investments, the benefit wallet, the demand ("current") holding with
   buy-in, roll-out and records, notices and personal messages — answered from the signed-in
   member's Holdings and Money; a buy-in or roll-out changes the holding and adds a record, and
   reading a message marks it read. */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.Endpoints.signedIn;
import static backend.Store.map;

final class HoldingEndpoints {

    private HoldingEndpoints() {
    }

    static void register(BackendStandIn backend) {
        final Store store = backend.store;

        // Notices are the platform's (the home page's too); messages are the member's own.
        backend.route("GET", "user/msg/noread", r -> String.valueOf(signedIn(store, r).holdings.unread()));
        backend.route("GET", "user/notice/list", r -> {
            signedIn(store, r);
            List<Object> loop = new ArrayList<>();
            for (Map<String, Object> notice : store.notices) {
                loop.add(notice(store, notice));
            }
            return map("loop", loop);
        });
        backend.route("GET", "user/notice/detail", r -> {
            signedIn(store, r);
            for (Map<String, Object> notice : store.notices) {
                if (notice.get("id").equals(r.param("id"))) {
                    return notice(store, notice);
                }
            }
            throw new BackendStandIn.ApiError(300001, "公告不存在");
        });
        backend.route("GET", "user/msg/list", r -> {
            Holdings h = signedIn(store, r).holdings;
            int size = (int) Math.max(1, MoneyEndpoints.amount(r.param("pageSize")));
            int page = (int) Math.max(1, MoneyEndpoints.amount(r.param("pageNo")));
            List<Object> loop = new ArrayList<>();
            for (Holdings.Message m : h.messages.subList(Math.min(h.messages.size(), (page - 1) * size),
                    Math.min(h.messages.size(), page * size))) {
                loop.add(map("headid", m.id, "headli", m.title, "content", m.content, "setime", time(m.time),
                        "vieide", m.read ? "1" : "0", "sender", "01", "usname", m.title));
            }
            return map("pageno", String.valueOf(page), "totshu", String.valueOf(h.messages.size()),
                    "noread", String.valueOf(h.unread()), "flag", page * size < h.messages.size() ? "1" : "0", "loop", loop);
        });
        backend.route("GET", "user/msg/update", r -> {
            Holdings h = signedIn(store, r).holdings;
            int marked = h.unread();
            for (Holdings.Message m : h.messages) {
                m.read = true;
            }
            return marked;
        });
        backend.route("GET", "user/msg/detail", r -> {
            for (Holdings.Message m : signedIn(store, r).holdings.messages) {
                if (m.id.equals(r.param("headid"))) {
                    m.read = true;
                    return map("headli", m.title, "setime", time(m.time), "conten", m.content, "sender", "01",
                            "usname", m.title);
                }
            }
            throw new BackendStandIn.ApiError(300002, "消息不存在");
        });
    }

    private static Object notice(Store store, Map<String, Object> notice) {
        String content = (String) notice.get("content");
        return map("id", notice.get("id"), "subject", notice.get("subject"),
                "effectTime", time(store.openedAt + Long.parseLong((String) notice.get("id")) * 1000L * 3600 * 24),
                "content", content == null || content.isEmpty() ? store.baseUrl + notice.get("url") : content);
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }
}
