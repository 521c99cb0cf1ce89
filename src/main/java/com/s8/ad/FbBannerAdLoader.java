/*
 * Singleton for banner ads built like FbAdLoader, except that loadState is static, so
 * FbBannerHandler and FbBannerLoadListener change it without an instance. The constructor creates
 * the handler, sets the placement id and type, and calls loadBanner only when isBannerEnabled
 * allows.
 */
package com.s8.ad;

import android.content.Context;
import android.text.TextUtils;

public class FbBannerAdLoader {
    public static final String TAG = FbBannerAdLoader.class.getName();

    private static int adType = 2;
    private static FbBannerAdLoader instance;
    static int loadState = FbBannerLoadState.IDLE;
    private static String placementId;
    private FbBannerHandler handler;

    private FbBannerAdLoader(Context context) {
        context = context.getApplicationContext();
        this.handler = new FbBannerHandler();

        if (!TextUtils.equals("", "0")) {
            placementId = "";
        }
        adType = 2;
        if (isBannerEnabled(context)) {
            loadBanner(context);
        }
    }

    private static boolean isBannerEnabled(Context context) {
        return false;
    }

    private void loadBanner(Context context) {
    }

    public static FbBannerAdLoader getInstance(Context context) {
        if (instance == null) {
            instance = new FbBannerAdLoader(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Records the banner's last successful load under its own key, separate from the native ad's
     * time.
     */
    static void refreshLastSuccessLoadTime(Context context) {
        context.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS).edit().putLong("pref_fb_ad_recent_banner_suc_time", System.currentTimeMillis()).apply();
    }
}
