package com.s8.launcher;

import android.appwidget.AppWidgetHost;
import android.content.Context;

/** The widget host through which a picked WhatsApp widget reports the unread count. */
public class WhatsAppWidgetHost extends AppWidgetHost {
    public static final int HOST_ID = 2048;

    public WhatsAppWidgetHost(Context context) {
        super(context, HOST_ID);
    }
}
