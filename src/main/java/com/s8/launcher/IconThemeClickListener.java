package com.s8.launcher;

import android.preference.Preference;

import com.example.theme.ThemeApplier;
import com.garsario.s9launcher.galaxys9.themes8.R;

final class IconThemeClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting this$0;

    IconThemeClickListener(LauncherSetting paramLauncherSetting) {
        this.this$0 = paramLauncherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference iconsTheme) {
        LauncherSetting.GAOnPreferenceClick(iconsTheme);
        // Applies the bundled theme package named here, tinted with the app's accent colour.
        ThemeApplier.apply(this.this$0, "com.garsario.s9launcher.galaxys9.themes8", this.this$0.getResources().getColor(
                R.color.colorAccent));
        // Returning false leaves the click to the default preference handling.
        return false;
    }
}
