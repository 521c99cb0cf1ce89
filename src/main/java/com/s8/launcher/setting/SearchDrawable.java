/*
 * Draws the search bar's background as a Drawable, with an optional logo centred on top for two of
 * the shapes. The constructor reads the logo resource ids once. setLogo or setScaleLogo choose an
 * entry, and upDate changes shape and colour; each calls invalidateSelf so the host redraws. draw
 * works out the rectangle, corner radius and logo bounds from getBounds() on every call, so the
 * drawable follows size changes without extra calls.
 */
package com.s8.launcher.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.garsario.s9launcher.galaxys9.themes8.R;

/**
 * The search bar's background in the chosen shape and colour. Shapes: 0 rectangle, 1 round,
 * 2 rectangular box (outline), 3 rectangle G and 4 round G (a filled box that also holds the
 * chosen logo from pref_search_logo), 5 no background (draws nothing).
 */
public class SearchDrawable extends Drawable {
    private final Context mContext;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Resource ids read from pref_search_logo. An entry that is not a resource holds 0, which
     * loadLogo treats as no logo.
     */
    private final int[] mLogoIds;
    private int mShape;
    private int mColor;
    private Drawable mLogo;
    private boolean mScaleLogo;

    public SearchDrawable(Context context, int shape, int color, int logo) {
        mContext = context;
        TypedArray logos = context.getResources().obtainTypedArray(R.array.pref_search_logo);
        mLogoIds = new int[logos.length()];
        for (int i = 0; i < mLogoIds.length; i++) {
            mLogoIds[i] = logos.getResourceId(i, 0);
        }
        logos.recycle();
        mShape = shape;
        mColor = color;
        setLogo(logo);
    }

    /**
     * The logo stays as it was; only the shape and colour change.
     */
    public void upDate(int shape, int color) {
        mShape = shape;
        mColor = color;
        invalidateSelf();
    }

    /** The logo at its full size in the box. */
    public void setLogo(int logo) {
        mScaleLogo = false;
        loadLogo(logo);
    }

    /** A wide logo shrunk to fit a box that keeps its narrow width. */
    public void setScaleLogo(int logo) {
        mScaleLogo = true;
        loadLogo(logo);
    }

    private void loadLogo(int logo) {
        // An index outside the array, or an entry of 0, clears the logo, so shapes 3 and 4 then
        // draw only their box.
        mLogo = logo >= 0 && logo < mLogoIds.length && mLogoIds[logo] != 0
                ? ContextCompat.getDrawable(mContext, mLogoIds[logo]) : null;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // Shape 5, any number outside 0–4 and empty bounds all draw nothing.
        if (mShape < 0 || mShape > 4 || b.isEmpty()) {
            return;
        }
        mRect.set(b);
        float radius = (mShape == 1 || mShape == 4) ? b.height() / 2f : 0f;
        mPaint.setColor(mColor);
        if (mShape == 2) {
            // Example: a 48px-high bar gives a 3px stroke, and below 32px the 2px floor holds. A
            // stroke is centred on its path, so insetting by half of it keeps the line inside the
            // bounds.
            float stroke = Math.max(2f, b.height() / 16f);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mRect.inset(stroke / 2, stroke / 2);
        } else {
            mPaint.setStyle(Paint.Style.FILL);
        }
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        if ((mShape == 3 || mShape == 4) && mLogo != null) {
            // Scales to fit both limits while keeping the aspect ratio. Example: bounds 400×60 and
            // a 100×40 logo, unscaled, give maxW 320 and maxH 36, so scale = min(3.2, 0.9) = 0.9
            // and the logo is drawn 90×36.
            float maxW = b.width() * (mScaleLogo ? 0.6f : 0.8f);
            float maxH = b.height() * 0.6f;
            // A drawable with no intrinsic size reports -1; clamping it to 1 keeps the division
            // positive.
            int iw = Math.max(1, mLogo.getIntrinsicWidth());
            int ih = Math.max(1, mLogo.getIntrinsicHeight());
            float scale = Math.min(maxW / iw, maxH / ih);
            int w = (int) (iw * scale);
            int h = (int) (ih * scale);
            int left = b.centerX() - w / 2;
            int top = b.centerY() - h / 2;
            mLogo.setBounds(left, top, left + w, top + h);
            mLogo.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
