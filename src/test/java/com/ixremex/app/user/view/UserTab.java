package com.ixremex.app.user.view;

import static com.ixremex.app.AppTestSupport.backend;
import static com.ixremex.app.AppTestSupport.nextStarted;
import static com.ixremex.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import backend.Store;

import com.ixremex.app.MainActivity;
import com.ixremex.app.R;
import com.ixremex.app.user.api.LoginApi;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.LoginBean;
import com.ixremex.app.user.model.bean.UserBean;
import com.ixremex.lib.network.ApiClient;
import com.ixremex.lib.network.TokenManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** For the user tab's tests: a member signed in, the tab opened as a user opens it, and taps,
 *  texts and started screens. */
final class UserTab {

    private UserTab() {
    }

    /** A new member of the stand-in with the demo member's money and holdings. */
    static Store.User signIn() throws Exception {
        return signIn(true);
    }

    /** A new member, signed in as LoginActivity signs in: POST user/login, then the token and the
     *  LoginBean kept. withMoney false: a member who has nothing yet. */
    static Store.User signIn(boolean withMoney) throws Exception {
        Store store = backend().store;
        UserModel.logout();
        Store.User user = store.addUser("member" + System.nanoTime(),
                String.format("139%08d", System.nanoTime() % 100000000L), Store.md5("abc12345"));
        if (withMoney) {
            user.money.seedDemo(user.profile, user.mobile);
            user.holdings.seedDemo();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("username", user.username);
        params.put("password", UserModel.signParams("abc12345"));
        LoginBean bean = ApiClient.createService(LoginApi.class).login(params).toBlocking().first().data;
        TokenManager.setToken(bean.authKey);
        bean.save();
        return user;
    }

    /** The MainActivity that openUserTab started last. */
    static ActivityController<MainActivity> main;

    /** MainActivity, then a tap on its third tab. */
    static UserFragment openUserTab() {
        UserTab.main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = UserTab.main.get();
        ((TabHost) main.findViewById(R.id.hft_tabhost)).getTabWidget().getChildTabViewAt(2).performClick();
        idle();
        while (nextStarted() != null) {
        }
        return (UserFragment) main.getSupportFragmentManager().findFragmentByTag("我的");
    }

    /** The user tab with the member's data loaded. */
    static View loadedUserTab() throws Exception {
        View tab = openUserTab().getView();
        waitFor(() -> !text(tab, R.id.tv_mine_total_assets).equals("加载中") && UserBean.getUser() != null);
        return tab;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> type, String keyFrom) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("key_from", keyFrom));
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and returns the screen it started at once, or null. */
    static Intent click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
        return nextStarted();
    }

    /** Taps the view and waits for the screen it starts after its checks and requests. */
    static Intent clickAndWait(View root, int id) throws Exception {
        root.findViewById(id).performClick();
        return waitForStart();
    }

    static Intent waitForStart() throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Types the amount, taps the button and returns the toast it showed, or null. */
    static String toastFor(Activity screen, int field, int button, String amount) {
        ShadowToast.reset();
        ((EditText) screen.findViewById(field)).setText(amount);
        screen.findViewById(button).performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types the amount, taps the button and waits for the screen it starts. */
    static Intent submit(Activity screen, int field, int button, String amount) throws Exception {
        ((EditText) screen.findViewById(field)).setText(amount);
        return clickAndWait(root(screen), button);
    }

    /** Taps the view showing exactly this text, e.g. a dialog's button. */
    static void tapText(View root, String label) {
        View found = find(root, label);
        assertNotNull(label, found);
        found.performClick();
        idle();
    }

    static View find(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
