package com.ixremex.app.user.view;

import static com.ixremex.app.AppTestSupport.nextStarted;
import static com.ixremex.app.AppTestSupport.waitFor;
import static com.ixremex.app.user.view.UserTab.click;
import static com.ixremex.app.user.view.UserTab.clickAndWait;
import static com.ixremex.app.user.view.UserTab.find;
import static com.ixremex.app.user.view.UserTab.idle;
import static com.ixremex.app.user.view.UserTab.loadedUserTab;
import static com.ixremex.app.user.view.UserTab.open;
import static com.ixremex.app.user.view.UserTab.root;
import static com.ixremex.app.user.view.UserTab.signIn;
import static com.ixremex.app.user.view.UserTab.started;
import static com.ixremex.app.user.view.UserTab.submit;
import static com.ixremex.app.user.view.UserTab.tapText;
import static com.ixremex.app.user.view.UserTab.text;
import static com.ixremex.app.user.view.UserTab.toastFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import backend.Holdings;
import backend.Store;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.ixremex.app.R;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.h5.H5DepositActivity;
import com.ixremex.app.h5.WebPage;
import com.ixremex.app.p2p.view.MyP2pActivity;
import com.ixremex.app.user.adapter.FundFlowPagerAdapter;
import com.ixremex.app.user.widget.UserMenuEnum;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The user tab's money. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

    @After
    public void idleAfter() {
        // Pending work from a test runs here, before the next test signs in.
        idle();
    }

    @Test
    public void accountSummary() throws Exception {
        // signIn returns the store member whose data the tab shows; the badge becoming visible
        // signals that the summary has loaded.
        Store.User user = signIn();
        View tab = loadedUserTab();
        waitFor(() -> tab.findViewById(R.id.tv_mine_message_number).getVisibility() == View.VISIBLE);
        // Amounts use thousands separators and two decimals.
        assertEquals("117,137.45", text(tab, R.id.tv_mine_total_assets));
        assertEquals("6,435.28", text(tab, R.id.tv_mine_expected_return));
        assertEquals("91,002.17", text(tab, R.id.tv_mine_exist_amount_money));
        assertEquals("19,700.00", text(tab, R.id.tv_mine_usable_amount_money));
        assertEquals("," + user.mobile, text(tab, R.id.tv_userfragment_userphone));
        assertEquals("2", text(tab, R.id.tv_mine_message_number));
        GridView grid = tab.findViewById(R.id.rv_userfragment);
        // Grid cells 0 and 1 show the p2p (12,100.00) and fixed (7,100.00) balances. With the
        // third account's 500.00, they make up the usable 19,700.00.
        assertEquals("12,100.00", text(grid.getChildAt(0), R.id.tv_gridview_dialog));
        assertEquals("7,100.00", text(grid.getChildAt(1), R.id.tv_gridview_dialog));

        // The eye toggle replaces every amount, grid cells included, with eight asterisks.
        tab.findViewById(R.id.cb_mine_amount_show).performClick();
        idle();
        assertEquals("********", text(tab, R.id.tv_mine_total_assets));
        assertEquals("********", text(tab, R.id.tv_mine_usable_amount_money));
        assertEquals("********", text(grid.getChildAt(0), R.id.tv_gridview_dialog));

        // click returns the intent the view started, and started gives its class name.
        assertEquals(MyTotalAssetsActivity.class.getName(), started(click(tab, R.id.rl_userfragment_assets_management)));
        assertEquals(AccountManagementActivity.class.getName(), started(click(tab, R.id.rl_userfragment_manager)));
        Intent messages = click(tab, R.id.iv_mine_message);
        assertEquals(MessageCenterActivity.class.getName(), started(messages));
        // The message screen gets the unread count as a string extra.
        assertEquals("2", messages.getStringExtra("message_number"));
        tab.findViewById(R.id.ll_userfragment_question).performClick();
        idle();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // Item clicks map by position: 0 goes to MyP2pActivity, 1 to MyRegularActivity and 3 to an
        // H5 page with the vip URL; position 2 is not checked.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(MyP2pActivity.class.getName(), started(nextStarted()));
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(MyRegularActivity.class.getName(), started(nextStarted()));
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        Intent vip = UserTab.waitForStart();
        assertEquals(UrlHelper.baseUrl + "h5/vip.html#/", vip.getStringExtra("url"));

        // Menu rows are found by their UserMenuEnum tag; fund flow opens on the "p2p" account.
        tab.findViewWithTag(UserMenuEnum.FUNFLOW_ID).performClick();
        Intent fundFlow = nextStarted();
        assertEquals(FundFlowActivity.class.getName(), started(fundFlow));
        assertEquals("p2p", fundFlow.getStringExtra("key_from"));
        tab.findViewWithTag(UserMenuEnum.MINEBENEFITWALLET_ID).performClick();
        assertEquals(MyBenefitWalletActivity.class.getName(), started(nextStarted()));
        Thread.sleep(100); // H5Activity ignores a page opened within 100 ms of the last one
        tab.findViewWithTag(UserMenuEnum.MINECARD_ID).performClick();
        Intent cards = nextStarted();
        assertEquals(H5Activity.class.getName(), started(cards));
        assertEquals(UrlHelper.baseUrl + "h5/mycard.html#/ ", cards.getStringExtra("url"));
        tab.findViewWithTag(UserMenuEnum.ACCOUNTSETTINGS_ID).performClick();
        assertEquals(UserSettingActivity.class.getName(), started(nextStarted()));
    }

    @Test
    public void summaryBadgeCapsAtTwoDigitsAndMaskingIsPerMember() throws Exception {
        Store.User user = signIn();
        // 98 added messages and the member's 2 make 100. The badge caps the count at "99+", but
        // the message screen still gets "100".
        for (int n = 0; n < 98; n++) {
            Holdings.Message message = new Holdings.Message();
            message.id = "X" + n;
            message.title = "通知" + n;
            message.content = "";
            user.holdings.messages.add(message);
        }
        View tab = loadedUserTab();
        waitFor(() -> tab.findViewById(R.id.tv_mine_message_number).getVisibility() == View.VISIBLE);
        assertEquals("99+", text(tab, R.id.tv_mine_message_number));
        assertEquals("100", click(tab, R.id.iv_mine_message).getStringExtra("message_number"));

        // The mask chosen here stays on in a tab loaded afresh.
        tab.findViewById(R.id.cb_mine_amount_show).performClick();
        idle();
        assertEquals("********", text(loadedUserTab(), R.id.tv_mine_expected_return));

        // Another member: amounts shown, and no badge without unread messages.
        signIn(false);
        // Another member sees plain "0.00", not asterisks, so the mask belongs to each member.
        // With no unread messages the badge is INVISIBLE, not GONE.
        View theirs = loadedUserTab();
        assertEquals("0.00", text(theirs, R.id.tv_mine_total_assets));
        assertEquals(View.INVISIBLE, theirs.findViewById(R.id.tv_mine_message_number).getVisibility());
    }

    @Test
    public void totalAssets() throws Exception {
        signIn();
        // The screen is opened with the intent the tab click produced, the same way the app opens
        // it.
        MyTotalAssetsActivity assets = open(MyTotalAssetsActivity.class,
                click(loadedUserTab(), R.id.rl_userfragment_assets_management));
        PieChart pie = assets.findViewById(R.id.pc_my_assets_pie_chart);
        // Pie data is set only once the asset call returns, so the text is read after this.
        waitFor(() -> pie.getData() != null);
        View root = root(assets);
        assertEquals("19,700.00", text(root, R.id.tv_my_total_avail_all_money));
        assertEquals("12,100.00", text(root, R.id.tv_my_assets_my_p2p_account_avail_money));
        assertEquals("7,100.00", text(root, R.id.tv_my_assets_my_fixed_account_avail_money));
        // The p2p total is capital plus earnings: 78,000.00 + 6,231.45 = 84,231.45.
        assertEquals("84,231.45", text(root, R.id.tv_my_total_my_p2p_money));
        assertEquals("78,000.00", text(root, R.id.tv_my_assets_my_p2p_capital_money));
        assertEquals("6,231.45", text(root, R.id.tv_my_assets_my_p2p_earnings_money));
        assertEquals("10,203.83", text(root, R.id.tv_my_total_my_fixed_avail_money));
        assertEquals("0.00", text(root, R.id.tv_my_total_assets_withdraw_money));
        PieDataSet slices = pie.getData().getDataSet();
        assertEquals(5, slices.getEntries().size());
        // Slices hold amounts in cents: 19,700.00 is 1970000, 84,231.45 is 8423145 and 10,203.83
        // is 1020383. Only the first three of five slices are checked.
        assertEquals(1970000f, slices.getEntries().get(0).getValue(), 0);
        assertEquals(8423145f, slices.getEntries().get(1).getValue(), 0);
        assertEquals(1020383f, slices.getEntries().get(2).getValue(), 0);

        View detail = root.findViewById(R.id.rl_my_total_assets_my_p2p_detail_parent);
        assertEquals(View.GONE, detail.getVisibility());
        // The arrow toggles the p2p detail between GONE and VISIBLE.
        root.findViewById(R.id.iv_my_total_my_p2p_arrow).performClick();
        assertEquals(View.VISIBLE, detail.getVisibility());
        root.findViewById(R.id.iv_my_total_my_p2p_arrow).performClick();
        assertEquals(View.GONE, detail.getVisibility());

        // Nothing at all: one grey ring.
        signIn(false);
        // The same intent is reused for a member who has nothing; the chart then has one slice in
        // colour 0xFFF3F3F3.
        MyTotalAssetsActivity none = open(MyTotalAssetsActivity.class, assets.getIntent());
        PieChart empty = none.findViewById(R.id.pc_my_assets_pie_chart);
        waitFor(() -> empty.getData() != null);
        assertEquals(1, empty.getData().getDataSet().getEntries().size());
        assertEquals(0xFFF3F3F3, empty.getData().getDataSet().getColor(0));
    }

    @Test
    public void fundAccounts() throws Exception {
        signIn();
        AccountManagementActivity list = open(AccountManagementActivity.class,
                click(loadedUserTab(), R.id.rl_userfragment_manager));
        ListView rows = list.findViewById(R.id.lv_list);
        // Three accounts; populateItems builds the row views, which getChildAt reads.
        waitFor(() -> rows.getAdapter().getCount() == 3);
        shadowOf(rows).populateItems();
        assertEquals("网贷账户", text(rows.getChildAt(0), R.id.tv_name));
        assertEquals("余额 12,100.00 元", text(rows.getChildAt(0), R.id.tv_balance));
        assertEquals("余额 500.00 元", text(rows.getChildAt(2), R.id.tv_balance));

        // Row 0 opens the detail screen for "p2p", and that key is passed on to the screens opened
        // from it.
        shadowOf(rows).performItemClick(0);
        Intent intent = UserTab.waitForStart();
        assertEquals(AccountManagementDetailActivity.class.getName(), started(intent));
        assertEquals("p2p", intent.getStringExtra("key_from"));
        View root = root(open(AccountManagementDetailActivity.class, intent));
        // "--" stays as the amount until the account data arrives.
        waitFor(() -> !text(root, R.id.tv_amount).equals("--"));
        assertEquals("12,100.00", text(root, R.id.tv_amount));
        assertEquals("78,000.00", text(root, R.id.tv_invAmountSum));
        assertEquals("6,231.45", text(root, R.id.tv_profitSum));
        assertEquals("91.23", text(root, R.id.tv_accuEarningSum));

        // Withdraw, transfer and capital flow all carry the detail screen's account key.
        Intent withdraw = clickAndWait(root, R.id.tv_withdraw);
        assertEquals(WithdrawAmountActivity.class.getName(), started(withdraw));
        assertEquals("p2p", withdraw.getStringExtra("key_from"));
        Intent transfer = clickAndWait(root, R.id.ll_transfer_accounts);
        assertEquals(TransferAccountsActivity.class.getName(), started(transfer));
        assertEquals("p2p", transfer.getStringExtra("key_from"));
        Intent flow = click(root, R.id.ll_capital);
        assertEquals(FundFlowActivity.class.getName(), started(flow));
        assertEquals("p2p", flow.getStringExtra("key_from"));
        assertEquals(MyP2pActivity.class.getName(), started(click(root, R.id.ll_myp2p)));
    }

    @Test
    public void recharge() throws Exception {
        signIn();
        // Top-up opens the recharge H5 page with its title.
        Intent page = clickAndWait(loadedUserTab(), R.id.tv_userfragment_topup);
        assertEquals(H5Activity.class.getName(), started(page));
        assertEquals(UrlHelper.baseUrl + "h5/recharge.html#/", page.getStringExtra("url"));
        assertEquals("充值", page.getStringExtra("title"));

        Thread.sleep(100); // H5Activity ignores a page opened within 100 ms of the last one
        // Recharge from the fixed account's detail adds accountType=fix to the query before the
        // "#/" fragment.
        Intent fromAccount = clickAndWait(root(open(AccountManagementDetailActivity.class, "fix")), R.id.tv_recharge);
        assertEquals(UrlHelper.baseUrl + "h5/recharge.html?accountType=fix#/", fromAccount.getStringExtra("url"));
        assertEquals("充值", fromAccount.getStringExtra("title"));
    }

    @Test
    public void depositoryChecksHandOffToTheirScreens() throws Exception {
        // No depository account yet: the dialog offers to open one.
        Store.User user = signIn();
        // cgStatus "0" means no depository account: top-up shows a dialog, and its button starts
        // DredgeDepositActivity.
        user.profile.cgStatus = "0";
        View tab = loadedUserTab();
        tab.findViewById(R.id.tv_userfragment_topup).performClick();
        waitFor(() -> showing("立即开通") != null);
        tapText(showing("立即开通"), "立即开通");
        assertEquals(DredgeDepositActivity.class.getName(), started(nextStarted()));

        // Opened, but no card bound: withdrawing asks for a card first.
        user.profile.cgStatus = "1";
        // cgStatus "1" with no card number: withdraw asks for a card, and the button opens the
        // card-binding screen.
        user.profile.cardNumber = null;
        tab.findViewById(R.id.tv_userfragment_withdraw).performClick();
        waitFor(() -> showing("去绑卡") != null);
        tapText(showing("去绑卡"), "去绑卡");
        assertEquals(DepositBindingBankCardActivity.class.getName(), started(nextStarted()));
    }

    /** The window of the dialog now showing this text, or null. */
    private static View showing(String label) {
        // Returns the decor view only if the latest dialog exists, is showing and contains the
        // label, so waitFor can poll it until a matching dialog appears.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), label) != null
                ? dialog.getWindow().getDecorView() : null;
    }

    /** The withdraw screen as the user tab opens it, its card and accounts loaded. */
    private static WithdrawAmountActivity openWithdraw() throws Exception {
        // Opens the withdraw screen the way the tab does and waits for its accounts to load.
        Intent intent = clickAndWait(loadedUserTab(), R.id.tv_userfragment_withdraw);
        assertEquals(WithdrawAmountActivity.class.getName(), started(intent));
        return loaded(open(WithdrawAmountActivity.class, intent));
    }

    private static WithdrawAmountActivity loaded(WithdrawAmountActivity withdraw) throws Exception {
        // There is one radio button per account, three in all; the screen is ready once all of
        // them exist.
        RadioGroup accounts = withdraw.findViewById(R.id.rg_balance);
        waitFor(() -> accounts.getChildCount() == 3);
        return withdraw;
    }

    private static String account(WithdrawAmountActivity withdraw, int position) {
        // Reads the label of the account at this position, which has the account name and its
        // withdrawable amount.
        return ((RadioButton) ((RadioGroup) withdraw.findViewById(R.id.rg_balance)).getChildAt(position)).getText().toString();
    }

    @Test
    public void withdraw() throws Exception {
        signIn();
        WithdrawAmountActivity withdraw = openWithdraw();
        View root = root(withdraw);
        // The card number and holder name come masked; the limit line shows the server's
        // single-withdrawal limit.
        assertEquals("招商银行", text(root, R.id.tv_withdraw_amount_bankname));
        assertEquals("6225 **** **** 1234", text(root, R.id.tv_withdraw_amount_banknumber));
        assertEquals("*三", text(root, R.id.tv_withdraw_amount_username));
        assertEquals("单笔提现限额  5.00万元", text(root, R.id.tv_withdraw_maxamount));
        RadioGroup accounts = withdraw.findViewById(R.id.rg_balance);
        assertEquals("自网贷账户，可提现金额 12,100.00 元", account(withdraw, 0));
        // The first account, p2p, is checked by default.
        assertEquals(accounts.getChildAt(0).getId(), accounts.getCheckedRadioButtonId());

        // A withdrawal of 100.5 succeeds: the result screen shows 19,700.00 before and 19,599.50
        // after (19,700.00 − 100.50), and the withdraw screen finishes.
        Intent result = submit(withdraw, R.id.et_withdraw_amount, R.id.tv_withdraw_immediately, "100.5");
        assertEquals(WithdrawResultActivity.class.getName(), started(result));
        assertTrue(withdraw.isFinishing());
        View success = root(open(WithdrawResultActivity.class, result));
        assertEquals(View.VISIBLE, success.findViewById(R.id.rl_withdraw_success).getVisibility());
        assertEquals("19,700.00", text(success, R.id.tv_withdraw_success_before_money));
        assertEquals("100.50", text(success, R.id.tv_withdraw_success_money));
        assertEquals("19,599.50", text(success, R.id.tv_withdraw_success_after_money));

        // The balances a later start reads.
        assertEquals("自网贷账户，可提现金额 11,999.50 元",
                account(loaded(open(WithdrawAmountActivity.class, withdraw.getIntent())), 0));
    }

    @Test
    public void withdrawChecksTheAmountAndShowsEachOutcome() throws Exception {
        Store.User user = signIn();
        WithdrawAmountActivity withdraw = openWithdraw();
        EditText amount = withdraw.findViewById(R.id.et_withdraw_amount);
        View button = withdraw.findViewById(R.id.tv_withdraw_immediately);
        // The button stays disabled until an amount is typed; the field keeps at most two
        // decimals, so 1.234 becomes 1.23.
        assertFalse(button.isEnabled());
        amount.setText("1.234");
        assertEquals("1.23", amount.getText().toString());
        assertTrue(button.isEnabled());
        // Zero is refused. 12100.01 is over the p2p balance of 12,100.00, so a toast shows and the
        // field is reset to the balance, "12100".
        assertEquals("请输入正确的提现金额，必须为大于0的数字", toastFor(withdraw, R.id.et_withdraw_amount, R.id.tv_withdraw_immediately, "0"));
        assertEquals("提现金额必须小于等于可提现金额", toastFor(withdraw, R.id.et_withdraw_amount, R.id.tv_withdraw_immediately, "12100.01"));
        assertEquals("12100", amount.getText().toString());
        // The account chosen sets the limit: the non account holds 500.00.
        ((RadioButton) ((RadioGroup) withdraw.findViewById(R.id.rg_balance)).getChildAt(2)).setChecked(true);
        // Account 2 holds 500.00, so 600 is refused and the field becomes "500"; no screen was
        // started by any of these.
        assertEquals("提现金额必须小于等于可提现金额", toastFor(withdraw, R.id.et_withdraw_amount, R.id.tv_withdraw_immediately, "600"));
        assertEquals("500", amount.getText().toString());
        assertNull(nextStarted());

        // The server refuses: the failure screen with its message.
        user.money.withdrawLimit = 10000;
        // With withdrawLimit 10000 the server refuses 200. The failure screen shows its message,
        // and the withdraw screen stays open.
        Intent failed = submit(withdraw, R.id.et_withdraw_amount, R.id.tv_withdraw_immediately, "200");
        View fail = root(open(WithdrawResultActivity.class, failed));
        assertEquals(View.VISIBLE, fail.findViewById(R.id.rl_withdraw_fail).getVisibility());
        assertEquals("超过单笔提现限额", text(fail, R.id.tv_withdraw_fail_dialog));
        assertFalse(withdraw.isFinishing());

        // The bank takes its time: the in-progress screen.
        user.money.bankSlow = true;
        // bankSlow makes the result screen show the progress view, with the success view GONE.
        Intent slow = submit(withdraw, R.id.et_withdraw_amount, R.id.tv_withdraw_immediately, "50");
        View progress = root(open(WithdrawResultActivity.class, slow));
        assertEquals(View.VISIBLE, progress.findViewById(R.id.rl_withdraw_progress).getVisibility());
        assertEquals(View.GONE, progress.findViewById(R.id.rl_withdraw_success).getVisibility());

        // No withdrawals for now, or no limit: the limit line says so.
        user.money.withdrawLimit = 0;
        // withdrawLimit 0 and a negative limit give two different texts on the limit line, read
        // from a freshly loaded screen.
        assertEquals("暂不支持提现", text(root(loaded(open(WithdrawAmountActivity.class, withdraw.getIntent()))), R.id.tv_withdraw_maxamount));
        user.money.withdrawLimit = -100;
        assertEquals("单笔提现限额  不限", text(root(loaded(open(WithdrawAmountActivity.class, withdraw.getIntent()))), R.id.tv_withdraw_maxamount));

        // An account the depository does not hold: not chosen, and the check says why.
        user.money.account("fix").status = "0";
        // Status "0" on the fixed account adds a "not opened" note to its label and a 0.00 amount.
        WithdrawAmountActivity unlinked = loaded(open(WithdrawAmountActivity.class, withdraw.getIntent()));
        RadioGroup accounts = unlinked.findViewById(R.id.rg_balance);
        assertEquals("自定期账户，可提现金额 0.00 元（未开通）", account(unlinked, 1));
        ((RadioButton) accounts.getChildAt(1)).setChecked(true);
        // Choosing that account shows an explaining dialog, and the check goes back to account 0.
        idle();
        waitFor(() -> showing("您需要将定期账户关联一账通，\n才能从该账户提现。") != null);
        assertEquals(accounts.getChildAt(0).getId(), accounts.getCheckedRadioButtonId());
    }

    private static TransferAccountsActivity openTransfer(String from) throws Exception {
        // Opens the transfer screen from an account's detail screen and waits until the fixed
        // balance is no longer "--".
        Intent intent = clickAndWait(root(open(AccountManagementDetailActivity.class, from)), R.id.ll_transfer_accounts);
        assertEquals(TransferAccountsActivity.class.getName(), started(intent));
        TransferAccountsActivity transfer = open(TransferAccountsActivity.class, intent);
        waitFor(() -> !text(root(transfer), R.id.tv_balance_fix).equals("--"));
        // This loop reads and drops every intent started while opening, so later
        // assertNull(nextStarted()) checks only see new ones.
        while (nextStarted() != null) {
        }
        return transfer;
    }

    @Test
    public void transfer() throws Exception {
        Store.User user = signIn();
        TransferAccountsActivity transfer = openTransfer("fix");
        assertEquals("12,100.00", text(root(transfer), R.id.tv_balance_p2p));
        assertEquals("7,100.00", text(root(transfer), R.id.tv_balance_fix));

        // 1000 from fix to p2p goes to the deposit H5 page as a JSON body; the amount is in cents,
        // "100000".
        Intent page = submit(transfer, R.id.et_recharge, R.id.tv_recharge_post, "1000");
        assertEquals(H5DepositActivity.class.getName(), started(page));
        assertEquals(UrlHelper.baseUrl + "mb-api/my/account/transfer", page.getStringExtra("url"));
        assertEquals("转账", page.getStringExtra("title"));
        JSONObject body = new JSONObject(page.getStringExtra("body"));
        assertEquals("fix", body.getString("transOutAccount"));
        assertEquals("p2p", body.getString("transInAccount"));
        assertEquals("100000", body.getString("amount"));

        // The bank's page moves the money and reports the outcome back to the transfer screen.
        H5DepositActivity bank = open(H5DepositActivity.class, page);
        // The bank page closes with flag "0" and moves the money. Balances in cents: fix 710000 −
        // 100000 = 610000, and p2p 1210000 + 100000 = 1310000.
        assertEquals("0", WebPage.of(bank).closeAsThePageSays().getString("flag"));
        assertTrue(bank.isFinishing());
        assertEquals(610000, user.money.account("fix").balance);
        assertEquals(1310000, user.money.account("p2p").balance);
        // The bank's result is given back to the transfer screen, which stays open.
        shadowOf(transfer).receiveResult(page, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        assertFalse(transfer.isFinishing());
    }

    @Test
    public void transferChecksTheAmountAgainstTheSourceAccount() throws Exception {
        Store.User user = signIn();
        TransferAccountsActivity transfer = openTransfer("p2p");
        EditText amount = transfer.findViewById(R.id.et_recharge);
        // Zero is refused. 12100.01 is over the p2p source's 12,100.00, so the field is reset to
        // "12100".
        assertEquals("请输入正确的转账金额，必须为大于0的数字", toastFor(transfer, R.id.et_recharge, R.id.tv_recharge_post, "0.00"));
        assertEquals("转账金额必须小于等于可用余额", toastFor(transfer, R.id.et_recharge, R.id.tv_recharge_post, "12100.01"));
        assertEquals("12100", amount.getText().toString());
        // Flipped, the fixed account (7,100.00) is the source.
        transfer.findViewById(R.id.iv_overturn).performClick();
        idle();
        assertEquals("转账金额必须小于等于可用余额", toastFor(transfer, R.id.et_recharge, R.id.tv_recharge_post, "7100.01"));
        assertEquals("7100", amount.getText().toString());
        assertNull(nextStarted());

        // An account the depository does not hold yet: no transfer into it.
        user.money.account("fix").status = "0";
        // With the fixed account not opened, the transfer row on p2p's detail shows a dialog and
        // starts nothing.
        root(open(AccountManagementDetailActivity.class, "p2p")).findViewById(R.id.ll_transfer_accounts).performClick();
        waitFor(() -> showing("您需要关联定期账户，\n才能进行账户间转账。") != null);
        assertNull(nextStarted());
    }

    private static FunFlowFragment page(FundFlowActivity flow, int position) {
        // Takes the page fragment for this tab position from the pager's adapter.
        ViewPager pager = flow.findViewById(R.id.vp_viewPager);
        return (FunFlowFragment) ((FundFlowPagerAdapter) pager.getAdapter()).getItem(position);
    }

    private static RecyclerView rows(FunFlowFragment page) {
        // The list gets a fixed 1080×10000 layout so that it builds child views; without it,
        // getChildAt would find no rows.
        RecyclerView rows = page.getView().findViewById(R.id.rv_fund_flow_RecyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 10000);
        return rows;
    }

    @Test
    public void fundFlow() throws Exception {
        signIn();
        loadedUserTab().findViewWithTag(UserMenuEnum.FUNFLOW_ID).performClick();
        FundFlowActivity flow = open(FundFlowActivity.class, nextStarted());
        TabLayout tabs = flow.findViewById(R.id.tl_tabLayout);
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        FunFlowFragment all = page(flow, 0);
        // The first page holds 10 entries; the first row is a lending entry of −1,300.00, leaving
        // 12,100.00 available.
        waitFor(() -> rows(all).getAdapter().getItemCount() > 0);
        RecyclerView list = rows(all);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("出借", text(list.getChildAt(0), R.id.tv_item_fund_flow_oprttp));
        assertEquals("-1,300.00", text(list.getChildAt(0), R.id.tv_item_fund_flow_coctam));
        assertEquals("12,100.00", text(list.getChildAt(0), R.id.tv_item_fund_flow_avalbl));

        BGARefreshLayout refresh = all.getView().findViewById(R.id.rf_fund_flow_refresh);
        // Loading more adds the next page, 14 entries in all. The toast log is reset so that the
        // no-more-data toast from the second request is the one checked, 300 ms later.
        assertTrue(all.onBGARefreshLayoutBeginLoadingMore(refresh));
        waitFor(() -> list.getAdapter().getItemCount() == 14);
        assertEquals(14, list.getAdapter().getItemCount());
        ShadowToast.reset();
        assertTrue(all.onBGARefreshLayoutBeginLoadingMore(refresh));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(flow.getString(R.string.noMoreData), ShadowToast.getTextOfLatestToast());

        // The top-up tab has 5 entries; the first is +1,200.00.
        tabs.getTabAt(1).select();
        FunFlowFragment topUps = page(flow, 1);
        waitFor(() -> topUps.getView() != null && rows(topUps).getAdapter().getItemCount() > 0);
        assertEquals(5, rows(topUps).getAdapter().getItemCount());
        assertEquals("充值", text(rows(topUps).getChildAt(0), R.id.tv_item_fund_flow_oprttp));
        assertEquals("+1,200.00", text(rows(topUps).getChildAt(0), R.id.tv_item_fund_flow_coctam));

        // The fixed account's flow, on the same tab.
        ((RadioButton) flow.findViewById(R.id.rb_fundflow_2)).setChecked(true);
        // rb_fundflow_2 switches the same tab to another account's flow; its first row then shows
        // 8,400.00 available.
        waitFor(() -> text(rows(topUps).getChildAt(0), R.id.tv_item_fund_flow_avalbl).equals("8,400.00"));
        assertEquals("8,400.00", text(rows(topUps).getChildAt(0), R.id.tv_item_fund_flow_avalbl));
    }
}
