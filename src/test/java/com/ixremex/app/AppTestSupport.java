package com.ixremex.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import backend.BackendStandIn;

import com.ixremex.lib.network.ApiClient;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Shared by the tests: the backend stand-in, the app pointed at it, and waiting for answers. */
public final class AppTestSupport {

    private static BackendStandIn backend;

    private AppTestSupport() {
    }

    /** One stand-in for the test run; the app is pointed at it as its host setting does. */
    public static BackendStandIn backend() throws Exception {
        if (backend == null) {
            backend = BackendStandIn.start();
        }
        UrlHelper.baseUrl = backend.baseUrl();
        ApiClient.configure(UrlHelper.baseUrl, false);
        return backend;
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app asked to start from a non-activity context, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
