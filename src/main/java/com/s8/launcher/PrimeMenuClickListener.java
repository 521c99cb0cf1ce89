/*
 * Handles the prime icon in the settings toolbar: a user already marked as charged (isCharge) gets
 * a toast, anyone else starts the in-app purchase of the prime item when a billing manager exists.
 */
package com.s8.launcher;

import android.view.View;
import android.widget.Toast;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.analytics.EventTracker;

final class PrimeMenuClickListener implements View.OnClickListener {
    final LauncherSetting this$0;

    PrimeMenuClickListener(LauncherSetting paramLauncherSetting) {
        this.this$0 = paramLauncherSetting;
    }

    @Override
    public final void onClick(View v) {
        if (this.this$0.isCharge) {
            Toast.makeText(this.this$0, R.string.prime_user, Toast.LENGTH_SHORT).show();
        } else if (this.this$0.mBillingManager != null) {
            this.this$0.mBillingManager.startPurchase("ss_launcher_prime_key", "inapp");
        }
        // isCharge is read again here, after any purchase was started, to choose which analytics
        // event is logged.
        if (this.this$0.isCharge) {
            EventTracker.logEvent(this.this$0.getApplicationContext(), "Prime", "primeUser_clickSettingTopRightPrimeIcon");
        } else {
            EventTracker.logEvent(this.this$0.getApplicationContext(), "Prime", "notPrimeUser_clickSettingTopRightPrimeIcon");
        }
    }
}
