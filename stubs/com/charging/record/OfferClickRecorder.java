// Stand-in for the offer SDK's click recorder (com.charging.record.OfferClickRecorder): counts the
// clicks on each offer package in a local preference file, per click source.
package com.charging.record;

import android.content.Context;
import android.content.SharedPreferences;

public final class OfferClickRecorder {
    private final SharedPreferences prefs;

    private OfferClickRecorder(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("offer_click_record", Context.MODE_PRIVATE);
    }

    public static OfferClickRecorder getInstance(Context context) {
        return new OfferClickRecorder(context);
    }

    public void record(String packageName, int source) {
        String key = packageName + "_" + source;
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }
}
