/*
 * Draws a memory ring from CleanerWidgetView's figures: a filled disc, a track ring, an arc for
 * the used share and the percentage in the middle. mUsed is read on creation and again after each
 * tap frees memory, and invalidate redraws with it.
 */
package com.s8.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.garsario.s9launcher.galaxys9.themes8.R;

/**
 * The boost widget: a ring whose arc and number show the memory in use; a tap frees memory.
 */
public class ClearViewIconCircle extends View implements View.OnClickListener {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mUsed;

    public ClearViewIconCircle(Context context) {
        super(context);
        setOnClickListener(this);
        mUsed = CleanerWidgetView.usedPercent(context);
    }

    @Override
    public void onClick(View v) {
        CleanerWidgetView.showFreed(getContext(), CleanerWidgetView.freeMemory(getContext()));
        mUsed = CleanerWidgetView.usedPercent(getContext());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10f;
        // The circle is inset by one stroke width so the stroke stays inside the view: a 300 x 200
        // view gives size 200, stroke 20 and a 180 px square offset to (60, 10).
        mRect.set(0, 0, size - stroke, size - stroke);
        mRect.offset((getWidth() - mRect.width()) / 2f, (getHeight() - mRect.height()) / 2f);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(R.color.widget_panel_color));
        canvas.drawOval(mRect, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(getResources().getColor(R.color.widget_track_color));
        canvas.drawOval(mRect, mPaint);
        mPaint.setColor(getResources().getColor(R.color.widget_memory_color));
        // The arc starts at the top and sweeps clockwise, 75% giving 270 degrees.
        canvas.drawArc(mRect, -90, 360f * mUsed / 100f, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(R.color.widget_text_color));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(size / 4f);
        // Lowering the baseline by size/12 puts the text roughly in the middle of the ring.
        canvas.drawText(mUsed + "%", mRect.centerX(), mRect.centerY() + size / 12f, mPaint);
    }
}
