/*
 * Handles a click on the prime preference: it logs the click through LauncherSetting, then reads
 * the owning settings screen's prime flag and billing manager to either show a toast or start the
 * in-app purchase.
 */
package com.s8.launcher;

import android.preference.Preference;
import android.widget.Toast;

import com.garsario.s9launcher.galaxys9.themes8.R;

final class PrimeClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting this$0;

    PrimeClickListener(LauncherSetting paramLauncherSetting) {
        this.this$0 = paramLauncherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference paramPreference) {
        LauncherSetting.GAOnPreferenceClick(paramPreference);
        // Prime users only get a toast. Others start the in-app purchase if billing is ready;
        // otherwise nothing happens.
        if (this.this$0.isCharge) {
            Toast.makeText(this.this$0, R.string.prime_user, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (this.this$0.mBillingManager != null) {
            this.this$0.mBillingManager.startPurchase("ss_launcher_prime_key", "inapp");
            return false;
        }
        // All three paths return false, so the click is never reported as handled.
        return false;
    }
}
