/*
 * Checks the desktop notification preference after it is toggled: when it ends up checked but the
 * app's accessibility service is not enabled, a dialog offers to open the accessibility settings
 * and the box is turned back off.
 */
package com.s8.launcher;

import android.preference.Preference;

import com.battery.battery.MyAccessibilityService;
import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.dialog.MaterialDialog;
import com.s8.launcher.util.SystemUIUtils;

final class ShowNotificationClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting activity;

    ShowNotificationClickListener(LauncherSetting activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick(preference);
        // notifications need the accessibility service; ask the user to enable it first
        if ((this.activity.pref_desktop_show_notification.isChecked()) && (!SystemUIUtils.isAccessibilityEnabled(this.activity, this.activity.getPackageName() + "/" + MyAccessibilityService.class.getCanonicalName()))) {
            MaterialDialog materialDialog = new MaterialDialog(this.activity);
            materialDialog.setTitle(R.string.pref_desktop_show_notification_title).
                    setMessage(R.string.pref_desktop_show_notification_content).setPositiveButton(R.string.yes,
                    new AccessibilitySettingsClickListener(this.activity, materialDialog)).setNegativeButton(R.string.no, null).show();
            // Unchecked whatever the user answers in the dialog.
            this.activity.pref_desktop_show_notification.setChecked(false);
        }
        // False in every case.
        return false;
    }
}
