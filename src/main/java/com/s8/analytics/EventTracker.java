package com.s8.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Records the app's usage events. There is no analytics service here: events go to the log.
 */
public final class EventTracker {
    private static final String TAG = "EventTracker";

    private EventTracker() {
    }

    public static void logEvent(Context context, String event) {
        Log.d(TAG, event);
    }

    public static void logEvent(Context context, String category, String action) {
        Log.d(TAG, category + ": " + action);
    }

    public static void logEventWithParam(Context context, String event, String param) {
        Log.d(TAG, event + " (" + param + ")");
    }
}
