package com.s8.widget.clock;

import android.content.Context;
import android.widget.AnalogClock;

/**
 * The analog clock widget: the platform's dial and hands, which follow the time.
 */
public class AnalogClockWidgetView extends AnalogClock {

    public AnalogClockWidgetView(Context context) {
        super(context);
    }
}
