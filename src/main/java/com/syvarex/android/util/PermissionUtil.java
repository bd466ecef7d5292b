package com.syvarex.android.util;

import android.content.pm.PackageManager;

/**
 * Reads the grant results of a runtime permission request.
 */
public final class PermissionUtil {

    private PermissionUtil() {
    }

    /**
     * True only when at least one permission was asked and every one of them was granted. An
     * empty array means the request was interrupted, so it counts as not granted.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        if (grantResults == null || grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
