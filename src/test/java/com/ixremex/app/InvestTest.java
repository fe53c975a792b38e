package com.ixremex.app;

import static com.ixremex.app.AppTestSupport.backend;
import static com.ixremex.app.AppTestSupport.nextStarted;
import static com.ixremex.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import backend.BackendStandIn;
import backend.Store;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.p2p.view.WealthP2pDetailActivity;
import com.ixremex.app.user.api.LoginApi;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.LoginBean;
import com.ixremex.app.user.view.DepositBindingBankCardActivity;
import com.ixremex.app.user.view.DredgeDepositActivity;
import com.ixremex.app.user.view.LoginActivity;
import com.ixremex.app.utils.UriRouter;
import com.ixremex.app.wealth.view.WealthFixedIncomeDetailActivity;
import com.ixremex.app.wealth.view.WealthZhtIncomeDetailActivity;
import com.ixremex.app.wealth.widget.HfaxDepositoryDialog;
import com.ixremex.lib.network.ApiClient;
import com.ixremex.lib.network.TokenManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The invest tab and the product pages, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class InvestTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The invest tab's list, its sorts, paging to the end, and the rows it opens. */
    @Test
    public void browseTheLoanList() throws Exception {
        BackendStandIn backend = backend();
        MainActivity main = investTab();
        final RecyclerView list = main.findViewById(R.id.rv_wealth_p2p_RecyclerView);
        List<String> texts = texts(list);
        // Banner, the ZHT strip, the sort bar, then the first page of ten products, hottest first.
        assertEquals(13, list.getAdapter().getItemCount());
        assertTrue(texts.toString(), texts.contains("智汇投") && texts.contains("9.3"));
        assertEquals("周转贷2月", rowTitle(list, 3));
        drain();
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(backend.baseUrl() + "h5/newcomer", nextStarted().getStringExtra("url"));

        tap(list.findViewById(R.id.tv_wealth_p2p_header_sort_rate));
        waitFor(() -> laidOut("经营贷9月".equals(rowTitle(list, 3))));
        assertEquals("经营贷9月", rowTitle(list, 3));
        assertEquals("10.0%", ((TextView) list.findViewHolderForAdapterPosition(3).itemView
                .findViewById(R.id.tv_item_wealth_p2p_rate)).getText().toString());
        tap(list.findViewById(R.id.ll_wealth_p2p_header_sort_limit));
        waitFor(() -> laidOut("消费贷1月".equals(rowTitle(list, 3))));
        assertEquals("消费贷1月", rowTitle(list, 3));

        // Loading more appends the last page and its footer; beyond it there is no more.
        BGARefreshLayout refresh = main.findViewById(R.id.rf_wealth_p2p_refresh);
        refresh.beginLoadingMore();
        waitFor(() -> list.getAdapter().getItemCount() > 13);
        assertEquals(3 + 13 + 1, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        refresh.beginLoadingMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        // A loan opens its page, a row with a router the page it names, a ZHT item its page.
        drain();
        tap(list.findViewHolderForAdapterPosition(3).itemView);
        Intent loan = nextStarted();
        assertEquals(WealthP2pDetailActivity.class.getName(), loan.getComponent().getClassName());
        assertEquals("P3005", loan.getStringExtra("productId"));
        tap(rowNamed(list, "稳盈固收90天"));
        Intent fixed = nextStarted();
        assertEquals(WealthFixedIncomeDetailActivity.class.getName(), fixed.getComponent().getClassName());
        assertEquals("fix", fixed.getStringExtra("productType"));
        assertEquals("F2001", fixed.getStringExtra("productId"));
        list.scrollToPosition(0);
        frames();
        tap(find(list, "9.3"));
        Intent zht = nextStarted();
        assertEquals(WealthZhtIncomeDetailActivity.class.getName(), zht.getComponent().getClassName());
        assertEquals("tg", zht.getStringExtra("productType"));
        assertEquals("Z4002", zht.getStringExtra("productId"));
    }

    /** A loan's page, and buying it: log-in, agreement, the account checks, risk test (demo has
     *  taken it), the invest page. */
    @Test
    public void viewALoanAndInvest() throws Exception {
        BackendStandIn backend = backend();
        Store.User demo = member(backend);
        backend.store.productById("P3001").put("residAmt", "20000000");
        TokenManager.clearToken();
        drain();
        // As the list and the home page open it (see browseTheLoanList).
        ActivityController<WealthP2pDetailActivity> controller = openLoan("P3001");
        final Activity page = controller.get();
        assertEquals("8.5", text(page, R.id.tv_wealth_p2p_details_rate));
        assertEquals("800,000.00", text(page, R.id.tv_wealth_p2p_detail_project_money));
        assertEquals("200,000.00", text(page, R.id.tv_wealth_p2p_detail_balance));
        assertEquals("100.00元起投", text(page, R.id.tv_wealth_p2p_detail_start_money));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("75", ReflectionHelpers.getField(page.findViewById(R.id.pb_wealth_p2p_detail_arrowProgressBar),
                "text"));
        View buy = page.findViewById(R.id.btn_wealth_p2p_details_buy);
        assertEquals("立即出借", ((TextView) buy).getText().toString());

        // Logged out: the log-in screen. Back from it logged in, the page reloads (what others
        // have bought meanwhile too).
        tap(buy);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        controller.pause().stop();
        logIn();
        backend.store.productById("P3001").put("residAmt", "19000000");
        controller.restart().start().resume();
        waitFor(() -> "190,000.00".equals(text(page, R.id.tv_wealth_p2p_detail_balance)));

        // The agreement not yet accepted: accepting it is stored, then the account checks and the
        // risk test pass, and the invest page opens, where the purchase itself is made.
        tap(buy);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(texts(agreement.getWindow().getDecorView()).get(0)
                .contains("《网络借贷风险提示及禁止性行为说明》"));
        tap(find(agreement.getWindow().getDecorView(), "同意协议"));
        assertEquals(backend.baseUrl() + "h5/invest.html#/p2p/p2p/P3001", waitForStarted().getStringExtra("url"));
        assertTrue(demo.agreementAccepted);
    }

    /** A premium ZHT product, its rate tip, and buying it once the member may. */
    @Test
    public void viewAZhtProductAndInvest() throws Exception {
        BackendStandIn backend = backend();
        Store.User demo = member(backend);
        demo.premium = true;
        demo.agreementAccepted = true;
        logIn();
        // As the list's ZHT strip opens it (see browseTheLoanList).
        Activity page = openZht("tg", "Z4002").get();
        assertEquals("8.8", text(page, R.id.tv_wealth_fixed_income_details_rate));
        assertEquals("0.5", text(page, R.id.tv_wealth_fixed_income_details_rate_add));
        assertEquals("投资期限(个月)", text(page, R.id.tv_wealth_fixed_income_detail_day_desc));
        assertEquals("300,000.00", text(page, R.id.tv_wealth_fixed_income_detail_balance));
        assertEquals("5.00万元起投", text(page, R.id.tv_wealth_fixed_income_detail_start_money));
        tap(page.findViewById(R.id.img_wealth_fixed_income_details_rate_desc));
        assertTrue(texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .contains("加息0.5%为平台活动奖励，到期随本息发放"));

        tap(find(page.getWindow().getDecorView(), "立即加入"));
        assertEquals(backend.baseUrl() + "h5/invest.html#/zht/tg/Z4002", waitForStarted().getStringExtra("url"));
    }

    /** A fixed-income product opened by its router, and buying it. */
    @Test
    public void viewAFixedProductAndInvest() throws Exception {
        BackendStandIn backend = backend();
        member(backend);
        logIn();
        Intent intent = UriRouter.resolveIntentFromString(RuntimeEnvironment.getApplication(),
                (String) backend.store.productById("F2001").get("router"));
        Activity page = open(intent, R.id.tv_wealth_fixed_income_details_title, "稳盈固收90天").get();
        assertEquals("6.8", text(page, R.id.tv_wealth_fixed_income_details_rate));
        assertEquals("800,000.00", text(page, R.id.tv_wealth_fixed_income_detail_balance));
        assertEquals("1,000.00元起投", text(page, R.id.tv_wealth_fixed_income_detail_start_money));
        Button buy = page.findViewById(R.id.btn_wealth_fixed_income_details_buy);
        assertEquals("立即投资", buy.getText().toString());
        assertTrue(buy.isEnabled());

        tap(buy);
        assertEquals(backend.baseUrl() + "h5/invest.html#/fix/fix/F2001", waitForStarted().getStringExtra("url"));
    }

    /** A floating-profit product opened by its router, and buying it. */
    @Test
    public void viewAFloatingProductAndInvest() throws Exception {
        BackendStandIn backend = backend();
        member(backend);
        logIn();
        Intent intent = UriRouter.resolveIntentFromString(RuntimeEnvironment.getApplication(),
                (String) backend.store.productById("L6001").get("router"));
        Activity page = open(intent, R.id.tv_wealth_floating_profit_details_title, "汇投资浮动收益1号").get();
        assertEquals("5.5", text(page, R.id.tv_wealth_floating_profit_details_rate_min));
        assertEquals("9.0", text(page, R.id.tv_wealth_floating_profit_details_rate_max));
        assertEquals("400,000.00", text(page, R.id.tv_wealth_floating_profit_detail_balance));
        assertEquals("1,000.00元起投", text(page, R.id.tv_wealth_floating_profit_detail_start_money));
        Button buy = page.findViewById(R.id.btn_wealth_floating_profit_details_buy);
        assertEquals("立即投资", buy.getText().toString());

        tap(buy);
        assertEquals(backend.baseUrl() + "h5/invest.html#/float/L6001", waitForStarted().getStringExtra("url"));
    }

    /** A loan page shows its sale state; a preheating one counts down to the sale and then reloads. */
    @Test
    public void loanPageFollowsTheSaleState() throws Exception {
        BackendStandIn backend = backend();
        member(backend);
        Map<String, Object> preheat = backend.store.productById("P3002");
        preheat.put("distWay", "2");
        preheat.put("saleAt", System.currentTimeMillis() + 60_000);
        Activity page = openLoan("P3002").get();
        Button buy = page.findViewById(R.id.btn_wealth_p2p_details_buy);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_wealth_p2p_details_ban).getVisibility());
        assertTrue(text(page, R.id.tv_wealth_p2p_details_time).matches("剩余时间：0天0小时[01]分\\d+秒"));
        assertFalse(buy.isEnabled());
        // The sale time comes: when the count has run out the page asks again and may buy.
        preheat.put("saleAt", System.currentTimeMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitFor(buy::isEnabled);
        assertEquals("立即出借", buy.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.ll_wealth_p2p_details_ban).getVisibility());

        String[][] states = {{"P3003", "已卖光"}, {"P3004", "已流标"}, {"P3005", "暂停出借"}};
        for (String[] state : states) {
            page = openLoan(state[0]).get();
            buy = page.findViewById(R.id.btn_wealth_p2p_details_buy);
            assertEquals(state[1], buy.getText().toString());
            assertFalse(buy.isEnabled());
        }
        // On sale but nothing left: sold out.
        backend.store.productById("P3010").put("residAmt", "0");
        try {
            page = openLoan("P3010").get();
            assertEquals("已卖光", text(page, R.id.btn_wealth_p2p_details_buy));
            assertFalse(page.findViewById(R.id.btn_wealth_p2p_details_buy).isEnabled());
        } finally {
            backend.store.productById("P3010").put("residAmt", "5000000");
        }
    }

    /** Buying a loan stops at the first check that fails: depository account, loan account, bank card. */
    @Test
    public void loanBuyChecksStopAtTheFirstFailure() throws Exception {
        BackendStandIn backend = backend();
        Store.User demo = member(backend);
        demo.agreementAccepted = true;
        demo.profile.cgStatus = "0";
        demo.money.account("p2p").status = "0";
        demo.money.account("fix").status = "0";
        demo.profile.cardNumber = null;
        logIn();
        Activity page = openLoan("P3001").get();
        View buy = page.findViewById(R.id.btn_wealth_p2p_details_buy);
        View dialog = tapForDialog(buy);
        assertTrue(ShadowDialog.getLatestDialog() instanceof HfaxDepositoryDialog);
        tap(find(dialog, "立即开通"));
        Intent open = nextStarted();
        assertEquals(DredgeDepositActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("p2p", open.getStringExtra("key_from"));

        demo.profile.cgStatus = "1";
        dialog = tapForDialog(buy);
        assertTrue(texts(dialog).contains("您尚未关联网贷账户，需要关联网贷账户后，才能购买网贷产品。"));
        tap(find(dialog, "我知道了"));

        demo.money.account("p2p").status = "1";
        dialog = tapForDialog(buy);
        assertTrue(texts(dialog).contains("您尚未绑定银行卡，\n因此无法投资该产品。"));
        tap(find(dialog, "去绑卡"));
        assertEquals(DepositBindingBankCardActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());
    }

    /**
     * A loan page shows the member's coupons and the fee's terms; its introductions open their
     * pages, those marked so only when logged in.
     */
    @Test
    public void loanPageLabelsAndLinks() throws Exception {
        BackendStandIn backend = backend();
        member(backend).ticketNum = "2";
        TokenManager.clearToken();
        Activity page = openLoan("P3001").get();
        assertTrue(texts(page.findViewById(R.id.ll_wealth_p2p_details_label_container)).isEmpty());
        tap(page.findViewById(R.id.tv_wealth_p2p_detail_service_charge_name_icon));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        View borrower = find(page.findViewById(R.id.ll_wealth_p2p_detail_introduce_2), "借款人信息");
        tap(borrower);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(find(page.findViewById(R.id.ll_wealth_p2p_detail_introduce_3), "风险提示"));
        assertEquals(backend.baseUrl() + "h5/p2p.html#/risk", nextStarted().getStringExtra("url"));
        logIn();
        tap(borrower);
        assertEquals(backend.baseUrl() + "h5/p2p.html#/borrower/P3001", nextStarted().getStringExtra("url"));

        page = openLoan("P3001").get();
        assertEquals(Arrays.asList("可用加息券"),
                texts(page.findViewById(R.id.ll_wealth_p2p_details_label_container)));
    }

    /**
     * Buying a ZHT product checks, in this order: logged in, a novice product not bought before,
     * the right to the product, the agreement, then the account checks and the risk test.
     */
    @Test
    public void zhtBuyChecksInOrder() throws Exception {
        BackendStandIn backend = backend();
        Store.User demo = member(backend);
        demo.boughtNovice = true;
        TokenManager.clearToken();
        Activity page = openZht("novice", "N1001").get();
        tap(find(page.getWindow().getDecorView(), "立即加入"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        logIn();
        page = openZht("novice", "N1001").get();
        tap(find(page.getWindow().getDecorView(), "立即加入"));
        assertEquals("您已投过新手标，把这个福利留给新朋友吧", ShadowToast.getTextOfLatestToast());

        // Not allowed to buy comes before the agreement, which is not accepted either.
        Dialog before = ShadowDialog.getLatestDialog();
        page = openZht("tg", "Z4002").get();
        tap(find(page.getWindow().getDecorView(), "立即加入"));
        assertEquals("非常抱歉，您没有购买该产品的权限。", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());

        // Allowed: the agreement, then the checks, which stop at the bank card.
        demo.premium = true;
        demo.profile.cardNumber = null;
        page = openZht("tg", "Z4002").get();
        tap(find(page.getWindow().getDecorView(), "立即加入"));
        View card = tapForDialog(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意协议"));
        assertTrue(demo.agreementAccepted);
        assertTrue(texts(card).contains("您尚未绑定银行卡，\n因此无法投资该产品。"));

        // With the card: the risk test the member's level asks for.
        demo.profile.cardNumber = "6225880112341234";
        demo.riskCode = "2";
        page = openZht("tg", "Z4002").get();
        drain();
        View risk = tapForDialog(find(page.getWindow().getDecorView(), "立即加入"));
        assertTrue(texts(risk).contains("您的风险承受能力与该产品不匹配，请重新测评。"));
        tap(find(risk, "测评"));
        assertEquals(backend.baseUrl() + "h5/risktest.html#/2", nextStarted().getStringExtra("url"));
    }

    /**
     * A fixed product in presale counts down to the sale; buying checks log-in, a novice product
     * not bought before, then the depository with the fixed account.
     */
    @Test
    public void fixedProductPresaleAndBuyChecks() throws Exception {
        BackendStandIn backend = backend();
        Store.User demo = member(backend);
        demo.boughtNovice = true;
        demo.money.account("fix").status = "0";
        Map<String, Object> fixed = backend.store.productById("F2001");
        fixed.put("distWay", "2");
        fixed.put("saleAt", System.currentTimeMillis() + 60_000);
        TokenManager.clearToken();
        try {
            Activity page = openFixed("fix", "F2001", "稳盈固收90天").get();
            Button buy = page.findViewById(R.id.btn_wealth_fixed_income_details_buy);
            assertEquals(View.VISIBLE, page.findViewById(R.id.ll_wealth_fixed_income_details_ban).getVisibility());
            assertTrue(text(page, R.id.tv_wealth_fixed_income_details_time).matches("剩余时间：0天0小时[01]分\\d+秒"));
            assertFalse(buy.isEnabled());
            fixed.put("saleAt", System.currentTimeMillis());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            waitFor(buy::isEnabled);
            assertEquals("立即投资", buy.getText().toString());

            tap(buy);
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
            logIn();
            View account = tapForDialog(buy);
            assertTrue(texts(account).contains("您尚未关联定期账户，需要关联定期账户后，才能购买定期产品。"));

            page = openFixed("novice", "N1001", "新手专享标").get();
            tap(page.findViewById(R.id.btn_wealth_fixed_income_details_buy));
            assertEquals("您已投过新手标，这个福利留给新朋友", ShadowToast.getTextOfLatestToast());
        } finally {
            fixed.put("distWay", "1");
        }
    }

    /** A floating product in presale counts down; buying it needs the depository account first. */
    @Test
    public void floatingProductPresaleAndDepositoryCheck() throws Exception {
        BackendStandIn backend = backend();
        Store.User demo = member(backend);
        demo.profile.cgStatus = "0";
        logIn();
        Map<String, Object> floating = backend.store.productById("L6001");
        floating.put("distWay", "2");
        floating.remove("saleAt");
        try {
            Intent intent = UriRouter.resolveIntentFromString(RuntimeEnvironment.getApplication(),
                    (String) floating.get("router"));
            // No sale time yet (stTime null): presale without a countdown.
            Activity page = open(intent, R.id.tv_wealth_floating_profit_details_title, "汇投资浮动收益1号").get();
            assertEquals(View.VISIBLE, page.findViewById(R.id.ll_wealth_floating_profit_details_ban).getVisibility());
            assertFalse(page.findViewById(R.id.btn_wealth_floating_profit_details_buy).isEnabled());
            floating.put("saleAt", System.currentTimeMillis() + 60_000);
            page = open(intent, R.id.tv_wealth_floating_profit_details_title, "汇投资浮动收益1号").get();
            Button buy = page.findViewById(R.id.btn_wealth_floating_profit_details_buy);
            assertEquals(View.VISIBLE, page.findViewById(R.id.ll_wealth_floating_profit_details_ban).getVisibility());
            assertFalse(buy.isEnabled());
            floating.put("saleAt", System.currentTimeMillis());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            waitFor(buy::isEnabled);

            View dialog = tapForDialog(buy);
            assertTrue(ShadowDialog.getLatestDialog() instanceof HfaxDepositoryDialog);
            tap(find(dialog, "立即开通"));
            Intent open = nextStarted();
            assertEquals(DredgeDepositActivity.class.getName(), open.getComponent().getClassName());
            assertEquals("", open.getStringExtra("key_from"));
        } finally {
            floating.put("distWay", "1");
        }
    }

    /** The list leaves out rows the app cannot show: a key field empty, an amount not a number. */
    @Test
    public void listDropsIncompleteRows() throws Exception {
        BackendStandIn backend = backend();
        Map<String, Object> loan = backend.store.productById("P3010");
        Map<String, Object> zht = backend.store.productById("Z4001");
        loan.put("residAmt", "5,000,000");
        zht.put("prdName", "");
        try {
            MainActivity main = investTab();
            final RecyclerView list = main.findViewById(R.id.rv_wealth_p2p_RecyclerView);
            List<String> texts = texts(list);
            assertFalse(texts.contains("周转贷2月"));
            assertEquals("周转贷3月", rowTitle(list, 3));
            assertTrue(texts.contains("9.5") && texts.contains("9.3") && !texts.contains("7.2"));

            // On the last page, the footer: its risk test needs a log-in.
            BGARefreshLayout refresh = main.findViewById(R.id.rf_wealth_p2p_refresh);
            refresh.beginLoadingMore();
            waitFor(() -> list.getAdapter().getItemCount() > 12);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            frames();
            TokenManager.clearToken();
            drain();
            tap(find(list, "风险提示"));
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
            logIn();
            tap(find(list, "风险提示"));
            assertEquals(H5Activity.class.getName(), waitForStarted().getComponent().getClassName());
        } finally {
            loan.put("residAmt", "5000000");
            zht.put("prdName", "智汇投6月");
        }
    }

    /** With no ZHT products the server leaves out zhtList; the list still loads, without the strip. */
    @Test
    public void listLoadsWithoutZhtProducts() throws Exception {
        List<Map<String, Object>> zht = backend().store.productsOfType("5");
        zht.forEach(p -> p.put("type", "0"));
        try {
            MainActivity main = investTab();
            final RecyclerView list = main.findViewById(R.id.rv_wealth_p2p_RecyclerView);
            assertEquals("周转贷2月", rowTitle(list, 3));
            assertEquals(View.GONE, list.findViewById(R.id.hsv_zht_item_header_scroll_view_parent).getVisibility());
        } finally {
            zht.forEach(p -> p.put("type", "5"));
        }
    }

    /** A closed main screen's list and user tab leave the event bus. Every list that hears a sort
     *  tap turns the shared direction of the term sort, so one left behind would keep the next
     *  list from turning it. */
    @Test
    public void aClosedMainScreenLeavesTheEventBus() throws Exception {
        backend();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity main = investTab(controller);
        Object sortBar = ((RecyclerView) main.findViewById(R.id.rv_wealth_p2p_RecyclerView)).findViewHolderForAdapterPosition(2);
        // The invest tab holds one page, the loan list.
        Fragment loans = main.getSupportFragmentManager().findFragmentByTag("投资").getChildFragmentManager().getFragments().get(0);
        ((TabHost) main.findViewById(R.id.hft_tabhost)).getTabWidget().getChildTabViewAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment user = main.getSupportFragmentManager().findFragmentByTag("我的");
        assertTrue(EventBus.getDefault().isRegistered(loans) && EventBus.getDefault().isRegistered(sortBar)
                && EventBus.getDefault().isRegistered(user));
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(loans));
        assertFalse(EventBus.getDefault().isRegistered(sortBar));
        assertFalse(EventBus.getDefault().isRegistered(user));
    }

    private static ActivityController<WealthZhtIncomeDetailActivity> openZht(String type, String id) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), WealthZhtIncomeDetailActivity.class)
                .putExtra("productType", type).putExtra("productId", id),
                R.id.tv_wealth_fixed_income_details_title, (String) backend().store.productById(id).get("prdName"));
    }

    private static ActivityController<WealthFixedIncomeDetailActivity> openFixed(String type, String id, String name)
            throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), WealthFixedIncomeDetailActivity.class)
                        .putExtra("productType", type).putExtra("productId", id),
                R.id.tv_wealth_fixed_income_details_title, name);
    }

    private static ActivityController<WealthP2pDetailActivity> openLoan(String id) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), WealthP2pDetailActivity.class)
                        .putExtra("productId", id),
                R.id.tv_wealth_p2p_details_title, (String) backend().store.productById(id).get("prdName"));
    }

    /** Taps the view and waits for the dialog that follows. */
    private static View tapForDialog(View view) throws Exception {
        final Dialog before = ShadowDialog.getLatestDialog();
        tap(view);
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        assertTrue("no dialog; toast " + ShadowToast.getTextOfLatestToast(), ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Starts a product page and waits for its product to load. */
    static <T extends Activity> ActivityController<T> open(Intent intent, int titleId, String title) throws Exception {
        drain();
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        final ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        waitFor(() -> title.equals(text(controller.get(), titleId)));
        assertEquals(title, text(controller.get(), titleId));
        return controller;
    }

    /** The member the tests buy as: agreement not accepted, all else in place (risk test taken). */
    static Store.User member(BackendStandIn backend) {
        Store.User demo = backend.store.byLogin("demo");
        demo.agreementAccepted = false;
        demo.profile.cgStatus = "1";
        demo.money.account("p2p").status = "1";
        demo.money.account("fix").status = "1";
        demo.profile.cardNumber = "6225880112341234";
        demo.riskCode = "0";
        demo.boughtNovice = false;
        demo.premium = false;
        return demo;
    }

    /** Logs in as demo by the calls the log-in screen makes: POST user/login, then the session kept. */
    static void logIn() {
        Map<String, Object> form = new HashMap<>();
        form.put("username", "demo");
        form.put("password", UserModel.signParams("abc12345"));
        LoginBean bean = ApiClient.createService(LoginApi.class).login(form).toBlocking().first().data;
        TokenManager.setToken(bean.authKey);
        bean.save();
    }

    static Intent waitForStarted() throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** MainActivity on its invest tab, once the loan list shows its first rows. */
    private static MainActivity investTab() throws Exception {
        return investTab(Robolectric.buildActivity(MainActivity.class));
    }

    private static MainActivity investTab(ActivityController<MainActivity> controller) throws Exception {
        MainActivity main = controller.setup().visible().get();
        ((TabHost) main.findViewById(R.id.hft_tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.rv_wealth_p2p_RecyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3);
        frames();
        return main;
    }

    /** Lets the next frames come, so that new rows are laid out. */
    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** For waiting on rows: lets the next frames come when the condition does not hold yet. */
    private static boolean laidOut(boolean condition) {
        if (!condition) {
            frames();
        }
        return condition;
    }

    private static void drain() {
        while (nextStarted() != null) {
        }
    }

    /** Taps a view as a finger would: the innermost view around it that takes clicks gets it. */
    static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String rowTitle(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        TextView title = holder == null ? null : holder.itemView.findViewById(R.id.tv_item_wealth_p2p_title);
        return title == null ? null : title.getText().toString();
    }

    private static View rowNamed(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(rowTitle(list, list.getChildAdapterPosition(list.getChildAt(i))))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name + " in " + texts(list));
    }

    /** The visible view showing exactly this text, the innermost first. */
    static View find(View root, String text) {
        View found = findOrNull(root, text);
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        return found;
    }

    private static View findOrNull(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findOrNull(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? view : null;
    }

    static List<String> texts(View root) {
        return MainScreen.texts(root);
    }
}
