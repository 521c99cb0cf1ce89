/*
 * Lazily created singleton on the application context that serves recommended ads and tracks when
 * loading last succeeded. getRecommendAds is the entry point: outside landscape it gets the
 * instance, fetches raw ads and turns them into list entries through buildAds. The last-success
 * time lives in shared preferences, written by refreshLastSuccessLoadTime and read by isAdExpired.
 * The static helpers give other classes in the package access to the private state, ad list and
 * context.
 */
package com.s8.ad;

import android.content.Context;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

public class AdRecommendLoader {
    public static final String TAG = AdRecommendLoader.class.getName();

    private Context appContext;

    /* 广告数据 */
    private List ads;

    /**
     * Load state as an int, changed through setLoadState.
     */
    private int loadState = 0;

    /* 广告是否加载成功 */
    private boolean loaded = false;

    /**
     * Keeps only the application context, so the singleton does not hold a caller's Activity.
     */
    private AdRecommendLoader(Context context) {
        appContext = context.getApplicationContext();
        loaded = false;

        if (isAdExpired() && loaded) {
            release();
            return;
        }
    }

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static AdRecommendLoader getInstance(Context appContext) {
        if (instance == null) {
            instance = new AdRecommendLoader(appContext);
        }
        return instance;
    }

    private static ArrayList buildAds(Context cxt, ArrayList ads) {
        return new ArrayList();
    }

    private ArrayList fetchAds() {
        return new ArrayList();
    }

    /**
     * In landscape returns an empty list without touching the singleton; otherwise a non-null
     * fetch result is converted by buildAds.
     */
    public static ArrayList getRecommendAds(Context cxt) {
        ArrayList list = new ArrayList();

        if (cxt.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            AdRecommendLoader loader = getInstance(cxt);
            ArrayList ads = loader.fetchAds();
            if (ads != null) {
                list = buildAds(cxt, ads);
            }
        }

        return list;
    }

    /**
     * Reads the time written by refreshLastSuccessLoadTime, or -1 when none exists, so with no
     * record the gap is positive and the ads count as expired. The limit works out to 0 ms, so any
     * earlier stored time also counts as expired.
     */
    private boolean isAdExpired() {
        long recentSucTime = this.appContext.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS).getLong("pref_du_ad_recent_suc_time", -1L);
        return System.currentTimeMillis() - recentSucTime > 0 * 60 * 1000;
    }

    private void release() {

    }

    public final void reload() {
    }

    private static AdRecommendLoader instance;

    /**
     * Stores the current time under the key isAdExpired reads, in the same file and mode; apply()
     * writes asynchronously.
     */
    static void refreshLastSuccessLoadTime(Context context) {
        context.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS).edit().putLong("pref_du_ad_recent_suc_time", System.currentTimeMillis()).apply();
    }

    /**
     * Package-level setter for the private state; it returns the value it set so it can be used
     * inside an expression.
     */
    static int setLoadState(AdRecommendLoader loader, int state) {
        loader.loadState = state;
        return state;
    }

    static List getAds(AdRecommendLoader loader) {
        return loader.ads;
    }

    static List setAds(AdRecommendLoader loader, List list) {
        loader.ads = list;
        return list;
    }

    static Context getAppContext(AdRecommendLoader loader) {
        return loader.appContext;
    }
}
