package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import backend.BackendStandIn;

import com.igexin.sdk.PushManager;
import com.ixremex.app.R;
import com.ixremex.app.HostSettingActivity;
import com.ixremex.app.StartActivity;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.getui.service.GeTuiIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: Robolectric boots the app from its manifest (HfaxApplication); this class then does
 * what a person and the device would do, and prints each screen it reaches with the texts it shows.
 * Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        try {
            // The app's own host setting points it at the stand-in.
            HostSettingActivity hostSetting = Robolectric.buildActivity(HostSettingActivity.class).setup().get();
            ((EditText) hostSetting.findViewById(R.id.host)).setText(backend.baseUrl());
            hostSetting.findViewById(R.id.sure).performClick();
            // The click's work is posted to the main looper, so it has to run before
            // UrlHelper.baseUrl shows the new host.
            settle(300);
            System.out.println("== HostSettingActivity: base URL " + UrlHelper.baseUrl);
            // The intents are read and discarded, so the queue is empty before the launcher's own
            // starts are read.
            startedActivities(hostSetting);

            // The launcher: its signature check finishes it here, since this build is not signed
            // with the expected key.
            StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            System.out.println("== StartActivity: " + (start.isFinishing() ? "finished at the signature check" : "running"));

            // Behind the check: the screen it routes to.
            ReflectionHelpers.callInstanceMethod(start, "enterNextScreen", ClassParameter.from(Uri.class, null));
            // get(0) expects enterNextScreen to have started at least one screen; an empty list
            // throws.
            Activity guide = launch(startedActivities(start).get(0));
            ViewPager pager = guide.findViewById(R.id.viewpager);
            View startButton = null;
            for (int page = 0; page < pager.getAdapter().getCount(); page++) {
                // Each page is made current and settled so the pager builds its views before the
                // count is printed.
                pager.setCurrentItem(page);
                settle(100);
                System.out.println("== GuideActivity page " + (page + 1) + " of " + pager.getAdapter().getCount());
            }
            // The pager holds only the pages near the current one as children, so this scan looks
            // at those; the last child whose start button is visible wins.
            for (int i = 0; i < pager.getChildCount(); i++) {
                View button = pager.getChildAt(i).findViewById(R.id.start_btn);
                if (button.getVisibility() == View.VISIBLE) {
                    startButton = button;
                }
            }
            show("GuideActivity last page", pager);
            startButton.performClick();
            Activity main = launch(startedActivities(guide).get(0));
            TabHost tabs = main.findViewById(R.id.hft_tabhost);
            for (int tab = 0; tab < tabs.getTabWidget().getTabCount(); tab++) {
                tabs.setCurrentTab(tab);
                // 1500 ms per tab gives each fragment's requests time to come back before its
                // texts are collected.
                settle(1500);
                show("MainActivity tab " + tab + " (" + tabs.getCurrentTabTag() + ")", main.findViewById(R.id.realtabcontent));
            }

            // A push message, as the push SDK hands one to the app: its notification, and the
            // screen a tap on it opens (-Dlink=... carries another link).
            PushManager.getInstance().deliverMessage(("{\"title\":\"新标上线\",\"body\":\"车贷宝12月开售\",\"PHPushNotificationKeyUrl\":\""
                    + System.getProperty("link", "hfax://WealthP2pDetailActivity?productId=P3001") + "\"}").getBytes("UTF-8"));
            // The push SDK's delivery asked for the intent service to start, so the service is
            // built from that queued intent and run once with flags 0 and start id 1.
            Robolectric.buildService(GeTuiIntentService.class, shadowOf(main.getApplication()).getNextStartedService())
                    .create().startCommand(0, 1);
            Notification notification = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE))
                    .getAllNotifications().get(0);
            System.out.println("== Notification: " + notification.extras.getString(Notification.EXTRA_TITLE)
                    + " | " + notification.extras.getString(Notification.EXTRA_TEXT));
            // Drains what the main screen started so far, so the loop below sees only what the
            // notification's screen starts.
            startedActivities(main);
            Activity opened = launch(shadowOf(notification.contentIntent).getSavedIntent());
            Intent next = null;
            // Keeps the first started intent that names a component; intents without one are
            // skipped.
            for (Intent started : startedActivities(opened)) {
                next = next == null && started.getComponent() != null ? started : next;
            }
            System.out.println("== " + opened.getClass().getSimpleName() + " opens " + next.getComponent().getShortClassName()
                    + " " + next.getExtras());
            launch(next);
        } finally {
            backend.stop();
        }
    }

    /**
     * The activity class comes from the intent's component name, so only explicit intents can be
     * launched here.
     */
    private static Activity launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        settle(1500);
        controller.visible();
        show(type.getSimpleName(), controller.get().getWindow().getDecorView());
        return controller.get();
    }

    /** The activities the app has asked to start since the last call. */
    private static List<Intent> startedActivities(Activity from) {
        List<Intent> intents = new ArrayList<>();
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            intents.add(i);
        }
        return intents;
    }

    /** Lets the app's background requests come back and its main-thread work run. */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // The do-while idles and sleeps at least once even for a zero wait; 300 ms gives about 15
        // rounds of 20 ms.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        // A last idle runs work that was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void show(String screen, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + screen + ": " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view is skipped together with its whole subtree, so only what is on
        // screen is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces so each screen prints on one line.
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
