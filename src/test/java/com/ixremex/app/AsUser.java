package com.ixremex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import backend.Profile;
import backend.Store;

import com.ixremex.app.user.api.LoginApi;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.LoginBean;
import com.ixremex.lib.network.ApiClient;
import com.ixremex.lib.network.BaseResponse;
import com.ixremex.lib.network.TokenManager;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What a user does in the tests: sign in as `demo` (as LoginActivity signs in), open the user tab and its
 *  menu, tap what a screen or dialog shows, and see which screen comes next. */
public final class AsUser {

    private AsUser() {
    }

    /** Logs `demo` in with the given profile. */
    public static Store.User login(Profile profile) throws Exception {
        Store.User user = login("demo");
        user.profile = profile;
        return user;
    }

    /** Logs a seeded member in (password abc12345): POST user/login with the signed password, then
     *  the session key and bean kept as LoginActivity.showLogin keeps them. */
    public static Store.User login(String username) throws Exception {
        Store store = AppTestSupport.backend().store;
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", UserModel.signParams("abc12345"));
        BaseResponse<LoginBean> answer = ApiClient.createService(LoginApi.class).login(params).toBlocking().first();
        TokenManager.setToken(answer.data.authKey);
        answer.data.save();
        return store.byLogin(username);
    }

    /** A profile whose depository account is open with a card of the given bank-bin prefix. */
    public static Profile opened(String card) {
        Profile profile = new Profile();
        profile.cgStatus = "1";
        profile.realName = "张三";
        profile.idCardTypeNo = "10";
        profile.idCardNo = "350203199001011234";
        profile.cardNumber = card;
        profile.cardMobile = "13912345678";
        return profile;
    }

    /** The main screen on its user tab. */
    public static MainActivity userTab() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("page", "3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps the user tab's menu entry with the given id (UserMenuEnum) and returns the screen it starts. */
    public static Intent menu(MainActivity main, String id) {
        LinearLayout menu = main.findViewById(R.id.ll_mine_fragment_listmenu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            if (id.equals(item.getTag())) {
                item.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return started(main);
            }
        }
        throw new AssertionError("no menu entry " + id);
    }

    /** The next screen an activity started (from itself or through the application). */
    public static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : AppTestSupport.nextStarted();
    }

    /** Taps the visible view under root that shows this text. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        // A touch lands on the innermost view that takes clicks.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog on top, while it shows. */
    public static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }

    /** Lets answers already under way from the stand-in arrive (a few hundred milliseconds). */
    public static void settle() throws Exception {
        long end = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen's loading view is gone and the answers under way have arrived. */
    public static void loaded(Activity activity) throws Exception {
        AppTestSupport.waitFor(() -> !activity.findViewById(R.id._base_loading_view).isShown());
        settle();
        AppTestSupport.waitFor(() -> !activity.findViewById(R.id._base_loading_view).isShown());
    }

    /** Drops the screens started so far. */
    public static void forgetStarted(Activity activity) {
        while (started(activity) != null) {
        }
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
        }
    }
}
