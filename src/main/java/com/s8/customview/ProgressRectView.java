package com.s8.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The setup wizard's progress: one box for each setting page, side by side; the box of the
 * current step is drawn solid, the others faint. Step 0 (the welcome page) marks none.
 */
public class ProgressRectView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTotalPage = 1;
    private int mCurrentStep;

    public ProgressRectView(Context context) {
        this(context, null);
    }

    public ProgressRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalPage(int totalPage) {
        mTotalPage = Math.max(1, totalPage);
    }

    public void setCurrentStep(int step) {
        mCurrentStep = step;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float gap = height;
        float box = (width - gap * (mTotalPage - 1)) / mTotalPage;
        for (int i = 0; i < mTotalPage; i++) {
            mPaint.setColor(i + 1 == mCurrentStep ? 0xFFFFFFFF : 0x66FFFFFF);
            float left = getPaddingLeft() + i * (box + gap);
            canvas.drawRect(left, getPaddingTop(), left + box, getPaddingTop() + height, mPaint);
        }
    }
}
