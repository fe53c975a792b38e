/*
 * Drives the share bridge handler of an H5 screen opened from the user menu's invitation entry:
 * the page calls "share" through WebPage, the app shows a dialog, and each dialog entry is clicked
 * and its toast or started intent checked. With WeChat absent, both WeChat entries end in the same
 * toast. The SMS entry needs an activity for smsto: registered on the shadow package manager
 * first. The @After idle drains the main looper so work one test posted does not run into the
 * next.
 */
package com.ixremex.app.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import backend.Profile;

import com.ixremex.app.AsUser;
import com.ixremex.app.R;
import com.ixremex.app.user.widget.UserMenuEnum;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The share data is read with Gson into ShareSNSDialog.ShareBean, whose Bitmap field makes Gson
 * reflect into java.lang.ref on Java 17: the test JVM needs --add-opens java.base/java.lang.ref=ALL-UNNAMED.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The page's share offers WeChat friends and moments (WeChat is not installed here) and SMS.
    @Test
    public void aPageIsSharedToWeChatOrBySms() throws Exception {
        AsUser.login(new Profile());
        H5Activity h5 = Robolectric.buildActivity(H5Activity.class,
                AsUser.menu(AsUser.userTab(), UserMenuEnum.INVITATION_ID)).setup().get();
        WebPage page = WebPage.of(h5);
        // onPageFinished has to run first so the bridge script is set up before the page sends
        // anything.
        page.loaded();
        JSONObject link = new JSONObject().put("category", "url").put("title", "示例金融")
                .put("content", "邀请你来理财 ").put("url", "https://invite.example/i/1");
        // The same link goes under all three channels, so whichever entry is clicked below has
        // data to share.
        JSONObject share = new JSONObject().put("friends", link).put("friendsLine", link).put("message", link);

        // call returns only the reply whose responseId matches its own callback id; if no reply
        // comes it returns null and getBoolean fails the test.
        assertTrue(page.call("share", share).getBoolean("responseData"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.share_weixin).performClick();
        assertEquals("未安装微信，请先安装", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // Reset so the second assertion cannot pass on the identical text left by the first click.
        ShadowToast.reset();
        page.call("share", share);
        // The dialog captured after the first call is clicked here again, not fetched anew.
        dialog.findViewById(R.id.share_weixin_timeline).performClick();
        assertEquals("未安装微信，请先安装", ShadowToast.getTextOfLatestToast());

        Intent sms = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:"));
        ResolveInfo smsApp = new ResolveInfo();
        smsApp.activityInfo = new ActivityInfo();
        smsApp.activityInfo.packageName = "com.android.mms";
        smsApp.activityInfo.name = "com.android.mms.ComposeMessageActivity";
        // Without a resolver for ACTION_VIEW smsto:, the intent would have no target under
        // Robolectric.
        shadowOf(h5.getPackageManager()).addResolveInfoForIntent(sms, smsApp);
        // Clears earlier started intents so started(h5) yields the SMS intent.
        AsUser.forgetStarted(h5);
        page.call("share", share);
        dialog.findViewById(R.id.share_message).performClick();
        Intent sent = AsUser.started(h5);
        assertEquals("smsto:", sent.getDataString());
        assertEquals("邀请你来理财 https://invite.example/i/1", sent.getStringExtra("sms_body"));
    }

}
