package com.ixremex.app;

import static com.ixremex.app.AppTestSupport.nextStarted;
import static com.ixremex.app.AppTestSupport.waitFor;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendStandIn;
import backend.Store;

import com.ixremex.app.user.model.bean.LoginBean;
import com.ixremex.lib.network.TokenManager;
import com.ixremex.lib.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** What the shell and home tests share: signing the stand-in's member in and out, and the main
 *  screen opened as a user who has seen its guide. */
final class MainScreen {

    /** The screens a test opened, to close at its end: they would otherwise still answer the
     *  app's events (EventBus) in the tests after it. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private MainScreen() {
    }

    static <T extends android.app.Activity> ActivityController<T> track(ActivityController<T> controller) {
        opened.add(controller);
        return controller;
    }

    /** Closes the screens the test opened. */
    static void closeAll() {
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // Destroyed by the test itself.
            }
        }
        opened.clear();
    }

    /** The stand-in's member, signed in as the log-in screen leaves it: session key and LoginBean. */
    static Store.User signIn(BackendStandIn backend) {
        Store.User user = backend.store.users.get(0);
        user.authKey = "key-" + System.nanoTime();
        LoginBean bean = new LoginBean();
        bean.authKey = user.authKey;
        bean.membcd = user.membcd;
        bean.usguid = user.usguid;
        bean.mobile = user.mobile;
        bean.isBindPhone = "1";
        bean.save();
        TokenManager.setToken(user.authKey);
        return user;
    }

    static void signOut() {
        TokenManager.clearToken();
        LoginBean.clear();
    }

    /** MainActivity started with the intent, shown and focused, once its home tab has loaded. The
     *  home tab's guide counts as seen. */
    static ActivityController<MainActivity> open(Intent intent) throws Exception {
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "newbie_guide_3.2.0_home_page_", true);
        // A guide another test left on screen (e.g. the loan list's) would hold the pop-ups back.
        com.ixremex.app.newbieguide.NewbieGuide.current = null;
        ActivityController<MainActivity> controller = track(Robolectric.buildActivity(MainActivity.class, intent))
                .create().start().postCreate(null).resume();
        // A device gives the window focus with its first frame; Robolectric's visible() runs the
        // page's first second of timers before it could be asked for focus.
        controller.get().onWindowFocusChanged(true);
        controller.visible().windowFocusChanged(true);
        final ViewGroup sections = controller.get().findViewById(R.id.ll_homepage_recommand_wealth_tag_layout);
        waitFor(() -> sections.getChildCount() > 0);
        return controller;
    }

    static ActivityController<MainActivity> open() throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Forgets the screens asked for so far. */
    static void drainStarted() {
        while (nextStarted() != null) {
        }
    }

    /** The texts of the visible text views under the view, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
