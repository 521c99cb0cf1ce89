package com.s8.launcher;

import android.preference.Preference;

import com.s8.launcher.theme.store.KKStoreTabHostActivity;

final class WallpaperStoreClickListener
        implements Preference.OnPreferenceClickListener {
    final LauncherSetting this$0;

    WallpaperStoreClickListener(LauncherSetting paramLauncherSetting) {
        this.this$0 = paramLauncherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference paramPreference) {
        // Opens the store without logging the click, unlike ThemeStoreClickListener.
        KKStoreTabHostActivity.startStoreActivity(this.this$0);
        return false;
    }
}
