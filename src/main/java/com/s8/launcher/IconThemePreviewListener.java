package com.s8.launcher;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.setting.data.SettingData;
import com.s8.launcher.setting.sub.CustomPreference;

/**
 * Fills the icon theme preference's widget with a preview of the current theme when the preference
 * becomes visible.
 */
final class IconThemePreviewListener implements CustomPreference.OnPreferenceVisibleListener {
    final LauncherSetting activity;

    IconThemePreviewListener(LauncherSetting activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceVisible() {
        // A new ImageView on each call replaces any earlier preview.
        ImageView imageView = new ImageView(this.activity);
        String packageName = SettingData.getThemePackageName(this.activity);
        try {
            // built-in themes use a bundled image, installed theme packages show their app icon
            if (!TextUtils.equals(packageName, "com.s8.launcher.androidL") && !TextUtils.equals(packageName, "com.s8.launcher.androidO") && !TextUtils.equals(packageName, "com.s8.launcher.androidO_round") &&
                    !TextUtils.equals(packageName, "com.s8.launcher.teardrop") && !TextUtils.equals(packageName, "com.s8.launcher.square") && !TextUtils.equals(packageName, "com.s8.launcher.androidO_native") && !TextUtils.equals(packageName, "native") &&
                    !TextUtils.equals(packageName, "com.s8.launcher.colortheme") && !TextUtils.equals(packageName, "com.s8.launcher"))
                imageView.setImageDrawable(this.activity.getPackageManager().getApplicationIcon(packageName));
            else
                imageView.setImageResource(R.drawable.theme_preview_default);
        } catch (PackageManager.NameNotFoundException e) {
            // If the theme package is no longer installed, the empty ImageView is still attached
            // as the widget.
            e.printStackTrace();
        }
        this.activity.pref_icon_theme.setWidgetLayout(imageView);
        return true;
    }
}
