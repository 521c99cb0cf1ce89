/*
 * Opens the theme store from its setting entry after logging the click and recording on this
 * screen that the store was opened.
 */
package com.s8.launcher;

import android.preference.Preference;

import com.s8.launcher.theme.store.KKStoreTabHostActivity;

final class ThemeStoreClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting activity;

    ThemeStoreClickListener(LauncherSetting activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick(preference);
        // Logs the click, runs markThemeStoreOpened on this screen, then opens the store.
        LauncherSetting.markThemeStoreOpened(this.activity);
        KKStoreTabHostActivity.startStoreActivity(this.activity);
        // Returns false, so the preference does not count the click as handled.
        return false;
    }
}
