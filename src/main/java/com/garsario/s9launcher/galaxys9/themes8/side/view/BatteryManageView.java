package com.garsario.s9launcher.galaxys9.themes8.side.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garsario.s9launcher.galaxys9.themes8.side.ColorIds;

/**
 * A bar gauge with its percentage as text. This class shows the battery level; the memory and
 * storage rows use subclasses that measure their own share.
 */
public class BatteryManageView extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int percent;

    public BatteryManageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Measures again and redraws. */
    public final void refresh() {
        percent = Math.max(0, Math.min(100, readPercent()));
        setText(percent + "%");
        invalidate();
    }

    /** The battery level from the sticky battery broadcast, 0 when there is none. */
    protected int readPercent() {
        Intent battery = getContext().getApplicationContext()
                .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 0;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return scale > 0 ? level * 100 / scale : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2F;
        paint.setColor(getResources().getColor(ColorIds.gaugeTrackColor));
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, paint);
        paint.setColor(getResources().getColor(ColorIds.gaugeFillColor));
        canvas.drawRoundRect(new RectF(0, 0, getWidth() * percent / 100F, getHeight()), radius, radius, paint);
        super.onDraw(canvas);
    }
}
