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
    final UnreadWhatsAppCountClickListener this$1;
    final MaterialDialog val$dialog;

    WhatsAppWidgetPickClickListener(UnreadWhatsAppCountClickListener listener, MaterialDialog dialog) {
        this.this$1 = listener;
        this.val$dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.this$1.initWhatsAppWidgetHost();
        LauncherSetting activity = this.this$1.this$0;
        int id = activity.mWhatsAppWidgetHost.allocateAppWidgetId();
        Intent pick = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        try {
            activity.startActivityForResult(pick, LauncherSetting.REQUEST_PICK_WHATSAPP_WIDGET);
        } catch (Exception e) {
            activity.mWhatsAppWidgetHost.deleteAppWidgetId(id);
        }
        this.val$dialog.dismiss();
    }
}
