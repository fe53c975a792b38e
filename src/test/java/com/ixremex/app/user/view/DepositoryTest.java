/*
 * Tests the depository account flows from the deposit settings. They cover opening an account
 * through the form and the bank's page, the form's input checks, activating an account the bank
 * already opened or sending an opened one home, and the settings' status rows and the pages they
 * open. Each screen is built from the intent the previous one started, and AsUser and
 * AppTestSupport wait for network answers. Bank pages run as H5DepositActivity; WebPage reads
 * their outcome from the rendered page, and results are handed back by hand with receiveResult.
 */
package com.ixremex.app.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import backend.Profile;
import backend.Store;

import com.ixremex.app.AppTestSupport;
import com.ixremex.app.AsUser;
import com.ixremex.app.MainActivity;
import com.ixremex.app.R;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.h5.H5DepositActivity;
import com.ixremex.app.h5.WebPage;
import com.ixremex.app.user.widget.UserMenuEnum;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DepositoryTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user tab → 账户设置 → 存管设置, its status loaded. */
    static DredgeDepositSettingActivity depositSettings() throws Exception {
        MainActivity main = AsUser.userTab();
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class,
                AsUser.menu(main, UserMenuEnum.ACCOUNTSETTINGS_ID)).setup().get();
        settings.findViewById(R.id.rl_usersetting_dredge).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DredgeDepositSettingActivity deposit = Robolectric.buildActivity(DredgeDepositSettingActivity.class,
                AsUser.started(settings)).setup().get();
        AsUser.loaded(deposit);
        return deposit;
    }

    /** The depository opening form, its card info loaded. */
    private static DredgeDepositActivity form(Intent intent) throws Exception {
        // After setup the form still loads card info over the network, so it is returned only once
        // loaded.
        DredgeDepositActivity form = Robolectric.buildActivity(DredgeDepositActivity.class, intent).setup().get();
        AsUser.loaded(form);
        return form;
    }

    /** Types a card number and waits for the bank-bin lookup one second after typing. */
    private static void typeCard(DredgeDepositActivity form, String number) throws Exception {
        // The wait ends on either limit info or a toast, since an unsupported card shows a toast
        // instead; the reset keeps an old toast from ending it early.
        ShadowToast.reset();
        form.mETBankcard.setText(number);
        // The bank-bin lookup fires one second after typing, so the clock is advanced by exactly
        // that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        AppTestSupport.waitFor(() -> form.mLimitInfo.getVisibility() == View.VISIBLE || ShadowToast.shownToastCount() > 0);
    }

    private static void next(DredgeDepositActivity form) {
        // Reset so the toast read next comes from this click.
        ShadowToast.reset();
        form.mNextBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Not yet opened, from the settings' bank card row to the opening form, to the bank's page
    // and back: the account is open.
    @Test
    public void theDepositoryAccountIsOpenedFromTheSettings() throws Exception {
        Store.User demo = AsUser.login(new Profile());
        DredgeDepositSettingActivity settings = depositSettings();
        // A blank profile shows as not certified, with the trade password still to be set.
        assertEquals("未认证", settings.tvUsersettingRealnameApprove.getText().toString());
        assertEquals("设置交易密码", settings.mTVResetTradersPassword.getText().toString());

        AsUser.forgetStarted(settings);
        settings.findViewById(R.id.rl_usersetting_bank_manage).performClick();
        // The card row answers with the opening dialog only after a request, hence the wait;
        // "立即开通" then starts the form.
        AppTestSupport.waitFor(() -> AsUser.dialog() != null);
        AsUser.tap(AsUser.dialog(), "立即开通");
        DredgeDepositActivity form = form(AsUser.started(settings));

        form.mETUsername.setText("张三");
        form.mETIdcard.setText("350203199001011234");
        typeCard(form, "6222021234567890");
        // The field groups the digits by four: 6222021234567890 shows as 6222 0212 3456 7890.
        assertEquals("6222 0212 3456 7890", form.mETBankcard.getText().toString());
        assertEquals("中国工商银行 | 限额 单笔5万元，单日5万元", form.mLimitInfo.getText().toString());
        form.mETDepositPhone.setText("13912345678");
        next(form);

        ShadowActivity.IntentForResult bank = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(H5DepositActivity.class.getName(), bank.intent.getComponent().getClassName());
        assertEquals(1, bank.requestCode);
        assertTrue(bank.intent.getStringExtra("url").endsWith("mb-api/my/depository/account/create"));
        H5DepositActivity h5 = Robolectric.buildActivity(H5DepositActivity.class, bank.intent).setup().get();
        JSONObject outcome = WebPage.of(h5).closeAsThePageSays();
        assertEquals("0", outcome.getString("flag"));
        // After closeCurrentPage the bank page finishes itself.
        assertTrue(h5.isFinishing());

        shadowOf(form).receiveResult(bank.intent, shadowOf(h5).getResultCode(), shadowOf(h5).getResultIntent());
        assertTrue(form.isFinishing());
        // Delivering the result finishes the form, and the stored profile now holds the status,
        // name and card number from the form.
        assertEquals("1", demo.profile.cgStatus);
        assertEquals("张三", demo.profile.realName);
        assertEquals("6222021234567890", demo.profile.cardNumber);
    }

    // The form's checks, in the order the form makes them.
    @Test
    public void theOpeningFormChecksEachEntryBeforeTheBank() throws Exception {
        AsUser.login(new Profile());
        // Opened directly, without the settings path; the checks run in a fixed order, and each
        // fix moves on to the next refusal.
        DredgeDepositActivity form = form(new Intent(RuntimeEnvironment.getApplication(), DredgeDepositActivity.class));

        // A one-character name is refused, then a 14-digit ID number, then a 12-digit card number.
        form.mETUsername.setText("张");
        next(form);
        assertEquals(form.getString(R.string.toast_real_name_error), ShadowToast.getTextOfLatestToast());
        form.mETUsername.setText("张三");
        form.mETIdcard.setText("35020319900101");
        next(form);
        assertEquals(form.getString(R.string.toast_id_number_error), ShadowToast.getTextOfLatestToast());
        form.mETIdcard.setText("350203199001011234");
        form.mETBankcard.setText("622202123456");
        next(form);
        assertEquals(form.getString(R.string.toast_bankcard_number_error), ShadowToast.getTextOfLatestToast());

        typeCard(form, "6222021234567890");
        form.mETDepositPhone.setText("1391234");
        next(form);
        assertEquals(form.getString(R.string.toast_phone_error), ShadowToast.getTextOfLatestToast());

        form.mETDepositPhone.setText("13912345678");
        // A credit card is looked up and labelled as unsupported, and Next refuses it with the
        // card-type toast.
        typeCard(form, "6225751234567890");
        assertEquals("招商银行 | 暂不支持信用卡", form.mLimitInfo.getText().toString());
        next(form);
        assertEquals(form.getString(R.string.dredge_deposit_bankcard_type_dialog), ShadowToast.getTextOfLatestToast());

        // An unknown card ends the lookup with a toast and no limit info, so Next refuses it as an
        // unchecked card.
        typeCard(form, "6200001234567890");
        assertEquals("暂不支持该银行卡", ShadowToast.getTextOfLatestToast());
        next(form);
        assertEquals(form.getString(R.string.check_bankcard_dialog_error), ShadowToast.getTextOfLatestToast());
        // None of the refusals started the bank page.
        assertNull(shadowOf(form).getNextStartedActivityForResult());
    }

    // The account the bank opened for `waiting` is only activated, with its mobile; one already
    // open goes home.
    @Test
    public void anOpenedAccountIsActivatedOrSentHome() throws Exception {
        // For this member the form hides the name entry and shows the name and card as plain text.
        Store.User waiting = AsUser.login("waiting");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DredgeDepositActivity.class);
        DredgeDepositActivity form = form(intent);
        assertEquals(View.GONE, form.mETUsername.getVisibility());
        assertEquals("李四", form.mTVUserName.getText().toString());
        assertEquals("6222021234567890", form.mTVBankCard.getText().toString());
        form.mETDepositPhone.setText("13800000001");
        next(form);
        ShadowActivity.IntentForResult bank = shadowOf(form).getNextStartedActivityForResult();
        // This member's form posts to activate instead of create, with the typed mobile in the
        // body.
        assertTrue(bank.intent.getStringExtra("url").endsWith("mb-api/my/depository/account/activate"));
        assertEquals("13800000001", new JSONObject(bank.intent.getStringExtra("body")).getString("mobile"));
        H5DepositActivity h5 = Robolectric.buildActivity(H5DepositActivity.class, bank.intent).setup().get();
        assertEquals("0", WebPage.of(h5).closeAsThePageSays().getString("flag"));
        assertEquals("1", waiting.profile.cgStatus);

        // The same intent opens the form again, now for an account that is already active.
        DredgeDepositActivity again = form(intent);
        again.mETBankcard.setText("6222021234567890");
        again.mETDepositPhone.setText("13800000001");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        AppTestSupport.waitFor(() -> again.mLimitInfo.getVisibility() == View.VISIBLE);
        next(again);
        assertEquals("您已开通存管，即将返回APP首页", ShadowToast.getTextOfLatestToast());
        // The return home is delayed, so the clock is advanced three seconds before MainActivity
        // is started and the form finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), AsUser.started(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    // The settings show the status, the real-name info, and open the trade password's bank page,
    // which takes the new password, and the risk test.
    @Test
    public void theDepositorySettingsShowTheStatusAndOpenTheirPages() throws Exception {
        Profile profile = AsUser.opened("6222021234567890");
        profile.riskLevel = "稳健型";
        Store.User demo = AsUser.login(profile);
        DredgeDepositSettingActivity settings = depositSettings();
        assertEquals("已认证", settings.tvUsersettingRealnameApprove.getText().toString());
        assertEquals("已绑卡", settings.tvUsersettingBankBinding.getText().toString());
        assertEquals("稳健型", settings.tvUsersettingAppraisalResult.getText().toString());
        assertEquals("修改交易密码", settings.mTVResetTradersPassword.getText().toString());

        AsUser.forgetStarted(settings);
        settings.findViewById(R.id.rl_usersetting_realname_approve).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UserNameActivity name = Robolectric.buildActivity(UserNameActivity.class, AsUser.started(settings)).setup().get();
        // The name screen fills in asynchronously, so the test waits for text.
        AppTestSupport.waitFor(() -> name.tvUsernameName.getText().length() > 0);
        assertEquals("张三", name.tvUsernameName.getText().toString());
        assertEquals("身份证", name.mUserIdType.getText().toString());
        // The 18-character ID keeps its first four and last four characters, with ten stars
        // between them.
        assertEquals("3502**********1234", name.tvUsernameId.getText().toString());

        AsUser.forgetStarted(settings);
        settings.findViewById(R.id.rl_dredge_deposit_setting_deal).performClick();
        // The trade-password row starts its bank page only after an answer arrives, hence the
        // wait.
        AppTestSupport.waitFor(() -> shadowOf(settings).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pwd = shadowOf(settings).getNextStartedActivityForResult();
        assertTrue(pwd.intent.getStringExtra("url").endsWith("mb-api/my/setting/personal/trans-pwd/update"));
        H5DepositActivity h5 = Robolectric.buildActivity(H5DepositActivity.class, pwd.intent).setup().get();
        WebPage page = WebPage.of(h5);
        // String.valueOf turns a not-yet-loaded null URL into "null", so the wait just keeps
        // polling.
        AppTestSupport.waitFor(() -> String.valueOf(page.shadow().getLastLoadedUrl()).contains("bank/trans-pwd"));
        String bankPage = page.shadow().getLastLoadedUrl();
        assertTrue(bankPage.startsWith(AppTestSupport.backend().baseUrl() + "bank/trans-pwd"));
        // The page's form posts the new password to its own address through the bridge.
        page.loaded();
        // Reads the page's HTML straight from the test backend (the "\\A" delimiter makes the
        // whole stream one token) to confirm it uses the postDataWithWebview bridge handler.
        assertTrue(new java.util.Scanner(new java.net.URL(bankPage).openStream(), "UTF-8").useDelimiter("\\A").next()
                .contains("postDataWithWebview"));
        // Plays the page's form: the bridge call carries the page's own address and the new
        // password.
        page.call("postDataWithWebview", new JSONObject().put("url", bankPage)
                .put("body", new JSONObject().put("password", "135790")));
        assertEquals("0", page.closeAsThePageSays().getString("flag"));
        // The store keeps only the MD5 of the password, so the comparison hashes the typed value.
        assertEquals(Store.md5("135790"), demo.tradePassword);
        assertTrue(h5.isFinishing());

        AsUser.forgetStarted(settings);
        settings.findViewById(R.id.rl_usersetting_risk_appraisal).performClick();
        // The risk test opens in plain H5Activity, not the bank page activity.
        AsUser.settle();
        Intent risk = AsUser.started(settings);
        assertEquals(H5Activity.class.getName(), risk.getComponent().getClassName());
        assertTrue(risk.getStringExtra("url").endsWith("h5/risktest.html#/1"));
    }
}
