package com.ixremex.app.user.view;

import static com.ixremex.app.AppTestSupport.nextStarted;
import static com.ixremex.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import backend.Store;

import com.ixremex.app.MainActivity;
import com.ixremex.app.R;
import com.ixremex.app.user.model.bean.LoginBean;
import com.ixremex.app.user.widget.UserMenuEnum;
import com.ixremex.lib.network.TokenManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The steps of the account tests: what a user does on the way to a screen, and what is seen. */
final class AccountSteps {

    private AccountSteps() {
    }

    /** Drops the screens asked for so far (e.g. by answers that came late). */
    static void forgetStarted() {
        while (nextStarted() != null) {
        }
    }

    /** Waits for the app to ask for a screen of this type; other screens asked for are dropped. */
    static Intent started(Class<? extends Activity> type) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; (i = nextStarted()) != null; ) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        assertNotNull(type.getSimpleName() + " was not started", found[0]);
        return found[0];
    }

    /** Opens the screen of this type the app asked for, as the system would. */
    static <T extends Activity> ActivityController<T> launch(Class<T> type) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(type, started(type)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * For each step: fields to type (id, text pairs), then a click on the button, and the toast it
     * must show. No step may leave the screen.
     */
    static void assertToasts(Activity activity, int button, String[]... steps) {
        for (String[] step : steps) {
            for (int i = 0; i + 1 < step.length; i += 2) {
                type(activity, Integer.parseInt(step[i]), step[i + 1]);
            }
            ShadowToast.reset();
            click(activity, button);
            assertEquals(step[step.length - 1], ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
        }
    }

    /** Logged out, the user tab opens the login screen. */
    static LoginActivity openLoginFromUserTab() throws Exception {
        forgetStarted();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabs = main.findViewById(R.id.hft_tabhost);
        tabs.getTabWidget().getChildTabViewAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = started(LoginActivity.class);
        assertTrue(intent.getBooleanExtra("from", false));
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Types the login and its password on the login screen and waits for the answer. */
    static void logIn(LoginActivity login, String username, String password) throws Exception {
        type(login, R.id.et_login_username, username);
        type(login, R.id.et_login_password, password);
        click(login, R.id.tv_login_login);
    }

    /** A session of this member, as a login leaves it: the session key and the login bean. */
    static void signIn(Store.User member) {
        member.authKey = java.util.UUID.randomUUID().toString();
        TokenManager.setToken(member.authKey);
        LoginBean bean = new LoginBean();
        bean.authKey = member.authKey;
        bean.membcd = member.membcd;
        bean.usguid = member.usguid;
        bean.mobile = member.mobile;
        bean.isBindPhone = "1";
        bean.save();
    }

    /** Logged in as this member, the user tab's menu: account settings. */
    static ActivityController<UserSettingActivity> openSettings(Store.User member) throws Exception {
        signIn(member);
        forgetStarted();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabs = main.findViewById(R.id.hft_tabhost);
        tabs.getTabWidget().getChildTabViewAt(2).performClick();
        waitFor(() -> main.findViewById(R.id.ll_mine_fragment_listmenu) != null
                && main.findViewById(R.id.ll_mine_fragment_listmenu).findViewWithTag(UserMenuEnum.ACCOUNTSETTINGS_ID) != null);
        LinearLayout menu = main.findViewById(R.id.ll_mine_fragment_listmenu);
        menu.findViewWithTag(UserMenuEnum.ACCOUNTSETTINGS_ID).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return launch(UserSettingActivity.class);
    }
}
