/*
 * Stand-in for the app-store billing service. It never sells anything: every purchase answers
 * unpaid and sends the purchase-fail broadcast that the settings screen listens for.
 */
package com.billing;

import android.content.Context;
import android.content.Intent;

public class BillingManager {
    public static final String ACTION_PURCHASE_FAIL =
            "com.garsario.s9launcher.galaxys9.themes8.SEND_PURCHASE_FAIL_INTENT";
    private final Context mContext;

    public BillingManager(Context context) {
        mContext = context;
    }

    public void startPurchase(String sku, String type) {
        mContext.sendBroadcast(new Intent(ACTION_PURCHASE_FAIL).setPackage(mContext.getPackageName()));
    }
}
