/* Part of the backend stand-in (see BackendStandIn): the home page (home/first-page) and the
   platform notices (user/notice/...), answered from the Store. */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Store.map;

final class HomeEndpoints {

    /** The sale state of a product on sale, and of one whose sale has not begun yet (DistWay). */
    private static final String ON_SALE = "1";
    private static final String PREHEAT = "2";

    private HomeEndpoints() {
    }

    /** The home page: banners, notices, the newcomer product, a section per product type with the
     *  products of that type (the home-only ones too), the platform's totals and its pages. */
    static Object homePage(Store store) {
        long invested = 0;
        double profit = 0;
        for (Map<String, Object> product : store.products) {
            Long amount = store.invested.get(product.get("prdId"));
            if (amount != null) {
                invested += amount;
                profit += amount * Double.parseDouble((String) product.get("annurate")) / 100;
            }
        }
        long safeDays = (System.currentTimeMillis() - store.openedAt) / (1000L * 3600 * 24);
        List<Object> homeList = new ArrayList<>();
        homeList.add(section(store, "智汇投", "zht", "5"));
        homeList.add(section(store, "稳盈固收", "tg", "2"));
        homeList.add(section(store, "网贷精选", "p2p", "4"));
        homeList.add(section(store, "基金", "fund", "6"));
        List<Object> newcomer = new ArrayList<>();
        newcomer.add(onSale(store.products.get(0)));
        List<Object> contents = new ArrayList<>();
        contents.add(map("id", "1", "title", "平台信息", "summary", "安全运营" + safeDays + "天",
                "url", store.baseUrl + "h5/about", "tip", ""));
        contents.add(map("id", "2", "title", "运营报告", "summary", "季度运营数据", "url", "",
                "tip", "报告整理中，敬请期待"));
        return map("bannerList", store.banners, "noticeList", store.notices,
                "newHand", map("title", "新手专享", "titleType", "zht", "url", "", "productList", newcomer),
                "homeList", homeList,
                "sumInfo", map("invedSum", String.valueOf(invested), "profitSum", String.valueOf((long) profit),
                        "safeDay", String.valueOf(safeDays), "url", store.baseUrl + "h5/about"),
                "platformInfo", map("bannerList", store.platformPages, "contentList", contents),
                "newHandBanner", store.banners.get(0));
    }

    /** A section of the products of one type; its "more" link opens the invest tab where the
     *  product list is. */
    private static Object section(Store store, String title, String titleType, String type) {
        List<Object> products = new ArrayList<>();
        for (Map<String, Object> product : store.productsOfType(type)) {
            products.add(onSale(product));
        }
        for (Map<String, Object> product : store.homeProducts) {
            if (type.equals(product.get("type"))) {
                products.add(onSale(product));
            }
        }
        String more = "zht".equals(titleType) || "p2p".equals(titleType) ? "hfax://MainActivity?page=2&wealthPage=0" : "";
        return map("title", title, "titleType", titleType, "url", more, "productList", products);
    }

    /** The product as it stands now: one whose sale begins later ("saleStartAt", ms) is in preheat
     *  with the time left until then. */
    private static Map<String, Object> onSale(Map<String, Object> product) {
        Map<String, Object> p = new LinkedHashMap<>(product);
        Object start = p.remove("saleStartAt");
        if (start != null) {
            long left = ((Number) start).longValue() - System.currentTimeMillis();
            p.put("distWay", left > 0 ? PREHEAT : ON_SALE);
            p.put("preheatRemainTime", left > 0 ? String.valueOf(left) : "0");
        }
        return p;
    }
}
