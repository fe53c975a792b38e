/*
 * Robolectric tests for screens reached only through router links: coupon redemption, the cashback
 * channels, a FOF holding and binding a card after the real-name step. `openByPush` sends a link
 * the way a push message would. It wraps the link in a JSON payload, runs the app's push intent
 * service on it, rebuilds the main screen from the newest notification's intent and builds the
 * screen that main screen starts. One test instead opens its screen from
 * `UriRouter.resolveIntentFromString`. Each test checks the screens against the backend store,
 * reading from it the image and SMS codes a user would type and its ticket codes and profile
 * fields.
 */
package com.ixremex.app.user.view;

import static com.ixremex.app.AppTestSupport.backend;
import static com.ixremex.app.AppTestSupport.waitFor;
import static com.ixremex.app.user.view.AccountSteps.click;
import static com.ixremex.app.user.view.AccountSteps.forgetStarted;
import static com.ixremex.app.user.view.AccountSteps.launch;
import static com.ixremex.app.user.view.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import backend.Store;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.igexin.sdk.PushManager;
import com.ixremex.app.AsUser;
import com.ixremex.app.MainActivity;
import com.ixremex.app.R;
import com.ixremex.app.getui.service.GeTuiIntentService;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.user.model.bean.BankNameListBean;
import com.ixremex.app.user.widget.UserMenuEnum;
import com.ixremex.app.utils.UriRouter;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Screens no menu leads to, opened by a router link a push message carries. */
@RunWith(RobolectricTestRunner.class)
public class RouterLinkJobsTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The link in a push message: the app's push service shows it, a tap on the notification
     *  opens the main screen with it, and the main screen opens the screen it names. */
    private static <T extends Activity> T openByPush(String link, Class<T> type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The link is inserted into the JSON unescaped, so it must not contain a quote or a
        // backslash.
        PushManager.getInstance().deliverMessage(("{\"title\":\"示例理财\",\"PHPushNotificationKeyUrl\":\"" + link + "\"}")
                .getBytes(StandardCharsets.UTF_8));
        // The delivered message only records a service start; the service is built from that
        // recorded intent and given a single command.
        Robolectric.buildService(GeTuiIntentService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Cleared so `launch` below finds the screen the main screen opens, not an earlier start.
        forgetStarted();
        // The newest notification is the one just shown; its pending intent's saved intent carries
        // the link to the main screen.
        Robolectric.buildActivity(MainActivity.class, shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent())
                .setup();
        T screen = launch(type).get();
        AsUser.loaded(screen);
        return screen;
    }

    /** Types the coupon code and the image code shown, and taps 兑换. */
    private static void redeem(BindTicketActivity screen, String ticketNo) throws Exception {
        type(screen, R.id.et_bindticket_number, ticketNo);
        // The image code is taken from the backend's latest issued image code, as a user would
        // read it off the picture.
        type(screen, R.id.et_bindticket_imgcode, backend().store.last("image").code);
        ShadowToast.reset();
        click(screen, R.id.tv_bindticket_btn);
        AsUser.loaded(screen);
    }

    /** A coupon code redeemed; the user tab counts the coupon. */
    @Test
    public void redeemACouponCode() throws Exception {
        Store.User member = UserTab.signIn(false);
        BindTicketActivity screen = openByPush("hfax://BindTicketActivity", BindTicketActivity.class);
        // The image code was issued for the `ticket` business type, so the screen requested a
        // coupon image code.
        assertEquals("ticket", backend().store.last("image").bizType);

        // Typed in lower case, yet the backend records it under `HFQ10A`, so the code is matched
        // without regard to case.
        redeem(screen, "hfq10a");
        assertTrue(screen.isFinishing());
        assertEquals("恭喜您兑换成功，请在我的卡券查看", ShadowToast.getTextOfLatestToast());
        assertEquals(-10608, shadowOf(screen).getResultCode());
        // The redeemed code now maps to this member's `membcd`.
        assertEquals(member.membcd, backend().store.ticketCodes.get("HFQ10A"));
        View tab = UserTab.loadedUserTab();
        // The card-and-coupon menu item on the user tab now shows a count of one.
        assertNotNull(UserTab.find(tab.findViewWithTag(UserMenuEnum.MINECARD_ID), "1张"));
    }

    /** A code another member redeemed, or one never issued, is refused; the screen shows why and
     *  draws a new image code. */
    @Test
    public void aUsedOrUnknownCouponCodeIsRefused() throws Exception {
        Store.User member = UserTab.signIn(false);
        // Marks `HFQ10B` as already redeemed by a different member number.
        backend().store.ticketCodes.put("HFQ10B", "10000");
        BindTicketActivity screen = UserTab.open(BindTicketActivity.class,
                UriRouter.resolveIntentFromString(RuntimeEnvironment.getApplication(), "hfax://BindTicketActivity"));
        AsUser.loaded(screen);

        Store.Code shown = backend().store.last("image");
        redeem(screen, "HFQ10B");
        assertEquals("兑换码已被使用", ShadowToast.getTextOfLatestToast());
        // A refused redemption draws a fresh image code, so the latest stored code is a new
        // object.
        assertNotSame(shown, backend().store.last("image"));
        redeem(screen, "HFQ99Z");
        assertEquals("兑换码不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // After both refusals the member's ticket number is still empty.
        assertEquals("", member.ticketNum);
    }

    /** The invite page lists the cashback channels that are shown; a tap opens one's page. */
    @Test
    public void openACashbackChannel() throws Exception {
        UserTab.signIn();
        InvitationBackActivity screen = openByPush("hfax://InvitationBackActivity", InvitationBackActivity.class);
        ListView channels = screen.findViewById(R.id.lv_invitation_back_channel);
        List<Object> names = new ArrayList<>();
        // Each adapter item is a map; the channel names are collected in list order, and only the
        // two shown channels are expected.
        for (int i = 0; i < channels.getAdapter().getCount(); i++) {
            names.add(((Map<?, ?>) channels.getAdapter().getItem(i)).get("channelName"));
        }
        assertEquals(Arrays.asList("微信好友返现", "朋友圈返现"), names);

        // Taps position 1, the second channel, whose page is the moments cashback page checked
        // below.
        channels.performItemClick(channels.getAdapter().getView(1, null, channels), 1, 1);
        Intent page = AsUser.started(screen);
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        // The page URL is the backend's base URL plus the channel's path, passed in the `url`
        // extra.
        assertEquals(backend().baseUrl() + "h5/cashback/moments", page.getStringExtra("url"));
    }

    /** A FOF holding named by the link: shares, worth, latest net value and its chart. */
    @Test
    public void viewAFofHolding() throws Exception {
        UserTab.signIn();
        // The holding's name is URL-encoded into the link's query, and the screen shows it decoded
        // as the title.
        MyFofActivity screen = openByPush("hfax://MyFofActivity?assetsName=" + URLEncoder.encode("稳健配置FOF一期", "UTF-8"),
                MyFofActivity.class);
        View root = UserTab.root(screen);
        assertEquals("稳健配置FOF一期", UserTab.text(root, R.id.tv_my_fof_product_title));
        assertEquals("100000.00", UserTab.text(root, R.id.tv_my_fof_product_count));
        // The asset equals the shares times the latest net value: 100000 × 1.0127 = 101270.00.
        assertEquals("101270.00", UserTab.text(root, R.id.tv_my_fof_product_asset));
        assertEquals("2026-12-04单位净值：1.0127元", UserTab.text(root, R.id.tv_my_fof_today_income_des));
        assertEquals("起息日 2026-11-06", UserTab.text(root, R.id.tv_my_fof_dateInfo));
        LineChart chart = screen.findViewById(R.id.chart_my_fof_line_chart);
        List<Float> values = new ArrayList<>();
        for (Entry point : chart.getData().getDataSets().get(0).getEntries()) {
            values.add(point.getY());
        }
        // The chart plots the net values in order; the last one, 1.0127, is the latest value shown
        // above.
        assertEquals(Arrays.asList(1.0f, 1.0032f, 1.0085f, 1.0061f, 1.0127f), values);
    }

    /** A member without a real name binds a card: the real name first, then the card checked
     *  by its number (an unknown one offers the banks to pick from), an SMS code, and the card bound. */
    @Test
    public void bindACardAfterTheRealName() throws Exception {
        Store.User member = UserTab.signIn(false);
        BindingBankCardActivity first = openByPush("hfax://BindingBankCardActivity", BindingBankCardActivity.class);
        // Without a real name, a dialog appears first; tapping its confirm button leads to the
        // real-name screen.
        AsUser.tap(AsUser.dialog(), first.getString(R.string.no_real_name_tip_message_sure));
        RealNameApproveActivity realName = launch(RealNameApproveActivity.class).get();
        type(realName, R.id.et_approve_username, "李四");
        type(realName, R.id.et_approve_usercode, "310104198807159876");
        ((CheckBox) realName.findViewById(R.id.cb_approve_select_interface)).setChecked(true);
        click(realName, R.id.tv_approve);
        // The success screen is the one that shows the real-name section.
        SuccessActivity named = launch(SuccessActivity.class).get();
        assertEquals(View.VISIBLE, named.findViewById(R.id.rl_success_approvename).getVisibility());
        assertEquals("李四", member.profile.realName);

        click(named, R.id.tv_approve_realname_success_binding_bankcode);
        BindingBankCardActivity binding = launch(BindingBankCardActivity.class).get();
        AsUser.loaded(binding);
        assertEquals("李四", UserTab.text(UserTab.root(binding), R.id.tv_binding_bankcard_user));
        type(binding, R.id.et_binding_bankcard_banknumber, "6228480012345678");
        // Advances the clock 1 s for the work the typed number schedules; `waitFor` then polls
        // until the bank picker appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        waitFor(() -> binding.findViewById(R.id.rl_picker_show).getVisibility() == View.VISIBLE);
        List<String> banks = new ArrayList<>();
        // `bankNames` is read by reflection from the picker view; each bank becomes its name and
        // once/daily limits, compared as sets so order does not matter.
        for (BankNameListBean bank : ReflectionHelpers.<List<BankNameListBean>>getField(
                binding.findViewById(R.id.pickerview), "bankNames")) {
            banks.add(bank.bankName + " " + bank.onceMoney + "/" + bank.oneDay);
        }
        assertEquals(new HashSet<>(Arrays.asList("中国工商银行 5万元/5万元", "中国建设银行 5万元/10万元", "招商银行 5万元/20万元")),
                new HashSet<>(banks));
        // The picker is closed, then a number the backend recognises is typed, and its quota line
        // appears instead of the picker.
        click(binding, R.id.tv_picker_cancle);
        type(binding, R.id.et_binding_bankcard_banknumber, "6217001234567890123");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        waitFor(() -> binding.findViewById(R.id.tv_binding_bankcard_bankquota).getVisibility() == View.VISIBLE);
        click(binding, R.id.tv_binding_bankcard_next);

        BankCardApproveActivity approve = launch(BankCardApproveActivity.class).get();
        AsUser.loaded(approve);
        assertEquals("中国建设银行", UserTab.text(UserTab.root(approve), R.id.tv_bankcard_approve_bankname));
        type(approve, R.id.et_bankcard_approve_phone, "13912340000");
        // Requesting the code makes the backend record an SMS with the phone number; the code
        // typed next is read from that record.
        click(approve, R.id.tv_bankcard_approve_getcode);
        AsUser.loaded(approve);
        assertEquals(approve.getString(R.string.get_sms_success_dialog), ShadowToast.getTextOfLatestToast());
        assertEquals("13912340000", backend().store.last("sms").mobile);
        type(approve, R.id.et_bankcard_approve_code, backend().store.last("sms").code);
        click(approve, R.id.tv_bankcard_approve_commit);
        SuccessActivity bound = launch(SuccessActivity.class).get();
        assertEquals(View.VISIBLE, bound.findViewById(R.id.rl_success_bankcard).getVisibility());
        // Binding stored both the card number and its phone number on the member's profile.
        assertEquals("6217001234567890123", member.profile.cardNumber);
        assertEquals("13912340000", member.profile.cardMobile);
    }
}
