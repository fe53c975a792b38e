/*
 * Tells whether a dotted version string is newer than the app version, which is read once from
 * Utils.APP_VERSION.
 */
package com.ixremex.app.utils;

import android.text.TextUtils;

import com.ixremex.lib.utils.Utils;

public class VersionComparator {
    private static String appVersion = Utils.APP_VERSION;

    public static boolean isNewerVersion(String newVersion) {
        if (!TextUtils.isEmpty(newVersion)
                && !TextUtils.isEmpty(appVersion)) {
            String newVersions[] = newVersion.replace(".", "/").split("/");
            String appVersions[] = appVersion.replace(".", "/").split("/");
            // Versions with different segment counts are never newer, for example "2.0" against
            // "1.9.9".
            if (newVersions.length == appVersions.length) {
                for (int i = 0; i < newVersions.length; i++) {
                    // A higher segment returns true only before the last segment, and a lower one
                    // returns false at any position. With app "1.2.3", "1.3.0" gives true but
                    // "1.2.4" gives false. Non-numeric segments make parseInt throw.
                    if (i < newVersions.length - 1) {
                        if (Integer.parseInt(newVersions[i]) > Integer.parseInt(appVersions[i])) {
                            return true;
                        }
                    }
                    if (Integer.parseInt(newVersions[i]) < Integer.parseInt(appVersions[i])) {
                        return false;
                    }
                }
            }
        }
        return false;
    }
}
