/*
 * Receives two broadcasts for the settings activity. A sidebar Google Now change with
 * extra_boolean true unchecks infinite desktop scrolling and calls shouldCommit on it; a
 * purchase-fail broadcast goes to PurchaseFailHandler with the activity's billing manager. Any
 * other action, a null intent, or a missing preference or billing manager is ignored.
 */
package com.s8.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.s8.ad.billing.PurchaseFailHandler;

final class SidebarAndPurchaseFailReceiver extends BroadcastReceiver {
    final LauncherSetting activity;

    SidebarAndPurchaseFailReceiver(LauncherSetting activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "com.s8.launcher.LauncherSetting.ACTION_CHANGE_BY_SIDEBAR_GOOGLENOW")) {
                // A missing extra counts as false, so nothing changes.
                boolean extraBoolean = intent.getBooleanExtra("extra_boolean", false);
                if (extraBoolean && this.activity.pref_destop_enable_infinite_scrolling != null) {
                    this.activity.pref_destop_enable_infinite_scrolling.setChecked(false);
                    this.activity.pref_destop_enable_infinite_scrolling.shouldCommit();
                }
            } else if (TextUtils.equals(action, "com.garsario.s9launcher.galaxys9.themes8.SEND_PURCHASE_FAIL_INTENT") && this.activity.mBillingManager != null) {
                PurchaseFailHandler.handle(this.activity, this.activity.mBillingManager);
            }
        }
    }
}
