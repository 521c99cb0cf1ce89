package com.s8.launcher;

import android.preference.Preference;

import com.battery.battery.MyAccessibilityService;
import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.dialog.MaterialDialog;
import com.s8.launcher.util.SystemUIUtils;

/**
 * Guards the show-notification option. The service is identified as package name + "/" + the
 * service's canonical class name, for example "pkg/pkg.MyAccessibilityService".
 */
final class ShowNotificationClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting this$0;

    ShowNotificationClickListener(LauncherSetting paramLauncherSetting) {
        this.this$0 = paramLauncherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference paramPreference) {
        LauncherSetting.GAOnPreferenceClick(paramPreference);
        // notifications need the accessibility service; ask the user to enable it first
        if ((this.this$0.pref_desktop_show_notification.isChecked()) && (!SystemUIUtils.isAccessibilityEnabled(this.this$0, this.this$0.getPackageName() + "/" + MyAccessibilityService.class.getCanonicalName()))) {
            MaterialDialog materialDialog = new MaterialDialog(this.this$0);
            materialDialog.setTitle(R.string.pref_desktop_show_notification_title).
                    setMessage(R.string.pref_desktop_show_notification_content).setPositiveButton(R.string.yes,
                    new AccessibilitySettingsClickListener(this.this$0, materialDialog)).setNegativeButton(R.string.no, null).show();
            // The box is unchecked right away, even if the user goes on to enable the service.
            this.this$0.pref_desktop_show_notification.setChecked(false);
        }
        return false;
    }
}
