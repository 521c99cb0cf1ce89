package com.s8.launcher;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import com.s8.launcher.dialog.MaterialDialog;

/**
 * "Next" on the unread-count notice: a new widget id is made and the widget picker opens; the
 * result (LauncherSetting.onActivityResult) stores the id or releases it.
 */
final class WhatsAppWidgetPickClickListener implements View.OnClickListener {
    final UnreadWhatsAppCountClickListener rowListener;
    final MaterialDialog dialog;

    WhatsAppWidgetPickClickListener(UnreadWhatsAppCountClickListener rowListener, MaterialDialog dialog) {
        this.rowListener = rowListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.rowListener.initWhatsAppWidgetHost();
        LauncherSetting activity = this.rowListener.activity;
        int id = activity.mWhatsAppWidgetHost.allocateAppWidgetId();
        Intent pick = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        try {
            activity.startActivityForResult(pick, LauncherSetting.REQUEST_PICK_WHATSAPP_WIDGET);
        } catch (Exception e) {
            activity.mWhatsAppWidgetHost.deleteAppWidgetId(id);
        }
        this.dialog.dismiss();
    }
}
