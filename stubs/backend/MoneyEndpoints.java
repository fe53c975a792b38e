/* Part of the backend stand-in (see BackendStandIn): the user tab's money — the
   summary, total assets, fund accounts, withdrawing, transfers between accounts and fund-flow
   records — answered from the signed-in member's Money and Holdings; a withdrawal or a transfer
   changes the balances and records later calls read. Also the depository and card state the
   app's checks read before recharge, withdraw and transfer. */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.Endpoints.signedIn;
import static backend.Store.map;

final class MoneyEndpoints {

    private MoneyEndpoints() {
    }

    static void register(BackendStandIn backend) {
        final Store store = backend.store;

        backend.route("GET", "user/my-page", r -> myPage(signedIn(store, r)));
        backend.route("GET", "my/overview", r -> overview(signedIn(store, r)));
        backend.route("GET", "my/account-list", r -> {
            Store.User user = signedIn(store, r);
            List<Object> items = new ArrayList<>();
            for (Money.Account account : user.money.accounts.values()) {
                items.add(account(user, account));
            }
            return map("items", items);
        });
        backend.route("GET", "my/account/(p2p|fix|non)", r -> {
            Store.User user = signedIn(store, r);
            return account(user, user.money.account(r.groups[0]));
        });

        // Withdraw: the card, the limit and the accounts; then the gateway takes the amount from
        // the accounts in list order.
        backend.route("GET", "my/txn/encashment", r -> {
            Store.User user = signedIn(store, r);
            Money money = user.money;
            String[] bank = CardEndpoints.bank(user.profile.cardNumber);
            List<Object> accounts = new ArrayList<>();
            for (Money.Account account : money.accounts.values()) {
                accounts.add(map("accountType", account.type, "accountName", account.name,
                        "ecctBalance", String.valueOf(account.balance), "accountStatus", account.status));
            }
            return map("maxAmount", String.valueOf(money.withdrawLimit), "bankcard", maskCard(user.profile.cardNumber),
                    "bankName", bank == null ? "" : bank[2], "bankCarkBin", bank == null ? "" : bank[0],
                    "name", maskName(user.profile.realName),
                    "encashTip", "提现预计1-2个工作日到账，节假日顺延", "accountList", accounts);
        });
        backend.route("POST", "my/txn/encashment-gateway", r -> {
            Money money = signedIn(store, r).money;
            long amount = amount(r.param("amount"));
            long before = money.available();
            String refused = amount <= 0 ? "提现金额有误"
                    : amount > before ? "可提现余额不足"
                    : money.withdrawLimit == 0 ? "暂不支持提现"
                    : money.withdrawLimit > 0 && amount > money.withdrawLimit ? "超过单笔提现限额" : null;
            if (refused != null) {
                return map("flagCode", "4005", "message", refused);
            }
            long left = amount;
            for (Money.Account account : money.accounts.values()) {
                long part = Math.min(left, account.balance);
                if (part > 0) {
                    money.book(account.type, "txmall", -part, money.bankSlow ? "0" : "1");
                    left -= part;
                }
            }
            if (money.bankSlow) {
                money.withdrawing += amount;
                throw new BackendStandIn.ApiError(200012, "提现处理中");
            }
            return map("flagCode", "4004", "originalBalance", String.valueOf(before), "money", String.valueOf(amount),
                    "balance", String.valueOf(money.available()), "successTime", String.valueOf(System.currentTimeMillis()));
        });
        backend.route("POST", "my/txn/encashment-check", r -> {
            Store.User user = signedIn(store, r);
            AccountEndpoints.checkSms(store, r.param("smsToken"), r.param("smsCode"), "withdraw", user.mobile);
            Money money = user.money;
            Money.Account account = money.account(r.param("accountType"));
            long amount = amount(r.param("money"));
            boolean able = account != null && amount > 0 && amount <= account.balance
                    && money.withdrawLimit != 0 && (money.withdrawLimit < 0 || amount <= money.withdrawLimit);
            return map("encashAble", able ? "1" : "0", "maxAmount", String.valueOf(money.withdrawLimit),
                    "encashTip", able ? "" : "提现金额超出可提现范围");
        });
        // Posted by the web view (form fields): the depository's own withdraw and transfer pages,
        // answered with the bank's page (CardEndpoints.bankPage).
        backend.route("POST", "my/txn/encashment", r -> {
            Money money = signedIn(store, r).money;
            Money.Account account = money.account(r.param("accountType"));
            long amount = amount(r.param("amount"));
            String refused = account == null || amount <= 0 || amount > account.balance ? "提现金额有误" : null;
            if (refused == null) {
                money.book(account.type, "txmall", -amount, "1");
            }
            r.page = CardEndpoints.bankPage("提现", refused, "提现成功");
            return null;
        });
        backend.route("POST", "my/account/transfer", r -> {
            Money money = signedIn(store, r).money;
            Money.Account out = money.account(r.param("transOutAccount"));
            Money.Account in = money.account(r.param("transInAccount"));
            long amount = amount(r.param("amount"));
            String refused = out == null || in == null || out == in || !"1".equals(in.status) ? "转账账户有误"
                    : amount <= 0 || amount > out.balance ? "转账金额必须小于等于可用余额" : null;
            if (refused == null) {
                money.book(out.type, "zzmall", -amount, "1");
                money.book(in.type, "zzmall", amount, "1");
            }
            r.page = CardEndpoints.bankPage("账户间转账", refused, "转账成功");
            return null;
        });

        // Fund flow of one account, one category ("" all), pages of pageSize from PageNum 1.
        backend.route("POST", "my/txn/records", r -> {
            Money money = signedIn(store, r).money;
            String oprttp = r.param("oprttp") == null ? "" : r.param("oprttp");
            List<Money.Record> matching = new ArrayList<>();
            for (Money.Record record : money.records) {
                if (record.accountType.equals(r.param("accountType")) && (oprttp.isEmpty() || oprttp.equals(record.oprttp))) {
                    matching.add(record);
                }
            }
            int size = (int) Math.max(1, amount(r.param("pageSize")));
            int page = (int) Math.max(1, amount(r.param("PageNum")));
            int totalPage = Math.max(1, (matching.size() + size - 1) / size);
            List<Object> items = new ArrayList<>();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            for (Money.Record record : matching.subList(Math.min(matching.size(), (page - 1) * size),
                    Math.min(matching.size(), page * size))) {
                items.add(map("bookedDate", format.format(new Date(record.time)),
                        "txnMoney", String.valueOf(record.money), "accontbl", String.valueOf(record.balanceAfter),
                        "status", record.status, "oprttp", oprttpName(record)));
            }
            return map("pageNo", page, "totalPage", totalPage, "pageSize", size, "total", matching.size(),
                    "totalCount", matching.size(), "items", items);
        });
    }

    /** UserBean of user/my-page. */
    static Object myPage(Store.User user) {
        Money money = user.money;
        Holdings holdings = user.holdings;
        long held = 0;
        long pending = 0;
        boolean wallet = false;
        for (Holdings.Investment i : holdings.investments) {
            if (!i.finished) {
                held += i.principal - i.receivedPrincipal;
                pending += i.income - i.receivedIncome;
            }
            wallet |= "wallet".equals(i.kind);
        }
        Profile profile = user.profile;
        String[] card = CardEndpoints.bank(profile.cardNumber);
        Map<String, Object> bank = card == null ? null : map("urlLogo", "", "bankName", card[2],
                "bankLimitInfo", "单笔限额" + holdings.cardSingleLimit / 100 + "元", "cardNo", maskCard(profile.cardNumber),
                "carBin", card[0]);
        return map("amount", String.valueOf(total(user)), "exptdPrf", String.valueOf(pending),
                "invingAmt", String.valueOf(held + holdings.demandBalance), "availAmt", String.valueOf(money.available()),
                "availP2pAmt", String.valueOf(money.account("p2p").balance),
                "availFixAmt", String.valueOf(money.account("fix").balance), "totalFundAmt", "0",
                "acctbl", String.valueOf(money.account("non").balance), "tolprf", String.valueOf(holdings.demandTotalProfit),
                "mobile", user.mobile, "custna", profile.realName, "acctno", profile.idCardNo, "usname", user.username,
                "status", user.status, "unfreezeTime", user.unfreezeTime, "ticketNum", user.ticketNum, "showFof", holdings.fofs.isEmpty() ? "0" : "1", "showHqb", wallet ? "1" : "0",
                "treasureLabRoomUrl", "", "vipLvl", "1", "vipLvlDesc", "V1会员", "changeId", holdings.demandId,
                "setTradePassword", user.tradePassword == null ? "0" : "1", "appCzCheckIsFrozen", "0",
                "frozenMessageTip", "1".equals(user.status) ? "" : "账户已冻结", "bourse", "700101",
                "forpal", String.valueOf(held), "appBankInfo", bank);
    }

    /** MyTotalAssetsBean of my/overview. */
    private static Object overview(Store.User user) {
        Money money = user.money;
        Holdings h = user.holdings;
        long p2pbj = h.principalOf("p2p", false) + h.principalOf("zht", false);
        long p2psy = h.incomeOf("p2p", false) + h.incomeOf("zht", false);
        long fixedbj = h.principalOf("fixed", false) + h.principalOf("float", false) + h.principalOf("wallet", false);
        long fixedsy = h.incomeOf("fixed", false) + h.incomeOf("float", false) + h.incomeOf("wallet", false);
        return map("amount", String.valueOf(total(user)), "availAmt", String.valueOf(money.available()),
                "availP2pAmt", String.valueOf(money.account("p2p").balance),
                "availFixAmt", String.valueOf(money.account("fix").balance), "availFundAmt", "0", "totalFundAmt", "0",
                "p2pbj", String.valueOf(p2pbj), "p2psy", String.valueOf(p2psy), "p2pAmt", String.valueOf(p2pbj + p2psy),
                "fixedbj", String.valueOf(fixedbj), "fixedsy", String.valueOf(fixedsy),
                "fixedAmt", String.valueOf(fixedbj + fixedsy), "currentAmt", String.valueOf(h.demandBalance),
                "zttram", String.valueOf(money.withdrawing), "invingAmt", String.valueOf(p2pbj + fixedbj + h.demandBalance),
                "exptdPrf", String.valueOf(p2psy + fixedsy), "freezeAmt", String.valueOf(money.withdrawing));
    }

    /** All the member has: cash in the accounts, money on its way out, holdings and their income due. */
    static long total(Store.User user) {
        long sum = user.money.available() + user.money.withdrawing + user.holdings.demandBalance;
        for (Holdings.Investment i : user.holdings.investments) {
            if (!i.finished) {
                sum += i.principal - i.receivedPrincipal + i.income - i.receivedIncome;
            }
        }
        return sum;
    }

    /** AccountBean: the cash balance, and what the account's holdings hold and earn. */
    private static Object account(Store.User user, Money.Account account) {
        Holdings h = user.holdings;
        long invested;
        long profit;
        long earned;
        if ("non".equals(account.type)) {
            invested = h.demandBalance;
            profit = h.demandYesterday;
            earned = h.demandTotalProfit;
        } else {
            String[] kinds = "p2p".equals(account.type) ? new String[]{"p2p", "zht"} : new String[]{"fixed", "float", "wallet"};
            invested = 0;
            profit = 0;
            earned = 0;
            for (String kind : kinds) {
                invested += h.principalOf(kind, false);
                profit += h.incomeOf(kind, false);
                earned += h.incomeOf(kind, true);
            }
        }
        String balance = String.valueOf(account.balance);
        return map("accountType", account.type, "accountName", account.name, "accountStatus", account.status,
                "availableAmount", balance, "ecctBalance", balance, "accbal", String.valueOf(invested),
                "invAmountSum", String.valueOf(invested), "profitSum", String.valueOf(profit),
                "lastpf", String.valueOf(profit), "accuEarningSum", String.valueOf(earned));
    }

    private static String oprttpName(Money.Record record) {
        switch (record.oprttp) {
            case "czmall":
                return "充值";
            case "txmall":
                return "提现";
            case "tzmall":
                return "p2p".equals(record.accountType) ? "出借" : "投资";
            case "hkmall":
                return "回款";
            case "zzmall":
                return "转账";
            default:
                return "其他";
        }
    }

    /** A whole number of fen from a digit string; anything else is -1. */
    static long amount(String text) {
        try {
            return text == null ? -1 : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String maskCard(String cardNo) {
        return cardNo == null ? "" : cardNo.substring(0, 4) + " **** **** " + cardNo.substring(cardNo.length() - 4);
    }

    private static String maskName(String name) {
        return name == null || name.isEmpty() ? "" : "*" + name.substring(1);
    }
}
