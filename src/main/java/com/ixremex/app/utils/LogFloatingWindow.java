package com.ixremex.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;

import com.ixremex.app.utils.log.LogContentView;

/**
 * 描述：调试用的日志悬浮窗，在环境设置页打开
 * <p>
 * Shown over all apps, so it needs the overlay permission (SYSTEM_ALERT_WINDOW). At most one
 * window exists, held here until destroy.
 */
public class LogFloatingWindow {

    /**
     * Switched by the checkbox on HostSettingActivity; off by default.
     */
    public static boolean enabled = false;

    private static final int REQUEST_OVERLAY_PERMISSION = 1001;

    private static LogContentView contentView;
    /**
     * The settings screen is opened once per process. checkAndShow runs on every onStart,
     * including the one right after returning from that screen, so a refusal would otherwise
     * reopen it at once.
     */
    private static boolean permissionRequested;

    /**
     * Shows the window when enabled and permitted, asks for the permission when not yet
     * permitted, and removes the window when disabled.
     */
    public static void checkAndShow(Activity activity) {
        if (!enabled) {
            destroy();
            return;
        }
        if (canDrawOverlays(activity)) {
            show(activity);
        } else if (!permissionRequested && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionRequested = true;
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, REQUEST_OVERLAY_PERMISSION);
        }
    }

    /**
     * Back from the overlay settings screen: shows the window if the permission was given.
     */
    public static void onPermissionResult(Activity activity, int requestCode) {
        if (requestCode == REQUEST_OVERLAY_PERMISSION && enabled && canDrawOverlays(activity)) {
            show(activity);
        }
    }

    public static void destroy() {
        if (contentView != null) {
            WindowManager windowManager = (WindowManager) contentView.getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(contentView);
            contentView = null;
        }
    }

    private static boolean canDrawOverlays(Context context) {
        // Before Android 6 the manifest permission alone allows the overlay.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    private static void show(Activity activity) {
        if (contentView != null) {
            return;
        }
        // The application context keeps the window from holding on to the activity.
        Context context = activity.getApplicationContext();
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // Not focusable and not touch modal: keys and touches outside the window still reach the
        // app below.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        contentView = new LogContentView(context);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(contentView, params);
    }
}
