/*
 * Handles the default-launcher switch: turning it on opens a dialog, worded for the device brand,
 * that leads the user to pick this app as the home app, and turning it off calls
 * makeDefaultLauncherPre. The dialog's button and its dismissal are handled by
 * DefaultLauncherConfirmClickListener and DefaultLauncherDismissListener, which both get this
 * settings activity.
 */
package com.s8.launcher;

import android.os.Build;
import android.preference.Preference;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.dialog.MaterialDialog;

final class DefaultLauncherChangeListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting activity;

    DefaultLauncherChangeListener(LauncherSetting activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceChange(final Preference preference, Object newValue) {
        LauncherSetting.GAOnPreferenceChange(preference, newValue);
        // Set on every change, whether or not a dialog follows.
        this.activity.isUpdataDefaultLauncherSummarry = true;
        if ((Boolean) newValue)
        {
            // isChecked still holds the value from before this change, so the dialog opens only
            // when the switch goes from off to on.
            if (!this.activity.pref_set_default_launcher.isChecked()) {
                LauncherSetting.GAOnPreferenceClick(preference);
                // Build.BRAND is matched exactly and case-sensitively; any brand other than these
                // three spellings gets the general message.
                final MaterialDialog dialog = new MaterialDialog(this.activity);
                // some vendors need their own instructions for changing the home app
                if (Build.BRAND.equals("Xiaomi")) {
                    dialog.setMessage(R.string.pref_set_default_launcher_dialog_on_xiaomi_msg);
                }
                else if (Build.BRAND.equals("Meizu")) {
                    dialog.setMessage(R.string.pref_set_default_launcher_dialog_on_meizu_msg);
                }
                else if (Build.BRAND.equals("HONOR")) {
                    dialog.setMessage(R.string.pref_set_default_launcher_dialog_on_honor_msg);
                }
                else {
                    dialog.setMessage(R.string.pref_set_default_launcher_dialog_on_msg);
                }
                // The positive button runs DefaultLauncherConfirmClickListener; dismissing the dialog by any route
                // runs DefaultLauncherDismissListener.
                dialog.setTitle(R.string.pref_set_default_launcher_title)
                        .setPositiveButton(R.string.pref_set_default_launcher_title,
                                new DefaultLauncherConfirmClickListener(this.activity, this.activity, dialog))
                        .setOnDismissListener(new DefaultLauncherDismissListener(this.activity)).show();
            }
        }
        else if (this.activity.pref_set_default_launcher.isChecked()) {
            // Only a switch that was on reaches this call; a change to the same value does nothing
            // but return true.
            LauncherSetting.GAOnPreferenceClick(preference);
            LauncherSetting.makeDefaultLauncherPre(this.activity);
        }
        return true;
    }
}
