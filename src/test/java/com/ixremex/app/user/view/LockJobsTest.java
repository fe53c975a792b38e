/*
 * Robolectric tests that drive the gesture lock and fingerprint unlock through real activities and
 * read the results back from LockManager. A gesture is drawn by sending touch events to the
 * centres of grid points. Fingerprint scans are produced through Robolectric's fingerprint shadow,
 * and main-looper time is advanced to run delayed work. Lock settings are static and shared
 * between tests, so setUp clears the token and the verify screen's error counter. The @After hook
 * drains the looper and puts back the 60000 ms timeout and 300000 ms lock delay, which two tests
 * shorten to one second.
 */
package com.ixremex.app.user.view;

import static com.ixremex.app.AppTestSupport.backend;
import static com.ixremex.app.AppTestSupport.nextStarted;
import static com.ixremex.app.AppTestSupport.waitFor;
import static com.ixremex.app.user.view.AccountSteps.click;
import static com.ixremex.app.user.view.AccountSteps.forgetStarted;
import static com.ixremex.app.user.view.AccountSteps.launch;
import static com.ixremex.app.user.view.AccountSteps.logIn;
import static com.ixremex.app.user.view.AccountSteps.openLoginFromUserTab;
import static com.ixremex.app.user.view.AccountSteps.openSettings;
import static com.ixremex.app.user.view.AccountSteps.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import backend.BackendStandIn;
import backend.Store;

import com.ixremex.app.MainActivity;
import com.ixremex.app.R;
import com.ixremex.app.lock.LockManager;
import com.ixremex.app.lock.gesture.GestureContentView;
import com.ixremex.app.user.widget.FingerPrintDialog;
import com.ixremex.lib.network.TokenManager;
import com.ixremex.lib.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The gesture lock and fingerprint unlock, and the lock's timing rules. */
@RunWith(RobolectricTestRunner.class)
public class LockJobsTest {

    /**
     * Replaced before every test by setUp; tests look up members such as "demo" in its store.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        TokenManager.clearToken();
        // errorCount is a static field, so wrong tries from an earlier test would otherwise still
        // count here; unlock asserts that it is 0.
        PasswordGestureVerifyActivity.errorCount = 0;
        forgetStarted();
    }

    @After
    public void idle() {
        // Queued main-thread work runs first, while any shortened values are still set; then the
        // defaults come back for the next test.
        shadowOf(Looper.getMainLooper()).idle();
        LockManager.setTimeout(60000);
        LockManager.setLockDelay(300000);
    }

    /** After log-in a gesture is set (drawn twice), and it unlocks the app on return. */
    @Test
    public void setAGestureAfterLogInAndUnlockWithIt() throws Exception {
        // Logs in through the real login screen, so the app decides what to open next; the test
        // picks up the setup screen with launch.
        LoginActivity login = openLoginFromUserTab();
        logIn(login, "demo", "abc12345");
        waitFor(login::isFinishing);
        ActivityController<PasswordGestureSetupActivity> setup =
                launch(PasswordGestureSetupActivity.class);
        TextView tip = setup.get().findViewById(R.id.text_tip);
        // Three points are too few: the tip text changes and nothing is stored.
        draw(setup.get(), 1, 2, 3);
        assertEquals("请至少连接4个点", tip.getText().toString());
        // The same four points drawn twice confirm the pattern; the second draw shows a toast and
        // finishes the screen.
        draw(setup.get(), 1, 2, 3, 6);
        draw(setup.get(), 1, 2, 3, 6);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(setup.get().isFinishing());
        // The stored value is the md5 of the point numbers joined as digits: 1, 2, 3, 6 gives
        // md5Encode("1236").
        assertEquals(Utils.md5Encode("1236"), LockManager.getGesture());
        assertTrue(LockManager.isGestureEnabled());
        setup.destroy();

        // The app starts, and comes back from the background after more than the timeout (one
        // second here, as the host setting can set it): the gesture is asked each time.
        LockManager.setTimeout(1000);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<PasswordGestureVerifyActivity> verify =
                launch(PasswordGestureVerifyActivity.class);
        unlock(verify);
        // The home-key broadcast marks the stop as going to the background; lockTimingRules shows
        // that a stop without it asks for nothing.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        // Real time, 1100 ms, which is 100 ms past the one-second timeout, so the restart asks for
        // the gesture again.
        Thread.sleep(1100);
        main.restart().start().resume();
        verify = launch(PasswordGestureVerifyActivity.class);
        // A wrong pattern (1-2-3-4) raises the error count to 1, and the tip shows the tries that
        // are left.
        draw(verify.get(), 1, 2, 3, 4);
        assertEquals("密码错误，您还有4次机会", ((TextView) verify.get().findViewById(R.id.text_tip)).getText().toString());
        // Moves looper time forward 1300 ms before drawing again, as the retry loop in
        // wrongGesturesAndForgot also does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        // unlock asserts that errorCount is 0, so a right gesture must reset the count left by the
        // wrong try above.
        unlock(verify);
        main.pause().stop().destroy();
    }

    /** Settings: change the gesture (verify the old one, draw a new one), then turn it off. */
    @Test
    public void changeAndTurnOffTheGestureFromSettings() throws Exception {
        // The member is signed in and the gesture is stored directly, so the setup screen is
        // skipped.
        Store.User demo = backend.store.byLogin("demo");
        signIn(demo);
        LockManager.saveGesture(Utils.md5Encode("1236"), true);
        ActivityController<UserSettingActivity> settings = openSettings(demo);
        Switch gestureSwitch = settings.get().findViewById(R.id.switch_gesture_lock);
        assertTrue(gestureSwitch.isChecked());

        // The change row opens verification in the "_type_change" mode.
        click(settings.get(), R.id.ll_passwordmanage_change_lockview);
        ActivityController<PasswordGestureVerifyActivity> verify = launch(PasswordGestureVerifyActivity.class);
        assertEquals("_type_change", verify.getIntent().getStringExtra("gesture_verify_type"));
        // The right old gesture in change mode leads on to the setup screen; the verify screen is
        // then torn down by hand.
        draw(verify.get(), 1, 2, 3, 6);
        ActivityController<PasswordGestureSetupActivity> setup = launch(PasswordGestureSetupActivity.class);
        verify.pause().stop().destroy();
        // The new pattern 7-8-9-6 replaces the old one, stored as md5Encode("7896").
        draw(setup.get(), 7, 8, 9, 6);
        draw(setup.get(), 7, 8, 9, 6);
        assertEquals(Utils.md5Encode("7896"), LockManager.getGesture());
        setup.pause().stop().destroy();

        // Switching off also needs verification, this time in the "_type_close" mode, with the
        // current gesture 7-8-9-6.
        gestureSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        verify = launch(PasswordGestureVerifyActivity.class);
        assertEquals("_type_close", verify.getIntent().getStringExtra("gesture_verify_type"));
        draw(verify.get(), 7, 8, 9, 6);
        assertTrue(verify.get().isFinishing());
        verify.pause().stop().destroy();
        // Settings goes through stop and restart so that it reads LockManager again. After that,
        // the switch is off, the stored gesture is the empty string and the change row is GONE.
        settings.pause().stop().restart().start().resume();
        assertFalse(LockManager.isGestureEnabled());
        assertEquals("", LockManager.getGesture());
        assertFalse(gestureSwitch.isChecked());
        assertEquals(View.GONE, settings.get().findViewById(R.id.ll_passwordmanage_change_lockview).getVisibility());
    }

    /** Settings: fingerprint on (a scan), then it unlocks the app before the gesture; then off. */
    @Test
    public void turnFingerprintOnUnlockWithItAndTurnItOff() throws Exception {
        // One print enrolled, so the settings row for fingerprint is shown.
        ShadowFingerprintManager sensor = sensor(1);
        Store.User demo = backend.store.byLogin("demo");
        signIn(demo);
        LockManager.saveGesture(Utils.md5Encode("1236"), true);
        LockManager.setFingerPrintEnabled(false);
        ActivityController<UserSettingActivity> settings = openSettings(demo);
        assertEquals(View.VISIBLE, settings.get().findViewById(R.id.ll_finger_print_layout).getVisibility());
        Switch fingerprint = settings.get().findViewById(R.id.switch_finger_print);
        assertFalse(fingerprint.isChecked());

        // The switch does not turn on by itself: it opens a FingerPrintDialog, and only a
        // successful scan turns the option on, shows a toast and checks the switch.
        fingerprint.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FingerPrintDialog);
        sensor.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已开启指纹登录", ShadowToast.getTextOfLatestToast());
        assertTrue(LockManager.isFingerPrintEnabled());
        assertTrue(fingerprint.isChecked());

        // The app starts: the fingerprint is asked, not the gesture.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // With fingerprint on, starting the app opens FingerPrintActivity, marked "from_homepage",
        // in place of the gesture verify screen.
        ActivityController<FingerPrintActivity> unlock = launch(FingerPrintActivity.class);
        assertEquals("from_homepage", unlock.getIntent().getStringExtra("_from_"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // One good scan finishes the unlock screen and leaves the fingerprint setting on.
        sensor.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(unlock.get().isFinishing());
        assertTrue(LockManager.isFingerPrintEnabled());
        unlock.pause().stop().destroy();
        main.pause().stop().destroy();

        // Turning off takes a scan as well; after it, the setting and the switch are both off.
        fingerprint.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sensor.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已关闭指纹登录", ShadowToast.getTextOfLatestToast());
        assertFalse(LockManager.isFingerPrintEnabled());
        assertFalse(fingerprint.isChecked());
    }

    /** The lock's timing: back within the timeout, no lock; idle past the lock delay, it opens. */
    @Test
    public void lockTimingRules() throws Exception {
        // Gesture enabled and unlocked once at start, so later checks see only lock screens
        // started by the timing rules.
        signIn(backend.store.byLogin("demo"));
        LockManager.saveGesture(Utils.md5Encode("1236"), true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        unlock(launch(PasswordGestureVerifyActivity.class));

        // Home key, back at once: within the timeout (one second here), nothing is asked.
        LockManager.setTimeout(1000);
        // Home key, then stop and restart with no waiting: the restart comes well inside the 1000
        // ms timeout.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        main.restart().start().resume();
        // startedNow reads every started intent queued so far, so each check only sees screens
        // started after the one before.
        assertFalse(startedNow(PasswordGestureVerifyActivity.class));
        // A start without going to the background first asks nothing, however late.
        Thread.sleep(1100);
        // 1100 ms have passed, beyond the timeout, but this stop had no home-key broadcast before
        // it, so still nothing is asked.
        main.pause().stop().restart().start().resume();
        assertFalse(startedNow(PasswordGestureVerifyActivity.class));

        // Left alone past the lock delay (one second here): the lock opens by itself, checked
        // five seconds after the delay.
        LockManager.setLockDelay(1000);
        // Lock delay is now one second; the app stays in the foreground, with 1100 ms of real time
        // and then looper time going by.
        main.pause().stop().restart().start().resume();
        Thread.sleep(1100);
        // With 5900 ms of looper time, nothing has started; 200 ms more (6100 ms in all) passes
        // the delay plus the five-second check, and the verify screen starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertFalse(startedNow(PasswordGestureVerifyActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent lock = nextStarted();
        assertEquals(PasswordGestureVerifyActivity.class.getName(), lock.getComponent().getClassName());
        // The lock intent must carry FLAG_ACTIVITY_NEW_TASK, checked by masking the flags.
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        main.pause().stop().destroy();
    }

    /** Wrong gestures count down the tries; the fifth, or "forgot", clears it and logs out. */
    @Test
    public void wrongGesturesAndForgot() throws Exception {
        signIn(backend.store.byLogin("demo"));
        LockManager.saveGesture(Utils.md5Encode("1236"), true);
        ActivityController<PasswordGestureVerifyActivity> verify =
                Robolectric.buildActivity(PasswordGestureVerifyActivity.class).setup();
        // On the normal verify screen, back does not close it, so the lock cannot be skipped.
        verify.get().onBackPressed();
        assertFalse(verify.get().isFinishing());
        TextView tip = verify.get().findViewById(R.id.text_tip);
        // Each wrong draw lowers the count in the tip, from 4 down to 1. The 1300 ms idle comes
        // between draws, as in the first test.
        for (int left = 4; left > 0; left--) {
            draw(verify.get(), 1, 2, 3, 4);
            assertEquals("密码错误，您还有" + left + "次机会", tip.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        }
        // The fifth wrong draw finishes the screen, clears the token and starts login; signing
        // back in shows the gesture was cleared to "".
        draw(verify.get(), 1, 2, 3, 4);
        assertTrue(verify.get().isFinishing());
        assertNull(TokenManager.getToken());
        AccountSteps.started(LoginActivity.class);
        signIn(backend.store.byLogin("demo"));
        assertEquals("", LockManager.getGesture());
        verify.pause().stop().destroy();

        LockManager.saveGesture(Utils.md5Encode("1236"), true);
        verify = Robolectric.buildActivity(PasswordGestureVerifyActivity.class).setup();
        // The forgot link has the same effect as the fifth wrong try: the screen finishes, the
        // token is cleared and login starts.
        click(verify.get(), R.id.text_forget_gesture);
        assertTrue(verify.get().isFinishing());
        assertNull(TokenManager.getToken());
        AccountSteps.started(LoginActivity.class);
        verify.pause().stop().destroy();

        // Verifying to turn the lock off may be left with back.
        signIn(backend.store.byLogin("demo"));
        // Opened in "_type_close" mode, unlike the normal mode, back finishes the screen.
        verify = Robolectric.buildActivity(PasswordGestureVerifyActivity.class,
                new Intent().putExtra("gesture_verify_type", "_type_close")).setup();
        verify.get().onBackPressed();
        assertTrue(verify.get().isFinishing());
        verify.pause().stop().destroy();
    }

    /** Fingerprint: offered at log-in, a wrong finger is retried; without prints, system settings. */
    @Test
    public void fingerprintAtLogInAndWithoutPrints() throws Exception {
        ShadowFingerprintManager sensor = sensor(1);
        // The phone number depends on store size, so it is new on each run: with 5 users it is
        // "132" followed by 00000005.
        String mobile = String.format("132%08d", backend.store.users.size());
        Store.User member = backend.store.addUser("finger" + mobile, mobile, Store.md5("finger12"));
        LoginActivity login = openLoginFromUserTab();
        logIn(login, member.username, "finger12");
        waitFor(login::isFinishing);
        // A member who has just logged in is offered fingerprint in "_type_set" mode, and it stays
        // off until a scan succeeds.
        ActivityController<FingerPrintActivity> offer = launch(FingerPrintActivity.class);
        assertEquals("_type_set", offer.getIntent().getStringExtra("fingerprint_verify_type"));
        assertFalse(LockManager.isFingerPrintEnabled());
        // A failed scan shows a toast and leaves the dialog open for another try.
        sensor.authenticationFails();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("指纹不匹配，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        sensor.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(offer.get().isFinishing());
        assertTrue(LockManager.isFingerPrintEnabled());
        offer.pause().stop().destroy();

        // With no prints enrolled, the switch opens a dialog with an OK button that goes to system
        // settings; fingerprint stays off and the switch stays unchecked.
        sensor.setDefaultFingerprints(0);
        ActivityController<UserSettingActivity> settings = openSettings(member);
        ((Switch) settings.get().findViewById(R.id.switch_finger_print)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(withText(dialog, "请先设置您的指纹，再开启此功能"));
        withText(dialog, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.provider.Settings.ACTION_SETTINGS, nextStarted().getAction());
        assertFalse(LockManager.isFingerPrintEnabled());
        assertFalse(((Switch) settings.get().findViewById(R.id.switch_finger_print)).isChecked());
    }

    /** Whether a screen of this type was asked for since the last look (no waiting). */
    static boolean startedNow(Class<?> type) {
        // The loop reads every pending intent even after a match, so the queue is empty
        // afterwards. Intents with no component, such as a settings action, never match.
        boolean found = false;
        for (Intent i; (i = nextStarted()) != null; ) {
            found |= i.getComponent() != null && type.getName().equals(i.getComponent().getClassName());
        }
        return found;
    }

    /**
     * Depth-first, the root before its children in child order; returns the first TextView,
     * buttons included, whose text equals exactly, or null.
     */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // --- the sensor

    /** A fingerprint sensor with this many prints enrolled (Robolectric's shadow stands for it). */
    static ShadowFingerprintManager sensor(int prints) {
        // Turns on the fingerprint feature, marks hardware as present and sets the enrolled count;
        // the returned shadow lets tests make scans succeed or fail.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(prints);
        return sensor;
    }


    // --- drawing on the grid, as a finger does

    /** Draws through the numbered points (1-9, row by row) of the screen's gesture grid. */
    static void draw(Activity activity, int... points) {
        // The grid is child 1 of the container. The width check makes sure layout has run; without
        // it, every point centre would be 0,0.
        FrameLayout container = activity.findViewById(R.id.gesture_container);
        GestureContentView grid = (GestureContentView) container.getChildAt(1);
        assertTrue(grid.getWidth() > 0);
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // Point numbers start at 1 but child indexes start at 0: point 6 is child 5.
            View point = grid.getChildAt(points[i] - 1);
            float x = (point.getLeft() + point.getRight()) / 2f;
            float y = (point.getTop() + point.getBottom()) / 2f;
            // Events share one down time and are 10 ms apart: points 1,2,3 give DOWN at t, MOVE at
            // t+10, MOVE at t+20, then UP at t+25 on point 3.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            container.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, action, x, y, 0));
            if (i == points.length - 1) {
                container.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10 + 5, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Work posted by the gesture callbacks runs before the caller checks tips, toasts or
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The right gesture (the one set: 1-2-3-6) on a verify screen. */
    static void unlock(ActivityController<PasswordGestureVerifyActivity> verify) {
        // Checks success three ways: the screen finishes, the error count is back to 0, and the
        // controller is torn down so later launches see a new screen.
        draw(verify.get(), 1, 2, 3, 6);
        assertTrue(verify.get().isFinishing());
        assertEquals(0, PasswordGestureVerifyActivity.errorCount);
        verify.pause().stop().destroy();
    }
}
