/*
 * Stacks two TextClocks, a large time and a small date; each picks its 12- or 24-hour pattern from
 * the system setting and refreshes itself.
 */
package com.s8.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextClock;

import com.garsario.s9launcher.galaxys9.themes8.R;

/**
 * The digital clock widget: the time, kept current by TextClock, above the date.
 */
public class DigitalClockWidgetView extends LinearLayout {

    public DigitalClockWidgetView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Time reads as "h:mm" in 12-hour mode and "HH:mm" in 24-hour mode; the date pattern below
        // is the same in both.
        addView(clock(context, "h:mm", "HH:mm", 40));
        addView(clock(context, "EEE, MMM d", "EEE, MMM d", 14));
    }

    private TextClock clock(Context context, String format12, String format24, int sp) {
        TextClock clock = new TextClock(context);
        clock.setFormat12Hour(format12);
        clock.setFormat24Hour(format24);
        clock.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        clock.setTextColor(getResources().getColor(R.color.widget_text_color));
        return clock;
    }
}
