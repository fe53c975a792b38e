/*
 * Static helpers for the app lock. Per-user gesture and fingerprint settings live in preferences,
 * under keys suffixed with the logged-in member code. Callers record activity with
 * recordActiveTime, and startLockTimer posts a delayed message whose handler compares idle time
 * with lockDelayMillis, then either opens a verify screen or reschedules itself. A separate
 * background timestamp, set by recordBackgroundTime and consumed by isTimeoutExpired, reports
 * whether the app stayed away longer than timeoutMillis. migrateLegacyGesture moves gestures
 * stored under older keys and re-encodes short numeric ones. Where both apply, fingerprint
 * verification is chosen before gesture.
 */
package com.ixremex.app.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.WindowManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.ixremex.app.HfaxApplication;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.LoginBean;
import com.ixremex.app.user.view.FingerPrintActivity;
import com.ixremex.app.user.view.PasswordGestureSetupActivity;
import com.ixremex.app.user.view.PasswordGestureVerifyActivity;
import com.ixremex.lib.fingerprint.FingerprintHelper;
import com.ixremex.lib.utils.LogUtil;
import com.ixremex.lib.utils.SPUtils;
import com.ixremex.lib.utils.Utils;

public final class LockManager {

    /**
     * Returns 80% of the default display's width and height, truncated. For example, 1080x1920
     * gives {864, 1536}.
     */
    public static int[] getDialogSize(Context context) {
        int dlw = (int) ((WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        int dlh = (int) ((WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        dlw = (int) (dlw * 0.8);
        dlh = (int) (dlh * 0.8);
        return new int[]{
                dlw, dlh
        };
    }

    /**
     * 本地化存储手势密码
     *
     * @return
     */
    @Nullable
    private static String getKeyPrefKey() {
        // Each of these key builders returns null when no user is logged in. The getters below
        // check login before using them.
        return UserModel.isLoggedIn() ? "lock_key_" + LoginBean.getMembcd() : null;
    }

    @Nullable
    private static String getStatePrefKey() {
        return UserModel.isLoggedIn() ? "lock_state_" + LoginBean.getMembcd() : null;
    }

    @Nullable
    private static String getFingerPrintPrefKey() {
        return UserModel.isLoggedIn() ? "_finger_print_" + LoginBean.getMembcd() : null;
    }

    @Nullable
    private static String getFingerPrintSetPrefKey() {
        return UserModel.isLoggedIn() ? "_finger_print_set_" + LoginBean.getMembcd() : null;
    }

    public static void migrateLegacyGesture() {
        Context context = HfaxApplication.getContext();
        if (context == null)
            return;
        if (!UserModel.isLoggedIn())
            return;

        // 检查迁移
        String legacyKeyPrefKey = "lock_key" + LoginBean.getUsguid();
        String legacyStatePrefKey = "lock_state" + LoginBean.getUsguid();
        boolean isEnabled = SPUtils.getBoolean(context, getStatePrefKey(), false);
        String gesture = getGesture();

        // If a current-format gesture or enabled flag already exists, the legacy entries are
        // simply deleted. Otherwise, a non-empty legacy gesture is converted and saved under the
        // current keys before the legacy entries are deleted.
        if (isEnabled || !TextUtils.isEmpty(gesture)) {
            SharedPreferences legacyPrefs = context.getSharedPreferences("userDefault", Context.MODE_PRIVATE);
            legacyPrefs.edit()
                    .remove(legacyKeyPrefKey)
                    .remove(legacyStatePrefKey)
                    .apply();
        } else {
            SharedPreferences legacyPrefs = context.getSharedPreferences("userDefault", Context.MODE_PRIVATE);
            String legacyGesture = legacyPrefs.getString(legacyKeyPrefKey, null);
            if (!TextUtils.isEmpty(legacyGesture)) {
                // Each byte of the legacy string, in the platform default charset, is written as
                // its decimal value plus one, and the results are concatenated. For example, "12"
                // has bytes 49 and 50 and becomes "5051".
                byte[] bytes = legacyGesture.getBytes();
                StringBuffer stringBuffer = new StringBuffer();
                for (byte data : bytes) {
                    stringBuffer.append(data + 1);
                }

                isEnabled = legacyPrefs.getBoolean(legacyStatePrefKey, false);
                saveGesture(stringBuffer.toString(), isEnabled);

                legacyPrefs.edit()
                        .remove(legacyKeyPrefKey)
                        .remove(legacyStatePrefKey)
                        .apply();
            }
        }

        gesture = getGesture();
        // A stored gesture that is non-empty, under 10 characters and accepted by Utils.isNumeric
        // is re-saved through Utils.md5Encode, keeping the current enabled flag. This means a
        // freshly converted legacy value such as "5051" is also re-encoded in the same call.
        if (!TextUtils.isEmpty(gesture) && Utils.isNumeric(gesture) && gesture.length() < 10) {
            LogUtil.w("更新旧版本手势密码，进行加密......");
            isEnabled = SPUtils.getBoolean(context, getStatePrefKey(), false);
            saveGesture(Utils.md5Encode(gesture), isEnabled);
        }
    }

    /**
     * Writes both the gesture and the enabled flag together, and only when an application context
     * exists.
     */
    public static void saveGesture(String gesture, boolean isEnabled) {
        Context context = HfaxApplication.getContext();
        if (context != null) {
            LogUtil.w("更新手势密：");
            SPUtils.putString(context, getKeyPrefKey(), gesture);
            SPUtils.putBoolean(context, getStatePrefKey(), isEnabled);
        }
    }

    public static void setFingerPrintEnabled(boolean isEnabled) {
        Context context = HfaxApplication.getContext();
        if (context != null) {
            SPUtils.putBoolean(context, getFingerPrintPrefKey(), isEnabled);
            // The second flag records that a fingerprint choice has been made at all.
            // isFingerPrintSet reads this flag.
            SPUtils.putBoolean(context, getFingerPrintSetPrefKey(), true);
        }
    }

    public static boolean isGestureEnabled() {
        Context context = HfaxApplication.getContext();
        if (context != null && UserModel.isLoggedIn()) {
            // Defaults to true when no flag is stored, so a logged-in user counts as
            // gesture-enabled until the flag is turned off. Callers that launch verification also
            // check that a gesture is stored.
            return SPUtils.getBoolean(context, getStatePrefKey(), true);
        }
        return false;
    }

    public static boolean isFingerPrintEnabled() {
        if (!FingerprintHelper.isHardwareAvailable())
            return false;

        Context context = HfaxApplication.getContext();
        if (context != null && UserModel.isLoggedIn()) {
            // If no fingerprints are enrolled, the preference is switched off and marked as set,
            // and the method returns false.
            boolean hasFp = FingerprintHelper.hasEnrolledFingerprints2();
            if (hasFp) {
                // Defaults to true when fingerprints are enrolled and no choice has been stored
                // yet.
                return SPUtils.getBoolean(context, getFingerPrintPrefKey(), true);
            } else {
                setFingerPrintEnabled(false);
            }
        }

        return false;
    }

    public static boolean isFingerPrintSet() {
        if (!FingerprintHelper.isHardwareAvailable())
            return false;

        Context context = HfaxApplication.getContext();
        if (context != null && UserModel.isLoggedIn()) {
            return SPUtils.getBoolean(context, getFingerPrintSetPrefKey(), false);
        }
        return false;
    }

    public static String getGesture() {
        Context context = HfaxApplication.getContext();
        if (context != null && UserModel.isLoggedIn()) {
            return SPUtils.getString(context, getKeyPrefKey(), "");
        }
        return "";
    }

    public static void clearGesture() {
        Context context = HfaxApplication.getContext();
        if (context != null && UserModel.isLoggedIn()) {
            SPUtils.remove(context, getKeyPrefKey());
            SPUtils.remove(context, getStatePrefKey());
        }
    }

    /**
     * -1 means no background time is recorded. timeoutMillis defaults to 60 s, and lockDelayMillis
     * to 5 minutes, derived from the initial timeout only.
     */
    private static long backgroundTime = -1;
    private static long timeoutMillis = 60000;
    private static long lastActiveTime = System.currentTimeMillis();
    private static long lockDelayMillis = timeoutMillis * 5;
    private static boolean lockTimerStopped = true;

    public static boolean isTimeoutExpired() {
        // Reads and resets the background stamp in one call, so a second call returns false until
        // recordBackgroundTime runs again. For example, returning after 61 s with the default
        // timeout yields true.
        if (backgroundTime > 0 && (System.currentTimeMillis() - backgroundTime) > timeoutMillis) {
            backgroundTime = -1;
            return true;
        } else {
            backgroundTime = -1;
            return false;
        }
    }

    public static void recordBackgroundTime() {
        backgroundTime = System.currentTimeMillis();
    }

    public static void recordActiveTime() {
        lastActiveTime = System.currentTimeMillis();
    }

    public static void startLockTimer() {
        lockTimerStopped = false;
        // Removing pending messages first keeps only one check queued. The extra 5 s makes the
        // check land just after the delay has elapsed rather than just before.
        lockHandler.removeMessages(10101);
        // 延长一点时间，再检查
        lockHandler.sendEmptyMessageDelayed(10101, lockDelayMillis + 5000);
    }

    public static void stopLockTimer() {
        lockTimerStopped = true;
        lockHandler.removeMessages(10101);
    }

    /**
     * Values of zero or below are ignored, and the previous setting is kept.
     */
    public static void setLockDelay(int millis) {
        if (millis > 0)
            lockDelayMillis = millis;
    }

    /**
     * Same rule as setLockDelay. Changing the timeout does not update lockDelayMillis.
     */
    public static void setTimeout(int millis) {
        if (millis > 0)
            timeoutMillis = millis;
    }

    /**
     * Uses fingerprint verification when it is enabled, and gesture verification otherwise.
     * Gesture verification does nothing unless a gesture is enabled and stored.
     */
    public static void checkLockOnStart(Activity activity) {
        if (activity != null) {
            if (isFingerPrintEnabled()) {
                showFingerPrintVerify(activity);
            } else {
                showGestureVerify(activity, null);
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that initialises this class. Each
     * message is ignored once stopLockTimer has set the stopped flag.
     */
    private static Handler lockHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (lockTimerStopped) {
                return;
            }
            // 判断是否超过不活动时间
            long stopTime = System.currentTimeMillis() - lastActiveTime;
            // Once idle time reaches the delay, the timer is stopped. For a logged-in user, a
            // verify screen then opens in a new task: fingerprint if enabled, otherwise gesture if
            // it is enabled and stored.
            if (stopTime >= lockDelayMillis) {
                Context context = HfaxApplication.getContext();
                if (context != null) {
                    stopLockTimer();
                    if (UserModel.isLoggedIn()) {
                        if (isFingerPrintEnabled()) {
                            Intent intent = new Intent(context, FingerPrintActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if(!(context instanceof Context)){
                                context.startActivity(intent);
                            }else{
                                VdsAgent.startActivity((Context) context,intent);
                            }
                        } else if (isGestureEnabled() && !TextUtils.isEmpty(getGesture())) {
                            Intent intent = new Intent(context, PasswordGestureVerifyActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if(!(context instanceof Context)){
                                context.startActivity(intent);
                            }else{
                                VdsAgent.startActivity((Context) context,intent);
                            }
                        }
                    }
                }
                return;
            }

            // 继续等待
            lockHandler.sendEmptyMessageDelayed(10101, lockDelayMillis - stopTime + 5000);
        }
    };

    /**
     * 展示指纹验证
     *
     * @param activity
     */
    public static void showFingerPrintVerify(Activity activity) {
        // Opens the fingerprint screen only when fingerprint is enabled, fingerprints are enrolled
        // and the screen is not already active. A null extra means normal verification;
        // "_type_set" is passed when no fingerprint choice has been recorded yet.
        if (isFingerPrintEnabled() && !FingerPrintActivity.isActive() && FingerprintHelper.hasEnrolledFingerprints2()) {
            if (isFingerPrintSet()){
                FingerPrintActivity.start(activity, null);
            }else {
                FingerPrintActivity.start(activity, "_type_set");
            }
        }
    }

    public static void showGestureVerify(Activity activity, String verifyType) {
        // Returns without launching when gesture lock is off, the verify screen is already
        // showing, or no gesture is stored. A non-empty verifyType is passed along as the
        // gesture_verify_type extra.
        if (!isGestureEnabled() || PasswordGestureVerifyActivity.isShowing())
            return;
        if (TextUtils.isEmpty(getGesture())) {
            return;
        }
        Intent intent = new Intent(activity, PasswordGestureVerifyActivity.class);
        if (!TextUtils.isEmpty(verifyType))
            intent.putExtra("gesture_verify_type",
                    verifyType);
        if(!(activity instanceof Context)){
            activity.startActivity(intent);
        }else{
            VdsAgent.startActivity((Context) activity,intent);
        }
    }

    public static void showGestureSetup(Activity activity) {
        // Launches the setup screen with no check of login state or of an existing gesture.
        Intent intent = new Intent(activity, PasswordGestureSetupActivity.class);
        if(!(activity instanceof Context)){
            activity.startActivity(intent);
        }else{
            VdsAgent.startActivity((Context) activity,intent);
        }
    }
}
