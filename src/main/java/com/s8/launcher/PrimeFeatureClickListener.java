/*
 * Wraps an existing preference click listener so that a click on a locked pro feature can show the
 * premium dialog instead. Each click is reported first; the wrapped listener, which may be null,
 * runs only when the key is unlocked or no dialog was shown.
 */
package com.s8.launcher;

import android.content.Context;
import android.preference.Preference;

import com.s8.ad.ProFeatureManager;
import com.s8.launcher.util.AppUtil;

final class PrimeFeatureClickListener implements Preference.OnPreferenceClickListener {
    final Context val$context;
    final Preference.OnPreferenceClickListener val$oldListener;

    PrimeFeatureClickListener(Context context, Preference.OnPreferenceClickListener onPreferenceClickListener) {
        this.val$context = context;
        this.val$oldListener = onPreferenceClickListener;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick(preference);
        String key = preference.getKey();
        // only forward the click to the wrapped listener when no premium dialog was shown
        if (ProFeatureManager.isUnlocked(this.val$context, key) || !AppUtil.showPremiumDialog(this.val$context, key)) {
            if (this.val$oldListener != null) {
                this.val$oldListener.onPreferenceClick(preference);
            }
            // True whenever the click went through, even with no wrapped listener.
            return true;
        }
        return false;
    }
}
