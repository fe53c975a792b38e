/*
 * Robolectric tests for app start-up: the application setup done at boot, StartActivity's routing
 * to the guide or main screen, MainActivity's tab choice from its page extra, and how
 * BBSModelImpl's request results reach a ResponseCallback or open the login and maintenance
 * screens. Requests go to the backend that AppTestSupport.backend() prepares. The tests edit its
 * store and users to choose the server's reply. nextStarted() and waitFor() from the same helper
 * observe started screens and wait for asynchronous callbacks.
 */
package com.ixremex.app;

import static com.ixremex.app.AppTestSupport.backend;
import static com.ixremex.app.AppTestSupport.nextStarted;
import static com.ixremex.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TabHost;

import backend.BackendStandIn;

import com.ixremex.app.common.model.BBSModelImpl;
import com.ixremex.app.common.model.bean.BBSAndAgreementBean;
import com.ixremex.app.h5.MaintenanceActivity;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.view.LoginActivity;
import com.ixremex.app.utils.log.NetworkLogListener;
import com.ixremex.lib.network.ApiClient;
import com.ixremex.lib.network.TokenManager;
import com.ixremex.lib.utils.SPUtils;
import com.ixremex.lib.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs whatever is still queued on the main looper after each test, so late callbacks run here
     * rather than inside the next test.
     */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void applicationBootsFromTheManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HfaxApplication);
        // The field is read by reflection because it is not exposed; boot sets it to the app's
        // base URL with the API prefix appended.
        assertEquals(UrlHelper.baseUrl + ApiClient.apiPrefix, ReflectionHelpers.getStaticField(ApiClient.class, "baseUrl"));
        // Boot registers exactly one interceptor, the network log listener, so a second
        // registration would break the size check.
        assertEquals(1, ApiClient.interceptors.size());
        assertTrue(ApiClient.interceptors.get(0) instanceof NetworkLogListener);
        // Boot stores the running app version under versionName in shared preferences.
        assertEquals(Utils.APP_VERSION, SPUtils.getString(RuntimeEnvironment.getApplication(), "versionName", null));
        // Every request and web page sends the manifest's channel.
        assertEquals("official", Utils.getCommonParams().get("channel"));
    }

    @Test
    public void startActivityFinishesUnderAnotherSignatureAndRoutesBehindIt() {
        // In this environment the activity finishes during setup and starts no screen. Routing is
        // therefore exercised by calling enterNextScreen directly.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());

        // An empty stored version marks a first run. The first call opens the guide and records
        // the current version, so the second call, now seeing that version, opens MainActivity.
        SPUtils.putString(start, "_key_version", "");
        // enterNextScreen is private, so it is called by reflection, with null as its Uri
        // argument.
        ReflectionHelpers.callInstanceMethod(start, "enterNextScreen", ClassParameter.from(Uri.class, null));
        assertEquals(GuideActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Utils.APP_VERSION, SPUtils.getString(start, "_key_version", ""));

        ReflectionHelpers.callInstanceMethod(start, "enterNextScreen", ClassParameter.from(Uri.class, null));
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainActivityOpensTheTabItsPageExtraNames() throws Exception {
        // The backend is prepared first because setup() drives MainActivity through its whole
        // lifecycle.
        backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("page", "3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Here the page extra "3" selects tab index 2: the extra counts from one, while TabHost
        // counts from zero.
        assertEquals(2, ((TabHost) main.findViewById(R.id.hft_tabhost)).getCurrentTab());
    }

    @Test
    public void requestsReachTheirCallbackAndTheServerCodesTheirScreens() throws Exception {
        BackendStandIn backend = backend();
        backend.Store.User user = backend.store.users.get(0);
        // A fresh key taken from System.nanoTime() differs from any key set by earlier tests.
        // Setting it as the token makes the request authenticate as this stored user.
        user.authKey = "key-" + System.nanoTime();
        TokenManager.setToken(user.authKey);
        Result ok = load();
        // With a valid token the server answers isAccept "0" and a protocol address under its own
        // base URL.
        assertEquals("0", ok.bean.isAccept);
        assertEquals(backend.baseUrl() + "h5/agreement", ok.bean.protocolUrl);

        // 510007: the login screen opens and the caller still hears of it.
        TokenManager.clearToken();
        // Drains intents that are already started, so the next nextStarted() returns the one this
        // request causes.
        while (nextStarted() != null) {
        }
        Result expired = load();
        assertEquals(510007, expired.code);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // 10101: the maintenance page opens with the server's address, and the caller hears nothing.
        backend.store.maintenancePage = backend.baseUrl() + "h5/maintenance";
        // The finally block clears maintenancePage, so later requests are not answered with
        // maintenance even if an assertion fails.
        try {
            Result maintenance = new Result();
            new BBSModelImpl().loadBBS(null, maintenance);
            // The callback never fires in this case, so the test waits for the started screen
            // instead of result.done.
            Intent opened = waitForStart();
            assertEquals(MaintenanceActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(backend.store.maintenancePage, opened.getStringExtra("url"));
            assertFalse(maintenance.done);
        } finally {
            backend.store.maintenancePage = null;
        }
    }

    /**
     * Polls nextStarted() until it yields an intent. The one-element array lets the lambda keep
     * the intent it found, because a lambda cannot assign a local variable.
     */
    private static Intent waitForStart() throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    /**
     * Starts a load with a null first argument and waits until either callback sets done. The
     * assertTrue fails the test if waitFor returns before that.
     */
    private static Result load() throws Exception {
        final Result result = new Result();
        new BBSModelImpl().loadBBS(null, result);
        waitFor(() -> result.done);
        assertTrue(result.done);
        return result;
    }

    /**
     * Records whichever callback runs: the bean on success, the code on error. done marks that
     * either one arrived, and the field for the other path keeps its default, null or 0.
     */
    private static class Result implements ResponseCallback<BBSAndAgreementBean> {
        boolean done;
        int code;
        BBSAndAgreementBean bean;

        @Override
        public void onSuccess(BBSAndAgreementBean data) {
            bean = data;
            done = true;
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            code = errorCode;
            done = true;
        }
    }
}
