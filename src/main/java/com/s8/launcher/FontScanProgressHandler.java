/*
 * Updates the font scan progress dialog from messages sent during a scan: it shows the package
 * being scanned and the number of fonts found so far, and when the scan ends it reloads the font
 * list if the scan saved its results and closes the dialog. Messages are handled on the thread
 * whose looper the handler was created with.
 */
package com.s8.launcher;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.data.UserFonts;
import com.s8.launcher.dialog.MaterialDialog;

final class FontScanProgressHandler extends Handler {
    final ScanFontClickListener scanListener;
    final TextView pkgnameTextView;
    final TextView countTextView;
    final MaterialDialog dialog;

    FontScanProgressHandler(ScanFontClickListener scanListener, TextView pkgnameTextView, TextView countTextView, MaterialDialog dialog) {
        this.scanListener = scanListener;
        this.pkgnameTextView = pkgnameTextView;
        this.countTextView = countTextView;
        this.dialog = dialog;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The cast happens for every message, so any non-null obj must be a UserFonts.WorkerArgs.
        UserFonts.WorkerArgs obj = (UserFonts.WorkerArgs) msg.obj;
        // arg1: 1 = package being scanned, 2 = found count, 3 = scan finished
        switch (msg.arg1) {
            case 1:
                // Cases 1 and 2 read fields of obj, so those messages must carry a WorkerArgs.
                this.pkgnameTextView.setText(obj.PkgName);
                return;
            case 2:
                // PkgCount fills the string's format argument, so a count of 12 shows as 12 in the
                // text.
                this.countTextView.setText(this.scanListener.activity.getString(R.string.pref_theme_scan_font_count,
                        new Object[]{Integer.valueOf(obj.PkgCount)}));
                return;
            case 3:
                if (obj.isSave && this.scanListener.activity.pref_theme_select_font != null) {
                    this.scanListener.activity.pref_theme_select_font.resetArrayList();
                }
                // Any exception while checking or closing the dialog is ignored.
                try {
                    if (this.dialog != null && this.dialog.isShowing()) {
                        this.dialog.dismiss();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                return;
        }
    }
}
