package com.s8.launcher;

import android.preference.Preference;

import com.example.theme.ThemeApplier;
import com.garsario.s9launcher.galaxys9.themes8.R;

final class IconThemeClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting activity;

    IconThemeClickListener(LauncherSetting activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference iconsTheme) {
        LauncherSetting.GAOnPreferenceClick(iconsTheme);
        // Applies the bundled theme package named here, tinted with the app's accent colour.
        ThemeApplier.apply(this.activity, "com.garsario.s9launcher.galaxys9.themes8", this.activity.getResources().getColor(
                R.color.colorAccent));
        // Returning false leaves the click to the default preference handling.
        return false;
    }
}
