/*
 * Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics), which no registry here serves:
 * the static logging calls the app makes, written to android.util.Log instead of a crash service.
 */
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {
    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    /** Records a message. */
    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /** Records a caught exception. */
    public static void logException(Throwable throwable) {
        Log.e(TAG, "Logged exception", throwable);
    }
}
