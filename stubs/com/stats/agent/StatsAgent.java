/*
 * Stand-in for the stats agent SDK (an outside analytics service, not served by any registry).
 * It only writes the events to the log.
 */
package com.stats.agent;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public final class StatsAgent {
    private StatsAgent() {
    }

    public static void onEvent(Context context, String event, HashMap<String, String> params) {
        Log.d("StatsAgent", event + " " + params);
    }
}
