package com.s8.ad;

import android.content.Context;

/**
 * Loader state for the BB ad network. The app carries no service for it, so no load ever starts and it holds no ad;
 * its handler and listener keep loadState and the last-success time.
 */
public class BbAdLoader {
    public static final String TAG = BbAdLoader.class.getName();

    int loadState = BbLoadState.IDLE;

    /**
     * Stores the time of the last finished load.
     */
    static void recordSuccessTime(Context context) {
        context.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS).edit().putLong("pref_bb_ad_recent_suc_time", System.currentTimeMillis()).apply();
    }
}
