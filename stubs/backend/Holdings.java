/* Part of the backend stand-in (see BackendStandIn): what a member holds — loan (P2P and ZHT) and
   fixed investments, benefit-wallet items, the demand ("current") holding with its records — and
   the member's messages. Amounts are fen. HoldingEndpoints answers from it and changes it. */
package backend;

import java.util.ArrayList;
import java.util.List;

public final class Holdings {

    /** One investment: kind "p2p", "zht", "fixed", "float" or "wallet". */
    public static final class Investment {
        public String kind;
        public String transq;
        public String journo;
        public String prdId;
        public String prdName;
        public String rate;
        public long principal;
        public long income;
        public long receivedPrincipal;
        public long receivedIncome;
        public long begin;
        public long end;
        /** Loans: "0" raising, "3" repaying, "5" repaid; fixed: "0" raising, "3" earning, "5" paid back. */
        public String status;
        public boolean finished;
        /** Fixed items: false when the server has no detail page for it. */
        public boolean showDetail = true;
    }

    /** One demand record: type "1" in, "2" out, "3" income; state "1" done, "2" processing. */
    public static final class DemandRecord {
        public String transq;
        public String type;
        public long amount;
        /** The holding after this record. */
        public long balanceAfter;
        public String state;
        public String payway;
        public long time;
    }

    /** One personal message. */
    public static final class Message {
        public String id;
        public String title;
        public String content;
        public long time;
        public boolean read;
    }

    public final List<Investment> investments = new ArrayList<>();

    // The demand product and what the member holds of it.
    public String demandId = "R7001";
    public String demandName = "零钱宝";
    public String demandRate = "3.65";
    public long demandStartAmt = 10000;
    public long demandMaxAmt = 5000000;
    /** Buy-ins are multiples of this. */
    public long demandStep = 100;
    /** The bank card's single-payment limit. */
    public long cardSingleLimit = 2000000;
    /** While false, no roll-out, with this notice. */
    public boolean rollOutOpen = true;
    public String rollOutNotice = "系统维护中，暂停转出";
    public long demandBalance;
    public long demandYesterday;
    public long demandTotalProfit;
    /** Income of the last seven days, oldest first. */
    public final long[] demandWeek = new long[7];
    /** Newest first. */
    public final List<DemandRecord> demandRecords = new ArrayList<>();

    public final List<Message> messages = new ArrayList<>();

    /** One FOF holding: its shares, and a share's net value by day ({date, value}), oldest first. */
    public static final class Fof {
        public String name;
        public String shares;
        public final List<String[]> netValues = new ArrayList<>();
    }

    public final List<Fof> fofs = new ArrayList<>();

    private int sequence = 1000;

    public String nextId(String prefix) {
        return prefix + (++sequence);
    }

    public long principalOf(String kind, boolean finished) {
        long sum = 0;
        for (Investment i : investments) {
            if (i.kind.equals(kind) && i.finished == finished) {
                sum += i.principal - i.receivedPrincipal;
            }
        }
        return sum;
    }

    public long incomeOf(String kind, boolean finished) {
        long sum = 0;
        for (Investment i : investments) {
            if (i.kind.equals(kind) && i.finished == finished) {
                sum += finished ? i.receivedIncome : i.income - i.receivedIncome;
            }
        }
        return sum;
    }

    public int unread() {
        int n = 0;
        for (Message m : messages) {
            if (!m.read) {
                n++;
            }
        }
        return n;
    }

    public DemandRecord demandRecord(String type, long amount, String state, String payway) {
        DemandRecord r = new DemandRecord();
        r.transq = nextId("D");
        r.type = type;
        r.amount = amount;
        r.state = state;
        r.payway = payway;
        r.balanceAfter = demandBalance;
        r.time = System.currentTimeMillis();
        demandRecords.add(0, r);
        return r;
    }

    private Investment add(String kind, String prdId, String prdName, String rate, long principal, int days,
                           int daysAgo, String status, boolean finished) {
        long day = 1000L * 3600 * 24;
        Investment i = new Investment();
        i.kind = kind;
        i.transq = nextId("T");
        i.journo = nextId("J");
        i.prdId = prdId;
        i.prdName = prdName;
        i.rate = rate;
        i.principal = principal;
        i.income = Math.round(principal * Double.parseDouble(rate) / 100 * days / 365);
        i.begin = System.currentTimeMillis() - daysAgo * day;
        i.end = i.begin + days * day;
        i.status = status;
        i.finished = finished;
        if (finished) {
            i.receivedPrincipal = principal;
            i.receivedIncome = i.income;
        }
        investments.add(i);
        return i;
    }

    /** The demo member: twelve loans held (two pages, the newest still raising) and two repaid;
     *  fixed items earning, raising, without a detail page and paid back; wallet items; a demand
     *  holding with a week of income; three messages, two unread; two FOF holdings, one with five weekly
     *  net values and one with its first only. */
    public void seedDemo() {
        for (int n = 1; n <= 12; n++) {
            add(n % 4 == 0 ? "zht" : "p2p", n % 4 == 0 ? "Z4001" : "P3001", (n % 4 == 0 ? "智汇投6月-" : "车贷宝12月-") + n,
                    n % 4 == 0 ? "7.2" : "8.5", 100000L * n, 360, 10 * n, n == 1 ? "0" : "3", false);
        }
        add("p2p", "P3001", "车贷宝3月-1", "8.0", 200000, 90, 200, "5", true);
        add("zht", "Z4001", "智汇投3月-1", "7.0", 300000, 90, 150, "5", true);
        add("fixed", "F2001", "稳盈固收90天-1", "6.8", 300000, 90, 20, "3", false);
        add("fixed", "F2001", "稳盈固收90天-2", "6.8", 200000, 90, 1, "0", false);
        add("float", "F2002", "浮动收益180天-1", "7.5", 300000, 180, 5, "3", false).showDetail = false;
        add("fixed", "F2003", "稳盈固收30天-1", "6.0", 100000, 30, 60, "5", true);
        add("wallet", "W8001", "惠钱包30天-1", "5.5", 200000, 30, 10, "3", false);
        add("wallet", "W8002", "惠钱包30天-2", "5.5", 100000, 30, 90, "5", true);
        DemandRecord in = demandRecord("1", 300000, "1", "02");
        demandBalance = 300000;
        in.balanceAfter = demandBalance;
        for (int d = 0; d < 7; d++) {
            demandWeek[d] = 28 + d;
        }
        demandYesterday = demandWeek[6];
        demandTotalProfit = 1860;
        in.time -= 1000L * 3600 * 24 * 30;
        for (int d = 0; d < 7; d++) {
            demandBalance += demandWeek[d];
            DemandRecord income = demandRecord("3", demandWeek[d], "1", "");
            income.time -= 1000L * 3600 * 24 * (7 - d);
        }
        String[][] texts = {
                {"提现到账通知", "您的提现1000.00元已到账。"},
                {"回款通知", "您投资的车贷宝3月-1已回款。"},
                {"加息券到账", "一张0.5%加息券已放入您的账户。"}};
        for (int n = 0; n < texts.length; n++) {
            Message m = new Message();
            m.id = nextId("M");
            m.title = texts[n][0];
            m.content = texts[n][1];
            m.time = System.currentTimeMillis() - (3 - n) * 1000L * 3600;
            m.read = n == 0;
            messages.add(0, m);
        }
        String[][][] fofSeeds = {
                {{"稳健配置FOF一期", "100000.00"}, {"2026-11-06", "1.0000"}, {"2026-11-13", "1.0032"},
                        {"2026-11-20", "1.0085"}, {"2026-11-27", "1.0061"}, {"2026-12-04", "1.0127"}},
                {{"进取精选FOF二期", "50000.00"}, {"2026-12-04", "0.9986"}}};
        for (String[][] seed : fofSeeds) {
            Fof fof = new Fof();
            fof.name = seed[0][0];
            fof.shares = seed[0][1];
            fof.netValues.addAll(java.util.Arrays.asList(seed).subList(1, seed.length));
            fofs.add(fof);
        }
    }
}
