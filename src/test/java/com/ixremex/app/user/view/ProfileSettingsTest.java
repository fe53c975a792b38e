/*
 * Robolectric tests for the profile settings screens, checked against the backend `Store`. They
 * log in and walk from user settings to other settings, then to the address and e-mail screens,
 * and assert what the backend stored. Robolectric does not launch the next screen itself, so each
 * one is built from the intent the previous screen started. The picker's result is likewise handed
 * back to the address screen by hand. Both click helpers drain the main looper, and `click` also
 * clears old toasts first, so each assertion sees only what its own tap produced.
 */
package com.ixremex.app.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import backend.Profile;
import backend.Store;

import com.ixremex.app.AsUser;
import com.ixremex.app.MainActivity;
import com.ixremex.app.R;
import com.ixremex.app.user.widget.UserMenuEnum;

import java.time.Duration;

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
public class ProfileSettingsTest {

    /**
     * Drains main-looper work left by the last tap so it cannot leak into the next test's
     * assertions.
     */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a region in the picker once its list is laid out, and waits for the next level. */
    private static void pick(AddressSelectActivity picker, String region) throws Exception {
        // Advances the clock 100 ms so the level's list is laid out before the tap looks for the
        // region's text; a region not yet shown could not be found.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AsUser.tap(picker.getWindow().getDecorView(), region);
        AsUser.loaded(picker);
    }

    private static void click(Activity activity, int id) {
        // Clears earlier toasts so `getTextOfLatestToast` after the click returns only what this
        // click produced.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The address picked province → city → district with its detail, and the e-mail, saved and
    // read back.
    @Test
    public void theAddressAndEmailAreSavedAndReadBack() throws Exception {
        // The account is opened and logged in; `demo` is the backend's record, read at the end to
        // prove what the server kept.
        Store.User demo = AsUser.login(AsUser.opened("6222021234567890"));
        MainActivity main = AsUser.userTab();
        UserSettingActivity userSettings = Robolectric.buildActivity(UserSettingActivity.class,
                AsUser.menu(main, UserMenuEnum.ACCOUNTSETTINGS_ID)).setup().get();
        // Paired with `AsUser.started` below, so the intent read there is the one this click
        // starts.
        AsUser.forgetStarted(userSettings);
        click(userSettings, R.id.rl_usersetting_other);
        AsUser.loaded(userSettings);
        // The controller is kept so the screen can later be taken through stop and restart.
        ActivityController<OtherSettingActivity> controller = Robolectric.buildActivity(OtherSettingActivity.class,
                AsUser.started(userSettings)).setup();
        OtherSettingActivity other = controller.get();
        AsUser.loaded(other);
        // The placeholder text shows that no address is stored yet.
        assertEquals("请设置您的地址", other.tvOtherSettingAddress.getText().toString());

        click(other, R.id.rl_other_setting_address_btn);
        SetAddressActivity address = Robolectric.buildActivity(SetAddressActivity.class, AsUser.started(other)).setup().get();
        click(address, R.id.rl_select_address);
        // The captured request both builds the picker and later routes the picker's result back to
        // this screen.
        ShadowActivity.IntentForResult select = shadowOf(address).getNextStartedActivityForResult();
        AddressSelectActivity picker = Robolectric.buildActivity(AddressSelectActivity.class, select.intent).setup().get();
        AsUser.loaded(picker);
        pick(picker, "福建省");
        pick(picker, "厦门市");
        pick(picker, "思明区");
        // Picking at the third level, the district, is what finishes the picker.
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are delivered by hand, because separately built
        // activities do not pass results to each other here.
        shadowOf(address).receiveResult(select.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The label joins the names with two spaces, while the saved address read back below joins
        // them with none.
        assertEquals("福建省  厦门市  思明区", address.mSelectAddress.getText().toString());
        address.etAddresssSetting.setText("软件园二期观日路1号");
        click(address, R.id.tv_address_setting_commite);
        AsUser.loaded(address);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(address.isFinishing());

        // Cleared again so `started(other)` below returns the e-mail screen's intent, not the
        // address screen's.
        AsUser.forgetStarted(other);
        click(other, R.id.rl_other_setting_email_btn);
        SetEmailActivity email = Robolectric.buildActivity(SetEmailActivity.class, AsUser.started(other)).setup().get();
        email.etEmailSetting.setText("demo@example.com");
        click(email, R.id.tv_email_setting_commite);
        AsUser.loaded(email);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Cycling the kept screen through stop and restart makes it reload, so the texts checked
        // next come from the stored profile, not from the edits.
        controller.pause().stop().restart().start().resume();
        AsUser.loaded(other);
        assertEquals("福建省厦门市思明区软件园二期观日路1号", other.tvOtherSettingAddress.getText().toString());
        assertEquals("demo@example.com", other.tvOtherSettingEmail.getText().toString());
        // The backend kept the district's code as well as the names.
        assertEquals("350203", demo.profile.districtCode);
    }

    // An incomplete address, a detail out of 5–60 characters and an invalid e-mail are refused
    // before anything is sent; the picker steps back a level at a time.
    @Test
    public void incompleteAddressesAndInvalidEmailsAreRefused() throws Exception {
        Store.User demo = AsUser.login(AsUser.opened("6222021234567890"));
        SetAddressActivity address = Robolectric.buildActivity(SetAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetAddressActivity.class)).setup().get();
        // With no region picked, even a valid detail is refused with a toast.
        address.etAddresssSetting.setText("软件园二期观日路1号");
        click(address, R.id.tv_address_setting_commite);
        assertEquals("请完善您的地址", ShadowToast.getTextOfLatestToast());

        click(address, R.id.rl_select_address);
        ShadowActivity.IntentForResult select = shadowOf(address).getNextStartedActivityForResult();
        AddressSelectActivity picker = Robolectric.buildActivity(AddressSelectActivity.class, select.intent).setup().get();
        AsUser.loaded(picker);
        // The same name is picked at both the province and the city level.
        pick(picker, "北京市");
        pick(picker, "北京市");
        // Back steps up one level to the city list, which is why the city is picked again before
        // the district.
        picker.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pick(picker, "北京市");
        pick(picker, "朝阳区");
        shadowOf(address).receiveResult(select.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Two characters are below the 5-character minimum, so a dialog appears instead of a
        // request.
        address.etAddresssSetting.setText("望京");
        click(address, R.id.tv_address_setting_commite);
        // The leading `|` ends the previous text, so the match cannot be the tail of some longer
        // text.
        assertTrue(textsOf(AsUser.dialog()).contains("|详细地址最小5个字，最多不超过60个字|"));
        // A null district code proves nothing reached the backend.
        assertNull(demo.profile.districtCode);

        SetEmailActivity email = Robolectric.buildActivity(SetEmailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetEmailActivity.class)).setup().get();
        // An address with no domain gets the same prompt as an empty field.
        email.etEmailSetting.setText("demo@");
        click(email, R.id.tv_email_setting_commite);
        assertEquals("请输入您的邮箱", ShadowToast.getTextOfLatestToast());
        assertNull(demo.profile.email);
    }

    /** The texts a view shows, each followed by "|". */
    private static String textsOf(android.view.View view) {
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }

    /**
     * Walks the tree depth-first in child order; an empty `TextView`, such as a blank `EditText`,
     * still adds a lone `|`.
     */
    private static void collect(android.view.View view, StringBuilder texts) {
        if (view instanceof android.widget.TextView) {
            texts.append(((android.widget.TextView) view).getText()).append('|');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
