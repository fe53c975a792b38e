/* Part of the backend stand-in (see BackendStandIn): a member's money — the depository account and
   bank card, the three fund accounts (p2p, fix, non), money on its way out, and the fund-flow
   records. Amounts are fen. MoneyEndpoints answers from it and changes it. */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Money {

    /** One fund account. */
    public static final class Account {
        public final String type;
        public final String name;
        /** "1" opened and linked to the depository account; else not opened. */
        public String status = "1";
        public long balance;

        Account(String type, String name) {
            this.type = type;
            this.name = name;
        }
    }

    /** One fund-flow record: oprttp czmall top-up, txmall withdraw, tzmall lend, hkmall repaid,
     *  zzmall transfer; status "1" done, "0" processing. */
    public static final class Record {
        public final String accountType;
        public final String oprttp;
        /** Signed: money out of the account is negative. */
        public final long money;
        public final long balanceAfter;
        public final String status;
        public final long time;

        Record(String accountType, String oprttp, long money, long balanceAfter, String status, long time) {
            this.accountType = accountType;
            this.oprttp = oprttp;
            this.money = money;
            this.balanceAfter = balanceAfter;
            this.status = status;
            this.time = time;
        }
    }

    /** Per-withdrawal limit: -100 none, 0 not supported. */
    public long withdrawLimit = -100;
    /** Withdrawals that the bank has not paid out yet. */
    public long withdrawing;
    /** While set, the bank takes withdrawals without paying them out at once ("in progress"). */
    public boolean bankSlow;
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Newest first. */
    public final List<Record> records = new ArrayList<>();

    Money() {
        accounts.put("p2p", new Account("p2p", "网贷账户"));
        accounts.put("fix", new Account("fix", "定期账户"));
        accounts.put("non", new Account("non", "零钱账户"));
    }

    public Account account(String type) {
        return accounts.get(type);
    }

    public long available() {
        long sum = 0;
        for (Account account : accounts.values()) {
            sum += account.balance;
        }
        return sum;
    }

    /** Books money in or out of an account and records it. */
    public void book(String accountType, String oprttp, long delta, String status) {
        Account account = accounts.get(accountType);
        account.balance += delta;
        records.add(0, new Record(accountType, oprttp, delta, account.balance, status,
                System.currentTimeMillis()));
    }

    /** The demo member: depository opened, a card bound, money in each account and a history. */
    public void seedDemo(Profile profile, String mobile) {
        profile.cgStatus = "1";
        profile.realName = "张三";
        profile.idCardTypeNo = "10";
        profile.idCardNo = "110101199001011234";
        profile.cardNumber = "6225880112341234";
        profile.cardMobile = mobile;
        withdrawLimit = 5000000;
        long day = 1000L * 3600 * 24;
        long start = System.currentTimeMillis() - 30 * day;
        String[] types = {"p2p", "fix"};
        // Fourteen records per account, an opening top-up then lending and repayments, so that the
        // lists span pages.
        for (int i = 0; i < 14; i++) {
            for (String type : types) {
                Account account = accounts.get(type);
                String oprttp = i % 3 == 0 ? "czmall" : i % 3 == 1 ? "tzmall" : "hkmall";
                long money = "tzmall".equals(oprttp) ? -i * 10000L : i > 0 ? i * 10000L : "p2p".equals(type) ? 1000000L : 500000L;
                account.balance += money;
                records.add(0, new Record(type, oprttp, money, account.balance, "1", start + i * day));
            }
        }
        accounts.get("non").balance = 50000;
    }
}
