/*
 * Stand-in for the charging SDK's per-process setup; there is nothing to set up.
 */
package com.charging.util;

import android.content.Context;

public final class ChargingUtil {
    private ChargingUtil() {
    }

    public static void init(Context context) {
    }
}
