/*
 * Draws a ring whose arc length follows setDegree, sized to fit the shorter side of its bounds and
 * centred in them.
 */
package com.garsario.s9launcher.galaxys9.themes8.side.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The storage screen's ring: a faint full circle with the used share drawn over it as an arc
 * from the top, clockwise.
 */
public class StorageProgressDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float strokeWidth;
    private int degree;

    public StorageProgressDrawable(Context context) {
        strokeWidth = 10F * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public final void setDegree(int degree) {
        this.degree = degree;
        // invalidateSelf asks the drawable's callback to redraw with the new sweep.
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // A stroke is centred on its path, so the oval shrinks by one stroke width to keep it
        // inside the bounds: 200 by 160 with a 20 px stroke gives a 140 px oval whose stroke
        // reaches exactly 160.
        float size = Math.min(bounds.width(), bounds.height()) - strokeWidth;
        RectF oval = new RectF(bounds.centerX() - size / 2, bounds.centerY() - size / 2,
                bounds.centerX() + size / 2, bounds.centerY() + size / 2);
        paint.setColor(0x55FFFFFF);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFFFFFFFF);
        // Angles are in degrees with 0 at three o'clock, so -90 starts at the top; a degree of 90
        // fills a quarter and 360 the whole ring.
        canvas.drawArc(oval, -90, degree, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
