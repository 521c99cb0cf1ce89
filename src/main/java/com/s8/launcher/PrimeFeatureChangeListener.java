/*
 * Gates a preference change behind the pro-feature check: each change is first reported through
 * LauncherSetting.GAOnPreferenceClick, then accepted or rejected by whether the preference's key
 * is unlocked.
 */
package com.s8.launcher;

import android.content.Context;
import android.preference.Preference;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.ad.ProFeatureManager;
import com.s8.launcher.util.AppUtil;

final class PrimeFeatureChangeListener implements Preference.OnPreferenceChangeListener {
    final Context val$context;

    PrimeFeatureChangeListener(Context context) {
        this.val$context = context;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        // Accepted by default, so a locked key whose premium dialog call returns false still goes
        // through.
        boolean z = true;
        LauncherSetting.GAOnPreferenceClick(preference);
        String key = preference.getKey();
        if (ProFeatureManager.isUnlocked(this.val$context, key)) {
            // Unlocked keys get the plain preference layout.
            preference.setLayoutResource(R.layout.pref_layout);
        } else if (AppUtil.showPremiumDialog(this.val$context, key)) {
            // locked feature: the premium dialog was shown, so the change is rejected
            z = false;
        }
        return z;
    }
}
