/*
 * Handles a choice in the background-style dialog. It saves the chosen style as an integer from 1
 * to 4 under the shared preference key sidebar_background_style, updates the settings screen's
 * style label to match and then closes the dialog. BackgroundStyleClickListener supplies the
 * editor and the dialog.
 */
package com.garsario.s9launcher.galaxys9.themes8.side;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.charging.util.DialogHelper;

final class BackgroundStyleCheckListener implements RadioGroup.OnCheckedChangeListener {
    final BackgroundStyleClickListener parent;
    final SharedPreferences.Editor editor;
    final DialogHelper dialog;

    BackgroundStyleCheckListener(BackgroundStyleClickListener backgroundStyleClickListener, SharedPreferences.Editor editor, DialogHelper dialog) {
        parent = backgroundStyleClickListener;
        this.editor = editor;
        this.dialog = dialog;
    }

    /**
     * Each matched branch commits synchronously, so the stored style is already written by the
     * time the dialog closes.
     */
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == ViewIds.styleFirstRadio) {
            parent.activity.styleText.setText(StringIds.styleFirstName);
            editor.putInt("sidebar_background_style", 1).commit();
        } else if (checkedId == ViewIds.styleSecondRadio) {
            editor.putInt("sidebar_background_style", 2).commit();
            parent.activity.styleText.setText(StringIds.styleSecondName);
        } else if (checkedId == ViewIds.styleThirdRadio) {
            editor.putInt("sidebar_background_style", 3).commit();
            parent.activity.styleText.setText(StringIds.styleThirdName);
        } else if (checkedId == ViewIds.styleFourthRadio) {
            editor.putInt("sidebar_background_style", 4).commit();
            parent.activity.styleText.setText(StringIds.styleFourthName);
        }
        // This runs for any checked id, including one that matches none of the four radios, so
        // every selection closes the dialog.
        this.dialog.dismiss();
    }
}
