package com.ixremex.lib.fingerprint;

import android.hardware.fingerprint.FingerprintManager;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

import com.ixremex.lib.App;

/**
 * 指纹识别: one authentication at a time on the system fingerprint sensor.
 * Errors reach AuthCallback.onError with these codes: -1 locked out (too many attempts),
 * -2 cancelled (by cancelAuthentication or by the system), -3 finger not recognised (the sensor
 * keeps listening); any other code is the system's error or help code with its text.
 */
public class FingerprintHelper {

    private static final int ERROR_LOCKOUT = -1;
    private static final int ERROR_CANCELED = -2;
    private static final int ERROR_NOT_RECOGNIZED = -3;

    private static Session session;

    public interface AuthCallback {
        void onSuccess();

        void onError(int errorCode, CharSequence errString);
    }

    public static boolean isHardwareAvailable() {
        return FingerprintManagerCompat.from(App.getContext()).isHardwareDetected();
    }

    /**
     * Whether the user has enrolled at least one fingerprint in the system settings.
     */
    public static boolean hasEnrolledFingerprints2() {
        return FingerprintManagerCompat.from(App.getContext()).hasEnrolledFingerprints();
    }

    /**
     * Starts listening on the sensor; a running authentication is ended first without a callback.
     */
    public static void authenticate(AuthCallback callback) {
        if (session != null) {
            session.finish();
        }
        session = new Session(callback);
        FingerprintManagerCompat.from(App.getContext())
                .authenticate(null, 0, session.signal, session, null);
    }

    /**
     * Stops the running authentication; its callback gets onError(-2).
     */
    public static void cancelAuthentication() {
        if (session != null) {
            Session cancelled = session;
            cancelled.finish();
            cancelled.callback.onError(ERROR_CANCELED, "指纹验证已取消");
        }
    }

    /**
     * One authentication. After finish() the system's late events (e.g. its own cancel error)
     * are ignored.
     */
    private static class Session extends FingerprintManagerCompat.AuthenticationCallback {
        final AuthCallback callback;
        final CancellationSignal signal = new CancellationSignal();
        boolean finished;

        Session(AuthCallback callback) {
            this.callback = callback;
        }

        void finish() {
            finished = true;
            if (session == this) {
                session = null;
            }
            signal.cancel();
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            if (!finished) {
                finish();
                callback.onSuccess();
            }
        }

        @Override
        public void onAuthenticationFailed() {
            if (!finished) {
                callback.onError(ERROR_NOT_RECOGNIZED, "指纹不匹配，请重试");
            }
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            if (!finished) {
                callback.onError(helpMsgId, helpString);
            }
        }

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            // An error ends the authentication; the system sends nothing after it.
            if (!finished) {
                finish();
                if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                        || errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT) {
                    callback.onError(ERROR_LOCKOUT, errString);
                } else if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    callback.onError(ERROR_CANCELED, errString);
                } else {
                    callback.onError(errMsgId, errString);
                }
            }
        }
    }
}
