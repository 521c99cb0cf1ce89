/*
 * Stand-in for the charging SDK's per-process setup; it keeps the application context.
 */
package com.charging.util;

import android.content.Context;

public final class ChargingUtil {
    private static Context sContext;

    private ChargingUtil() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
