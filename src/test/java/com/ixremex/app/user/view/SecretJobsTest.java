/*
 * Drives the trade-password page and the SMS-code page under Robolectric against the backend from
 * AppTestSupport.backend(), checking both what the screens show and the stored user record. Each
 * test starts from signedIn(), which adds a fresh member with a real name and ID number and signs
 * them in. It also resets the SMS send time and code cache, which are static, so one test's sent
 * code cannot block or feed the next. The helpers tradePassword() and smsCode() open each page the
 * way a caller does, through its static start method on a MainActivity host, and then launch the
 * activity that start asked for.
 */
package com.ixremex.app.user.view;

import static com.ixremex.app.AppTestSupport.backend;
import static com.ixremex.app.AppTestSupport.waitFor;
import static com.ixremex.app.user.view.AccountSteps.assertToasts;
import static com.ixremex.app.user.view.AccountSteps.click;
import static com.ixremex.app.user.view.AccountSteps.forgetStarted;
import static com.ixremex.app.user.view.AccountSteps.launch;
import static com.ixremex.app.user.view.AccountSteps.signIn;
import static com.ixremex.app.user.view.AccountSteps.started;
import static com.ixremex.app.user.view.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendStandIn;
import backend.Store;

import com.ixremex.app.MainActivity;
import com.ixremex.app.R;
import com.ixremex.app.user.model.VerifyCodeCache;
import com.ixremex.lib.utils.GsonUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The trade password and SMS codes for an operation. */
@RunWith(RobolectricTestRunner.class)
public class SecretJobsTest {

    /**
     * Created for each test in signedIn(); tests read sent codes from its store and compare hashed
     * passwords against its user records.
     */
    private BackendStandIn backend;
    /**
     * The member added for this test; tests change its tradePassword, status and unfreezeTime
     * directly to put the trade-password page in set, enter or locked mode.
     */
    private Store.User member;

    @Before
    public void signedIn() throws Exception {
        backend = backend();
        // The number grows with the store, so each added member gets its own mobile: with 5 users
        // stored it is "133" plus "00000005", eleven digits.
        String mobile = String.format("133%08d", backend.store.users.size());
        // Passwords are stored as Store.md5 of the text, the same form the later assertions on
        // tradePassword compare against.
        member = backend.store.addUser("trader" + mobile, mobile, Store.md5("trade123"));
        member.profile.realName = "张三";
        member.profile.idCardNo = "11010119900307123X";
        signIn(member);
        // Static fields outlive a test, so the last send time is zeroed to let this test's first
        // code request through without waiting out a cooldown.
        InputVerificationCodeActvity.lastSendTime = 0;
        // Drops codes kept in the static cache by earlier tests.
        VerifyCodeCache.codeCache.clear();
        // Clears the recorded activity starts, so started(...) below sees only the launches this
        // test makes.
        forgetStarted();
    }

    @After
    public void idle() {
        // Runs whatever is still posted to the main looper, so callbacks a test left pending
        // finish before the next test's setup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A page asks for the trade password: set it (twice), then enter it; locked, reset it. */
    @Test
    public void setEnterAndResetTheTradePassword() throws Exception {
        // The fresh member gets the set layout, the first of the three layouts the page can open
        // with.
        InputTradePasswordActivity set = tradePassword();
        assertEquals(View.VISIBLE, set.findViewById(R.id.ll_set_trade_layout).getVisibility());
        type(set, R.id.et_set_trade_password, "135790");
        click(set, R.id.set_sure);
        // The first entry is only held; the title now asks for the same password again.
        assertEquals("请再次输入刚才设置的交易密码", ((TextView) set.findViewById(R.id.tv_set_title)).getText().toString());
        type(set, R.id.et_set_trade_password, "135790");
        click(set, R.id.set_sure);
        // Saving is a server round trip, so the test waits for the success layout before checking
        // the stored hash.
        waitFor(() -> set.findViewById(R.id.ll_set_trade_suc_layout).getVisibility() == View.VISIBLE);
        assertEquals(Store.md5("135790"), member.tradePassword);
        click(set, R.id.set_suc_sure);
        assertTrue(set.isFinishing());

        InputTradePasswordActivity enter = tradePassword();
        assertEquals(View.VISIBLE, enter.findViewById(R.id.ll_input_trade_layout).getVisibility());
        type(enter, R.id.et_trade_password, "135790");
        click(enter, R.id.sure);
        assertTrue(enter.isFinishing());
        // With a password now stored, the page opens in entry mode and returns result code -10608,
        // the value the SMS page and LoginActivity also return in these tests, with a JSON
        // result_data whose pwd is the MD5 of what was typed.
        assertEquals(-10608, shadowOf(enter).getResultCode());
        JSONObject result = GsonUtils.toJSONObject(shadowOf(enter).getResultIntent().getStringExtra("result_data"));
        assertEquals(Store.md5("135790"), result.getString("pwd"));

        // Too many wrong tries froze the account: the page says until when, and leads to the reset.
        member.status = "6666";
        // unfreezeTime is epoch milliseconds as a string, here one hour ahead; the lock message
        // must show it as yyyy年MM月dd日 HH:mm in the default time zone, which the assertion formats
        // with too.
        member.unfreezeTime = String.valueOf(System.currentTimeMillis() + 3600000L);
        InputTradePasswordActivity locked = tradePassword();
        assertEquals(View.VISIBLE, locked.findViewById(R.id.ll_trade_pwd_lock_layout).getVisibility());
        assertTrue(((TextView) locked.findViewById(R.id.lock_message)).getText().toString()
                .contains(new java.text.SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(Long.valueOf(member.unfreezeTime))));
        click(locked, R.id.pwd_lock_sure);
        // pwd_lock_sure leads on to ResetTradersPasswordActivity, which is launched here.
        ResetTradersPasswordActivity reset = launch(ResetTradersPasswordActivity.class).get();
        // The phone is masked by keeping the first three and the last four digits: 13300000005
        // shows as 133****0005.
        assertEquals(member.mobile.substring(0, 3) + "****" + member.mobile.substring(7),
                ((TextView) reset.findViewById(R.id.tv_reset_traderspassword_phone)).getText().toString());
        click(reset, R.id.tv_reset_traderspassword_smscode_btn);
        TextView getCode = reset.findViewById(R.id.tv_reset_traderspassword_smscode_btn);
        // The button text turns into the countdown only once the SMS request has returned, so
        // after this wait the backend's last sms record is this one.
        waitFor(() -> getCode.getText().toString().endsWith("秒后重发"));
        assertEquals(member.mobile, backend.store.last("sms").mobile);
        // The ID is typed with a lowercase x while the stored one ends in X; the reset still
        // succeeds, so that letter's case is not held against the user.
        type(reset, R.id.et_reset_traderspassword_userid, "11010119900307123x");
        type(reset, R.id.et_reset_traderspassword_smscode, backend.store.last("sms").code);
        type(reset, R.id.et_reset_traderspassword_new, "246813");
        click(reset, R.id.tv_reset_traderspassword_btn);
        waitFor(reset::isFinishing);
        assertEquals(Store.md5("246813"), member.tradePassword);
        // A successful reset also sets status back to "1", lifting the lock set above.
        assertEquals("1", member.status);
        Intent success = started(PasswordManagerSuccessActivity.class);
        // changePasswordTag "1" marks the trade password here; the login-password change in
        // SignInJobsTest expects "0".
        assertEquals("1", success.getStringExtra("changePasswordTag"));
    }

    /** An operation asks for an SMS code: get it, wait out the 60 s, type the six digits. */
    @Test
    public void enterAnSmsCodeForAnOperation() throws Exception {
        InputVerificationCodeActvity sms = smsCode("withdraw");
        View notSent = sms.findViewById(R.id.view_verification_code_not_input);
        // Tapping before any code was sent only shows a toast; this view stays visible until a
        // code is sent.
        notSent.performClick();
        assertEquals("请先获取短信验证码", ShadowToast.getTextOfLatestToast());

        TextView countDown = sms.findViewById(R.id.tv_verification_code_count_down);
        assertEquals("获取验证码", countDown.getText().toString());
        click(sms, R.id.tv_verification_code_count_down);
        waitFor(() -> notSent.getVisibility() == View.GONE);
        Store.Code sent = backend.store.last("sms");
        // The scene passed to start becomes the bizType of the code the backend records.
        assertEquals("withdraw", sent.bizType);
        assertEquals(member.mobile, sent.mobile);
        assertEquals("本次交易验证码已发送至您的手机号：" + member.mobile.substring(0, 3) + "****" + member.mobile.substring(7),
                ((TextView) sms.findViewById(R.id.tv_verification_code_tips)).getText().toString());
        // Right after sending, the button counts down from 60 and ignores clicks.
        assertEquals("重新获取(60)", countDown.getText().toString());
        assertFalse(countDown.isClickable());
        // Advancing the main looper by 61 s lets the countdown run out without real waiting; the
        // button then reads 重新获取 and is clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", countDown.getText().toString());
        assertTrue(countDown.isClickable());

        EditText input = sms.findViewById(R.id.et_verification_code_input);
        // Each setText replaces the field with one digit, so the page must gather the code change
        // by change; it finishes as soon as the last digit arrives, with no confirm button.
        for (char digit : sent.code.toCharArray()) {
            input.setText(String.valueOf(digit));
        }
        assertTrue(sms.isFinishing());
        assertEquals(-10608, shadowOf(sms).getResultCode());
        JSONObject result = GsonUtils.toJSONObject(shadowOf(sms).getResultIntent().getStringExtra("result_data"));
        // The result carries both the code and the token the backend issued with it.
        assertEquals(sent.code, result.getString("smsCode"));
        assertEquals(sent.token, result.getString("smsToken"));
    }

    /** Trade-password rules: entering, setting (twice, the same), and resetting with ID and code. */
    @Test
    public void tradePasswordRules() throws Exception {
        // A stored trade password puts the page in entry mode, where 6 to 16 characters are
        // allowed: 5 and 17 are refused.
        member.tradePassword = Store.md5("135790");
        InputTradePasswordActivity enter = tradePassword();
        // Each array lists view-id and text pairs to type, then the toast expected after clicking
        // the given button; typed values stay in place for the next array.
        assertToasts(enter, R.id.sure,
                new String[]{"请输入交易密码"},
                new String[]{R.id.et_trade_password + "", "13579", "请输入至少6位密码"},
                new String[]{R.id.et_trade_password + "", "13579024681357902", "最高支持16位密码"});

        // With no stored password the page opens in set mode, where stricter rules apply: no run
        // of consecutive digits either way, no single repeated character, no leading symbol, no
        // space.
        member.tradePassword = null;
        InputTradePasswordActivity set = tradePassword();
        assertToasts(set, R.id.set_sure,
                new String[]{R.id.et_set_trade_password + "", "12345", "请输入至少6位密码"},
                new String[]{R.id.et_set_trade_password + "", "123456", "请勿使用连续数字作为密码"},
                new String[]{R.id.et_set_trade_password + "", "987654", "请勿使用连续数字作为密码"},
                new String[]{R.id.et_set_trade_password + "", "888888", "请勿使用单一字符作为密码"},
                new String[]{R.id.et_set_trade_password + "", "#13579", "请勿使用符号开头作为密码"},
                new String[]{R.id.et_set_trade_password + "", "135 79", "请勿使用特殊字符"});
        type(set, R.id.et_set_trade_password, "135790");
        click(set, R.id.set_sure);
        // A different second entry puts the mismatch message in the title, and the entry after
        // that counts as a new first entry, which is why the matching 135791 is only asked for
        // again.
        type(set, R.id.et_set_trade_password, "135791");
        click(set, R.id.set_sure);
        TextView title = set.findViewById(R.id.tv_set_title);
        assertEquals("两次输入不一致！请再次输入", title.getText().toString());
        type(set, R.id.et_set_trade_password, "135791");
        click(set, R.id.set_sure);
        assertEquals("请再次输入刚才设置的交易密码", title.getText().toString());
        // Neither round saved anything: the stored password is still null.
        assertEquals(null, member.tradePassword);

        // Opened directly rather than from the lock screen, since the rule checks need no earlier
        // step.
        ResetTradersPasswordActivity reset = Robolectric.buildActivity(ResetTradersPasswordActivity.class).setup().get();
        // The checks run in field order, ID first: a 16-digit ID is refused, an 18-digit one
        // passes on to the code and then the new password, which follows the set-mode rules.
        assertToasts(reset, R.id.tv_reset_traderspassword_btn,
                new String[]{R.id.et_reset_traderspassword_userid + "", "1101011990030712", "请输入正确的身份证号"},
                new String[]{R.id.et_reset_traderspassword_userid + "", "110101199003071234", "请输入获取到的验证码"},
                new String[]{R.id.et_reset_traderspassword_smscode + "", "000000", "请输入6-16位数字及字母集合"},
                new String[]{R.id.et_reset_traderspassword_new + "", "111111", "请勿使用单一字符作为密码"});
        // The ID number and the code are checked by the server.
        type(reset, R.id.et_reset_traderspassword_new, "246813");
        // No code was requested in this test and the ID differs from the member's, so the server
        // refuses first the ID, then, with the right ID, the code.
        click(reset, R.id.tv_reset_traderspassword_btn);
        waitFor(() -> "身份证号与开户信息不一致".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("身份证号与开户信息不一致", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_reset_traderspassword_userid, member.profile.idCardNo);
        click(reset, R.id.tv_reset_traderspassword_btn);
        waitFor(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        // Both refusals leave the stored password unset and the page open.
        assertEquals(null, member.tradePassword);
        assertFalse(reset.isFinishing());
    }

    // --- the screens, opened as their callers open them

    /** The trade-password page as a web page's encryptPwd opens it, with the member's page loaded. */
    static InputTradePasswordActivity tradePassword() throws Exception {
        // The host is only built, not set up; it serves as the caller whose start call records the
        // intent with request code 11068.
        MainActivity host = Robolectric.buildActivity(MainActivity.class).get();
        InputTradePasswordActivity.start(host, 11068);
        InputTradePasswordActivity page = launch(InputTradePasswordActivity.class).get();
        // The page picks its layout after loading the member's state, so the helper waits until
        // one of the three is visible before handing the page over.
        waitFor(() -> page.findViewById(R.id.ll_input_trade_layout).getVisibility() == View.VISIBLE
                || page.findViewById(R.id.ll_set_trade_layout).getVisibility() == View.VISIBLE
                || page.findViewById(R.id.ll_trade_pwd_lock_layout).getVisibility() == View.VISIBLE);
        return page;
    }

    /** The SMS-code page as an operation (recharge, withdraw, buy in, roll out) opens it. */
    static InputVerificationCodeActvity smsCode(String scene) throws Exception {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).get();
        InputVerificationCodeActvity.start(host, scene, 1);
        return launch(InputVerificationCodeActvity.class).get();
    }
}
