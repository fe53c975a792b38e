/*
 * Robolectric tests for the rate-the-app screen and the date it is next due, which is kept as a
 * millisecond time under Key_NextShowDate in shared preferences. One test reaches the screen
 * through a web page's showGuideGrace call. The other starts it through showIfDue after clearing
 * its preferences, then checks how the close, complain and rate buttons move the stored date.
 * today() and DAY give the expected values.
 */
package com.ixremex.app.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import backend.Profile;

import com.ixremex.app.AppTestSupport;
import com.ixremex.app.AsUser;
import com.ixremex.app.R;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.h5.WebPage;
import com.ixremex.app.user.widget.UserMenuEnum;
import com.ixremex.lib.utils.SPUtils;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavorableCommentActivityTest {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86400000L;

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Midnight at the start of the current day in the default time zone, the base that the stored
     * dates are expected to be counted from.
     */
    private static long today() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The stored next-show time, or 0 when none is stored.
     */
    private static long next() {
        return SPUtils.getLong(RuntimeEnvironment.getApplication(), "Key_NextShowDate", 0L);
    }

    /** The rate-the-app screen as it is started when due. */
    private static FavorableCommentActivity dueNow() {
        // Clearing the preferences makes the screen due, so showIfDue returns true and starts it.
        // The started intent is then used to build the activity, as a real start would.
        FavorableCommentActivity.clearPreferences(RuntimeEnvironment.getApplication());
        assertTrue(FavorableCommentActivity.showIfDue(RuntimeEnvironment.getApplication()));
        Intent intent = AppTestSupport.nextStarted();
        assertEquals(FavorableCommentActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FavorableCommentActivity.class, intent).setup().get();
    }

    // A page asks for the rating when it is due; closing it puts the next time seven days on.
    @Test
    public void aPageAsksForTheRatingWhenDueAndClosingPutsItOffAWeek() throws Exception {
        // Cleared so that the page's showGuideGrace call finds the rating due.
        FavorableCommentActivity.clearPreferences(RuntimeEnvironment.getApplication());
        AsUser.login(new Profile());
        H5Activity h5 = Robolectric.buildActivity(H5Activity.class,
                AsUser.menu(AsUser.userTab(), UserMenuEnum.ABOUTUS_ID)).setup().get();
        WebPage page = WebPage.of(h5);
        page.loaded();
        // Forgets earlier starts, so started() returns only the screen that showGuideGrace opens.
        AsUser.forgetStarted(h5);
        // The call answers false in responseData even though it starts the rating screen.
        assertFalse(page.call("showGuideGrace", new JSONObject()).getBoolean("responseData"));
        Intent asked = AsUser.started(h5);
        assertEquals(FavorableCommentActivity.class.getName(), asked.getComponent().getClassName());

        FavorableCommentActivity rate = Robolectric.buildActivity(FavorableCommentActivity.class, asked).setup().get();
        rate.findViewById(R.id.btn_close).performClick();
        // Idling runs the click's posted work before the finish state and the stored date are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rate.isFinishing());
        // Closing stores midnight today plus seven days. The second showGuideGrace therefore finds
        // the rating not due and starts nothing.
        assertEquals(today() + 7 * DAY, next());
        page.call("showGuideGrace", new JSONObject());
        assertNull(AsUser.started(h5));
    }

    // "complain" puts it off fifteen days and opens the feedback page; "rate" opens the app
    // store and never asks again.
    @Test
    public void complainingAndRatingMoveTheNextDate() throws Exception {
        AppTestSupport.backend();
        FavorableCommentActivity complain = dueNow();
        // Showing the screen already moves the next date one day on, before any button is pressed.
        assertEquals(today() + DAY, next());
        complain.findViewById(R.id.btn_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Complaining replaces that one-day date with fifteen days from midnight today.
        assertEquals(today() + 15 * DAY, next());
        Intent feedback = AsUser.started(complain);
        assertTrue(feedback.getStringExtra("url").endsWith("h5/doc.html#/feedback"));

        FavorableCommentActivity rate = dueNow();
        rate.findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // -1 marks the rating as done for good, so the showIfDue call below returns false.
        assertEquals(-1L, next());
        // Rating opens a market: URI for the app's own package name.
        assertEquals("market://details?id=" + rate.getPackageName(), AsUser.started(rate).getDataString());
        assertFalse(FavorableCommentActivity.showIfDue(RuntimeEnvironment.getApplication()));
    }
}
