/*
 * Handles the WhatsApp unread count row. Checking the row unchecks it again and shows a notice
 * whose Next button, WhatsAppWidgetPickClickListener, allocates a widget id and opens the picker.
 * Unchecking deletes the stored widget id and stores -1. initWhatsAppWidgetHost creates the
 * activity's shared host on first use and is also called by the Next handler.
 */
package com.s8.launcher;

import android.preference.Preference;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.dialog.MaterialDialog;
import com.s8.launcher.setting.data.SettingData;

final class UnreadWhatsAppCountClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting activity;

    UnreadWhatsAppCountClickListener(LauncherSetting activity) {
        this.activity = activity;
    }

    final void initWhatsAppWidgetHost() {
        if (this.activity.mWhatsAppWidgetHost == null) {
            this.activity.mWhatsAppWidgetHost = new WhatsAppWidgetHost(this.activity.getApplicationContext());
            try {
                // Failures in startListening are swallowed, so the host still exists for
                // allocating and deleting ids.
                this.activity.mWhatsAppWidgetHost.startListening();
            } catch (Exception | Error error) {

            }
        }
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        String title;
        if (this.activity.pref_more_unread_whatsapp_count.isChecked()) {
            // stays unchecked until a widget has been picked
            this.activity.pref_more_unread_whatsapp_count.setChecked(false);
            MaterialDialog materialDialog = new MaterialDialog(this.activity);
            title = this.activity.getResources().getString(R.string.notice);
            materialDialog.setTitle(title)
                    .setMessage(this.activity.getResources().getString(R.string.unread_tips_select_widget))
                    .setPositiveButton(this.activity.getResources().getString(R.string.unread_tips_next),
                            new WhatsAppWidgetPickClickListener(this, materialDialog))
                    .show();
        } else {
            int widgetId = SettingData.getWhatsAppWidgetId(this.activity.getApplicationContext());
            initWhatsAppWidgetHost();
            this.activity.mWhatsAppWidgetHost.deleteAppWidgetId(widgetId);
            SettingData.setWhatsAppWidgetId(this.activity.getApplicationContext(), -1);
        }
        // False for both branches.
        return false;
    }
}
