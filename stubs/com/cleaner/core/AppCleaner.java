/*
 * Stand-in for the outside cleaner library's com.cleaner.core.AppCleaner, which no registry
 * serves. The hidden-apps screen reports its pause and resume to it; this stand-in only writes
 * them to the log.
 */
package com.cleaner.core;

import android.app.Activity;
import android.util.Log;

public final class AppCleaner {
    private static final String TAG = "AppCleaner";

    private AppCleaner() {
    }

    public static void pause(Activity activity) {
        Log.d(TAG, "pause " + activity.getClass().getSimpleName());
    }

    public static void resume(Activity activity) {
        Log.d(TAG, "resume " + activity.getClass().getSimpleName());
    }
}
