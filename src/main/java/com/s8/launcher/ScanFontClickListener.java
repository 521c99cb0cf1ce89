/*
 * Scans installed packages for fonts from the settings screen, showing progress in a dialog. The
 * click builds a dialog view whose package and count labels are handed to FontScanProgressHandler,
 * while the cancel and dismiss listeners get the same UserFonts instance so they can act on the
 * running scan. The dialog is shown before the scan begins.
 */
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
    final LauncherSetting activity;

    ScanFontClickListener(LauncherSetting activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick(preference);
        try {
            View view = this.activity.getLayoutInflater().inflate(R.layout.theme_scan_font_dialog, null);
            TextView pkgnameTextView = (TextView) view.findViewById(R.id.theme_scan_font_pakge);
            TextView countTextView = (TextView) view.findViewById(R.id.theme_scan_font_count);
            // The count starts at zero so the label is filled before the first progress update.
            countTextView.setText(this.activity.getString(R.string.pref_theme_scan_font_count, new Object[]{Integer.valueOf(0)}));
            UserFonts userFonts = UserFonts.GetInstance();
            MaterialDialog materialDialog = new MaterialDialog(this.activity);
            materialDialog.setTitle(R.string.pref_theme_scan_font_title).setContentView(view).
                    setNegativeButton(R.string.cancel, new FontScanCancelClickListener(this,
                            userFonts, materialDialog)).setOnDismissListener(new FontScanDismissListener(this, userFonts)).
                    show();
            userFonts.ScanAvailablePkg(this.activity, new FontScanProgressHandler(this, pkgnameTextView,
                    countTextView, materialDialog));
            return false;
        } catch (Exception e) {
            // Any exception is swallowed, and the click returns false just as on success.
            return false;
        }
    }
}
