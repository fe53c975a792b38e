/*
 * Tests the bank card management screen reached through the deposit settings: showing the bound
 * card, a card change and a reserved-mobile change through the bank's H5 page, and binding a first
 * card. Each bank step builds H5DepositActivity from the intent the app started, lets WebPage
 * report the outcome the rendered page carries, then checks the member's stored profile. Where a
 * result flows back, the test hands it to the asking screen with receiveResult, since nothing
 * delivers it otherwise. cardManage and more are the shared steps; isAnimating searches the
 * content tree for the loading view.
 */
package com.ixremex.app.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import backend.Profile;
import backend.Store;

import com.ixremex.app.AppTestSupport;
import com.ixremex.app.AsUser;
import com.ixremex.app.R;
import com.ixremex.app.h5.H5DepositActivity;
import com.ixremex.app.h5.WebPage;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    @After
    public void idle() {
        // Runs the main looper dry after each test so posted work finishes before the next test
        // sets up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user tab → 账户设置 → 存管设置 → 银行卡管理, its card loaded. */
    private static ActivityController<BankCardManageActivity> cardManage() throws Exception {
        // Starts from DepositoryTest's settings path, so the caller must already have logged a
        // member in.
        DredgeDepositSettingActivity settings = DepositoryTest.depositSettings();
        // Drops earlier started intents so started(settings) returns the card screen's intent.
        AsUser.forgetStarted(settings);
        settings.findViewById(R.id.rl_usersetting_bank_manage).performClick();
        // The row's start can come after a network answer, so one idle is not enough; the test
        // waits until an activity is queued.
        AppTestSupport.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        ActivityController<BankCardManageActivity> manage = Robolectric.buildActivity(BankCardManageActivity.class,
                AsUser.started(settings)).setup();
        AsUser.loaded(manage.get());
        return manage;
    }

    /** "More" (asks the bank what may change), then an entry of its menu. */
    private static void more(BankCardManageActivity manage, int entry) throws Exception {
        manage.mMoreBtn.performClick();
        // The menu exists only after the bank's answer, so the popup is read after loaded returns.
        AsUser.loaded(manage);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The card as the bank holds it; a change of card goes to the bank, which then holds it
    // for review, and the screen says so and refuses another change.
    @Test
    public void theCardIsShownAndChangedAtTheBank() throws Exception {
        Store.User demo = AsUser.login(AsUser.opened("6222021234567890"));
        ActivityController<BankCardManageActivity> controller = cardManage();
        BankCardManageActivity manage = controller.get();
        assertEquals(View.VISIBLE, manage.mBankcard.getVisibility());
        assertEquals("中国工商银行", manage.tvBankcardManageBankname.getText().toString());
        assertEquals("张三", manage.tvBankcardManageUsername.getText().toString());
        // The number keeps its first four and last four digits: 6222021234567890 becomes 6222 plus
        // eight stars plus 7890.
        assertEquals("6222********7890", manage.tvBankcardManageBanknumber.getText().toString());
        assertEquals("限额：单笔5万元，单日5万元", manage.tvBankcardManageQuota.getText().toString());

        more(manage, R.id.tv_popupwindow_bankcard_unbundle);
        // Cleared after the menu click so started(manage) below returns the bank page's intent,
        // not an earlier one.
        AsUser.forgetStarted(manage);
        AsUser.tap(AsUser.dialog(), "确定");
        Intent bank = AsUser.started(manage);
        assertEquals(H5DepositActivity.class.getName(), bank.getComponent().getClassName());
        assertTrue(bank.getStringExtra("url").endsWith("mb-api/my/setting/personal/bind-and-change-card"));
        H5DepositActivity h5 = Robolectric.buildActivity(H5DepositActivity.class, bank).setup().get();
        // The page's own data must carry flag "2", and the stored profile then marks the change as
        // pending.
        assertEquals("2", WebPage.of(h5).closeAsThePageSays().getString("flag"));
        assertTrue(demo.profile.cardChangePending);

        // Cycling the activity runs onStart and onResume again, and the screen then shows the
        // pending state read anew.
        controller.pause().stop().restart().start().resume();
        AsUser.loaded(manage);
        assertEquals("您的银行卡变更申请已提交，请等待银行审核", manage.tvBankcardManageDialog.getText().toString());
        ShadowToast.reset();
        more(manage, R.id.tv_popupwindow_bankcard_unbundle);
        assertEquals("您有一笔换卡申请正在银行审核中", ShadowToast.getTextOfLatestToast());
        // No reset between the two menu clicks, so this assertion reads the newer of the two
        // toasts.
        more(manage, R.id.tv_popupwindow_changemobile);
        assertEquals("银行卡变更审核中，暂不能修改预留手机号", ShadowToast.getTextOfLatestToast());
    }

    // A bank-gateway operation — the reserved mobile changed on the bank's page: the POST, the
    // loading animation, the page, and its outcome read by the screens that asked for it.
    @Test
    public void theReservedMobileIsChangedOnTheBanksPage() throws Exception {
        Store.User demo = AsUser.login(AsUser.opened("6222021234567890"));
        BankCardManageActivity manage = cardManage().get();
        more(manage, R.id.tv_popupwindow_changemobile);
        // The mobile screen is started for a result; change.intent is kept to return that result
        // at the end.
        ShadowActivity.IntentForResult change = shadowOf(manage).getNextStartedActivityForResult();
        ChangeReservedMobileActivity mobile = Robolectric.buildActivity(ChangeReservedMobileActivity.class,
                change.intent).setup().get();
        // Masked as three leading and four trailing digits, e.g. 139 plus four stars plus 5678.
        assertEquals("139****5678", mobile.mMobileBefore.getText().toString());

        mobile.mMobileNew.setText("13800001111");
        mobile.findViewById(R.id.tv_change_mobile_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Next starts the bank page for a result, with the new phone inside the JSON body extra.
        ShadowActivity.IntentForResult post = shadowOf(mobile).getNextStartedActivityForResult();
        assertEquals("13800001111", new JSONObject(post.intent.getStringExtra("body")).getString("phone"));

        H5DepositActivity h5 = Robolectric.buildActivity(H5DepositActivity.class, post.intent).setup().get();
        // Right after setup, before the page has finished, the loading animation is visible.
        assertTrue(isAnimating(h5));
        WebPage page = WebPage.of(h5);
        assertTrue(page.renderedPage().contains("预留手机号修改成功"));
        page.loaded();
        // The clock is advanced 1.5 seconds after the page finishes, by which time the animation
        // must be hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(!isAnimating(h5));
        JSONObject outcome = page.closeAsThePageSays();
        assertEquals("0", outcome.getString("flag"));
        assertEquals("13800001111", demo.profile.cardMobile);

        // Results are handed up the chain by hand: bank page to mobile screen, then mobile screen
        // to card screen.
        shadowOf(mobile).receiveResult(post.intent, shadowOf(h5).getResultCode(), shadowOf(h5).getResultIntent());
        assertTrue(mobile.isFinishing());
        ShadowToast.reset();
        shadowOf(manage).receiveResult(change.intent, shadowOf(mobile).getResultCode(), shadowOf(mobile).getResultIntent());
        assertEquals("预留手机号修改成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * True only when a loading view exists under the base content and is visible; a missing view
     * counts as not animating.
     */
    private static boolean isAnimating(H5DepositActivity h5) {
        View loading = h5.findViewById(R.id._base_content);
        return findLoading(loading) != null && findLoading(loading).getVisibility() == View.VISIBLE;
    }

    /**
     * Depth-first search in child order that returns the first match, or null when no descendant
     * matches.
     */
    private static View findLoading(View view) {
        if (view instanceof com.ixremex.app.widget.WebViewAnimationLoading) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findLoading(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // With no card the screen offers to add one; the binding form checks the number and the
    // mobile, and the bank binds a checked debit card.
    @Test
    public void aMemberWithoutACardAddsOne() throws Exception {
        Profile profile = AsUser.opened(null);
        Store.User demo = AsUser.login(profile);
        BankCardManageActivity manage = cardManage().get();
        assertEquals(View.VISIBLE, manage.mAddBankCard.getVisibility());
        // With no card, the add row shows and the More button is hidden.
        assertEquals(View.GONE, manage.mMoreBtn.getVisibility());
        AsUser.forgetStarted(manage);
        manage.findViewById(R.id.rl_add_bankcard_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DepositBindingBankCardActivity bind = Robolectric.buildActivity(DepositBindingBankCardActivity.class,
                AsUser.started(manage)).setup().get();
        AsUser.loaded(bind);
        assertEquals("张三", bind.mUsername.getText().toString());
        AsUser.forgetStarted(bind);

        // A 12-digit card number is refused first; then a six-digit phone is refused.
        bind.mBankcardnum.setText("622202123456");
        submit(bind);
        assertEquals(bind.getString(R.string.toast_bankcard_number_error), ShadowToast.getTextOfLatestToast());
        bind.mBankcardnum.setText("6222021234567890");
        bind.mPhone.setText("139123");
        submit(bind);
        assertEquals(bind.getString(R.string.toast_phone_error), ShadowToast.getTextOfLatestToast());
        bind.mPhone.setText("13912345678");
        // Valid entries are still refused with the check error until the bank-bin lookup has
        // filled mLimitInfo.
        submit(bind);
        assertEquals(bind.getString(R.string.check_bankcard_dialog_error), ShadowToast.getTextOfLatestToast());
        // None of the refused submits started the bank page.
        assertNull(shadowOf(bind).getNextStartedActivityForResult());

        // The lookup runs one second after typing, so the clock is advanced 1000 ms and the test
        // waits for its answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        AppTestSupport.waitFor(() -> bind.mLimitInfo.getVisibility() == View.VISIBLE);
        assertEquals("中国工商银行 | 限额 单笔5万元，单日5万元", bind.mLimitInfo.getText().toString());
        submit(bind);
        ShadowActivity.IntentForResult bank = shadowOf(bind).getNextStartedActivityForResult();
        JSONObject body = new JSONObject(bank.intent.getStringExtra("body"));
        assertEquals("6222021234567890", body.getString("cardNumber"));
        assertEquals("", body.getString("vdcode"));
        H5DepositActivity h5 = Robolectric.buildActivity(H5DepositActivity.class, bank.intent).setup().get();
        assertEquals("0", WebPage.of(h5).closeAsThePageSays().getString("flag"));
        // Once the bank page's result is delivered, the binding screen finishes and the stored
        // profile holds the new card.
        shadowOf(bind).receiveResult(bank.intent, shadowOf(h5).getResultCode(), shadowOf(h5).getResultIntent());
        assertTrue(bind.isFinishing());
        assertEquals("6222021234567890", demo.profile.cardNumber);
    }

    /**
     * Reset before each click so the toast read afterwards belongs to this submit.
     */
    private static void submit(DepositBindingBankCardActivity bind) {
        ShadowToast.reset();
        bind.mBankcardNext.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
