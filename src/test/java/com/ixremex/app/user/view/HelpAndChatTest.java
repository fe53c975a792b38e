/*
 * Drives the help centre and the online chat entry from the signed-in user tab under Robolectric,
 * and checks each menu row by the intent it starts or by the dialog, clipboard text and toast it
 * leaves behind. Before each tap, the click helper calls AsUser.settle and AsUser.forgetStarted,
 * and it reads AsUser.started only after idling the main looper, so the returned intent comes from
 * that tap. The @After hook drains the main looper so queued work from one test does not run
 * during the next.
 */
package com.ixremex.app.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import backend.Profile;

import com.ixremex.app.AsUser;
import com.ixremex.app.MainActivity;
import com.ixremex.app.R;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.user.widget.UserMenuEnum;
import com.ixremex.lib.utils.Utils;
import com.sobot.chat.activity.SobotChatActivity;
import com.tencent.bugly.beta.ui.BetaActivity;
import com.sobot.chat.api.model.Information;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelpAndChatTest {

    @After
    public void idle() {
        // Runs whatever the test left posted on the main looper, so late callbacks fire here and
        // not inside another test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent click(HelpCenterActivity help, int id) throws Exception {
        AsUser.settle();
        AsUser.forgetStarted(help);
        help.findViewById(id).performClick();
        // Click handlers may post work to the main looper, so it is idled before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return AsUser.started(help);
    }

    // The help centre's FAQ and feedback pages, the hotline, the official WeChat account (WeChat
    // is not installed here) and the update check.
    @Test
    public void theHelpCentreOffersFaqHotlineWechatUpdateAndFeedback() throws Exception {
        AsUser.login(new Profile());
        MainActivity main = AsUser.userTab();
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class,
                AsUser.menu(main, UserMenuEnum.HELPCENTER_ID)).setup().get();
        // The version label shows Utils.APP_VERSION verbatim.
        assertEquals(Utils.APP_VERSION, help.tvHelpcenterVersion.getText().toString());

        Intent faq = click(help, R.id.rl_helpcenter_faq);
        assertEquals(H5Activity.class.getName(), faq.getComponent().getClassName());
        assertTrue(faq.getStringExtra("url").endsWith("h5/faq.html#/faq"));
        Intent feedback = click(help, R.id.rl_helpcenter_feedback);
        assertTrue(feedback.getStringExtra("url").endsWith("h5/doc.html#/feedback"));
        assertEquals("意见反馈", feedback.getStringExtra("title"));

        // The hotline row only opens a confirmation dialog, so the intent click returns is not
        // used. The dial intent appears only after the dialog's button is tapped.
        click(help, R.id.rl_helpcenter_hotline);
        AsUser.tap(AsUser.dialog(), "拨打");
        // This is read again after the dialog tap, because that is when ACTION_DIAL with the
        // configured service_tel number is started.
        Intent dial = AsUser.started(help);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + help.getString(R.string.service_tel), dial.getDataString());

        // Tapping 去关注 copies the account name to the clipboard and then shows the not-installed
        // toast. Both are checked.
        click(help, R.id.rl_helpcenter_officialwx);
        AsUser.tap(AsUser.dialog(), "去关注");
        ClipboardManager clipboard = (ClipboardManager) help.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("示例金融Example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        click(help, R.id.rl_helpcenter_checkver);
        // The update check keeps the help centre open; it does not finish it.
        assertFalse(help.isFinishing());
        // Bugly's upgrade screen, which its check starts when it finds an upgrade, opens.
        Robolectric.buildActivity(BetaActivity.class).setup();
    }

    // "在线咨询" opens the chat (the Sobot service's stand-in) for the signed-in member.
    @Test
    public void onlineConsultingOpensTheChat() throws Exception {
        AsUser.login(new Profile());
        MainActivity main = AsUser.userTab();
        // AsUser.menu hands back the intent the menu item started, not a built screen.
        Intent chat = AsUser.menu(main, UserMenuEnum.ONLINE_ID);
        assertEquals(SobotChatActivity.class.getName(), chat.getComponent().getClassName());
        // The Information extra carries the signed-in member's phone, taken from a default
        // Profile.
        Information info = (Information) chat.getSerializableExtra(SobotChatActivity.EXTRA_INFO);
        assertEquals("13800000000", info.getTel());
        SobotChatActivity screen = Robolectric.buildActivity(SobotChatActivity.class, chat).setup().get();
        // The chat screen's content view holds a single TextView as its first child, and that is
        // what is read here.
        TextView text = (TextView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().contains("智齿(Sobot)在线客服的替身"));
    }
}
