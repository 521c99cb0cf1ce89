package com.s8.ad;

import android.content.Context;

/**
 * The app's ad preferences.
 */
public final class AdPrefs {
    private AdPrefs() {
    }

    /**
     * Whether offers may show; on until the preference is turned off.
     */
    public static boolean isOfferEnabled(Context context) {
        return context.getSharedPreferences("ad_prefs", Context.MODE_PRIVATE).getBoolean("offer_enabled", true);
    }
}
