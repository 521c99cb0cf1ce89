package com.s8.ad.billing;

import android.content.Context;
import android.widget.Toast;

import com.billing.BillingManager;
import com.garsario.s9launcher.galaxys9.themes8.R;

/** Tells the user that a purchase did not go through; nothing is unlocked. */
public class PurchaseFailHandler {
    public static void handle(Context context, BillingManager billingManager) {
        Toast.makeText(context, R.string.purchase_failed, Toast.LENGTH_SHORT).show();
    }
}
