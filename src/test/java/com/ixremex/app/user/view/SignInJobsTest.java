/*
 * Walks the account screens end to end under Robolectric against the backend from
 * AppTestSupport.backend(): logging in, binding a phone, registering, resetting and changing the
 * login password, and logging out. Each test starts logged out, with the token and LoginBean
 * cleared and the record of started activities forgotten, so assertions on TokenManager, LoginBean
 * and started(...) only see what that test did. Screens reached through a button are picked up
 * with launch(...) after the click, and where an activity's result must reach its caller it is fed
 * back with receiveResult. The check tests type one invalid value at a time through assertToasts,
 * then let the server refuse a well-formed but wrong request.
 */
package com.ixremex.app.user.view;

import static com.ixremex.app.AppTestSupport.backend;
import static com.ixremex.app.AppTestSupport.waitFor;
import static com.ixremex.app.user.view.AccountSteps.assertToasts;
import static com.ixremex.app.user.view.AccountSteps.click;
import static com.ixremex.app.user.view.AccountSteps.forgetStarted;
import static com.ixremex.app.user.view.AccountSteps.launch;
import static com.ixremex.app.user.view.AccountSteps.logIn;
import static com.ixremex.app.user.view.AccountSteps.openLoginFromUserTab;
import static com.ixremex.app.user.view.AccountSteps.openSettings;
import static com.ixremex.app.user.view.AccountSteps.signIn;
import static com.ixremex.app.user.view.AccountSteps.started;
import static com.ixremex.app.user.view.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendStandIn;
import backend.Store;

import com.ixremex.app.MainActivity;
import com.ixremex.app.R;
import com.ixremex.lib.network.TokenManager;
import com.ixremex.app.user.model.bean.LoginBean;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** Log in, bind a phone, register, reset and change the password, log out. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    private BackendStandIn backend;

    @Before
    public void loggedOut() throws Exception {
        // Both the token and LoginBean are static, so both are cleared in case an earlier test
        // logged in.
        backend = backend();
        TokenManager.clearToken();
        LoginBean.clear();
        forgetStarted();
    }

    @After
    public void idle() {
        // Runs what is still posted to the main looper so a test's pending callbacks finish before
        // the next setup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user tab opens the login screen; a member with a bound phone is logged in. */
    @Test
    public void logInFromTheUserTab() throws Exception {
        LoginActivity login = openLoginFromUserTab();
        logIn(login, "demo", "abc12345");
        // Login goes to the server, so the test waits for the screen to finish before reading the
        // stored token.
        waitFor(login::isFinishing);

        Store.User demo = backend.store.byLogin("demo");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The authKey the backend holds for demo becomes the app's token, and its membcd is stored
        // in LoginBean.
        assertEquals(demo.authKey, TokenManager.getToken());
        assertEquals(demo.membcd, LoginBean.getMembcd());
        // The login screen returns -10608 with a result_data that includes the same authKey.
        assertEquals(-10608, shadowOf(login).getResultCode());
        assertTrue(shadowOf(login).getResultIntent().getStringExtra("result_data").contains(demo.authKey));
        // No fingerprint sensor: the gesture lock is offered next.
        started(PasswordGestureSetupActivity.class);
    }

    /** The member without a phone binds one (image code, SMS code) before the login holds. */
    @Test
    public void bindAPhoneAfterLogIn() throws Exception {
        // The nophone account has no mobile, so after a correct login the screen starts the
        // binding screen instead of finishing.
        Store.User member = backend.store.byLogin("nophone");
        LoginActivity login = openLoginFromUserTab();
        logIn(login, "nophone", "abc12345");
        Intent bindIntent = started(BindingPhoneNumberActivity.class);
        // The authKey travels only in the intent; no token is stored until the phone is bound.
        assertEquals(member.authKey, bindIntent.getStringExtra("authKey"));
        assertNull(TokenManager.getToken());

        // Built from the recorded intent so the binding screen gets the authKey extra.
        BindingPhoneNumberActivity bind = Robolectric.buildActivity(BindingPhoneNumberActivity.class, bindIntent).setup().get();
        // The picture shows the code: a PNG the app decodes, four digits wide.
        ImageView picture = bind.findViewById(R.id.iv_binding_phone_imgcode);
        // The picture arrives asynchronously; waiting for it also means the backend has issued the
        // image code read below.
        waitFor(() -> picture.getDrawable() != null);
        // A width of 68 pixels shows the bytes were decoded into a bitmap, not merely received.
        assertEquals(68, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        // A fresh number per store size: with 12 users it is 13900000012.
        String mobile = String.format("139%08d", backend.store.users.size());
        type(bind, R.id.et_binding_phone, mobile);
        type(bind, R.id.et_binding_phone_imgcode, backend.store.last("image").code);
        click(bind, R.id.tv_binding_getcode);
        TextView getCode = bind.findViewById(R.id.tv_binding_getcode);
        // The countdown text appears only after the SMS request returns, so last("sms") is the
        // code sent to this number.
        waitFor(() -> getCode.getText().toString().endsWith("秒后重发"));
        assertEquals(mobile, backend.store.last("sms").mobile);
        type(bind, R.id.et_binding_code, backend.store.last("sms").code);
        click(bind, R.id.tv_binding);
        waitFor(bind::isFinishing);
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        // The backend record now holds the new mobile.
        assertEquals(mobile, member.mobile);

        // Robolectric does not pass the binding screen's result back by itself, so the test hands
        // it to the login screen, which only then stores the token and the mobile and finishes.
        shadowOf(login).receiveResult(bindIntent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertTrue(login.isFinishing());
        assertEquals(member.authKey, TokenManager.getToken());
        assertEquals(mobile, LoginBean.getMobile());
    }

    /** From the login screen's register link: image code dialog, SMS code, password; logged in. */
    @Test
    public void registerANewAccount() throws Exception {
        LoginActivity login = openLoginFromUserTab();
        click(login, R.id.tv_login_register);
        RegisterActivity register = launch(RegisterActivity.class).get();
        String mobile = String.format("137%08d", backend.store.users.size());
        type(register, R.id.et_register_phone, mobile);
        click(register, R.id.tv_register_getcode);
        // Asking for an SMS code first opens an image-code dialog, which shows asynchronously.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ImageCodeDialog);
        ImageCodeDialog dialog = (ImageCodeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.et_dialog_code)).setText(backend.store.last("image").code);
        dialog.findViewById(R.id.tv_dialog_imagecode_sure).performClick();
        // A correct image code closes the dialog, and the SMS goes to the typed number.
        waitFor(() -> !dialog.isShowing());
        assertEquals(mobile, backend.store.last("sms").mobile);

        type(register, R.id.et_register_code, backend.store.last("sms").code);
        type(register, R.id.et_register_password, "pass2468");
        // The invitation code is stored on the new account as invitedBy.
        type(register, R.id.et_register_invitation_code, "10000");
        click(register, R.id.tv_register_finish);
        waitFor(register::isFinishing);

        Store.User member = backend.store.byLogin(mobile);
        assertEquals(Store.md5("pass2468"), member.password);
        assertEquals("10000", member.invitedBy);
        // Registering also logs in: token and membcd are set, and the login screen that opened the
        // register screen finishes too.
        assertEquals(member.authKey, TokenManager.getToken());
        assertEquals(member.membcd, LoginBean.getMembcd());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        // The finish screen hands on to opening a depository account (the P2P one), or home.
        RegisterFinishActivity finish = launch(RegisterFinishActivity.class).get();
        click(finish, R.id.tv_register_finish_dredgedeposit);
        // The depository button passes key_from "p2p" and closes the finish screen.
        assertEquals("p2p", started(DredgeDepositActivity.class).getStringExtra("key_from"));
        assertTrue(finish.isFinishing());
    }

    /** The login screen's "forgot" link: image and SMS code, verify, a new password. */
    @Test
    public void resetAForgottenPassword() throws Exception {
        String mobile = String.format("136%08d", backend.store.users.size());
        Store.User member = backend.store.addUser("forgetful" + mobile, mobile, Store.md5("old12345"));
        LoginActivity login = openLoginFromUserTab();
        click(login, R.id.tv_login_forgetpassword);
        ResetLoginPasswordActivity reset = launch(ResetLoginPasswordActivity.class).get();
        ImageView picture = reset.findViewById(R.id.iv_forgetpwd_imgcode);
        waitFor(() -> picture.getDrawable() != null);
        type(reset, R.id.et_forget_password_phone, mobile);
        type(reset, R.id.et_forgetpwd_imgcode, backend.store.last("image").code);
        click(reset, R.id.tv_forget_password_getcode);
        TextView getCode = reset.findViewById(R.id.tv_forget_password_getcode);
        // The countdown text marks that the SMS was sent, so the code read next belongs to this
        // number.
        waitFor(() -> getCode.getText().toString().endsWith("秒后重发"));
        type(reset, R.id.et_forget_password_code, backend.store.last("sms").code);
        click(reset, R.id.tv_forget_password_next);
        // The same result activity opens twice: with resetLoginPasswordOrSuccess "0" as the
        // new-password form, and after the commit with "1" as the success page.
        ResetLoginPasswordResultActivity form = launch(ResetLoginPasswordResultActivity.class).get();
        assertEquals("0", form.getIntent().getStringExtra("resetLoginPasswordOrSuccess"));
        type(form, R.id.et_forget_two_password, "new24680");
        click(form, R.id.tv_forget_two_password_commit);
        waitFor(form::isFinishing);
        // The stored password is the MD5 of the new text.
        assertEquals(Store.md5("new24680"), member.password);
        ResetLoginPasswordResultActivity success = launch(ResetLoginPasswordResultActivity.class).get();
        assertEquals("1", success.getIntent().getStringExtra("resetLoginPasswordOrSuccess"));
        // In success mode the third layout is the one shown.
        assertEquals(android.view.View.VISIBLE, success.findViewById(R.id.rl_forget_password_three).getVisibility());
    }

    /** Settings, change the login password: the old one is checked, the new one holds. */
    @Test
    public void changeTheLoginPassword() throws Exception {
        String mobile = String.format("135%08d", backend.store.users.size());
        Store.User member = backend.store.addUser("changer" + mobile, mobile, Store.md5("old12345"));
        // openSettings leaves the member signed in; the old password typed below is checked by the
        // server against the stored MD5.
        UserSettingActivity settings = openSettings(member).get();
        click(settings, R.id.rl_passwordmanage_login);
        ChangeLoginPasswordActivity change = launch(ChangeLoginPasswordActivity.class).get();
        type(change, R.id.et_change_loginpassword_old, "old12345");
        type(change, R.id.et_change_loginpassword_new, "new13579");
        click(change, R.id.tv_change_loginpassword_btn);
        waitFor(change::isFinishing);
        assertEquals(Store.md5("new13579"), member.password);
        Intent success = started(PasswordManagerSuccessActivity.class);
        // changePasswordTag "0" marks the login password here; the trade-password reset expects
        // "1".
        assertEquals("0", success.getStringExtra("changePasswordTag"));
    }

    /** Settings, log out, confirm: the session ends here and on the server, the home tab opens. */
    @Test
    public void logOutFromSettings() throws Exception {
        Store.User demo = backend.store.byLogin("demo");
        UserSettingActivity settings = openSettings(demo).get();
        // Kept so that the server can be asked later whether this key still works.
        String key = TokenManager.getToken();
        click(settings, R.id.tv_usersetting_logout);
        // The confirm dialog is the latest dialog right after the click, with no waiting.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否确认退出当前账号", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        // The request leaves only after the local log-out, the order that lost the key before.
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        try {
            confirm.findViewById(R.id.sure).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Restores the default IO scheduler even if the click throws, so later tests make real
            // requests.
            RxJavaHooks.setOnIOScheduler(null);
        }
        assertTrue(settings.isFinishing());
        assertNull(TokenManager.getToken());
        assertNull(LoginBean.getMembcd());
        Intent main = started(MainActivity.class);
        // Log-out starts MainActivity with page "1", the home tab.
        assertEquals("1", main.getStringExtra("page"));
        // Only now does the queued log-out request reach the server.
        io.triggerActions();
        HttpURLConnection page = (HttpURLConnection) new URL(backend.baseUrl() + "mb-api/user/my-page").openConnection();
        page.setRequestProperty("authKey", key);
        // A raw request with the old key must come back with 510007 in the body, the test's proof
        // that the server-side log-out took place.
        assertTrue(new String(page.getInputStream().readAllBytes(), "UTF-8").contains("510007"));
    }

    /** Log-in checks, first failure only; a wrong password is refused by the server; back leaves. */
    @Test
    public void logInChecks() throws Exception {
        LoginActivity login = openLoginFromUserTab();
        // Each array types its field values and expects one toast: an empty username is reported
        // before the password, and the password must be 8 to 16 characters, so 7 and 17 are
        // refused.
        assertToasts(login, R.id.tv_login_login,
                new String[]{R.id.et_login_username + "", "", R.id.et_login_password + "", "abc12345", "请输入用户名"},
                new String[]{R.id.et_login_username + "", "demo", R.id.et_login_password + "", "", "请输入登录密码"},
                new String[]{R.id.et_login_password + "", "abc1234", "请输入8-16位数字及字母集合"},
                new String[]{R.id.et_login_password + "", "abc1234567890abcd", "请输入8-16位数字及字母集合"});
        assertNull(TokenManager.getToken());
        // demo is still in the username field from the arrays above; only the last character of
        // the password is wrong, so the client accepts it and the server refuses.
        type(login, R.id.et_login_password, "abc12346");
        click(login, R.id.tv_login_login);
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(TokenManager.getToken());
        assertFalse(login.isFinishing());
        // Opened from the user tab: leaving without logging in goes back to the home tab.
        login.onBackPressed();
        assertTrue(login.isFinishing());
        // Backing out of a login opened from the user tab starts MainActivity on page "1".
        assertEquals("1", started(MainActivity.class).getStringExtra("page"));
    }

    /** Phone-binding checks, a wrong image code, and leaving: the login is dropped. */
    @Test
    public void bindPhoneChecks() throws Exception {
        // nanoTime keeps the login unique across tests; the null mobile is what makes the binding
        // screen needed.
        Store.User member = backend.store.addUser("unbound" + System.nanoTime(), null, Store.md5("pass1234"));
        // Signing in gives the member an authKey; the token is then cleared, so, as after a login
        // of a phone-less member, the key exists only in the intent.
        signIn(member);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindingPhoneNumberActivity.class)
                .putExtra("authKey", member.authKey);
        TokenManager.clearToken();
        BindingPhoneNumberActivity bind = Robolectric.buildActivity(BindingPhoneNumberActivity.class, intent).setup().get();
        ImageView picture = bind.findViewById(R.id.iv_binding_phone_imgcode);
        waitFor(() -> picture.getDrawable() != null);
        String mobile = String.format("134%08d", backend.store.users.size());
        // The get-code button checks the phone, then the image code; 2345 is too short.
        assertToasts(bind, R.id.tv_binding_getcode,
                new String[]{R.id.et_binding_phone + "", "2345", "请输入正确的手机号"},
                new String[]{R.id.et_binding_phone + "", mobile, "请输入右侧的验证码"});
        // The bind button checks phone, image code, SMS code, and finally whether a code was ever
        // requested: 123456 is refused locally because none was.
        assertToasts(bind, R.id.tv_binding,
                new String[]{R.id.et_binding_phone + "", "1234567890", "请输入正确的手机号"},
                new String[]{R.id.et_binding_phone + "", mobile, "请输入图形验证码"},
                new String[]{R.id.et_binding_phone_imgcode + "", "0000", "请输入短信验证码"},
                new String[]{R.id.et_binding_code + "", "123456", "请先获取短信验证码"});
        // A wrong image code: refused, and a new picture is fetched.
        Store.Code shown = backend.store.last("image");
        // Picks a code certain to differ from the shown one: if the shown code is 0000, 1111 is
        // typed.
        type(bind, R.id.et_binding_phone_imgcode, shown.code.equals("0000") ? "1111" : "0000");
        click(bind, R.id.tv_binding_getcode);
        // Records are compared by identity, so the wait ends when the backend issues a new image
        // code, the refresh that follows the refusal.
        waitFor(() -> backend.store.last("image") != shown);
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        // Nothing was bound to the member.
        assertNull(member.mobile);

        click(bind, R.id.iv_title_return);
        assertTrue(bind.isFinishing());
        // Leaving by the title's return button finishes with result code 1 and no token, so the
        // login is dropped.
        assertEquals(1, shadowOf(bind).getResultCode());
        assertNull(TokenManager.getToken());
    }

    /** Sign-up: the SMS step first, then the password rules one at a time, the agreement box. */
    @Test
    public void registerChecksAndPasswordRules() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Seven digits are refused as a phone number.
        assertToasts(register, R.id.tv_register_getcode, new String[]{R.id.et_register_phone + "", "1380000", "请输入正确的手机号"});
        // A number already taken is refused at the SMS step.
        type(register, R.id.et_register_phone, "13800000000");
        click(register, R.id.tv_register_getcode);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ImageCodeDialog);
        ImageCodeDialog dialog = (ImageCodeDialog) ShadowDialog.getLatestDialog();
        // An empty image code is refused in the dialog.
        dialog.findViewById(R.id.tv_dialog_imagecode_sure).performClick();
        assertEquals("请输入图片中的数字", ShadowToast.getTextOfLatestToast());
        ImageView picture = dialog.findViewById(R.id.iv_dialog_imagecode);
        Object first = picture.getDrawable();
        ((TextView) dialog.findViewById(R.id.et_dialog_code)).setText(backend.store.last("image").code);
        dialog.findViewById(R.id.tv_dialog_imagecode_sure).performClick();
        // The server's refusal also swaps the dialog's picture, which the test waits for.
        waitFor(() -> picture.getDrawable() != first);
        assertEquals("该手机号已注册，请直接登录", ShadowToast.getTextOfLatestToast());

        String mobile = String.format("137%08d", backend.store.users.size());
        type(register, R.id.et_register_phone, mobile);
        // Finishing before any code was requested is refused.
        assertToasts(register, R.id.tv_register_finish, new String[]{"请获取短信验证码"});
        Object shown = picture.getDrawable();
        // Asking again reuses the same dialog: its picture changes and it shows again.
        click(register, R.id.tv_register_getcode);
        waitFor(() -> picture.getDrawable() != shown);
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.et_dialog_code)).setText(backend.store.last("image").code);
        dialog.findViewById(R.id.tv_dialog_imagecode_sure).performClick();
        waitFor(() -> !dialog.isShowing());
        // After the code's presence is checked, the password rules follow: empty, 7 characters,
        // letters only, digits only and a space are refused with the 8-16 message, a leading
        // symbol with its own.
        assertToasts(register, R.id.tv_register_finish,
                new String[]{"请输入获取到的验证码"},
                new String[]{R.id.et_register_code + "", "000000", "密码不可为空"},
                new String[]{R.id.et_register_password + "", "abc1234", "请输入8-16位数字及字母集合"},
                new String[]{R.id.et_register_password + "", "abcdefgh", "请输入8-16位数字及字母集合"},
                new String[]{R.id.et_register_password + "", "12345678", "请输入8-16位数字及字母集合"},
                new String[]{R.id.et_register_password + "", "abc 12345", "请输入8-16位数字及字母集合"},
                new String[]{R.id.et_register_password + "", "#abc1234", "请勿使用符号开头作为密码"});
        Store.Code sms = backend.store.last("sms");
        // Chosen to differ from the code actually sent, so the server refuses and no account is
        // made.
        type(register, R.id.et_register_code, sms.code.equals("000000") ? "111111" : "000000");
        type(register, R.id.et_register_password, "pass2468");
        click(register, R.id.tv_register_finish);
        waitFor(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(backend.store.byLogin(mobile));

        ((android.widget.CheckBox) register.findViewById(R.id.cb_register_select_protocol)).setChecked(false);
        // Unticking the agreement disables the finish button.
        assertFalse(register.findViewById(R.id.tv_register_finish).isEnabled());
    }

    /** The new-password rules of a reset, and of a change (new differs from old, old is checked). */
    @Test
    public void newPasswordRules() throws Exception {
        // The toKen extra "stale" does not come from a verification in this test, so a well-formed
        // submit gets the timeout message from the server.
        ResetLoginPasswordResultActivity form = Robolectric.buildActivity(ResetLoginPasswordResultActivity.class,
                new Intent().putExtra("toKen", "stale").putExtra("resetLoginPasswordOrSuccess", "0")).setup().get();
        type(form, R.id.et_forget_two_password, "abc1234");
        // Under 8 characters the commit button is disabled rather than showing a toast.
        assertFalse(form.findViewById(R.id.tv_forget_two_password_commit).isEnabled());
        // Here a space gets its own message, unlike on the register screen, where it shares the
        // 8-16 message.
        assertToasts(form, R.id.tv_forget_two_password_commit,
                new String[]{R.id.et_forget_two_password + "", "12345678", "请输入8-16位数字及字母集合"},
                new String[]{R.id.et_forget_two_password + "", "abcd 1234", "请勿使用特殊字符"},
                new String[]{R.id.et_forget_two_password + "", "#abcd1234", "请勿使用符号开头作为密码"});
        type(form, R.id.et_forget_two_password, "abcd12345");
        click(form, R.id.tv_forget_two_password_commit);
        waitFor(() -> "重置已超时，请重新验证手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("重置已超时，请重新验证手机号", ShadowToast.getTextOfLatestToast());

        Store.User demo = backend.store.byLogin("demo");
        signIn(demo);
        // demo's current password is abc12345, so typing it as the new one trips the same-as-old
        // check, which comes after the length check.
        ChangeLoginPasswordActivity change = Robolectric.buildActivity(ChangeLoginPasswordActivity.class).setup().get();
        assertToasts(change, R.id.tv_change_loginpassword_btn,
                new String[]{R.id.et_change_loginpassword_old + "", "abc12345", R.id.et_change_loginpassword_new + "", "abc1234", "请输入8-16位数字及字母集合"},
                new String[]{R.id.et_change_loginpassword_new + "", "abc12345", "新旧密码不能相同"},
                new String[]{R.id.et_change_loginpassword_new + "", "abcdefghi", "请输入8-16位数字及字母集合"},
                new String[]{R.id.et_change_loginpassword_new + "", "!abc12345", "请勿使用符号开头作为密码"},
                new String[]{R.id.et_change_loginpassword_new + "", "abc 12345", "请勿使用特殊字符"});
        // A wrong old password passes the client and is refused by the server; the stored hash
        // stays abc12345's and the screen stays open.
        type(change, R.id.et_change_loginpassword_old, "abc12346");
        type(change, R.id.et_change_loginpassword_new, "xyz12345");
        click(change, R.id.tv_change_loginpassword_btn);
        waitFor(() -> "原登录密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("原登录密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(Store.md5("abc12345"), demo.password);
        assertFalse(change.isFinishing());
    }
}
