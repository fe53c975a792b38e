/* Part of the backend stand-in (see BackendStandIn): the invest tab's list (products/p2p) and the
   product pages (P2P; ZHT, novice, premium and fixed under products/{type}/{id}; floating under
   product/huitouzi/{id}), with what their buy checks ask of the member: depository account, linked
   account, bank card. Everything is read from the Store's products and the signed-in member; a
   preheating product goes on sale at its saleAt time. */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Store.map;

final class InvestEndpoints {

    private InvestEndpoints() {
    }

    static void register(BackendStandIn backend) {
        final Store store = backend.store;

        backend.route("GET", "products/p2p", r -> p2pList(store, r));
        backend.route("GET", "products/p2p/([^/]+)", r -> p2pDetail(store, r, product(store, r.groups[0])));
        // ZHT, novice, premium and fixed products share one path; the demand ones (ryy, hgj) have
        // their own.
        backend.route("GET", "products/(?!p2p/|ryy/|hgj/)([^/]+)/([^/]+)", r -> {
            Map<String, Object> p = product(store, r.groups[1]);
            if (!r.groups[0].equals(p.get("prdType"))) {
                throw new BackendStandIn.ApiError(410001, "产品不存在");
            }
            return productDetail(store, r, p);
        });
        backend.route("GET", "product/huitouzi/([^/]+)", r -> floatingDetail(store, product(store, r.groups[0])));

    }

    /**
     * The loans, and the fixed and floating products (rows that open their page by router), a page
     * in the order asked for; the ZHT kinds in the strip above them.
     */
    private static Object p2pList(Store store, BackendStandIn.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : store.products) {
            if (Arrays.asList("4", "2", "3").contains(p.get("type"))) {
                rows.add(row(p));
            }
        }
        Comparator<Map<String, Object>> order;
        String sortType = r.param("sortType");
        if ("2".equals(sortType)) {
            order = Comparator.comparing(p -> -Double.parseDouble((String) p.get("annurate")));
        } else if ("3".equals(sortType)) {
            order = Comparator.comparing(InvestEndpoints::days);
        } else if ("4".equals(sortType)) {
            order = Comparator.comparing(p -> -days(p));
        } else {
            // Hot: those on sale or soon on sale first, the most sold ahead.
            order = Comparator.comparing(p -> open(p) ? -soldPercent(p).doubleValue() : 1000);
        }
        rows.sort(order);
        int pageNo = Integer.parseInt(r.param("pageNo"));
        int pageSize = Integer.parseInt(r.param("pageSize"));
        int from = Math.min(rows.size(), (pageNo - 1) * pageSize);
        List<Map<String, Object>> zht = new ArrayList<>();
        for (Map<String, Object> p : store.productsOfType("5")) {
            zht.add(row(p));
        }
        Map<String, Object> banner = store.banners.get(0);
        return map("imgUrl", banner.get("imgUrl"),
                "imgTargetUrl", ((String) banner.get("url")).replaceFirst("^h5/", ""),
                "zhtInfo", map("title", "智汇投", "zhtList", zht.isEmpty() ? null : zht),
                "items", rows.subList(from, Math.min(rows.size(), from + pageSize)),
                "pageNo", pageNo, "pageSize", pageSize, "totalPage", (rows.size() + pageSize - 1) / pageSize);
    }

    private static Object p2pDetail(Store store, BackendStandIn.Request r, Map<String, Object> p) {
        Store.User user = store.byAuthKey(r.authKey);
        String id = (String) p.get("prdId");
        Map<String, Object> detail = detail(p, user);
        detail.putAll(map("itemAmt", p.get("itemAmt"), "speeds", soldPercent(p).toPlainString(),
                "beginDate", "满标放款后起息", "servRate", "0.50%",
                "servRateInfo", "<p>出借服务费按年化0.50%收取，于每期还款时扣除。</p>",
                "couponLabel", user != null && !user.ticketNum.isEmpty() && !"0".equals(user.ticketNum)
                        ? "可用加息券" : null,
                "productIntroduces", Arrays.asList(
                        introduce("1", "项目介绍", "借款用途及还款来源", "p2p.html#/project/" + id, "N"),
                        introduce("2", "借款人信息", "查看", "p2p.html#/borrower/" + id, "Y"),
                        introduce("3", "风险提示", "", "p2p.html#/risk", "N"))));
        return detail;
    }

    /** The fields of ZhtDetailBean and FixedIncomeDetailBean. */
    private static Object productDetail(Store store, BackendStandIn.Request r, Map<String, Object> p) {
        Store.User user = store.byAuthKey(r.authKey);
        Map<String, Object> detail = detail(p, user);
        String percent = soldPercent(p).setScale(0, RoundingMode.DOWN).toPlainString();
        detail.putAll(map(
                "isBought", user != null && user.boughtNovice && "novice".equals(p.get("prdType")) ? "1" : "0",
                "isAuth", "tg".equals(p.get("prdType")) && (user == null || !user.premium) ? "0" : "1",
                "tipsMessage", "1".equals(p.get("modelflag"))
                        ? "加息" + p.get("prtere") + "%为平台活动奖励，到期随本息发放" : null,
                "reTimeStamp", detail.get("preheatRemainTime"), "schedule", percent, "speeds", percent,
                "timeLines", timeLines(p),
                "productIntroduces", Arrays.asList(
                        introduce(null, "产品说明", "查看", "product.html#/intro/" + p.get("prdId"), "N"),
                        introduce(null, "服务协议", "查看", "doc.html#/service", "N"))));
        return detail;
    }

    /** The fields of FloatingProfitDetailBean. */
    private static Object floatingDetail(Store store, Map<String, Object> p) {
        String way = distWay(p);
        return map("productId", p.get("prdId"), "productName", p.get("prdName"), "productType", p.get("prdType"),
                "annualRate", p.get("annurate"), "maxrat", p.get("maxrat"), "modelflag", p.get("modelflag"),
                "prtere", p.get("prtere"), "deadline", p.get("deadline"), "begAmount", p.get("startAmt"),
                "leftInvestAmount", p.get("residAmt"), "distWay", way,
                "speeds", soldPercent(p).setScale(0, RoundingMode.DOWN).toPlainString(),
                "stTime", "2".equals(way) ? remaining(p) : null,
                "endTime", LocalDate.now().plusDays(days(p)).toString(),
                "firpic", store.baseUrl + "img/" + p.get("prdId") + ".png", "paymentMode", p.get("paymentMode"),
                "labels", p.get("labels"), "timeLines", timeLines(p),
                "productIntrduces", Arrays.asList(
                        introduce(null, "收益说明", "查看", "float.html#/income/" + p.get("prdId"), "N")));
    }

    /** What every product page reads: the product, its sale state, the member's agreement and risk test. */
    private static Map<String, Object> detail(Map<String, Object> p, Store.User user) {
        String way = distWay(p);
        Map<String, Object> detail = map("prdId", p.get("prdId"), "prdName", p.get("prdName"),
                "prdType", p.get("prdType"),
                "annurate", p.get("annurate"), "prtere", p.get("prtere"), "modelflag", p.get("modelflag"),
                "deadline", p.get("deadline"), "timeUnit", p.get("timeUnit"), "startAmt", p.get("startAmt"),
                "residAmt", p.get("residAmt"), "paymentMode", p.get("paymentMode"), "labels", p.get("labels"),
                "distway", way, "preheatRemainTime", "2".equals(way) ? remaining(p) : null,
                "isAccept", user != null && user.agreementAccepted ? "1" : "0");
        if (user != null) {
            detail.put("riskCode", user.riskCode);
            if ("1".equals(user.riskCode)) {
                detail.put("riskMsg", "您尚未进行风险承受能力测评，出借前请先完成测评。");
            } else if (!"0".equals(user.riskCode)) {
                detail.put("riskMsg", "您的风险承受能力与该产品不匹配，请重新测评。");
            }
        }
        return detail;
    }

    /** ProductIntroduceBean: one line of a page's introductions, isLogin "Y" when it needs a log-in. */
    private static Map<String, Object> introduce(String group, String name, String value, String url, String isLogin) {
        return map("group", group, "name", name, "value", value, "url", url, "isLogin", isLogin);
    }

    private static Map<String, Object> product(Store store, String id) {
        Map<String, Object> p = store.productById(id);
        if (p == null) {
            throw new BackendStandIn.ApiError(410001, "产品不存在");
        }
        return p;
    }

    private static Map<String, Object> row(Map<String, Object> p) {
        Map<String, Object> row = new LinkedHashMap<>(p);
        row.put("distWay", distWay(p));
        row.remove("saleAt");
        return row;
    }

    /** The sale state now: a preheating product whose sale time has come is on sale from then on. */
    private static String distWay(Map<String, Object> p) {
        Long saleAt = (Long) p.get("saleAt");
        if ("2".equals(p.get("distWay")) && saleAt != null && saleAt <= System.currentTimeMillis()) {
            p.put("distWay", "1");
        }
        return (String) p.get("distWay");
    }

    private static String remaining(Map<String, Object> p) {
        Long saleAt = (Long) p.get("saleAt");
        return saleAt == null ? null : String.valueOf(Math.max(0, saleAt - System.currentTimeMillis()));
    }

    private static boolean open(Map<String, Object> p) {
        return "1".equals(p.get("distWay")) || "2".equals(p.get("distWay"));
    }

    /** The share of itemAmt raised so far, in percent with up to two decimals; 0 while the amounts are no numbers. */
    private static BigDecimal soldPercent(Map<String, Object> p) {
        String item = (String) p.get("itemAmt");
        String resid = (String) p.get("residAmt");
        if (!item.matches("[1-9][0-9]*") || resid == null || !resid.matches("[0-9]+")) {
            return BigDecimal.ZERO;
        }
        BigDecimal sold = new BigDecimal(item).subtract(new BigDecimal(resid));
        return sold.multiply(BigDecimal.valueOf(100)).divide(new BigDecimal(item), 2, RoundingMode.DOWN)
                .stripTrailingZeros();
    }

    private static int days(Map<String, Object> p) {
        int deadline = Integer.parseInt((String) p.get("deadline"));
        return "个月".equals(p.get("timeUnit")) || "2".equals(p.get("timeUnit")) ? deadline * 30 : deadline;
    }

    /** Join, interest from the next day, repayment at the end of the term. */
    private static List<Object> timeLines(Map<String, Object> p) {
        LocalDate today = LocalDate.now();
        return Arrays.asList(map("tlName", "今日加入", "tlDate", today.toString(), "brightFag", "1"),
                map("tlName", "开始计息", "tlDate", today.plusDays(1).toString(), "brightFag", "0"),
                map("tlName", "到期退出", "tlDate", today.plusDays(1 + days(p)).toString(), "brightFag", "0"));
    }
}
