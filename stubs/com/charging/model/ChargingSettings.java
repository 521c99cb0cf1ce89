/*
 * Stand-in for the outside charging-screen library's settings: whether the charging screen is on.
 */
package com.charging.model;

import android.content.Context;

public class ChargingSettings {
    static final String PREFS = "charging_settings";

    public static void setEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("enabled", enabled).commit();
    }

    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("enabled", false);
    }
}
