package com.s8.launcher;

import android.preference.Preference;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.dialog.MaterialDialog;
import com.s8.launcher.setting.data.SettingData;

final class UnreadWhatsAppCountClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting this$0;

    UnreadWhatsAppCountClickListener(LauncherSetting paramLauncherSetting) {
        this.this$0 = paramLauncherSetting;
    }

    /**
     * Creates and starts the widget host once; later calls reuse it. A failure to start, even an
     * Error, is ignored, and the host stays assigned.
     */
    final void initWhatsAppWidgetHost() {
        if (this.this$0.mWhatsAppWidgetHost == null) {
            this.this$0.mWhatsAppWidgetHost = new WhatsAppWidgetHost(this.this$0.getApplicationContext());
            try {
                this.this$0.mWhatsAppWidgetHost.startListening();
            } catch (Exception | Error error) {

            }
        }
    }

    @Override
    public final boolean onPreferenceClick(Preference paramPreference) {
        String title;
        // isChecked already reflects the toggled state when the click listener runs.
        if (this.this$0.pref_more_unread_whatsapp_count.isChecked()) {
            // stays unchecked until a widget has been picked
            this.this$0.pref_more_unread_whatsapp_count.setChecked(false);
            MaterialDialog materialDialog = new MaterialDialog(this.this$0);
            title = this.this$0.getResources().getString(R.string.notice);
            materialDialog.setTitle(title)
                    .setMessage(this.this$0.getResources().getString(R.string.unread_tips_select_widget))
                    .setPositiveButton(this.this$0.getResources().getString(R.string.unread_tips_next),
                            new WhatsAppWidgetPickClickListener(this, materialDialog))
                    .show();
        } else {
            // Unchecking releases the stored widget id and stores -1, so no widget stays linked.
            int i = SettingData.getWhatsAppWidgetId(this.this$0.getApplicationContext());
            // Makes sure the host exists before the id is deleted.
            initWhatsAppWidgetHost();
            this.this$0.mWhatsAppWidgetHost.deleteAppWidgetId(i);
            SettingData.setWhatsAppWidgetId(this.this$0.getApplicationContext(), -1);
        }
        return false;
    }
}
