/*
 * Checks and requests runtime permissions through the support library, in two groups: every
 * dangerous permission the app uses, or the storage pair alone. Both request methods go through
 * requestMissing, which drops permissions already granted and asks for the rest under the group's
 * own request code, so the activity's result callback can tell the two requests apart.
 */
package com.ixremex.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：运行时权限的检查与申请
 */
public class PermissionUtils {

    /**
     * The two codes differ so a result can be matched to its group.
     */
    private static final int REQUEST_ALL_PERMISSIONS = 100;
    private static final int REQUEST_STORAGE_PERMISSIONS = 101;

    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * The dangerous permissions the app uses: the phone state for the IMEI and storage for the
     * download directory.
     */
    private static final String[] ALL_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static boolean hasPermission(Context context, String permission) {
        // Before Android 6, install-time grants make this true for any permission declared in the
        // manifest.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestAllPermissions(Activity activity) {
        requestMissing(activity, ALL_PERMISSIONS, REQUEST_ALL_PERMISSIONS);
    }

    public static void requestStoragePermissions(Activity activity) {
        requestMissing(activity, STORAGE_PERMISSIONS, REQUEST_STORAGE_PERMISSIONS);
    }

    /**
     * Only the permissions not yet granted are asked for; with none missing no dialog shows.
     */
    private static void requestMissing(Activity activity, String[] permissions, int requestCode) {
        // Granted ones are filtered out, e.g. with phone state granted, requestAllPermissions asks
        // only for the two storage permissions under code 100.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        // With nothing missing, requestPermissions is never called, so no result callback follows
        // and callers must not wait for one.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }
}
