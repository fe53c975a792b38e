/*
 * Robolectric tests that drive the app's shell screens against the test backend returned by
 * AppTestSupport.backend(), signing its first member in or out through MainScreen before each
 * scenario. Every screen a test builds goes through MainScreen.track, so the @After method can
 * destroy it once the main looper has run what is still queued. Steps are advanced by hand: click
 * and tap run the looper after each click, waitClock moves the looper's clock forward in 100 ms
 * steps for up to five seconds, and nextScreen reads the started-activity queue shared through
 * AppTestSupport.nextStarted. JUnit builds a new instance per test, so pushService starts out null
 * in each test and then lives for the rest of it.
 */
package com.ixremex.app;

import static com.ixremex.app.AppTestSupport.backend;
import static com.ixremex.app.AppTestSupport.nextStarted;
import static com.ixremex.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import backend.BackendStandIn;
import backend.Store;

import butterknife.internal.DebouncingOnClickListener;

import com.igexin.sdk.PushManager;
import com.ixremex.app.common.view.AgreementActivty;
import com.ixremex.app.getui.service.GeTuiIntentService;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.h5.MaintenanceActivity;
import com.ixremex.app.homepage.model.bean.BannerBean;
import com.ixremex.app.p2p.view.WealthP2pDetailActivity;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.view.LoginActivity;
import com.ixremex.app.utils.AppPrefs;
import com.ixremex.app.wealth.widget.HfaxDepositoryDialog;
import com.ixremex.lib.utils.SPUtils;
import com.ixremex.lib.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The shell's jobs: host setting, home pop-ups, push messages, router links, maintenance
 *  and forced log-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Built on the first runIntentService call and reused after it, so later push intents reach
     * the same service instance.
     */
    private ServiceController<GeTuiIntentService> pushService;

    @Before
    public void enableClicks() {
        // ButterKnife's click debounce is one flag for the whole process, like the app's static
        // state: set as each test needs it.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void close() {
        // Runs the work still posted to the main looper first, so it runs while its screens still
        // exist rather than after they are destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        // Destroys the tracked screens; ones a test already destroyed, such as the agreement
        // screen in homePopUpsInTheirOrder, are skipped by the catch in closeAll.
        MainScreen.closeAll();
    }

    @Test
    public void switchTheServer() throws Exception {
        BackendStandIn backend = backend();
        Store.User user = MainScreen.signIn(backend);
        // Saving a base URL other than the backend's makes the typed host count as a different
        // server, which is why the member is signed out below.
        Utils.saveObjToFile(app, "_base_url_", "https://portal.example/");

        // Tracked so closeAll destroys it; setup() runs create, start, postCreate, resume and
        // visible in one go.
        HostSettingActivity screen = MainScreen.track(Robolectric.buildActivity(HostSettingActivity.class)).setup().get();
        // backend.baseUrl() ends in a slash (paths such as "h5/activity" are appended straight to
        // it), so this drops only that slash; for an address ending in ":8080/" the typed text
        // ends in ":8080".
        String typed = backend.baseUrl().substring(0, backend.baseUrl().length() - 1);
        ((EditText) screen.findViewById(R.id.host)).setText(typed);
        click(screen.findViewById(R.id.sure));

        // The screen puts the trailing slash back for UrlHelper.baseUrl, while the preference
        // under "_host_" keeps the text exactly as typed.
        assertEquals(backend.baseUrl(), UrlHelper.baseUrl);
        assertEquals(typed, SPUtils.getString(app, "_host_", ""));
        assertTrue(screen.isFinishing());
        // Another server: the member is logged out.
        assertFalse(UserModel.isLoggedIn());
        // Read from this activity's own started queue, not through nextStarted.
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The page extra counts from one: "1" selects tab index 0, as the tab check after the home
        // screen opens shows.
        assertEquals("1", main.getStringExtra("page"));
        // Requests go to the new server: the home page comes from it.
        MainActivity home = MainScreen.open(main).get();
        assertEquals(0, ((TabHost) home.findViewById(R.id.hft_tabhost)).getCurrentTab());
    }

    @Test
    public void hostSettingRefusesWhatIsNoAddressAndKeepsTheSessionOnTheSameServer() throws Exception {
        BackendStandIn backend = backend();
        MainScreen.signIn(backend);
        // Here the saved base URL equals the backend's, so going back to the same address must
        // keep the session.
        Utils.saveObjToFile(app, "_base_url_", backend.baseUrl());
        try {
            HostSettingActivity screen = MainScreen.track(Robolectric.buildActivity(HostSettingActivity.class)).setup().get();
            EditText host = screen.findViewById(R.id.host);

            host.setText("");
            click(screen.findViewById(R.id.sure));
            // An empty field is refused with a toast, and the screen stays open.
            assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
            // Only one slash after the scheme, so the input fails the scheme check and gets the
            // second toast; UrlHelper.baseUrl is left unchanged.
            host.setText("http:/127.0.0.1");
            click(screen.findViewById(R.id.sure));
            assertEquals("请输入地址请以http:// 或者 https:// 开头", ShadowToast.getTextOfLatestToast());
            assertFalse(screen.isFinishing());
            assertEquals(backend.baseUrl(), UrlHelper.baseUrl);

            // The same server again: still logged in.
            host.setText(backend.baseUrl());
            click(screen.findViewById(R.id.sure));
            assertTrue(screen.isFinishing());
            assertTrue(UserModel.isLoggedIn());

            // A host typed without its scheme gets https://; a preset is a whole address.
            MainScreen.signOut();
            // visible() attaches the window so the address list can lay out its rows; each new
            // screen is tracked for closeAll.
            screen = MainScreen.track(Robolectric.buildActivity(HostSettingActivity.class)).setup().visible().get();
            ((EditText) screen.findViewById(R.id.host)).setText("s1.appserver.example");
            click(screen.findViewById(R.id.sure));
            assertEquals("https://s1.appserver.example/", UrlHelper.baseUrl);
            screen = MainScreen.track(Robolectric.buildActivity(HostSettingActivity.class)).setup().visible().get();
            android.support.v7.widget.RecyclerView presets = screen.findViewById(R.id.rv_address);
            // The list's first row is a TextView bound to the first default host.
            TextView first = (TextView) presets.getChildAt(0);
            click(first);
            // A preset's url is taken whole, with no scheme or slash added.
            assertEquals(HostSettingBean.getDefaultHosts().get(0).url, UrlHelper.baseUrl);
            assertTrue(screen.isFinishing());
        } finally {
            // Calling backend() again in finally makes it run even when an assertion above fails.
            backend();
        }
    }

    @Test
    public void aPresetStillSwitchesTheServerAfterTheReset() throws Exception {
        backend();
        MainScreen.signOut();
        try {
            HostSettingActivity screen = MainScreen.track(Robolectric.buildActivity(HostSettingActivity.class)).setup().visible().get();
            TextView version = screen.findViewById(R.id.tv_setting_host_version);
            String shown = version.getText().toString();
            // The reset shows a toast but must not change the version text read before it.
            click(screen.findViewById(R.id.tv_reset_favorable));
            assertEquals("已清除！", ShadowToast.getTextOfLatestToast());
            assertEquals(shown, version.getText().toString());
            // After the reset, the first preset row must still be clickable and still switch the
            // address.
            click(((android.support.v7.widget.RecyclerView) screen.findViewById(R.id.rv_address)).getChildAt(0));
            assertEquals(HostSettingBean.getDefaultHosts().get(0).url, UrlHelper.baseUrl);
        } finally {
            backend();
        }
    }

    /**
     * Walks the home pop-ups in their order: the ad, the depository guide, the agreement, the
     * coupon alert, then nothing more on a later visit.
     */
    @Test
    public void homePopUpsInTheirOrder() throws Exception {
        BackendStandIn backend = backend();
        MainScreen.signOut();
        ActivityController<MainActivity> controller = MainScreen.open();
        MainActivity main = controller.get();

        // 1. The pop-up ad, once its image is in; it opens its page, and is not shown again.
        View popup = main.findViewById(R.id.rl_popups);
        // The ad only shows once its image has loaded, so the clock is moved on until it appears.
        waitClock(() -> popup.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, popup.getVisibility());
        Intent ad = tap(main.findViewById(R.id.iv_popups_image));
        assertEquals(backend.baseUrl() + "h5/activity", ad.getStringExtra("url"));
        assertEquals(View.GONE, popup.getVisibility());
        // The tapped ad's id is saved; anExpiredSessionOpensTheLogInScreen saves the same "2"
        // ahead of time to skip the ad.
        assertEquals("2", AppPrefs.getPopupsId(app));

        // 2. Logged in, with a depository account ready: the guide to it.
        Store.User user = MainScreen.signIn(backend);
        // The backend member has not accepted the agreement and has a coupon message, which sets
        // up steps 3 and 4.
        user.agreementAccepted = false;
        user.ticketNum = "您有2张代金券即将过期";
        // 0 means the depository guide has not been shown yet; with status "1" the account counts
        // as ready for it.
        AppPrefs.setShowDepositoryGuide(0);
        AppPrefs.setDepositoryInfoCgStatus("1");
        // The login broadcast is sent with the app's permission, as the app's receivers expect.
        app.sendBroadcast(new Intent("com.ixremex.app.login"), "com.ixremex.app.permission.USER_STATUS_CHANGE");
        // A stop and restart makes the screen resume again, which moves the pop-up chain on to its
        // next step.
        controller.pause().stop().restart().start().resume();
        waitClock(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        // A dialog's context may wrap the activity, so it is unwrapped one level before comparing
        // it with the main screen.
        assertEquals(main, guide.getContext() instanceof android.content.ContextWrapper
                ? ((android.content.ContextWrapper) guide.getContext()).getBaseContext() : guide.getContext());
        assertEquals(View.GONE, popup.getVisibility());
        Thread.sleep(110); // web pages open at most one per 100 ms (H5Activity.launchDebounced)
        Intent details = tap(guide.findViewById(R.id.btn_depository_open));
        // The intent's text is the failure message, so a wrong URL shows the whole intent.
        assertEquals(details.toString(), backend.baseUrl() + "h5/useraccount.html#/guide/guide/1", details.getStringExtra("url"));

        // 3. Back from that page: the agreement; agreeing is saved.
        controller.pause().stop().restart().start().resume();
        // A one-element array lets the lambda store the intent it found, since lambdas can only
        // capture effectively final locals.
        final Intent[] agreement = new Intent[1];
        waitClock(() -> (agreement[0] = nextScreen()) != null);
        assertEquals(AgreementActivty.class.getName(), agreement[0].getComponent().getClassName());
        assertEquals(backend.baseUrl() + "h5/agreement", agreement[0].getStringExtra("protocolUrl"));
        ActivityController<AgreementActivty> agreeing = MainScreen.track(Robolectric.buildActivity(AgreementActivty.class, agreement[0])).setup();
        click(agreeing.get().findViewById(R.id.btn_right));
        // Agreeing finishes the screen only after the backend answers, hence the wait.
        waitFor(() -> agreeing.get().isFinishing());
        assertTrue(user.agreementAccepted);
        // Destroyed here at once; closeAll later skips it through its catch.
        agreeing.pause().stop().destroy();

        // 4. Five seconds on, the coupon alert; its button opens the coupons.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The alert is added to the main screen's own view tree, so it is looked up there.
        TextView alert = main.findViewById(R.id.tv_content);
        assertEquals("您有2张代金券即将过期", alert.getText().toString());
        Thread.sleep(110);
        Intent coupons = tap(main.findViewById(R.id.btn_go));
        // The expected URL ends in a space, and the assertion requires it exactly.
        assertEquals(backend.baseUrl() + "h5/mycard.html#/ ", coupons.getStringExtra("url"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second after the tap the alert has been removed from the view tree, so the lookup
        // returns null.
        assertNull(main.findViewById(R.id.tv_content));

        // Once a day: back on the page, nothing more.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A condition that is never true makes waitClock move the clock in 100 ms steps for its
        // full five seconds of real time; with the six seconds after it this goes past the
        // five-second coupon delay.
        waitClock(() -> false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(main.findViewById(R.id.tv_content));
        assertNull(nextScreen());
    }

    /**
     * Here no login broadcast is sent, so only the tap on the ad can move the chain on to the
     * depository guide.
     */
    @Test
    public void tappingTheAdGoesOnToTheDepositoryGuide() throws Exception {
        BackendStandIn backend = backend();
        MainScreen.signOut();
        MainActivity main = MainScreen.open().get();
        View popup = main.findViewById(R.id.rl_popups);
        waitClock(() -> popup.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, popup.getVisibility());
        // Signed in meanwhile with no broadcast: only the tap moves the chain on, to the guide.
        MainScreen.signIn(backend);
        AppPrefs.setShowDepositoryGuide(0);
        AppPrefs.setDepositoryInfoCgStatus("1");
        tap(main.findViewById(R.id.iv_popups_image));
        // The dialog shown next must be the depository guide itself.
        assertTrue(ShadowDialog.getLatestDialog() instanceof HfaxDepositoryDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPushMessageOpensWhatItNames() throws Exception {
        BackendStandIn backend = backend();
        Store.User user = MainScreen.signIn(backend);
        // Cleared so the check below proves the client id was sent up by the app.
        user.clientId = null;
        MainScreen.open();

        // The client id goes up to the server.
        assertTrue(PushManager.getInstance().deliverClientId("cid-0001"));
        runIntentService();
        // The saved id is the client id with the member code appended: "cid-0001" followed by
        // membcd.
        waitFor(() -> AppPrefs.getGetuiCid(app).equals("cid-0001" + user.membcd));
        assertEquals("cid-0001" + user.membcd, AppPrefs.getGetuiCid(app));
        assertEquals("cid-0001", user.clientId);

        // A message naming a tab: its notification opens that tab.
        PushManager.getInstance().deliverMessage(("{\"title\":\"收益到账\",\"body\":\"您的收益已到账\","
                + "\"PHPushNotificationKeyTabIndex\":\"2\"}").getBytes(StandardCharsets.UTF_8));
        runIntentService();
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("收益到账", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您的收益已到账", notification.extras.getString(Notification.EXTRA_TEXT));
        // The intent stored in the notification's PendingIntent is what a tap would start.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        MainActivity main = MainScreen.track(Robolectric.buildActivity(MainActivity.class, tapped)).setup().get();
        assertEquals(2, ((TabHost) main.findViewById(R.id.hft_tabhost)).getCurrentTab());

        // One naming a screen by its link: the main screen opens it.
        PushManager.getInstance().deliverMessage(("{\"title\":\"新标上线\",\"PHPushNotificationKeyUrl\":"
                + "\"hfax://WealthP2pDetailActivity?productId=P3001\"}").getBytes(StandardCharsets.UTF_8));
        runIntentService();
        notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(1);
        // Empties the started queue so nextScreen returns only what this new main screen starts.
        MainScreen.drainStarted();
        MainScreen.track(Robolectric.buildActivity(MainActivity.class, shadowOf(notification.contentIntent).getSavedIntent())).setup();
        Intent opened = nextScreen();
        assertEquals(WealthP2pDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The link's query parameter productId arrives as a string extra of the same name.
        assertEquals("P3001", opened.getStringExtra("productId"));
    }

    @Test
    public void routerLinksOpenTheScreensTheyName() throws Exception {
        BackendStandIn backend = backend();
        MainScreen.signOut();
        MainActivity main = MainScreen.open().get();

        // A banner with a link to a screen, and one with a web page.
        ViewPager banners = main.findViewById(R.id.vp_homepage_banner);
        // The pager holds pages only around its current item, so it is moved before each banner is
        // looked up by id.
        banners.setCurrentItem(2, false);
        Intent p2p = tap(banner(banners, "3"));
        assertEquals(WealthP2pDetailActivity.class.getName(), p2p.getComponent().getClassName());
        assertEquals("P3001", p2p.getStringExtra("productId"));
        banners.setCurrentItem(3, false);
        Intent page = tap(banner(banners, "1"));
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "h5/newcomer", page.getStringExtra("url"));

        // A section's "more" link names the main screen's invest tab.
        Intent more = tap(main.findViewById(R.id.tv_homepage_recommand_wealth_more));
        assertEquals(MainActivity.class.getName(), more.getComponent().getClassName());
        // The "more" link asks for page "2", which is the invest tab in the page numbering
        // starting at one.
        assertEquals("2", more.getStringExtra("page"));

        // The main screen opened with a link: to itself it switches tab, another screen it opens.
        Intent link = new Intent(app, MainActivity.class).setData(Uri.parse("hfax://MainActivity?page=3"));
        MainActivity linked = MainScreen.track(Robolectric.buildActivity(MainActivity.class, link)).setup().get();
        // page=3 in a link selects tab index 2.
        assertEquals(2, ((TabHost) linked.findViewById(R.id.hft_tabhost)).getCurrentTab());
        MainScreen.drainStarted();
        link = new Intent(app, MainActivity.class).setData(Uri.parse("hfax://LoginActivity?from=x"));
        MainScreen.track(Robolectric.buildActivity(MainActivity.class, link)).setup();
        Intent login = nextScreen();
        // A link naming another screen makes the main screen start it, with the query passed on as
        // extras.
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("x", login.getStringExtra("from"));
        // A screen the app does not have: nothing.
        MainScreen.drainStarted();
        link = new Intent(app, MainActivity.class).setData(Uri.parse("hfax://NoSuchActivity"));
        MainScreen.track(Robolectric.buildActivity(MainActivity.class, link)).setup();
        // An unknown screen name starts nothing at all.
        assertNull(nextScreen());
    }

    @Test
    public void maintenanceHoldsTheAppUntilTheServerIsBack() throws Exception {
        BackendStandIn backend = backend();
        MainScreen.signOut();
        MainActivity main = MainScreen.open().get();
        // While this is set, the backend answers with the maintenance page; the finally block
        // clears it even when an assertion fails.
        backend.store.maintenancePage = backend.baseUrl() + "h5/maintenance";
        try {
            ((cn.bingoogolapple.refreshlayout.BGARefreshLayout) main.findViewById(R.id.rf_homepage_refresh)).beginRefreshing();
            final Intent[] started = new Intent[1];
            waitFor(() -> (started[0] = nextScreen()) != null);
            assertEquals(MaintenanceActivity.class.getName(), started[0].getComponent().getClassName());
            assertEquals(backend.store.maintenancePage, started[0].getStringExtra("url"));

            ActivityController<MaintenanceActivity> controller = MainScreen.track(Robolectric.buildActivity(MaintenanceActivity.class, started[0])).setup();
            MaintenanceActivity maintenance = controller.get();
            // It closes the screens behind it, and has no way back of its own.
            assertTrue(main.isFinishing());
            assertEquals(View.INVISIBLE, maintenance.findViewById(R.id.iv_title_return).getVisibility());
            // The app-wide finish event must not close the maintenance screen.
            com.ixremex.app.utils.EventBusUtils.post("_finish_self_");
            assertFalse(maintenance.isFinishing());

            // Back in front while still under maintenance: it stays.
            controller.pause().stop().restart().start().resume();
            // Gives the resume's request time to come back before the looper runs its answer.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(maintenance.isFinishing());

            // Back in front once the server answers again: the main screen.
            backend.store.maintenancePage = null;
            MainScreen.drainStarted();
            // Resuming once the backend answers normally again makes the maintenance screen finish
            // and start the main screen.
            controller.pause().stop().restart().start().resume();
            waitFor(maintenance::isFinishing);
            assertTrue(maintenance.isFinishing());
            assertEquals(MainActivity.class.getName(), shadowOf(maintenance).getNextStartedActivity().getComponent().getClassName());
        } finally {
            backend.store.maintenancePage = null;
            // Answers still on their way belong to this test.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void anExpiredSessionOpensTheLogInScreen() throws Exception {
        BackendStandIn backend = backend();
        Store.User user = MainScreen.signIn(backend);
        // Guide already shown and the ad's id already saved, so the chain skips both and goes
        // straight to the calls that need the session.
        AppPrefs.setShowDepositoryGuide(1);
        AppPrefs.setPopupsId(app, "2");
        // Only the backend's key changes; the app still sends the old one, so those calls are
        // refused.
        user.authKey = "expired";
        // The pop-up chain asks for the member's coupons and agreement with the expired session.
        MainScreen.open();
        final Intent[] started = new Intent[1];
        waitClock(() -> (started[0] = nextScreen()) != null);
        assertEquals(LoginActivity.class.getName(), started[0].getComponent().getClassName());
        // Here "from" is a boolean extra set to true, while the router link above passes "from" as
        // a string.
        assertTrue(started[0].getBooleanExtra("from", false));

        // Agreeing with it: the log-in screen again, and a plain message, not the server's.
        Intent intent = new Intent(app, AgreementActivty.class).putExtra("protocolUrl", backend.baseUrl() + "h5/agreement");
        AgreementActivty agreement = MainScreen.track(Robolectric.buildActivity(AgreementActivty.class, intent)).setup().get();
        // Emptied so the log-in screen found below is the one opened by agreeing.
        MainScreen.drainStarted();
        click(agreement.findViewById(R.id.btn_right));
        waitClock(() -> "网络开了点小差，请稍候重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("网络开了点小差，请稍候重试", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
        // The refused call leaves the agreement screen open, behind the log-in screen.
        assertFalse(agreement.isFinishing());
    }

    /** Lets time pass (the main looper's clock with it) until the condition holds, for at most
     *  five seconds. */
    private static void waitClock(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // The limit is in real time; each pass moves the looper's clock by 100 ms and sleeps 10
        // ms, so answers from other threads can arrive.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** The next screen asked for, past the start's permission request. */
    private static Intent nextScreen() {
        // Started intents without a component are consumed and skipped; once the queue is empty,
        // null is returned.
        for (Intent intent; (intent = nextStarted()) != null; ) {
            if (intent.getComponent() != null) {
                return intent;
            }
        }
        return null;
    }

    /** Runs the intent service the push SDK asked the system to start (one instance, which the
     *  system keeps while it runs). */
    private void runIntentService() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Fails when the push SDK did not ask for a service after the last delivery.
        assertNotNull(intent);
        assertEquals(GeTuiIntentService.class.getName(), intent.getComponent().getClassName());
        if (pushService == null) {
            // Created only once, as the system keeps one running instance of the service.
            pushService = Robolectric.buildService(GeTuiIntentService.class, intent).create();
        }
        // Hands the intent to the service as start id 1 with no flags, then runs what it posted to
        // the main looper.
        pushService.withIntent(intent).startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page of the banner, once the pager shows it (its pages around the current one each
     *  hold a different banner). */
    private static View banner(ViewPager pager, String id) throws Exception {
        final View[] page = new View[1];
        waitClock(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                View child = pager.getChildAt(i);
                // Pages carry their BannerBean as the view tag; when several pages match, the last
                // one found is kept.
                if (child.getTag() instanceof BannerBean && id.equals(((BannerBean) child.getTag()).id)) {
                    page[0] = child;
                }
            }
            return page[0] != null;
        });
        // The message names the banner id that never appeared within five seconds.
        assertNotNull("banner " + id + " not shown", page[0]);
        return page[0];
    }

    private static void click(View view) {
        // performClick returns true when a click listener is set, so a view without one fails
        // here.
        assertTrue(view.performClick());
        // Runs the work the click posted, so its effects are visible at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent tap(View view) {
        // Empties the started queue first so the intent returned is the one this click started,
        // and an empty queue afterwards fails the check.
        MainScreen.drainStarted();
        click(view);
        Intent started = nextScreen();
        assertNotNull("nothing started", started);
        return started;
    }
}
