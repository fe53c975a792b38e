/* Part of the backend stand-in (see BackendStandIn): the user tab's holdings and messages —
   loan and fixed investments, the benefit wallet, the demand ("current") holding with
   buy-in, roll-out and records, notices and personal messages, FOF holdings — answered from
   the signed-in member's Holdings and Money, and the Store's invite cashback channels; a
   buy-in or roll-out changes the holding and adds a record, and reading a message marks it read. */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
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
            List<Object> loop = new ArrayList<>();
            for (Map<String, Object> notice : store.notices) {
                loop.add(notice(store, notice));
            }
            return map("loop", loop);
        });
        backend.route("GET", "user/notice/detail", r -> {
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

        // Loans: held (transt 1) or finished (2), newest first, with the sums of what they hold.
        backend.route("GET", "my/p2p", r -> {
            Holdings h = signedIn(store, r).holdings;
            boolean finished = "2".equals(r.param("transt"));
            List<Holdings.Investment> matching = new ArrayList<>();
            for (Holdings.Investment i : h.investments) {
                if (("p2p".equals(i.kind) || "zht".equals(i.kind)) && i.finished == finished) {
                    matching.add(i);
                }
            }
            Map<String, Object> page = page(matching, r.param("pageNum"), r.param("pageSize"), "pageNo", "totalPage");
            List<Object> items = new ArrayList<>();
            for (Object o : (List<?>) page.remove("rows")) {
                Holdings.Investment i = (Holdings.Investment) o;
                items.add(map("prdName", i.prdName, "prdId", i.prdId, "prdType", i.kind, "transq", i.transq,
                        "journo", i.journo, "beginDate", date(i.begin), "endDate", date(i.end),
                        "invAmount", String.valueOf(i.principal), "receiveAmount", String.valueOf(i.principal + i.income),
                        "estEarneds", String.valueOf(i.receivedPrincipal + i.receivedIncome), "paymentMode", "到期还本付息",
                        "subjectStatus", i.status, "subjectStatusDesc", loanStatus(i.status)));
            }
            page.put("items", items);
            page.put("forpal", String.valueOf(h.principalOf("p2p", false) + h.principalOf("zht", false)));
            page.put("profitSum", String.valueOf(h.incomeOf("p2p", false) + h.incomeOf("zht", false)));
            page.put("accuEarningSum", String.valueOf(h.incomeOf("p2p", true) + h.incomeOf("zht", true)));
            return page;
        });
        backend.route("GET", "my/p2p/([^/]+)", r -> {
            Holdings.Investment i = investment(signedIn(store, r).holdings, r.groups[0], "p2p");
            long day = 1000L * 3600 * 24;
            return map("prdName", i.prdName, "prdId", i.prdId, "journo", i.journo,
                    "receiveAmount", String.valueOf(i.principal + i.income), "paymentMode", "到期还本付息",
                    "invPrincipal", String.valueOf(i.principal), "annurate", i.rate,
                    "remainTime", i.finished ? "0天" : Math.max(0, (i.end - System.currentTimeMillis()) / day) + "天",
                    "forPrincipal", String.valueOf(i.principal - i.receivedPrincipal),
                    "forIncome", String.valueOf(i.income - i.receivedIncome),
                    "receivedPrincipal", String.valueOf(i.receivedPrincipal), "receivedIncome", String.valueOf(i.receivedIncome),
                    "invTime", date(i.begin), "finishTime", date(i.end), "subjectStatus", i.status,
                    "productIntroduces", introduces("p2p"), "ticProfitSummary", earnings(i, true));
        });
        backend.route("GET", "my/zht/([^/]+)", r -> {
            Holdings.Investment i = investment(signedIn(store, r).holdings, r.groups[0], "zht");
            return map("prdId", i.prdId, "productType", "zht", "prdName", i.prdName, "subjectStatus", i.status,
                    "subjectStatusDesc", loanStatus(i.status), "modelflag", "0", "annurate", i.rate, "prtere", "0",
                    "maxrat", i.rate, "deadline", String.valueOf((i.end - i.begin) / (1000L * 3600 * 24)), "timeUnit", "天",
                    "paymentMode", "到期还本付息", "invPrincipal", String.valueOf(i.principal),
                    "accuInvAmt", String.valueOf(i.principal), "remainAmt", String.valueOf(i.principal - i.receivedPrincipal),
                    "receiveAmount", String.valueOf(i.receivedPrincipal + i.receivedIncome),
                    "amountDue", String.valueOf(i.principal + i.income), "maxAmountDue", String.valueOf(i.principal + i.income),
                    "isEarningRang", "0", "isRateRange", "1", "labels", new ArrayList<Object>(),
                    "productIntroduces", introduces("zht"), "timeLines", timeLines(i), "ticProfitSummary", earnings(i, false));
        });

        // Fixed investments: held (invStatus 1) or finished (2); the app puts the sums in a row of its own.
        backend.route("POST", "my/assets/fixed", r -> {
            Holdings h = signedIn(store, r).holdings;
            boolean finished = "2".equals(r.param("invStatus"));
            List<Holdings.Investment> matching = new ArrayList<>();
            for (Holdings.Investment i : h.investments) {
                if (("fixed".equals(i.kind) || "float".equals(i.kind)) && i.finished == finished) {
                    matching.add(i);
                }
            }
            Map<String, Object> page = page(matching, r.param("pageNum"), r.param("pageSize"), "pageNum", "totalPageNum");
            List<Object> items = new ArrayList<>();
            for (Object o : (List<?>) page.remove("rows")) {
                Holdings.Investment i = (Holdings.Investment) o;
                items.add(map("prdId", i.prdId, "prdName", i.prdName, "prdType", prdType(store, i.prdId),
                        "type", "float".equals(i.kind) ? "3" : "2", "transt", i.status, "borrowStatus", fixedStatus(i.status),
                        "startTime", date(i.begin), "endTime", date(i.end), "amountDue", String.valueOf(i.principal + i.income),
                        "invAmount", String.valueOf(i.principal), "journo", i.journo, "paymentMode", "到期还本付息",
                        "channelName", "", "isShowDetail", i.showDetail ? "1" : "0",
                        "showDetailMsg", i.showDetail ? "" : "该产品暂不支持查看详情"));
            }
            page.put("items", items);
            page.put("invAmountSum", String.valueOf(h.principalOf("fixed", finished) + h.principalOf("float", finished)));
            page.put("profitSum", String.valueOf(h.incomeOf("fixed", false) + h.incomeOf("float", false)));
            page.put("accuEarningSum", String.valueOf(h.incomeOf("fixed", true) + h.incomeOf("float", true)));
            return page;
        });
        backend.route("GET", "my/assets/([^/]+)/([^/]+)", r -> {
            Holdings.Investment found = null;
            for (Holdings.Investment i : signedIn(store, r).holdings.investments) {
                if (i.journo.equals(r.param("journo")) && i.prdId.equals(r.groups[1])) {
                    found = i;
                }
            }
            if (found == null) {
                throw new BackendStandIn.ApiError(400001, "投资记录不存在");
            }
            Holdings.Investment i = found;
            return map("prdId", i.prdId, "prdName", i.prdName, "productType", r.groups[0], "annurate", i.rate,
                    "maxrat", i.rate, "prtere", "0", "modelflag", "0",
                    "deadline", String.valueOf((i.end - i.begin) / (1000L * 3600 * 24)), "transt", i.status,
                    "borrowStatus", fixedStatus(i.status), "amountDue", String.valueOf(i.principal + i.income),
                    "maxAmountDue", String.valueOf(i.principal + i.income), "isEarningRang", "0", "isRateRange", "1",
                    "accuInvAmt", String.valueOf(i.principal), "paymentMode", "到期还本付息",
                    "labels", new ArrayList<Object>(), "timeLines", timeLines(i), "productIntroduces", introduces("fixed"),
                    "ticProfitSummary", earnings(i, false));
        });

        // The benefit wallet: investing (trantp 1) or ended (2).
        backend.route("POST", "my/hqb/list", r -> {
            Holdings h = signedIn(store, r).holdings;
            boolean finished = "2".equals(r.param("trantp"));
            List<Holdings.Investment> matching = new ArrayList<>();
            for (Holdings.Investment i : h.investments) {
                if ("wallet".equals(i.kind) && i.finished == finished) {
                    matching.add(i);
                }
            }
            Map<String, Object> page = page(matching, r.param("pageNum"), r.param("pageSize"), "pageNo", "totalPage");
            List<Object> items = new ArrayList<>();
            for (Object o : (List<?>) page.remove("rows")) {
                Holdings.Investment i = (Holdings.Investment) o;
                items.add(map("prdId", i.prdId, "prdName", i.prdName, "prdType", "5", "annurate", i.rate,
                        "startTime", date(i.begin), "endTime", date(i.end), "amountDue", String.valueOf(i.principal + i.income),
                        "invAmount", String.valueOf(i.principal), "borrowStatus", fixedStatus(i.status), "journo", i.journo,
                        "paymentMode", "到期还本付息", "channelName", "惠钱包", "transt", i.status));
            }
            page.put("items", items);
            page.put("adysam", String.valueOf(h.principalOf("wallet", finished)));
            page.put("adexpy", String.valueOf(h.incomeOf("wallet", false)));
            page.put("addzpy", String.valueOf(h.incomeOf("wallet", true)));
            return page;
        });

        // The demand product and the member's holding of it.
        backend.route("GET", "products/ryy/([^/]+)", r -> {
            Holdings h = demand(signedIn(store, r), r.groups[0]);
            List<Object> week = new ArrayList<>();
            long day = 1000L * 3600 * 24;
            for (int d = 0; d < 7; d++) {
                week.add(map("date", new SimpleDateFormat("MM-dd").format(new Date(System.currentTimeMillis() - (7 - d) * day)),
                        "earnings", String.format("%d.%02d", h.demandWeek[d] / 100, h.demandWeek[d] % 100)));
            }
            return map("prdId", h.demandId, "prdName", h.demandName, "bourse", "700101", "invabl", "1",
                    "showOut", h.demandBalance > 0 ? "1" : "0", "accbal", String.valueOf(h.demandBalance),
                    "lsprft", String.valueOf(h.demandYesterday), "tolprf", String.valueOf(h.demandTotalProfit), "isShow", "1",
                    "remark", "", "sevnrt", h.demandRate, "fundlc", "货币基金", "startAmt", String.valueOf(h.demandStartAmt),
                    "stnamt", String.valueOf(h.demandStartAmt), "isAgain", "1", "qxdate", date(System.currentTimeMillis() + day),
                    "zxdate", date(System.currentTimeMillis() + 2 * day), "earningsDataBeens", week,
                    "timeLines", demandTimeLines(true), "productIntrduces", introduces("ryy"));
        });
        backend.route("GET", "products/hgj/([^/]+)/inv", r -> {
            Store.User user = signedIn(store, r);
            Holdings h = demand(user, r.groups[0]);
            long day = 1000L * 3600 * 24;
            String[] bank = CardEndpoints.bank(user.profile.cardNumber);
            return map("prdId", h.demandId, "prdName", h.demandName, "prdType", "ryy", "prdCode", h.demandId,
                    "startAmt", String.valueOf(h.demandStartAmt), "maxamt", String.valueOf(h.demandMaxAmt),
                    "minrmt", String.valueOf(h.demandStep), "singleLimit", String.valueOf(h.cardSingleLimit),
                    "bankLimitInfo", "单笔" + h.cardSingleLimit / 100 + "元", "bankCardNo", user.profile.cardNumber,
                    "bankCardAllow", bank != null ? "true" : "false", "bankId", bank == null ? "" : bank[0],
                    "bankName", bank == null ? "" : bank[2], "acctbl", String.valueOf(user.money.account("non").balance),
                    "bcisdi", "1", "recoun", "1", "qxdate", date(System.currentTimeMillis() + day),
                    "zxdate", date(System.currentTimeMillis() + 2 * day));
        });
        // Buy-in from the non account's balance (paychanl 02) or the bank card (01), with the SMS code
        // sent for it to the member's phone.
        backend.route("POST", "products/hgj/([^/]+)/confirm", r -> {
            Store.User user = signedIn(store, r);
            AccountEndpoints.checkSms(store, r.param("smsToken"), r.param("smsCode"), "inHgj", user.mobile);
            Holdings h = demand(user, r.groups[0]);
            long amount = MoneyEndpoints.amount(r.param("invamt"));
            boolean fromBalance = "02".equals(r.param("paychanl"));
            String refused = amount < h.demandStartAmt ? "转入金额小于起投金额"
                    : amount > h.demandMaxAmt ? "转入金额大于起投最大金额"
                    : (amount - h.demandStartAmt) % h.demandStep != 0 ? "转入金额不满足递增规则"
                    : fromBalance && amount > user.money.account("non").balance ? "账户余额不足"
                    : !fromBalance && (user.profile.cardNumber == null || amount > h.cardSingleLimit) ? "超过银行卡单笔限额" : null;
            if (refused != null) {
                throw new BackendStandIn.ApiError(410301, refused);
            }
            if (!fromBalance && user.money.bankSlow) {
                h.demandRecord("1", amount, "2", "01");
                throw new BackendStandIn.ApiError(410322, "转入处理中");
            }
            if (fromBalance) {
                user.money.book("non", "tzmall", -amount, "1");
            }
            h.demandBalance += amount;
            h.demandRecord("1", amount, "1", r.param("paychanl"));
            return map("flagCode", "0", "prodcd", h.demandId, "bourse", "700101", "money", String.valueOf(amount),
                    "msg", "转入成功", "returnType", "success", "timeLines", demandTimeLines(true));
        });
        backend.route("GET", "my/assets/ryy", r -> {
            Holdings h = demand(signedIn(store, r), r.param("prdId"));
            return map("onlnbl", String.valueOf(h.demandBalance), "extabl", h.rollOutOpen ? "1" : "0",
                    "tolprf", String.valueOf(h.demandTotalProfit), "estdat", "预计T+1日到账",
                    "notice", h.rollOutOpen ? "" : h.rollOutNotice);
        });
        // Roll-out into the non account, with its SMS code.
        backend.route("POST", "my/assets/hgj/([^/]+)/turnout", r -> {
            Store.User user = signedIn(store, r);
            AccountEndpoints.checkSms(store, r.param("smsToken"), r.param("smsCode"), "outHgj", user.mobile);
            Holdings h = demand(user, r.groups[0]);
            long amount = MoneyEndpoints.amount(r.param("tranAmt"));
            if (!h.rollOutOpen) {
                throw new BackendStandIn.ApiError(410302, h.rollOutNotice);
            }
            if (amount <= 0 || amount > h.demandBalance) {
                throw new BackendStandIn.ApiError(410303, "转出金额大于当前可转出金额");
            }
            h.demandBalance -= amount;
            user.money.book("non", "hkmall", amount, "1");
            h.demandRecord("2", amount, "1", "");
            return map("flagCode", "0", "money", String.valueOf(amount), "msg", "转出成功", "returnType", "success",
                    "timeLines", demandTimeLines(false));
        });
        // Records: trantp "0" all, "1" in, "2" out, "3" income.
        backend.route("POST", "my/assets/ryy/records", r -> {
            Holdings h = demand(signedIn(store, r), r.param("pid"));
            String type = r.param("trantp");
            List<Holdings.DemandRecord> matching = new ArrayList<>();
            for (Holdings.DemandRecord record : h.demandRecords) {
                if (type == null || type.isEmpty() || "0".equals(type) || type.equals(record.type)) {
                    matching.add(record);
                }
            }
            Map<String, Object> page = page(matching, r.param("pageNum"), r.param("pageSize"), "pageNum", "totalPageNum");
            List<Object> items = new ArrayList<>();
            for (Object o : (List<?>) page.remove("rows")) {
                Holdings.DemandRecord record = (Holdings.DemandRecord) o;
                items.add(map("assets", String.valueOf(record.balanceAfter), "prodna", h.demandName, "trantp", record.type,
                        "tranAmt", String.valueOf(record.amount), "bookDate", time(record.time),
                        "describe", recordText(record), "transq", record.transq, "transt", "2".equals(record.state) ? "4" : "1"));
            }
            page.put("items", items);
            page.put("totalNum", matching.size());
            return page;
        });
        backend.route("GET", "my/assets/ryy/records/([^/]+)", r -> {
            Holdings h = signedIn(store, r).holdings;
            for (Holdings.DemandRecord record : h.demandRecords) {
                if (record.transq.equals(r.groups[0])) {
                    long day = 1000L * 3600 * 24;
                    return map("tranType", record.type, "tranState", record.state, "tranAmt", String.valueOf(record.amount),
                            "tranTime", time(record.time), "comfirmDate", date(record.time + day),
                            "profitBookTime", date(record.time + 2 * day),
                            "payway", "01".equals(record.payway) ? "银行卡" : "账户余额", "outRoute", "零钱账户",
                            "prdName", h.demandName, "describe", recordText(record), "transq", record.transq);
                }
            }
            throw new BackendStandIn.ApiError(400002, "交易记录不存在");
        });

        // A FOF holding by name: its shares, their worth at the latest net value, and the
        // net values for the chart.
        backend.route("POST", "my/fof/detail", r -> {
            for (Holdings.Fof fof : signedIn(store, r).holdings.fofs) {
                if (fof.name.equals(r.param("assetsName"))) {
                    List<Object> list = new ArrayList<>();
                    for (String[] point : fof.netValues) {
                        list.add(map("inputDate", point[0], "networth", new BigDecimal(point[1])));
                    }
                    String[] latest = fof.netValues.get(fof.netValues.size() - 1);
                    return map("assetsName", fof.name, "shareAmt", fof.shares, "assetsAmt", new BigDecimal(fof.shares)
                                    .multiply(new BigDecimal(latest[1])).setScale(2, RoundingMode.HALF_UP).toPlainString(),
                            "latestValue", latest[1], "latestDate", latest[0], "dateInfo", "起息日 " + fof.netValues.get(0)[0],
                            "backTip", "净值每周更新，持有资产按最新净值计算", "list", list);
                }
            }
            throw new BackendStandIn.ApiError(400003, "未持有该产品");
        });
        // The invite page's cashback channels.
        backend.route("GET", "inviteFriend/queryCashbackList", r -> map("list", store.cashbacks));
    }

    /** The rows of one page (under "rows") and the page fields under the names the bean uses. */
    private static Map<String, Object> page(List<?> all, String pageNum, String pageSize, String pageField,
                                            String totalField) {
        int size = (int) Math.max(1, MoneyEndpoints.amount(pageSize));
        int page = (int) Math.max(1, MoneyEndpoints.amount(pageNum));
        Map<String, Object> result = map(pageField, page, totalField, Math.max(1, (all.size() + size - 1) / size),
                "pageSize", size, "total", all.size());
        result.put("rows", new ArrayList<Object>(all.subList(Math.min(all.size(), (page - 1) * size),
                Math.min(all.size(), page * size))));
        return result;
    }

    private static Holdings.Investment investment(Holdings h, String transq, String kind) {
        for (Holdings.Investment i : h.investments) {
            if (i.transq.equals(transq) && i.kind.equals(kind)) {
                return i;
            }
        }
        throw new BackendStandIn.ApiError(400001, "投资记录不存在");
    }

    private static Holdings demand(Store.User user, String productId) {
        if (!user.holdings.demandId.equals(productId)) {
            throw new BackendStandIn.ApiError(400003, "产品不存在");
        }
        return user.holdings;
    }

    /** prdType of a product the store sells (the product pages' path), "1" if it sells no such product. */
    private static String prdType(Store store, String prdId) {
        for (Map<String, Object> product : store.products) {
            if (prdId.equals(product.get("prdId"))) {
                return (String) product.get("prdType");
            }
        }
        return "1";
    }

    private static String loanStatus(String status) {
        return "0".equals(status) ? "募集中" : "3".equals(status) ? "还款中" : "5".equals(status) ? "已还清" : "";
    }

    private static String fixedStatus(String status) {
        return "0".equals(status) ? "募集中" : "3".equals(status) ? "收益中" : "5".equals(status) ? "已回款" : "";
    }

    private static String recordText(Holdings.DemandRecord record) {
        String what = "1".equals(record.type) ? "转入" : "2".equals(record.type) ? "转出" : "收益";
        return what + ("2".equals(record.state) ? "处理中" : "成功");
    }

    /** DetailsEarningsBean: base interest; loans also the next 30 days' income. */
    private static Object earnings(Holdings.Investment i, boolean loan) {
        long days = Math.max(1, (i.end - i.begin) / (1000L * 3600 * 24));
        return map("interestSum", String.valueOf(i.income), "ticketAmtSum", "0",
                "payAmt", loan && !i.finished ? String.valueOf(i.income * Math.min(30, days) / days) : "",
                "extraRewardList", new ArrayList<Object>());
    }

    private static List<Object> timeLines(Holdings.Investment i) {
        List<Object> lines = new ArrayList<>();
        lines.add(map("tlName", "投资成功", "tlDate", date(i.begin), "brightFag", "1"));
        lines.add(map("tlName", "开始计息", "tlDate", date(i.begin + 1000L * 3600 * 24), "brightFag", "1"));
        lines.add(map("tlName", "到期回款", "tlDate", date(i.end), "brightFag", i.finished ? "1" : "0"));
        return lines;
    }

    private static List<Object> demandTimeLines(boolean in) {
        long day = 1000L * 3600 * 24;
        long now = System.currentTimeMillis();
        List<Object> lines = new ArrayList<>();
        lines.add(map("tlName", in ? "转入成功" : "转出申请成功", "tlDate", date(now), "brightFag", "1"));
        lines.add(map("tlName", in ? "开始计算收益" : "转出处理中", "tlDate", date(now + day), "brightFag", "0"));
        lines.add(map("tlName", in ? "收益到账" : "资金到账", "tlDate", date(now + 2 * day), "brightFag", "0"));
        return lines;
    }

    private static List<Object> introduces(String kind) {
        List<Object> list = new ArrayList<>();
        list.add(map("group", "1", "name", "产品介绍", "value", "", "url", "doc.html#/product/" + kind, "isLogin", "N"));
        list.add(map("group", "2", "name", "常见问题", "value", "", "url", "faq.html#/faq", "isLogin", "N"));
        return list;
    }

    private static Object notice(Store store, Map<String, Object> notice) {
        String content = (String) notice.get("content");
        return map("id", notice.get("id"), "subject", notice.get("subject"), "effectTime", notice.get("effectTime"),
                "url", notice.get("url"), "content", content == null || content.isEmpty() ? notice.get("url") : content);
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }
}
