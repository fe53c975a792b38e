/*
 * Exercises the signed-in user tab's holdings screens against the backend whose Store the tests
 * also change directly: loans, fixed-term and wallet lists, and the demand holding with its
 * buy-in, roll-out and records. It also covers the message centre. Each test signs in and opens a
 * screen from the intent a tab cell or button started. It then polls with waitFor until the
 * asynchronous load has filled the views, and only then asserts. nextStarted and the for-result
 * scans consume the recorded started intents, so openDemand drains that record first and the order
 * of reads matters. SMS verification is passed by handing the screen a result built from the code
 * the backend last sent.
 */
package com.ixremex.app.user.view;

import static com.ixremex.app.AppTestSupport.nextStarted;
import static com.ixremex.app.AppTestSupport.waitFor;
import static com.ixremex.app.user.view.UserTab.find;
import static com.ixremex.app.user.view.UserTab.idle;
import static com.ixremex.app.user.view.UserTab.loadedUserTab;
import static com.ixremex.app.user.view.UserTab.open;
import static com.ixremex.app.user.view.UserTab.root;
import static com.ixremex.app.user.view.UserTab.signIn;
import static com.ixremex.app.user.view.UserTab.started;
import static com.ixremex.app.user.view.UserTab.tapText;
import static com.ixremex.app.user.view.UserTab.text;
import static com.ixremex.app.user.view.UserTab.toastFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import backend.Holdings;
import backend.Store;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixremex.app.AppTestSupport;
import com.ixremex.app.R;
import com.ixremex.app.p2p.view.MyP2pActivity;
import com.ixremex.app.p2p.view.MyP2pDetailActivity;
import com.ixremex.app.p2p.view.MyP2pZHTDetailActivity;
import com.ixremex.app.p2p.view.WealthP2pDetailActivity;
import com.ixremex.app.user.api.RegistrationApi;
import com.ixremex.app.user.widget.UserMenuEnum;
import com.ixremex.app.wealth.view.WealthDemandConfirmIncomProcessingActivity;
import com.ixremex.app.wealth.view.WealthDemandConfirmIncomeFailureActivity;
import com.ixremex.app.wealth.view.WealthDemandConfirmIncomeRenActivity;
import com.ixremex.app.wealth.view.WealthDemandConfirmIncomeSucceedActivity;
import com.ixremex.app.wealth.view.WealthFixedIncomeDetailActivity;
import com.ixremex.app.widget.LineChartView;
import com.ixremex.lib.network.ApiClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The user tab's holdings and messages. */
@RunWith(RobolectricTestRunner.class)
public class HoldingJobsTest {

    @After
    public void idleAfter() {
        // Drains work still queued on the main looper so late callbacks neither fail after this
        // test nor leak into the next.
        idle();
    }

    /** The grid cell's screen, opened. */
    private static Intent gridCell(int position) throws Exception {
        // Needs the loaded tab. The position is both the child index and the row id passed to the
        // click. The result is the next recorded start, null when the click started nothing.
        GridView grid = loadedUserTab().findViewById(R.id.rv_userfragment);
        grid.performItemClick(grid.getChildAt(position), position, position);
        return nextStarted();
    }

    /** The row of the list for this item (after the list's headers), laid out. */
    private static View row(ListView list, int item) {
        // populateItems attaches the adapter's rows as children so they can be read and clicked.
        // The index is shifted by the header count because headers come first.
        shadowOf(list).populateItems();
        return list.getChildAt(list.getHeaderViewsCount() + item);
    }

    /**
     * Covers the loans list: the first page, paging by load-more, the dispatch of rows to three
     * different detail screens, and the finished-loans filter.
     */
    @Test
    public void myLoans() throws Exception {
        signIn();
        MyP2pActivity loans = open(MyP2pActivity.class, gridCell(0));
        ListView list = loans.findViewById(R.id.list_netloans);
        // The adapter count includes the headers, so the list counts as loaded once it has at
        // least one item beyond them.
        waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount());
        View root = root(loans);
        assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount());
        // Header sums are compared as formatted strings with thousands separators and two
        // decimals.
        assertEquals("78,000.00", text(root, R.id.tv_tatpus));
        assertEquals("6,231.45", text(root, R.id.tv_preasy));
        assertEquals("91.23", text(root, R.id.tv_sumint));
        View first = row(list, 0);
        assertEquals("车贷宝12月-1", text(first, R.id.tv_suname));
        assertEquals("募集中", text(first, R.id.tv_borrowStatus));
        assertEquals("1,000.00", text(first, R.id.tv_amount_text));

        BGARefreshLayout refresh = loans.findViewById(R.id.rf_regular_product_refresh);
        // Load-more returns true while it fetches. The second page adds two items, taking the
        // count from 10 to 12.
        assertTrue(loans.onBGARefreshLayoutBeginLoadingMore(refresh));
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 12);
        // The toast is reset so that the text read below can only come from the next load-more.
        ShadowToast.reset();
        assertTrue(loans.onBGARefreshLayoutBeginLoadingMore(refresh));
        // With all twelve shown, the next load-more adds nothing. After 300 ms of looper time, the
        // noMoreData string is the latest toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(loans.getString(R.string.noMoreData), ShadowToast.getTextOfLatestToast());

        // Still raising: the product's own page.
        row(list, 0).performClick();
        assertEquals(WealthP2pDetailActivity.class.getName(), started(nextStarted()));
        // Row 1 is past raising, so it opens the member's own investment detail. That intent is
        // then used to build the detail screen.
        row(list, 1).performClick();
        Intent detail = nextStarted();
        assertEquals(MyP2pDetailActivity.class.getName(), started(detail));
        View p2p = root(open(MyP2pDetailActivity.class, detail));
        // The title holds the placeholder 投资详情 until the detail arrives, so a changed title marks
        // the load as done.
        waitFor(() -> !text(p2p, R.id.tv_title).equals("投资详情"));
        assertEquals("车贷宝12月-2", text(p2p, R.id.tv_title));
        assertEquals("2,000.00", text(p2p, R.id.tv_touzbj));
        assertEquals("2,000.00", text(p2p, R.id.tv_tatpus));
        assertEquals("167.67", text(p2p, R.id.tv_preasy));
        // The earnings: folded away with 收起, back with the arrow.
        View earnings = p2p.findViewById(R.id.delv_my_p2p_detail_earnings);
        // The earnings block lists the same 167.67 shown as the expected-earnings figure above.
        assertTrue(find(earnings, "167.67") != null);
        tapText(earnings, "收起");
        assertEquals(View.GONE, earnings.getVisibility());
        // Both visibilities are asserted, so a toggle that can hide the block but not restore it
        // would fail here.
        p2p.findViewById(R.id.iv_my_p2p_detail_pack_down).performClick();
        assertEquals(View.VISIBLE, earnings.getVisibility());

        // Row 3 is a 智汇投 item and goes to MyP2pZHTDetailActivity rather than MyP2pDetailActivity.
        row(list, 3).performClick();
        Intent zht = nextStarted();
        assertEquals(MyP2pZHTDetailActivity.class.getName(), started(zht));
        View zhtDetail = root(open(MyP2pZHTDetailActivity.class, zht));
        // This uses the same placeholder-title wait as above, with 产品详情 as the placeholder.
        waitFor(() -> !text(zhtDetail, R.id.tv_mine_regular_detail_title).equals("产品详情"));
        assertEquals("智汇投6月-4", text(zhtDetail, R.id.tv_mine_regular_detail_title));
        assertEquals("4,000.00", text(zhtDetail, R.id.tv_mine_regular_detail_capital));
        // The rate 7.2 and the term 360 are compared unformatted, as the screen shows them.
        assertEquals("7.2", text(zhtDetail, R.id.tv_mine_regular_detail_expect_reta));
        assertEquals("360", text(zhtDetail, R.id.tv_mine_zht_deadline_data));

        // Finished loans.
        ((RadioButton) list.findViewById(R.id.rb_2)).setChecked(true);
        // Checking rb_2 reloads the list with finished loans. Two items beyond the headers replace
        // the ten.
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 2);
        assertEquals("车贷宝3月-1", text(row(list, 0), R.id.tv_suname));
        assertEquals("已还清", text(row(list, 0), R.id.tv_borrowStatus));
    }

    /**
     * Measures and lays out at 1080 by 10000 pixels so the adapter's rows are attached as
     * children. Without it, getChildAt can return null or rows still bound to the previous data.
     * Returns the same view for chaining.
     */
    private static RecyclerView laidOut(RecyclerView rows) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 10000);
        return rows;
    }

    @Test
    public void myFixed() throws Exception {
        signIn();
        MyRegularActivity fixed = open(MyRegularActivity.class, gridCell(1));
        RecyclerView rows = fixed.findViewById(R.id.rv_regular_product_RecyclerView);
        // More than one item means the investments have arrived after the sums row.
        waitFor(() -> rows.getAdapter().getItemCount() > 1);
        laidOut(rows);
        // The sums row, then the investments.
        assertEquals(4, rows.getAdapter().getItemCount());
        // Child 0 is the sums row: stake, interest due and accumulated income.
        View sums = rows.getChildAt(0);
        assertEquals("8,000.00", text(sums, R.id.tv_mine_regular_stake));
        assertEquals("194.79", text(sums, R.id.tv_mine_regular_due_in_interest));
        assertEquals("4.93", text(sums, R.id.tv_mine_regular_accumulative_income));
        View first = rows.getChildAt(1);
        assertEquals("稳盈固收90天-1", text(first, R.id.tv_item_regular_title));
        assertEquals("收益中", text(first, R.id.tv_item_regular_state));
        assertEquals("3,000.00", text(first, R.id.tv_item_regular_invest_money));

        // Earning: my investment's detail; still raising: the product's page; no detail: the
        // server's reason.
        first.performClick();
        // This intent is kept and used to open the detail screen after the other rows' clicks have
        // been checked.
        Intent detail = nextStarted();
        assertEquals(MyRegularInvestDetailActivity.class.getName(), started(detail));
        rows.getChildAt(2).performClick();
        Intent product = nextStarted();
        assertEquals(WealthFixedIncomeDetailActivity.class.getName(), started(product));
        assertEquals("F2001", product.getStringExtra("productId"));
        // Reset so the toast read next belongs to row 3. That row starts nothing, which the null
        // from nextStarted confirms.
        ShadowToast.reset();
        rows.getChildAt(3).performClick();
        assertEquals("该产品暂不支持查看详情", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        View detailRoot = root(open(MyRegularInvestDetailActivity.class, detail));
        // The title stays empty until the investment detail loads.
        waitFor(() -> !text(detailRoot, R.id.tv_mine_regular_detail_title).isEmpty());
        assertEquals("稳盈固收90天-1", text(detailRoot, R.id.tv_mine_regular_detail_title));
        assertEquals("3,000.00", text(detailRoot, R.id.tv_mine_regular_detail_capital));

        // Finished.
        fixed.findViewById(R.id.ll_mine_regular_finish2).performClick();
        // Idling first runs the switch's posted work. The finished list then holds two items: the
        // sums row plus one investment.
        idle();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The list is laid out again because the adapter's data changed. Child 1 is then the
        // finished investment.
        assertEquals("稳盈固收30天-1", text(laidOut(rows).getChildAt(1), R.id.tv_item_regular_title));
        assertEquals("已回款", text(rows.getChildAt(1), R.id.tv_item_regular_state));
    }

    @Test
    public void myFixedLoadMoreAppends() throws Exception {
        Store.User user = signIn();
        // Nine more investments of product F2001 go into the user's holdings before the screen
        // loads. With the three already in progress, that makes twelve.
        for (int n = 1; n <= 9; n++) {
            Holdings.Investment i = new Holdings.Investment();
            i.kind = "fixed";
            i.prdId = "F2001";
            i.prdName = "稳盈固收90天-x" + n;
            i.status = "3";
            i.journo = "JX" + n;
            user.holdings.investments.add(i);
        }
        MyRegularActivity fixed = open(MyRegularActivity.class, gridCell(1));
        RecyclerView rows = fixed.findViewById(R.id.rv_regular_product_RecyclerView);
        // Eleven is the sums row plus a full first page of ten.
        waitFor(() -> rows.getAdapter().getItemCount() == 11);
        // Page 2 (two rows) goes after page 1's ten, under the one sums row.
        assertTrue(fixed.onBGARefreshLayoutBeginLoadingMore(null));
        // Any change from 11 means page two has arrived. It must append, giving 13, not replace
        // page one.
        waitFor(() -> rows.getAdapter().getItemCount() != 11);
        assertEquals(13, rows.getAdapter().getItemCount());
        laidOut(rows);
        // Every data row from index 1 to 12 must be bound to a title after the append.
        for (int n = 1; n < 13; n++) {
            assertFalse(text(rows.getChildAt(n), R.id.tv_item_regular_title).isEmpty());
        }
        // The ninth added investment is last, at index 12, after the other eleven.
        assertEquals("稳盈固收90天-x9", text(rows.getChildAt(12), R.id.tv_item_regular_title));
    }

    /** The SMS screen the operation asked for, and the code it hands back (that screen is another
     *  job's: here only its result): the code sent for the scene, asked for as that screen asks. */
    private static void smsCodeEntered(Activity screen, String scene) throws Exception {
        // Waits until the SMS screen has been started for a result, then checks that its scene
        // extra names the operation (inHgj or outHgj below).
        ShadowActivity.IntentForResult sms = startedForResult(screen, InputVerificationCodeActvity.class);
        assertEquals(scene, sms.intent.getStringExtra("scene"));
        // Asks for a code for the same scene through RegistrationApi and blocks on the reply, so
        // the backend records a code and token.
        ApiClient.createService(RegistrationApi.class).getSmsCode(scene).toBlocking().first();
        // The newest sms entry in the backend store is the one just requested.
        Store.Code sent = AppTestSupport.backend().store.last("sms");
        // The screen receives result_data as a JSON string holding smsCode and smsToken, and
        // continues its operation from that result.
        shadowOf(screen).receiveResult(sms.intent, -10608, new Intent().putExtra("result_data",
                "{\"smsCode\":\"" + sent.code + "\",\"smsToken\":\"" + sent.token + "\"}"));
    }

    private static MyDemandDetailActivity openDemand() throws Exception {
        // Opens the account detail screen with "non" and taps its ll_myp2p row. UserTab.click
        // returns the intent that tap started, which must be the demand detail for product R7001.
        Intent intent = UserTab.click(root(open(AccountManagementDetailActivity.class, "non")), R.id.ll_myp2p);
        assertEquals(MyDemandDetailActivity.class.getName(), started(intent));
        assertEquals("R7001", intent.getStringExtra("productId"));
        MyDemandDetailActivity demand = open(MyDemandDetailActivity.class, intent);
        // The title stays empty until the holding loads.
        waitFor(() -> !text(root(demand), R.id.tv_my_demand_details_title).isEmpty());
        // Drains every intent recorded so far, so the caller's next nextStarted sees only what the
        // caller itself starts.
        while (nextStarted() != null) {
        }
        return demand;
    }

    @Test
    public void myDemandHolding() throws Exception {
        signIn();
        loadedUserTab();
        MyDemandDetailActivity demand = openDemand();
        View root = root(demand);
        assertEquals("零钱宝", text(root, R.id.tv_my_demand_details_title));
        // Amounts are compared with separators, and the rate with its percent sign.
        assertEquals("3,002.17", text(root, R.id.tv_my_demand_details_assets));
        assertEquals("0.34", text(root, R.id.tv_my_demand_detail_yesterday_income));
        assertEquals("18.60", text(root, R.id.tv_my_demand_detail_sum_income));
        assertEquals("3.65%", text(root, R.id.tv_my_demand_detail_rate));
        // The last seven days' income.
        LineChartView chart = demand.findViewById(R.id.lcv_my_demand_detail_table);
        // Seven points for seven days. The highest point equals yesterday's 0.34 income, within
        // 0.001.
        assertEquals(7, chart.getData().getEntryCount());
        assertEquals(0.34f, chart.getYMax(), 0.001f);

        // Buy in from the balance.
        WealthDemandConfirmIncomeRenActivity buy = loadedBuyIn(UserTab.clickAndWait(root, R.id.btn_my_demand_details_buy));
        // On the buy-in screen, the balance route offers 500.00, and the hint gives a 100.00
        // minimum in steps of 1.00.
        assertEquals("500.00", text(root(buy), R.id.tv_demand_confirm_income_balance_desc_money));
        assertEquals("100.00元起购,1.00的倍数", ((EditText) buy.findViewById(R.id.et_demand_confirm_income_start_money)).getHint().toString());
        // Taps the balance route, enters 100 and taps buy. 100 meets the minimum and the step and
        // is within 500.00, so the flow moves on to the SMS code for scene inHgj.
        buy.findViewById(R.id.rl_demand_confirm_income_from_balance).performClick();
        ((EditText) buy.findViewById(R.id.et_demand_confirm_income_start_money)).setText("100");
        buy.findViewById(R.id.btn_demand_confirm_income_ren_buy).performClick();
        smsCodeEntered(buy, "inHgj");
        // After the code, the success screen is started for a result with the transfer-in title,
        // and its timeline has three entries.
        ShadowActivity.IntentForResult done = startedForResult(buy, WealthDemandConfirmIncomeSucceedActivity.class);
        assertEquals("转入申请成功", done.intent.getStringExtra("title"));
        WealthDemandConfirmIncomeSucceedActivity success = open(WealthDemandConfirmIncomeSucceedActivity.class, done.intent);
        RecyclerView timeline = success.findViewById(R.id.rv_demand_confirm_income_succeed_timeline);
        assertEquals(3, timeline.getAdapter().getItemCount());
        // A fresh detail screen reloads the holding: 3,002.17 + 100 = 3,102.17.
        demand = openDemand();
        assertEquals("3,102.17", text(root(demand), R.id.tv_my_demand_details_assets));

        // Roll out.
        Intent rollOutIntent = UserTab.click(root(demand), R.id.btn_my_demand_details_sell);
        MyCurrentRollOutActivity rollOut = open(MyCurrentRollOutActivity.class, rollOutIntent);
        // The usable amount shows -- until the holding loads.
        waitFor(() -> !text(root(rollOut), R.id.tv_current_rollout_use_amount).equals("--"));
        assertEquals("3,102.17", text(root(rollOut), R.id.tv_current_rollout_use_amount));
        ((EditText) rollOut.findViewById(R.id.et_current_rollout_inputMoney)).setText("50");
        // 50 is within 3,102.17, so confirming the roll-out leads to the SMS code for scene
        // outHgj.
        rollOut.findViewById(R.id.tv_current_sure_rollout).performClick();
        smsCodeEntered(rollOut, "outHgj");
        ShadowActivity.IntentForResult out = startedForResult(rollOut, WealthDemandConfirmIncomeSucceedActivity.class);
        assertEquals("转出申请成功", out.intent.getStringExtra("title"));

        // Records: all, then a record's detail.
        demand = openDemand();
        // Reloaded again: 3,102.17 - 50 = 3,052.17.
        assertEquals("3,052.17", text(root(demand), R.id.tv_my_demand_details_assets));
        MyCurrentRecordActivity records = open(MyCurrentRecordActivity.class, UserTab.click(root(demand), R.id.iv_my_demand_details_record));
        ViewPager pager = records.findViewById(R.id.vp_trading_record_viewPager);
        // The first tab's fragment is taken from the pager adapter. The poll waits until its view
        // exists and its list has rows.
        MyCurrentRecordFragment all = (MyCurrentRecordFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        waitFor(() -> all.getView() != null && laidOut((RecyclerView) all.getView().findViewById(R.id.rv_trading_record_RecyclerView)).getAdapter().getItemCount() > 0);
        RecyclerView list = laidOut((RecyclerView) all.getView().findViewById(R.id.rv_trading_record_RecyclerView));
        assertEquals(10, list.getAdapter().getItemCount());
        // Ten records. The first is the 50.00 roll-out, showing the balance after it, and the
        // second is the buy-in.
        assertEquals("账户余额(元) 3,052.17", text(list.getChildAt(0), R.id.tv_trading_record_title));
        assertEquals("50.00", text(list.getChildAt(0), R.id.tv_trading_record_money));
        assertEquals("转出成功", text(list.getChildAt(0), R.id.tv_trading_record_status));
        assertEquals("转入成功", text(list.getChildAt(1), R.id.tv_trading_record_status));
        list.getChildAt(0).performClick();
        Intent recordIntent = nextStarted();
        assertEquals(MyCurrentRecordDetailActivity.class.getName(), started(recordIntent));
        // The amount shows -- until loaded. For a roll-out record, the path label reads 转出路径 and
        // names the change account.
        View record = root(open(MyCurrentRecordDetailActivity.class, recordIntent));
        waitFor(() -> !text(record, R.id.tv_current_record_detail_money).equals("--"));
        assertEquals("50.00", text(record, R.id.tv_current_record_detail_money));
        assertEquals("转出路径", text(record, R.id.tv_current_record_detail_payWay));
        assertEquals("零钱账户", text(record, R.id.tv_current_record_detail_payWay_des));

        // The 转入 tab: the buy-ins only.
        pager.setCurrentItem(1);
        // Switching the page and idling lets the second fragment create its view before the poll
        // starts.
        idle();
        MyCurrentRecordFragment ins = (MyCurrentRecordFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        waitFor(() -> ins.getView() != null && laidOut((RecyclerView) ins.getView().findViewById(R.id.rv_trading_record_RecyclerView)).getAdapter().getItemCount() > 0);
        RecyclerView inRows = laidOut((RecyclerView) ins.getView().findViewById(R.id.rv_trading_record_RecyclerView));
        // The 转入 tab holds two records, and the first is the 100.00 buy-in made above.
        assertEquals(2, inRows.getAdapter().getItemCount());
        assertEquals("100.00", text(inRows.getChildAt(0), R.id.tv_trading_record_money));
    }

    /** The screen of this class the given one started (for a result), once it has. */
    private static ShadowActivity.IntentForResult startedForResult(Activity screen, Class<?> type)
            throws Exception {
        // A one-element array lets the lambda hand out the match, since locals captured by a
        // lambda must be effectively final.
        final ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            // Each poll consumes the screen's queued for-result starts. Entries of other classes
            // are dropped, so anything that reads this queue later will not see them.
            for (ShadowActivity.IntentForResult next; (next = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
                // Starts without a component are skipped. started(...) yields the class name
                // compared against the wanted one.
                if (next.intent.getComponent() != null && type.getName().equals(started(next.intent))) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        // If nothing matched, the assertion fails with the class name as its message.
        assertNotNull(type.getName(), found[0]);
        return found[0];
    }

    private static WealthDemandConfirmIncomeRenActivity loadedBuyIn(Intent intent) throws Exception {
        // Builds a new screen each call, so the terms are fetched again. The wait below reads the
        // private confirmBean field by reflection, so renaming that field breaks this helper.
        WealthDemandConfirmIncomeRenActivity buy = open(WealthDemandConfirmIncomeRenActivity.class, intent);
        // Loaded once the screen holds the product's buy-in terms.
        waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(buy, "confirmBean") != null);
        return buy;
    }

    private static String buyIn(WealthDemandConfirmIncomeRenActivity buy, String amount) {
        // Types the amount into the buy-in field and taps buy through UserTab.toastFor. The tests
        // compare its result with a toast text, or with null when an amount passes.
        return toastFor(buy, R.id.et_demand_confirm_income_start_money, R.id.btn_demand_confirm_income_ren_buy, amount);
    }

    private static String rollOut(MyCurrentRollOutActivity out, String amount) {
        // The roll-out counterpart: it uses the amount field and the confirm button of
        // MyCurrentRollOutActivity.
        return toastFor(out, R.id.et_current_rollout_inputMoney, R.id.tv_current_sure_rollout, amount);
    }

    @Test
    public void demandBuyInAndRollOutCheckTheAmount() throws Exception {
        Store.User user = signIn();
        loadedUserTab();
        MyDemandDetailActivity demand = openDemand();
        Intent buyIntent = UserTab.clickAndWait(root(demand), R.id.btn_my_demand_details_buy);
        WealthDemandConfirmIncomeRenActivity buy = loadedBuyIn(buyIntent);
        EditText amount = buy.findViewById(R.id.et_demand_confirm_income_start_money);
        // From the bank card (the card is preselected): start amount, maximum, card limit, step.
        assertEquals("请输入转入金额", buyIn(buy, ""));
        // 99.99 is under the 100.00 minimum and 50000.01 is over the product maximum. 20000.01 is
        // within that maximum but over the card's 20000.00 single-payment limit, and the field is
        // then rewritten to 20000.00.
        assertEquals("您输入的转入金额小于起投金额，请重新输入", buyIn(buy, "99.99"));
        assertEquals("您输入的转入金额大于起投最大金额，请重新输入", buyIn(buy, "50000.01"));
        assertEquals("您输入的转入金额大于银行卡单笔限额金额20000.00元", buyIn(buy, "20000.01"));
        assertEquals("20000.00", amount.getText().toString());
        // 100.5 is within every limit but is not a multiple of the 1.00 step.
        assertEquals("您输入的转入金额不满足递增规则，请重新输入", buyIn(buy, "100.5"));
        // An entry starting with a dot is completed to 0.5 as it is set.
        amount.setText(".5");
        assertEquals("0.5", amount.getText().toString());
        // From the balance (500.00).
        buy.findViewById(R.id.rl_demand_confirm_income_from_balance).performClick();
        // Idling lets the switch to the balance route take effect before the next amount is
        // checked.
        idle();
        // 500.01 is over the 500.00 balance, so it is refused and the field is clamped to 500.00.
        assertEquals("您输入的转入金额大于账户余额", buyIn(buy, "500.01"));
        assertEquals("500.00", amount.getText().toString());
        // None of the refused amounts started the SMS screen.
        assertNull(shadowOfNextForResult(buy, InputVerificationCodeActvity.class));

        // The balance spent elsewhere meanwhile: the server refuses, the failure screen shows why.
        user.money.account("non").balance = 10000;
        buyIn(buy, "200");
        smsCodeEntered(buy, "inHgj");
        Intent failed = startedForResult(buy, WealthDemandConfirmIncomeFailureActivity.class).intent;
        assertEquals("账户余额不足", failed.getStringExtra("errormsg"));
        // From the card while the bank is slow: in progress.
        user.money.bankSlow = true;
        buy.findViewById(R.id.rl_demand_confirm_income_from_bank_card).performClick();
        idle();
        assertNull(buyIn(buy, "200"));
        smsCodeEntered(buy, "inHgj");
        assertEquals("转入中", startedForResult(buy, WealthDemandConfirmIncomProcessingActivity.class).intent.getStringExtra("title"));

        // No start amount or step: zero is refused as zero, any other amount goes on to the SMS
        // code; an empty balance is refused outright.
        user.holdings.demandStartAmt = 0;
        // These terms have no minimum and no step, and the balance is zero. loadedBuyIn builds a
        // new screen from the same intent, so it fetches them.
        user.holdings.demandStep = 0;
        user.money.account("non").balance = 0;
        WealthDemandConfirmIncomeRenActivity again = loadedBuyIn(buyIntent);
        // 0 gets the zero message. 1.5 shows no toast and starts the SMS screen, since no step
        // rule applies.
        assertEquals("输入金额不能为0（元）", buyIn(again, "0"));
        assertNull(buyIn(again, "1.5"));
        assertNotNull(shadowOfNextForResult(again, InputVerificationCodeActvity.class));
        // On the balance route, the zero balance refuses even 1.
        again.findViewById(R.id.rl_demand_confirm_income_from_balance).performClick();
        idle();
        assertEquals("可用余额0（元）", buyIn(again, "1"));

        // Roll out: the holding (3,002.17) is the limit.
        Intent outIntent = UserTab.click(root(openDemand()), R.id.btn_my_demand_details_sell);
        MyCurrentRollOutActivity out = open(MyCurrentRollOutActivity.class, outIntent);
        EditText outAmount = out.findViewById(R.id.et_current_rollout_inputMoney);
        waitFor(() -> !text(root(out), R.id.tv_current_rollout_use_amount).equals("--"));
        // Roll-out messages are checked for an empty entry, for 0, and for 3002.18. 3002.18 is one
        // cent over the holding, so the field is clamped to 3002.17, unformatted.
        assertEquals("请输入转出金额", rollOut(out, ""));
        assertEquals("请输入正确的转出金额，必须为大于0的数字", rollOut(out, "0"));
        assertEquals("您输入的转出金额大于当前可转出金额", rollOut(out, "3002.18"));
        assertEquals("3002.17", outAmount.getText().toString());
        // Closed for now: no button, and the notice says why.
        user.holdings.rollOutOpen = false;
        // A new screen built after rollOutOpen is cleared loads the closed state: the button reads
        // 不可转出 and is disabled, and the notice switcher gives the reason.
        MyCurrentRollOutActivity closed = open(MyCurrentRollOutActivity.class, outIntent);
        waitFor(() -> text(root(closed), R.id.tv_current_sure_rollout).equals("不可转出"));
        assertFalse(closed.findViewById(R.id.tv_current_sure_rollout).isEnabled());
        assertEquals("系统维护中，暂停转出", text(root(closed), R.id.tv_current_rollout_notice_switcher));
        // Nothing held.
        user.holdings.rollOutOpen = true;
        // With roll-out reopened and demandBalance at zero, the usable amount loads as 0.00 and an
        // amount of 1 is refused.
        user.holdings.demandBalance = 0;
        MyCurrentRollOutActivity empty = open(MyCurrentRollOutActivity.class, outIntent);
        waitFor(() -> text(root(empty), R.id.tv_current_rollout_use_amount).equals("0.00"));
        assertEquals("可用余额为0元", rollOut(empty, "1"));
    }

    /**
     * A non-waiting form of startedForResult. It scans only what is queued now, consuming entries
     * until one matches, and returns null when none does.
     */
    private static ShadowActivity.IntentForResult shadowOfNextForResult(Activity screen, Class<?> type) {
        for (ShadowActivity.IntentForResult next; (next = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
            if (next.intent.getComponent() != null && type.getName().equals(started(next.intent))) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void myBenefitWallet() throws Exception {
        signIn();
        // The wallet entry is found by its menu tag, not by its grid position.
        loadedUserTab().findViewWithTag(UserMenuEnum.MINEBENEFITWALLET_ID).performClick();
        MyBenefitWalletActivity wallet = open(MyBenefitWalletActivity.class, nextStarted());
        RecyclerView rows = wallet.findViewById(R.id.rv_benefit_wallet_product_RecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() > 1);
        laidOut(rows);
        // The sums row, then the items.
        assertEquals(2, rows.getAdapter().getItemCount());
        // The sums row shows a stake of 2,000.00 and interest of 9.04. It is followed by one
        // earning item of 2,000.00.
        assertEquals("2,000.00", text(rows.getChildAt(0), R.id.tv_mine_benefit_wallet_stake));
        assertEquals("9.04", text(rows.getChildAt(0), R.id.tv_mine_benefit_wallet_interest));
        assertEquals("惠钱包30天-1", text(rows.getChildAt(1), R.id.tv_item_benefit_wallet_title));
        assertEquals("收益中", text(rows.getChildAt(1), R.id.tv_item_benefit_wallet_state));
        assertEquals("2,000.00", text(rows.getChildAt(1), R.id.tv_item_benefit_wallet_invest_money));

        // The finished switch reloads the list. The poll lays it out again until child 1 holds the
        // -2 item, since the earning -1 row can still be attached before the rebind.
        wallet.findViewById(R.id.ll_mine_benefit_wallet_finish2).performClick();
        idle();
        waitFor(() -> laidOut(rows).getChildCount() > 1 && text(rows.getChildAt(1), R.id.tv_item_benefit_wallet_title).endsWith("-2"));
        assertEquals("惠钱包30天-2", text(rows.getChildAt(1), R.id.tv_item_benefit_wallet_title));
        assertEquals("已回款", text(rows.getChildAt(1), R.id.tv_item_benefit_wallet_state));
    }

    /**
     * Waits for at least one message row, then lays the list out so the rows are attached.
     */
    private static RecyclerView loadedList(MessageListActivity list) throws Exception {
        RecyclerView rows = list.findViewById(R.id.rv_message_list);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        return laidOut(rows);
    }

    /** Back out of the message list, its result handed to the centre. */
    private static void back(MessageListActivity list, MessageCenterActivity centre, Intent listIntent) {
        // The return arrow finishes the list with a result. Robolectric does not pass that result
        // to the centre by itself, so it is delivered here with the same request intent.
        list.findViewById(R.id.iv_title_return).performClick();
        idle();
        shadowOf(centre).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    @Test
    public void noticesAndMessages() throws Exception {
        signIn();
        View tab = loadedUserTab();
        // The tab's message number becomes visible once the unread count has loaded.
        waitFor(() -> tab.findViewById(R.id.tv_mine_message_number).getVisibility() == View.VISIBLE);
        MessageCenterActivity centre = open(MessageCenterActivity.class, UserTab.click(tab, R.id.iv_mine_message));
        View badge = centre.findViewById(R.id.tv_message_msg_num);
        // Two messages are unread at the start.
        assertEquals("2", text(root(centre), R.id.tv_message_msg_num));

        // Notices and one of them.
        RecyclerView notices = loadedList(open(MessageListActivity.class, UserTab.click(root(centre), R.id.rl_message_center_system)));
        assertEquals(2, notices.getAdapter().getItemCount());
        assertEquals("系统升级公告", text(notices.getChildAt(0), R.id.tv_item_message_list_title));
        notices.getChildAt(0).performClick();
        View notice = root(open(MessageContentActivity.class, nextStarted()));
        waitFor(() -> !text(notice, R.id.tv_message_content_title).isEmpty());
        assertEquals("系统升级公告", text(notice, R.id.tv_message_content_title));
        assertEquals("本周六凌晨系统升级，期间暂停服务。", text(notice, R.id.tv_message_content));

        // Messages: one read, and the count back on the centre.
        centre.findViewById(R.id.rl_message_center_msg).performClick();
        idle();
        // The message list is started for a result, so it is found in the for-result queue rather
        // than by nextStarted.
        Intent listIntent = startedForResult(centre, MessageListActivity.class).intent;
        MessageListActivity messages = open(MessageListActivity.class, listIntent);
        RecyclerView rows = loadedList(messages);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("加息券到账", text(rows.getChildAt(0), R.id.tv_item_message_list_title));
        // A visible dot marks an unread message.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.v_item_message_read_state).getVisibility());
        rows.getChildAt(0).performClick();
        View message = root(open(MessageContentActivity.class, nextStarted()));
        waitFor(() -> !text(message, R.id.tv_message_content).isEmpty());
        assertEquals("加息券到账", text(message, R.id.tv_message_content_title));
        assertEquals("一张0.5%加息券已放入您的账户。", text(message, R.id.tv_message_content));
        // Handing back the list's result refreshes the centre: reading one message leaves 1
        // unread.
        back(messages, centre, listIntent);
        assertEquals("1", text(root(centre), R.id.tv_message_msg_num));

        // Again: the one read stays read; then all read at once.
        MessageListActivity again = open(MessageListActivity.class, listIntent);
        RecyclerView rowsAgain = loadedList(again);
        // Reopened from the same intent, the list reloads. The first message stays read and the
        // second is still unread.
        assertEquals(View.GONE, rowsAgain.getChildAt(0).findViewById(R.id.v_item_message_read_state).getVisibility());
        assertEquals(View.VISIBLE, rowsAgain.getChildAt(1).findViewById(R.id.v_item_message_read_state).getVisibility());
        // tv_title_right marks every message read. The poll lays the list out again until the
        // second row's dot is gone.
        again.findViewById(R.id.tv_title_right).performClick();
        idle();
        waitFor(() -> laidOut(rowsAgain).getChildAt(1).findViewById(R.id.v_item_message_read_state).getVisibility() == View.GONE);
        assertEquals(View.GONE, rowsAgain.getChildAt(1).findViewById(R.id.v_item_message_read_state).getVisibility());
        // With none unread, the centre hides its badge as INVISIBLE, not GONE.
        back(again, centre, listIntent);
        assertEquals(View.INVISIBLE, badge.getVisibility());

        // Back on the user tab.
        UserTab.main.pause().stop().restart().resume();
        // After the main activity is cycled through pause, stop, restart and resume, the tab's
        // number is polled until it is no longer visible.
        waitFor(() -> tab.findViewById(R.id.tv_mine_message_number).getVisibility() != View.VISIBLE);
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.tv_mine_message_number).getVisibility());
    }
}
