/*
 * Holds the app's permission names as string constants inside a nested permission class, so code
 * can refer to them by name.
 */
package com.syvarex.android;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.syvarex.android.play.permission.C2D_MESSAGE";
        public static final String PAYMENT_THROUGH_ASAN_PARDAKHT = "com.syvarex.android.play.permissions.PAYMENT_THROUGH_ASAN_PARDAKHT";
    }
}
