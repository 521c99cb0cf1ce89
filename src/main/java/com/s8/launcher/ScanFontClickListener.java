package com.s8.launcher;

import android.preference.Preference;
import android.view.View;
import android.widget.TextView;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.data.UserFonts;
import com.s8.launcher.dialog.MaterialDialog;

/**
 * Opens the font scan dialog and starts the scan; progress arrives through FontScanProgressHandler.
 */
final class ScanFontClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting this$0;

    ScanFontClickListener(LauncherSetting paramLauncherSetting) {
        this.this$0 = paramLauncherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference paramPreference) {
        LauncherSetting.GAOnPreferenceClick(paramPreference);
        try {
            View localView = this.this$0.getLayoutInflater().inflate(R.layout.theme_scan_font_dialog, null);
            TextView pkgnameTextView = (TextView) localView.findViewById(R.id.theme_scan_font_pakge);
            TextView countTextView = (TextView) localView.findViewById(R.id.theme_scan_font_count);
            // Shows 0 found until the first count message arrives.
            countTextView.setText(this.this$0.getString(R.string.pref_theme_scan_font_count, new Object[]{Integer.valueOf(0)}));
            UserFonts userFonts = UserFonts.GetInstance();
            MaterialDialog materialDialog = new MaterialDialog(this.this$0);
            // Cancel and dismiss both receive the same UserFonts instance that runs the scan.
            materialDialog.setTitle(R.string.pref_theme_scan_font_title).setContentView(localView).
                    setNegativeButton(R.string.cancel, new FontScanCancelClickListener(this,
                            userFonts, materialDialog)).setOnDismissListener(new FontScanDismissListener(this, userFonts)).
                    show();
            userFonts.ScanAvailablePkg(this.this$0, new FontScanProgressHandler(this, pkgnameTextView,
                    countTextView, materialDialog));
            return false;
        } catch (Exception localException) {
            // Any failure while building the dialog or starting the scan leaves the click
            // unhandled and shows no message.
            return false;
        }
    }
}
