package com.s8.launcher;

import android.preference.Preference;

import com.s8.launcher.theme.store.KKStoreTabHostActivity;

final class ThemeStoreClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting this$0;

    ThemeStoreClickListener(LauncherSetting paramLauncherSetting) {
        this.this$0 = paramLauncherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference paramPreference) {
        LauncherSetting.GAOnPreferenceClick(paramPreference);
        // Logs the click, runs markThemeStoreOpened on this screen, then opens the store.
        LauncherSetting.markThemeStoreOpened(this.this$0);
        KKStoreTabHostActivity.startStoreActivity(this.this$0);
        return false;
    }
}
