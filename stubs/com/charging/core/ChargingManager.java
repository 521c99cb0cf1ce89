/*
 * Stand-in for the charging-screen SDK's manager (an outside ad product that is not rebuilt). It
 * keeps the app's listener; it shows no screen.
 */
package com.charging.core;

import android.content.Context;
import android.util.Log;

public final class ChargingManager {
    private static ChargingManager sInstance;

    private Context mContext;
    private OnPrimeUserListener mListener;

    private ChargingManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized ChargingManager getInstance(Context context) {
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new ChargingManager(context);
        }
        return sInstance;
    }

    public void init(Context context) {
    }

    public void setOnPrimeUserListener(OnPrimeUserListener listener) {
        mListener = listener;
    }

    public void onBrowserIntent() {
        Log.d("ChargingManager", "browser intent");
    }

    public void destroy() {
        mListener = null;
    }
}
