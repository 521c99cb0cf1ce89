/*
 * Stand-in for the outside charging-screen service: while started it listens for the charger
 * being plugged in; the library's screen itself is not rebuilt.
 */
package com.charging.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class ChargingServiceManager {
    private static ChargingServiceManager sInstance;
    private final Context mContext;
    private BroadcastReceiver mReceiver;

    private ChargingServiceManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized ChargingServiceManager get(Context context) {
        if (sInstance == null) {
            sInstance = new ChargingServiceManager(context);
        }
        return sInstance;
    }

    public void start() {
        if (mReceiver != null) {
            return;
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i("ChargingService", "charger: " + intent.getAction());
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        mContext.registerReceiver(mReceiver, filter);
    }

    public void stop() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
