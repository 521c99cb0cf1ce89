/*
 * Stand-in for the dialog helper of an outside charging library (no registry serves it): a
 * plain dialog without a title that shows a given view on a given background.
 */
package com.charging.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;

public class DialogHelper {
    private final Dialog dialog;

    public DialogHelper(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public DialogHelper setBackground(Drawable background) {
        dialog.getWindow().setBackgroundDrawable(background);
        return this;
    }

    public DialogHelper setContentView(View view) {
        dialog.setContentView(view);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
