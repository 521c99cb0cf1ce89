/*
 * Opens a dialog of four background-style radios when its view is clicked. It tints the dialog for
 * light or dark mode and preselects the stored style. It then hands later changes to
 * BackgroundStyleCheckListener, together with a shared-preferences editor and the dialog, so that
 * the choice is saved and the dialog dismissed.
 */
package com.garsario.s9launcher.galaxys9.themes8.side;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import com.charging.util.DialogHelper;

final class BackgroundStyleClickListener implements View.OnClickListener {
    final SiderBarConfigActivity activity;

    BackgroundStyleClickListener(SiderBarConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        View dialogView = LayoutInflater.from(this.activity.context).inflate(LayoutIds.dialogBackgroundStyle, null, false);
        DialogHelper dialog = new DialogHelper(this.activity);
        // The darkMode flag on the activity only chooses which colour resource fills the dialog
        // background.
        if (!this.activity.darkMode) {
            dialog.setBackground(new ColorDrawable(ContextCompat.getColor(this.activity, ColorIds.lightColor)));
        } else {
            dialog.setBackground(new ColorDrawable(ContextCompat.getColor(this.activity, ColorIds.darkColor)));
        }

        dialog.setContentView(dialogView).show();
        RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(ViewIds.styleRadioGroup);
        // If the stored style is outside 1..4, no radio is preselected.
        int backgroundStyle = SiderBarConfigActivity.getBackgroundStyle(this.activity);
        if (backgroundStyle == 1) {
            radioGroup.check(ViewIds.styleFirstRadio);
        } else if (backgroundStyle == 2) {
            radioGroup.check(ViewIds.styleSecondRadio);
        } else if (backgroundStyle == 3) {
            radioGroup.check(ViewIds.styleThirdRadio);
        } else if (backgroundStyle == 4) {
            radioGroup.check(ViewIds.styleFourthRadio);
        }

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
        // The listener is attached only after the preselection above, so calling check() does not
        // save a value or dismiss the dialog that was just shown.
        radioGroup.setOnCheckedChangeListener(new BackgroundStyleCheckListener(this, editor, dialog));
    }
}
