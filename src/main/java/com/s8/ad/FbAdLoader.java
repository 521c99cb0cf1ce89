/*
 * Singleton on the application context that keeps the load state and placement id for this ad
 * source. The constructor creates the handler, resets the placement id and ad type, and starts
 * loadAd only when isEnabled allows. FbAdLoadListener moves loadState to LOADED, and FbAdHandler
 * moves a LOADING state back to IDLE on MSG_LOAD.
 */
package com.s8.ad;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

public class FbAdLoader {
    public static final String TAG = FbAdLoader.class.getName();

    private static int adType = 2;
    private static FbAdLoader instance;
    /**
     * Package-visible so FbAdHandler and FbAdLoadListener can change it directly.
     */
    int loadState = FbLoadState.IDLE;
    private static String placementId;
    /**
     * Created on the thread that first calls getInstance and bound to that thread's Looper.
     */
    private FbAdHandler handler;
    static final int MSG_LOAD = 1001;

    private FbAdLoader(Context context) {
        handler = new FbAdHandler(this);

        setPlacementId("");
        adType = 2;
        if (isEnabled(context)) {
            this.loadAd(context);
        }
    }

    private static boolean isEnabled(Context context) {
        return false;
    }

    public static ArrayList buildAds() {
        return new ArrayList();
    }

    private void loadAd(Context context) {
    }

    public static FbAdLoader getInstance(Context context) {
        if (instance == null) {
            instance = new FbAdLoader(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * "-1" selects the built-in id, "0" keeps the current id, and any other value, null included,
     * is stored as given.
     */
    public static void setPlacementId(String str) {
        if (TextUtils.equals(str, "-1")) {
            placementId = "357137881285733_357139434618911";
        } else if (!TextUtils.equals(str, "0")) {
            placementId = str;
        }
    }

    public static ArrayList getAds(Context context) {
        return new ArrayList();
    }

    static void refreshLastSuccessLoadTime(Context context) {
        context.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS).edit().putLong("pref_fb_ad_recent_suc_time", System.currentTimeMillis()).apply();
    }
}
