/*
 * Stand-in for the charging-screen SDK's configuration loader; there is no remote configuration.
 */
package com.charging.model;

import android.content.Context;

public final class ChargingConfig {
    private ChargingConfig() {
    }

    public static void init(Context context) {
    }
}
