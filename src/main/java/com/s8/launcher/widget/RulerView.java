/*
 * Draws 27 labels evenly down the view's padded height and maps touch heights back to those
 * labels. Down and move events pick the label under the finger through letterAt, keep its index in
 * mSelected for onDraw to highlight, and call the listener only when the index changes; up or
 * cancel clears the highlight without a call.
 */
package com.s8.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z bar beside the drawer: "#" and the letters A to Z from top to bottom. Touching or
 * sliding over a letter reports it to the {@link OnRulerChangeListener}.
 */
public class RulerView extends View {
    public static final String LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public interface OnRulerChangeListener {
        void onRulerChange(String letter);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRulerChangeListener mListener;
    /**
     * Index into LETTERS of the highlighted label, or -1 while nothing is touched.
     */
    private int mSelected = -1;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    public void setOnRulerChangeListener(OnRulerChangeListener listener) {
        mListener = listener;
    }

    /** The letter at a y position inside this view, clamped to the first and last letter. */
    String letterAt(float y) {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Each label gets an equal slice of the padded height: with 270 px and y 25 below the top
        // padding, 25*27/270 = 2.5 gives index 2, "B"; a zero height falls back to the first
        // label.
        int index = h <= 0 ? 0 : (int) ((y - getPaddingTop()) * LETTERS.length() / h);
        // Clamping lets a finger that slides above or below the view still report "#" or "Z".
        index = Math.max(0, Math.min(LETTERS.length() - 1, index));
        return String.valueOf(LETTERS.charAt(index));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                String letter = letterAt(event.getY());
                int index = LETTERS.indexOf(letter);
                // Comparing with the last index keeps a slow slide within one label from calling
                // the listener again.
                if (index != mSelected) {
                    mSelected = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onRulerChange(letter);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSelected = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for one glyph and a margin: 11 sp at a scale of 3 is 33 px, and 33 * 1.6 gives 52
        // px plus padding.
        int w = (int) (mPaint.getTextSize() * 1.6f) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < LETTERS.length(); i++) {
            mPaint.setColor(i == mSelected ? 0xFF2196F3 : 0xFF9E9E9E);
            // The baseline sits at 80% of each slice so the glyph fits inside it.
            canvas.drawText(LETTERS, i, i + 1, x, getPaddingTop() + h * (i + 0.8f), mPaint);
        }
    }
}
