/*
 * Opens the store screen, using the settings activity given at construction as its context.
 */
package com.s8.launcher;

import android.preference.Preference;

import com.s8.launcher.theme.store.KKStoreTabHostActivity;

final class WallpaperStoreClickListener
        implements Preference.OnPreferenceClickListener {
    final LauncherSetting activity;

    WallpaperStoreClickListener(LauncherSetting activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Opens the store without logging the click, unlike ThemeStoreClickListener.
        KKStoreTabHostActivity.startStoreActivity(this.activity);
        // Returning false reports the click as not consumed, so the preference's own click
        // handling still runs.
        return false;
    }
}
