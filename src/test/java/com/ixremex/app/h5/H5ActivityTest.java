/*
 * Robolectric tests for H5Activity, the screen that hosts a web page, and for the bridge through
 * which the page and the app call each other. Each test opens about-us from the user tab as a
 * logged-in user, wraps the activity in WebPage and marks the page loaded. It then calls bridge
 * handlers with page.call and reads what the app sent back with lastMessage or lastCallTo. Screens
 * opened for a result are fed answers with receiveResult, which travel back to the page. The POST
 * test edits the backend's store to choose what kind of reply the server gives.
 */
package com.ixremex.app.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import backend.BackendStandIn;
import backend.Store;
import com.ixremex.app.AppTestSupport;
import com.ixremex.app.R;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.view.HelpCenterActivity;
import com.ixremex.app.user.view.InputTradePasswordActivity;
import com.ixremex.app.user.view.InputVerificationCodeActvity;
import com.ixremex.app.user.view.LoginActivity;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import android.os.Looper;
import android.view.View;

import backend.Profile;

import com.ixremex.app.MainActivity;
import com.ixremex.app.AsUser;
import com.ixremex.app.user.widget.UserMenuEnum;
import com.ixremex.lib.network.TokenManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens "关于我们" from the user tab, as a user does. */
    private static H5Activity aboutUs() throws Exception {
        AsUser.login(new Profile());
        MainActivity main = AsUser.userTab();
        Intent intent = AsUser.menu(main, UserMenuEnum.ABOUTUS_ID);
        return Robolectric.buildActivity(H5Activity.class, intent).setup().get();
    }

    // The page loads with the common parameters, hears onNativeOpen, and drives the title bar.
    @Test
    public void aWebPageFromTheUserTabLoadsWithTheCommonParamsAndTalksThroughTheBridge() throws Exception {
        H5Activity h5 = aboutUs();
        WebPage page = WebPage.of(h5);
        // The page loads with the token as an authKey header. The user agent gains a marker ending
        // in an opening brace, which carries the app's parameters.
        assertTrue(page.shadow().getLastLoadedUrl().endsWith("h5/doc.html#/aboutus"));
        assertEquals(TokenManager.getToken(), page.shadow().getLastAdditionalHttpHeaders().get("authKey"));
        assertTrue(page.view.getSettings().getUserAgentString().contains("###hfax-app###{"));
        assertEquals("关于我们", h5.tvTitle.getText().toString());

        // Marking the page loaded makes the activity call onNativeOpen, whose common data carries
        // the same token.
        page.loaded();
        JSONObject open = page.lastCallTo("onNativeOpen");
        assertEquals(TokenManager.getToken(), open.getJSONObject("data").getJSONObject("common").getString("authKey"));

        // navBarCtl sets the title text, and hideBtmLine hides the divider as INVISIBLE.
        JSONObject answer = page.call("navBarCtl", new JSONObject().put("show", true).put("text", "平台介绍").put("hideBtmLine", true));
        assertTrue(answer.getBoolean("responseData"));
        assertEquals("平台介绍", h5.tvTitle.getText().toString());
        assertEquals(View.INVISIBLE, h5.mTitleDivider.getVisibility());

        page.call("showToast", new JSONObject().put("msg", "你好"));
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
    }

    // The title bar's buttons are the page's to set and call back into it; back asks a page
    // that handles back, which may keep the screen.
    @Test
    public void titleBarButtonsAndBackAreThePagesToSet() throws Exception {
        H5Activity h5 = aboutUs();
        WebPage page = WebPage.of(h5);
        page.loaded();

        // The right text button is bound to the action name given, so a tap calls onRule on the
        // page. Showing false hides it as INVISIBLE rather than GONE.
        page.call("showNavTxtBtn", new JSONObject().put("show", true).put("text", "规则").put("action", "onRule"));
        assertEquals(View.VISIBLE, h5.tvTitleRight.getVisibility());
        assertEquals("规则", h5.tvTitleRight.getText().toString());
        h5.tvTitleRight.performClick();
        assertNotNull(page.lastCallTo("onRule"));
        page.call("showNavTxtBtn", new JSONObject().put("show", false));
        assertEquals(View.INVISIBLE, h5.tvTitleRight.getVisibility());

        // With the web view able to go back, the close button can be shown. navBarCtl with show
        // false removes the whole title bar as GONE.
        page.shadow().setCanGoBack(true);
        page.call("showNavCloseBtn", new JSONObject().put("show", true));
        assertEquals(View.VISIBLE, h5.mIvCLoseView.getVisibility());
        page.call("navBarCtl", new JSONObject().put("show", false));
        assertEquals(View.GONE, h5.rlTitleLayout.getVisibility());

        // Once the page says it supports back and the web view cannot go back, onBackPressed asks
        // the page through onNavBack. An isHandled of true keeps the screen; false lets it finish.
        page.shadow().setCanGoBack(false);
        page.call("setSupportBack", new JSONObject().put("support", true));
        h5.onBackPressed();
        page.respond(page.lastCallTo("onNavBack"), new JSONObject().put("isHandled", true));
        assertFalse(h5.isFinishing());
        h5.onBackPressed();
        page.respond(page.lastCallTo("onNavBack"), new JSONObject().put("isHandled", false));
        assertTrue(h5.isFinishing());
    }

    // Alerts answer the page with the button tapped; dial asks first when the page gives a
    // message; the trade-password and SMS screens open for a result that goes back to the page.
    @Test
    public void alertsDialAndNativeScreensAnswerThePage() throws Exception {
        H5Activity h5 = aboutUs();
        WebPage page = WebPage.of(h5);
        page.loaded();

        // showAlert gives no immediate answer; the reply is sent when a button is tapped. The
        // cancel button gives false, and an alert with only a message gets a default 确定 button
        // whose tap gives true.
        assertNull(page.call("showAlert", new JSONObject().put("title", "提示").put("msg", "确认提交？")
                .put("ok", "提交").put("cancel", "再想想")));
        AsUser.tap(AsUser.dialog(), "再想想");
        assertFalse(page.lastMessage().getBoolean("responseData"));
        page.call("showAlert", new JSONObject().put("msg", "已提交"));
        AsUser.tap(AsUser.dialog(), "确定");
        assertTrue(page.lastMessage().getBoolean("responseData"));

        AsUser.forgetStarted(h5);
        // Given a msg, dial shows a confirmation and starts nothing until 拨打 is tapped. The intent
        // then uses ACTION_DIAL with a tel: URI.
        page.call("dial", new JSONObject().put("tel", "4001234567").put("msg", "拨打客服热线？"));
        assertNull(AsUser.started(h5));
        AsUser.tap(AsUser.dialog(), "拨打");
        Intent dial = AsUser.started(h5);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());

        // encryptPwd answers only later. The password screen opens for a result, and the
        // result_data JSON returned with code -10608 is parsed and sent to the page as
        // responseData.
        assertNull(page.call("encryptPwd", new JSONObject()));
        ShadowActivity.IntentForResult pwd = shadowOf(h5).getNextStartedActivityForResult();
        assertEquals(InputTradePasswordActivity.class.getName(), pwd.intent.getComponent().getClassName());
        shadowOf(h5).receiveResult(pwd.intent, -10608, new Intent().putExtra("result_data", "{\"pwd\":\"0a1b\"}"));
        assertEquals("0a1b", page.lastMessage().getJSONObject("responseData").getString("pwd"));

        // The SMS-code screen is opened for a result with request code 11068.
        page.call("showSmsValidCode", new JSONObject());
        ShadowActivity.IntentForResult sms = shadowOf(h5).getNextStartedActivityForResult();
        assertEquals(InputVerificationCodeActvity.class.getName(), sms.intent.getComponent().getClassName());
        assertEquals(11068, sms.requestCode);
    }

    // openPage opens the router's screen and, with a tag, hands its result back as onResult;
    // closeCurrentPage closes with the page's data; login opens the log-in screen and a log-in
    // reaches the page as syncData; logout ends the session.
    @Test
    public void pagesOpenCloseAndTheSessionGoThroughTheBridge() throws Exception {
        H5Activity h5 = aboutUs();
        WebPage page = WebPage.of(h5);
        page.loaded();

        assertTrue(page.call("openPage", new JSONObject().put("router", "hfax://HelpCenterActivity").put("title", "帮助")
                .put("showNav", false).put("tag", 7).put("data", new JSONObject().put("from", "h5"))).getBoolean("responseData"));
        ShadowActivity.IntentForResult opened = shadowOf(h5).getNextStartedActivityForResult();
        assertEquals(HelpCenterActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(7, opened.requestCode);
        assertEquals("帮助", opened.intent.getStringExtra("title"));
        assertFalse(opened.intent.getBooleanExtra("showNav", true));
        assertEquals("h5", opened.intent.getStringExtra("from"));
        shadowOf(h5).receiveResult(opened.intent, -10608, new Intent().putExtra("result_data", "{\"read\":\"1\"}"));
        JSONObject result = page.lastCallTo("onResult").getJSONObject("data");
        assertEquals(7, result.getInt("tag"));
        assertEquals("1", result.getJSONObject("data").getString("read"));
        // A router name that matches no screen answers false.
        assertFalse(page.call("openPage", new JSONObject().put("router", "nowhere")).getBoolean("responseData"));

        AsUser.forgetStarted(h5);
        // login opens the log-in screen and answers only when its result arrives.
        assertNull(page.call("login", new JSONObject())); // no answer before the log-in is done
        Intent login = AsUser.started(h5);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login broadcast makes the activity push syncData with the current token; idling
        // delivers the broadcast first.
        h5.sendBroadcast(new Intent("com.ixremex.app.login"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TokenManager.getToken(), page.lastCallTo("syncData").getJSONObject("data").getJSONObject("data").getString("authKey"));
        // The log-in screen's result_data JSON is parsed and answers the pending login call.
        shadowOf(h5).receiveResult(login, -10608, new Intent().putExtra("result_data", "{\"authKey\":\"k1\"}"));
        assertEquals("k1", page.lastMessage().getJSONObject("responseData").getString("authKey"));

        // closeCurrentPage finishes with code -10608 and passes the page's data string, unchanged,
        // as result_data.
        page.call("closeCurrentPage", new JSONObject().put("data", "{\"flag\":\"0\"}"));
        assertTrue(h5.isFinishing());
        assertEquals(-10608, shadowOf(h5).getResultCode());
        assertEquals("{\"flag\":\"0\"}", shadowOf(h5).getResultIntent().getStringExtra("result_data"));

        // logout still runs on the finishing activity. It answers true and clears the logged-in
        // state.
        assertTrue(page.call("logout", null).getBoolean("responseData"));
        assertFalse(UserModel.isLoggedIn());
    }

    // A page's POST is handled by the kind of reply: an HTML page is rendered, an address
    // loaded, and JSON errors open the log-in or maintenance screen or are shown.
    @Test
    public void aPagesPostIsHandledByTheKindOfReply() throws Exception {
        H5Activity h5 = aboutUs();
        WebPage page = WebPage.of(h5);
        page.loaded();
        BackendStandIn backend = AppTestSupport.backend();
        Store.User demo = backend.store.byLogin("demo");

        // The demo user has no account opened yet, so this POST comes back as a JSON error, shown
        // as a toast. The wait is needed because the reply arrives asynchronously.
        page.call("postDataWithWebview", new JSONObject().put("url", "my/setting/personal/trans-pwd/update")
                .put("body", new JSONObject().put("phone", "")));
        AppTestSupport.waitFor(() -> "请先开通存管账户".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请先开通存管账户", ShadowToast.getTextOfLatestToast());

        // For the same condition the bind-card POST gets an HTML page back, which is rendered in
        // the web view rather than toasted.
        page.call("postDataWithWebview", new JSONObject().put("url", "my/setting/personal/bind-and-change-card")
                .put("body", new JSONObject().put("cardNumber", "").put("mobilePhone", "")));
        assertTrue(page.renderedPage().contains("请先开通存管账户"));

        // With an opened account on the profile, the server replies with an address. The web view
        // loads it: the bank page for the demo user's member code.
        demo.profile = AsUser.opened("6222021234567890");
        page.call("postDataWithWebview", new JSONObject().put("url", "my/setting/personal/trans-pwd/update")
                .put("body", new JSONObject().put("phone", "")));
        String bankPage = backend.baseUrl() + "bank/trans-pwd?member=" + demo.membcd;
        AppTestSupport.waitFor(() -> bankPage.equals(page.shadow().getLastLoadedUrl()));
        assertEquals(bankPage, page.shadow().getLastLoadedUrl());

        // Earlier starts are forgotten, so waitForStart sees only the screen these POSTs open.
        AsUser.forgetStarted(h5);
        backend.store.maintenancePage = backend.baseUrl() + "h5/maintenance";
        // The finally block clears maintenancePage so the later POST and other tests get normal
        // replies.
        try {
            page.call("postDataWithWebview", new JSONObject().put("url", "my/setting/personal/trans-pwd/update"));
            Intent maintenance = waitForStart(h5);
            assertEquals(MaintenanceActivity.class.getName(), maintenance.getComponent().getClassName());
            assertEquals(backend.store.maintenancePage, maintenance.getStringExtra("url"));
        } finally {
            backend.store.maintenancePage = null;
        }

        // With the demo user's authKey cleared in the store, the same POST opens the log-in
        // screen.
        demo.authKey = null;
        page.call("postDataWithWebview", new JSONObject().put("url", "my/setting/personal/trans-pwd/update"));
        assertEquals(LoginActivity.class.getName(), waitForStart(h5).getComponent().getClassName());
    }

    /**
     * Polls AsUser.started for this activity until it yields an intent. The one-element array
     * holds the intent the lambda found.
     */
    private static Intent waitForStart(H5Activity h5) throws Exception {
        final Intent[] started = new Intent[1];
        AppTestSupport.waitFor(() -> (started[0] = AsUser.started(h5)) != null);
        return started[0];
    }
}
