package com.s8.launcher;

import android.preference.Preference;

import com.s8.launcher.theme.store.KKStoreTabHostActivity;

final class LauncherSetting$34
        implements Preference.OnPreferenceClickListener {
    final LauncherSetting this$0;

    LauncherSetting$34(LauncherSetting paramLauncherSetting) {
        this.this$0 = paramLauncherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference paramPreference) {
        // Opens the store without logging the click, unlike LauncherSetting$33.
        KKStoreTabHostActivity.startStoreActivity(this.this$0);
        return false;
    }
}
