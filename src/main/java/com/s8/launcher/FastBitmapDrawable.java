/*
 * Wraps one bitmap as a Drawable. The bitmap's size gives the starting bounds and the intrinsic
 * size, and the one Paint holds the alpha and colour filter that every draw uses.
 */
package com.s8.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws an icon bitmap scaled into its bounds, with filtering. A null bitmap draws nothing.
 */
public class FastBitmapDrawable extends Drawable {
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap mBitmap;

    public FastBitmapDrawable(Bitmap b) {
        mBitmap = b;
        if (b != null) {
            // With a null bitmap the bounds stay empty until a caller sets them.
            setBounds(0, 0, b.getWidth(), b.getHeight());
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing a recycled bitmap throws, so a recycled bitmap draws nothing.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            Rect r = getBounds();
            // A null source rect takes the whole bitmap and scales it to fill r.
            canvas.drawBitmap(mBitmap, null, r, mPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public int getAlpha() {
        return mPaint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT is reported whatever the bitmap's pixels are.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // A null bitmap has no intrinsic size, so 0 is reported.
        return mBitmap != null ? mBitmap.getWidth() : 0;
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmap != null ? mBitmap.getHeight() : 0;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
