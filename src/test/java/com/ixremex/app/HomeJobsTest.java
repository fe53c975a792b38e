/*
 * Drives MainActivity's home tab under Robolectric against the backend that backend() returns, and
 * checks what the tab shows and which screen each tap asks for. Most tests call backend() and
 * MainScreen.signOut() before opening the screen. Timers such as notice and banner rotation and
 * the newcomer countdown run only when the main looper is advanced by hand, and waitFor covers
 * network replies. Taps go through tap(), which expects exactly one started Intent per tap. Tests
 * that change the backend store or the network state put them back in finally blocks.
 */
package com.ixremex.app;

import static com.ixremex.app.AppTestSupport.backend;
import static com.ixremex.app.AppTestSupport.nextStarted;
import static com.ixremex.app.AppTestSupport.waitFor;
import static com.ixremex.app.MainScreen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import backend.BackendStandIn;

import butterknife.internal.DebouncingOnClickListener;

import com.ixremex.app.common.view.SimpleActivty;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.homepage.model.HomePageModel;
import com.ixremex.app.homepage.model.bean.BannerBean;
import com.ixremex.app.homepage.model.bean.HomePageBean;
import com.ixremex.app.homepage.model.bean.HomeSumInfo;
import com.ixremex.app.homepage.model.bean.RecommandWealthBean;
import com.ixremex.app.homepage.model.bean.WealthBean;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.p2p.view.WealthP2pDetailActivity;
import com.ixremex.app.user.view.LoginActivity;
import com.ixremex.app.user.view.MessageContentActivity;
import com.ixremex.app.user.view.RegisterActivity;
import com.ixremex.app.wealth.view.WealthZhtIncomeDetailActivity;
import com.ixremex.lib.network.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The home tab's jobs, from MainActivity's first tab against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Before
    public void enableClicks() {
        // ButterKnife's click debounce is one flag for the whole process, like the app's static
        // state: set as each test needs it.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void close() {
        // Runs whatever the test left queued on the main looper before MainScreen.closeAll(), so
        // nothing posted during one test is still waiting when the screens are closed.
        shadowOf(Looper.getMainLooper()).idle();
        MainScreen.closeAll();
    }

    @Test
    public void browseTheHomePage() throws Exception {
        BackendStandIn backend = backend();
        MainScreen.signOut();
        ActivityController<MainActivity> controller = MainScreen.open();
        MainActivity main = controller.get();

        // Right after opening, the pager sits on item 0, and that page holds the banner with id
        // "1".
        ViewPager banners = main.findViewById(R.id.vp_homepage_banner);
        assertEquals("1", shownBanner(banners).id);
        assertEquals(0, banners.getCurrentItem());
        TextSwitcher notices = main.findViewById(R.id.notice_switcher);
        assertEquals("系统升级公告", ((TextView) notices.getCurrentView()).getText().toString());
        assertEquals(Arrays.asList("9.5%", "约定年化利率", "7", "天", "立即加入"),
                texts(main.findViewById(R.id.ll_homepage_newbie_layout)));
        List<String> sections = new ArrayList<>();
        // Each section row of the recommended layout contributes its title. The layout is looked
        // up again on every pass, and the loop reads only the title view of each child.
        for (int i = 0; i < ((ViewGroup) main.findViewById(R.id.ll_homepage_recommand_wealth_tag_layout)).getChildCount(); i++) {
            View section = ((ViewGroup) main.findViewById(R.id.ll_homepage_recommand_wealth_tag_layout)).getChildAt(i);
            sections.add(((TextView) section.findViewById(R.id.tv_homepage_recommand_wealth_title)).getText().toString());
        }
        assertEquals(Arrays.asList("智汇投", "稳盈固收", "网贷精选", "基金"), sections);
        // N1001 appears twice: once as the newcomer block's card and once as the first card of the
        // first section. ids() walks the newcomer block before the sections, so the duplicate sits
        // at the front.
        assertEquals(Arrays.asList("N1001", "N1001", "Z4001", "Z4002", "F2001", "P3001", "P3002", "P3003", "P3004", "P3005", "P3010", "P3011", "P3012", "P3013", "P3014", "P3015", "P3902", "D5001", "D5002", "D5003"), ids(main));
        assertEquals("智汇投6月", ((TextView) card(main, "Z4001").findViewById(R.id.tv_home_fragment_invest_name)).getText().toString());
        assertEquals(Arrays.asList("平台信息", "安全运营1000天", "运营报告", "季度运营数据"),
                texts(main.findViewById(R.id.ll_home_page_platform_info_content_list)));
        assertEquals("平台已安全运营1000天", text(main, R.id.tv_home_fragment_bottom_readme));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_home_fragment_new_gift).getVisibility());

        // The notices move on every two seconds, the banners every five.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("新品上线", ((TextView) notices.getCurrentView()).getText().toString());
        // Counted from opening, 2 s have passed at the first check and 5 s here. The notice
        // switcher has therefore moved once, and the banner pager has just moved from item 0 to
        // item 1, which shows banner "2".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, banners.getCurrentItem());
        assertEquals("2", shownBanner(banners).id);

        // Someone subscribes; pulling the page down shows the new totals.
        backend.store.invested.put("P3001", 1000000L);
        try {
            ((cn.bingoogolapple.refreshlayout.BGARefreshLayout) main.findViewById(R.id.rf_homepage_refresh)).beginRefreshing();
            waitFor(() -> "1000000".equals(text(main, R.id.tv_home_fragment_bottom_volume)));
            assertEquals("1000000", text(main, R.id.tv_home_fragment_bottom_volume));
            assertEquals("85000", text(main, R.id.tv_home_fragment_bottom_accumulated_earnings));

            // Next start, with the server out of reach: the last page shows from the cache.
            List<String> shown = ids(main);
            controller.pause().stop().destroy();
            // Binding port 0 takes a free port, and closing the socket leaves nothing listening
            // there. ApiClient pointed at that port then fails every request, so the reopened
            // screen can only show what was cached.
            ServerSocket socket = new ServerSocket(0);
            socket.close();
            ApiClient.configure("http://127.0.0.1:" + socket.getLocalPort() + "/", false);
            MainActivity again = MainScreen.open().get();
            assertEquals("1000000", text(again, R.id.tv_home_fragment_bottom_volume));
            assertEquals(shown, ids(again));
        } finally {
            // Undoes the extra investment even if an assertion failed, so the store is back to its
            // seeded totals.
            backend.store.invested.remove("P3001");
            backend();
        }
    }

    @Test
    public void theSafeDaysFollowTheFreshPage() throws Exception {
        backend();
        MainScreen.signOut();
        // The page an earlier start cached, with another count: shown first, then the fresh one.
        HomePageBean cached = new HomePageBean();
        cached.sumInfo = new HomeSumInfo();
        cached.sumInfo.safeDay = "999";
        // Writes under the same "_home_info_" key the home page cache uses, with safeDay 999 in
        // place of the backend's 1000.
        com.ixremex.lib.utils.Utils.saveObjToFile(RuntimeEnvironment.getApplication(), "_home_info_", cached);
        MainActivity main = MainScreen.open().get();
        // No waitFor follows open(), so the fresh reply with 1000 must already have replaced the
        // cached 999 by the time open() returns. Otherwise the readme would still read 999.
        assertEquals("平台已安全运营1000天", text(main, R.id.tv_home_fragment_bottom_readme));
    }

    @Test
    public void openAProduct() throws Exception {
        BackendStandIn backend = backend();
        MainScreen.signOut();
        MainActivity main = MainScreen.open().get();

        // Members only: logged out, the log-in screen.
        assertEquals(LoginActivity.class.getName(), tap(card(main, "D5002")).getComponent().getClassName());
        // A product with a router opens the screen it names: here the invest tab.
        Intent routed = tap(card(main, "P3902"));
        assertEquals(MainActivity.class.getName(), routed.getComponent().getClassName());
        // The "page" extra "2" selects MainActivity's invest tab, the same value the P2P shortcut
        // in homeShortcuts sends.
        assertEquals("2", routed.getStringExtra("page"));
        // Else by type: P2P, ZHT, fund.
        Intent p2p = tap(card(main, "P3001"));
        assertEquals(WealthP2pDetailActivity.class.getName(), p2p.getComponent().getClassName());
        assertEquals("P3001", p2p.getStringExtra("productId"));
        Intent zht = tap(card(main, "Z4001"));
        assertEquals(WealthZhtIncomeDetailActivity.class.getName(), zht.getComponent().getClassName());
        assertEquals("zht", zht.getStringExtra("productType"));
        assertEquals("Z4001", zht.getStringExtra("productId"));
        Intent fund = tap(card(main, "D5001"));
        assertEquals(H5Activity.class.getName(), fund.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "h5/fund.html#/detail/D5001", fund.getStringExtra("url"));
        assertTrue(fund.getBooleanExtra("showClose", false));

        MainScreen.signIn(backend);
        Thread.sleep(110);
        // Once signed in, the same D5002 card opens the fund H5 page. Its url is built from the
        // backend's base url plus the product id, as D5001's was.
        assertEquals(backend.baseUrl() + "h5/fund.html#/detail/D5002", tap(card(main, "D5002")).getStringExtra("url"));
    }

    @Test
    public void readANotice() throws Exception {
        BackendStandIn backend = backend();
        MainScreen.signOut();
        MainActivity main = MainScreen.open().get();
        TextSwitcher notices = main.findViewById(R.id.notice_switcher);

        // A notice without a page opens its text.
        Intent text = tap(notices.getCurrentView());
        assertEquals(MessageContentActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("1", text.getStringExtra("contentId"));
        assertEquals("0", text.getStringExtra("messageId"));
        MessageContentActivity content = MainScreen.track(Robolectric.buildActivity(MessageContentActivity.class, text)).setup().get();
        // The notice body comes from a request, so the test waits until it appears in the content
        // view before checking the title and date.
        waitFor(() -> texts(content.getWindow().getDecorView()).contains("本周六凌晨系统升级，期间暂停服务。"));
        assertTrue(texts(content.getWindow().getDecorView()).containsAll(Arrays.asList("系统升级公告", "2026-12-01")));

        // One with a page opens the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent page = tap(notices.getCurrentView());
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "h5/notice/2", page.getStringExtra("url"));
    }

    @Test
    public void homeShortcuts() throws Exception {
        BackendStandIn backend = backend();
        MainScreen.signOut();
        MainActivity main = MainScreen.open().get();

        // The new-user gift, while logged out.
        View gift = main.findViewById(R.id.iv_home_fragment_new_gift);
        // The gift is shown only while logged out, and there it leads to registration. The last
        // lines of this test check that it disappears after the login broadcast.
        assertEquals(RegisterActivity.class.getName(), tap(gift).getComponent().getClassName());
        Intent invite = tap(main.findViewById(R.id.iv_homepage_introduce_1));
        assertEquals(backend.baseUrl() + "h5/invite.html?utm_source=invite&utm_medium=app&utm_campaign=home#/invite", invite.getStringExtra("url"));
        assertEquals("好友邀请", invite.getStringExtra("title"));
        Thread.sleep(110);
        assertEquals(backend.baseUrl() + "h5/doc.html#/platform", tap(main.findViewById(R.id.iv_homepage_introduce_2)).getStringExtra("url"));
        Thread.sleep(110);
        assertEquals(backend.baseUrl() + "h5/funding.html#/transition", tap(main.findViewById(R.id.tv_homepage_fixed_wealth)).getStringExtra("url"));
        Thread.sleep(110);
        assertEquals(backend.baseUrl() + "h5/guide.html", tap(main.findViewById(R.id.rl_item_home_fragment_newbie_strategy_parent)).getStringExtra("url"));
        Intent p2pTab = tap(main.findViewById(R.id.tv_homepage_p2p_wealth));
        assertEquals(MainActivity.class.getName(), p2pTab.getComponent().getClassName());
        assertEquals("2", p2pTab.getStringExtra("page"));
        assertEquals("0", p2pTab.getStringExtra("wealthPage"));

        // Offline: the bar shows, and opens the help on the network settings.
        View offline = main.findViewById(R.id.ll_net_error);
        assertEquals(View.GONE, offline.getVisibility());
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so the finally block can put it back, and later tests
        // keep a connected network.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        try {
            // Clearing the shadow's active network is not enough on its own. The connectivity
            // broadcast is what makes the tab re-read the state and show the offline bar.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, offline.getVisibility());
            Intent help = tap(offline);
            assertEquals(SimpleActivty.class.getName(), help.getComponent().getClassName());
            assertEquals(R.layout.activity_net_error, help.getIntExtra("layout_id_key", 0));
        } finally {
            shadowOf(connectivity).setActiveNetworkInfo(network);
        }

        MainScreen.signIn(backend);
        // The login broadcast is sent with the permission the receiver expects. Without it the
        // receiver would not get it and the gift would stay visible.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.ixremex.app.login"), "com.ixremex.app.permission.USER_STATUS_CHANGE");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, gift.getVisibility());
    }

    @Test
    public void theModelDropsProductsMissingWhatTheirCardNeeds() throws Exception {
        backend();
        // A one-element array holds the result, because the anonymous callback can only write to
        // an effectively final local. onError does nothing, so a failed request leaves page[0]
        // null and waitFor never sees its condition met.
        final HomePageBean[] page = new HomePageBean[1];
        new HomePageModel().request(null, new ResponseCallback<HomePageBean>() {
            @Override
            public void onSuccess(HomePageBean result) {
                page[0] = result;
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
        waitFor(() -> page[0] != null);
        List<String> kept = new ArrayList<>();
        for (RecommandWealthBean section : page[0].homeList) {
            for (WealthBean product : section.productList) {
                // Each kept product is recorded as section titleType plus prdId, for example
                // "p2p:P3001". That keeps the section of each card, which ids() does not.
                kept.add(section.titleType + ":" + product.prdId);
            }
        }
        // Dropped: Z4902 (no name), F2002 (fixed, no prdType), F2003 (start amount not a number),
        // P3903 (P2P, no rate). Kept: D5003 without a term, as fund sections keep what they get.
        assertEquals(Arrays.asList("zht:N1001", "zht:Z4001", "zht:Z4002", "tg:F2001", "p2p:P3001", "p2p:P3002", "p2p:P3003", "p2p:P3004", "p2p:P3005", "p2p:P3010", "p2p:P3011", "p2p:P3012", "p2p:P3013", "p2p:P3014", "p2p:P3015", "p2p:P3902",
                "fund:D5001", "fund:D5002", "fund:D5003"), kept);
    }

    @Test
    public void theNewcomerCountdownEndsInAReload() throws Exception {
        BackendStandIn backend = backend();
        MainScreen.signOut();
        // Product 0 is the newcomer product. Its sale start is moved 1.5 s ahead of the real
        // clock, which puts it in presale with distWay "2".
        Map<String, Object> newcomer = backend.store.products.get(0);
        newcomer.put("saleStartAt", System.currentTimeMillis() + 1500);
        try {
            MainActivity main = MainScreen.open().get();
            TextView button = main.findViewById(R.id.ll_homepage_newbie_layout).findViewById(R.id.tv_homepage_wealth_newbie_btn);
            // The regex accepts both 00:00:00 and 00:00:01, because some of the 1.5 s may already
            // have passed before the button is drawn.
            assertTrue(button.getText().toString(), button.getText().toString().matches("即将开抢 00:00:0[01]"));
            assertEquals("2", products(main).get(0).distWay);

            // Once the sale has begun, the countdown runs out and the page loads again.
            Thread.sleep(1600);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            waitFor(() -> "1".equals(products(main).get(0).distWay));
            assertEquals("1", products(main).get(0).distWay);
            assertEquals("立即加入", ((TextView) main.findViewById(R.id.ll_homepage_newbie_layout)
                    .findViewById(R.id.tv_homepage_wealth_newbie_btn)).getText().toString());
        } finally {
            // Removing saleStartAt returns the newcomer product to its seeded state, so later
            // tests see it on sale.
            newcomer.remove("saleStartAt");
        }
    }

    /** Taps the view as a user does and returns the screen it asked for. */
    private static Intent tap(View view) {
        // Intents started earlier are drained first, so only what this tap starts is counted.
        MainScreen.drainStarted();
        // performClick returns false when the view has no click listener, so this assertion fails
        // on a view that would not react to a finger.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = nextStarted();
        assertNotNull("nothing started", started);
        // A second Intent from the same tap fails the test, so each tap must ask for exactly one
        // screen.
        assertNull(nextStarted());
        return started;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The banner of the pager's current page (pages repeat the banners endlessly). */
    static BannerBean shownBanner(ViewPager pager) {
        int shown = pager.getCurrentItem();
        // Decor children are skipped because they are not pages. Among the pages, the shown one is
        // found by position: the pager lays out page n at n times its width. For example, with a
        // width of 1080 and current item 1, the page whose left edge is 1080 is shown. A pager
        // with a single child returns that child whatever its position, and null comes back when
        // no page matches.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (((ViewPager.LayoutParams) child.getLayoutParams()).isDecor) {
                continue;
            }
            BannerBean bean = (BannerBean) child.getTag();
            if (pager.getChildCount() == 1 || child.getLeft() == shown * pager.getWidth()) {
                return bean;
            }
        }
        return null;
    }

    /** The card of the product, the first one shown. */
    private static View card(MainActivity main, String prdId) {
        // The newcomer block is searched before the sections, so for N1001 the newcomer card is
        // returned rather than the one in the zht section.
        List<View> cards = new ArrayList<>();
        collect(main.findViewById(R.id.ll_homepage_newbie_layout), cards);
        collect(main.findViewById(R.id.ll_homepage_recommand_wealth_tag_layout), cards);
        for (View card : cards) {
            // collect() adds only views whose tag is a WealthBean, so this cast cannot fail.
            if (prdId.equals(((WealthBean) card.getTag()).prdId)) {
                return card;
            }
        }
        throw new AssertionError("no card " + prdId);
    }

    private static List<String> ids(MainActivity main) {
        List<String> ids = new ArrayList<>();
        for (WealthBean product : products(main)) {
            ids.add(product.prdId);
        }
        return ids;
    }

    /** The products the home tab shows, newcomer block and sections, in order. */
    private static List<WealthBean> products(MainActivity main) {
        List<View> cards = new ArrayList<>();
        collect(main.findViewById(R.id.ll_homepage_newbie_layout), cards);
        collect(main.findViewById(R.id.ll_homepage_recommand_wealth_tag_layout), cards);
        List<WealthBean> products = new ArrayList<>();
        for (View card : cards) {
            products.add((WealthBean) card.getTag());
        }
        return products;
    }

    private static void collect(View view, List<View> cards) {
        // The walk is depth first and stops at the first view tagged with a WealthBean, so views
        // nested inside a card are never counted as separate cards. Children are visited in index
        // order, which gives the cards in layout order.
        if (view.getTag() instanceof WealthBean) {
            cards.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), cards);
            }
        }
    }
}
