package com.s8.launcher;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;

/**
 * The thumb at the right edge of a recycler list: it shows where the list stands, and dragging it
 * moves the list to the same place. {@link #mThumbOffset} is the thumb's top-left corner; its y is
 * 0 while the list is at its top.
 */
public class BaseRecyclerViewFastScrollBar {
    public final Point mThumbOffset = new Point();
    private final RecyclerView mRv;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mThumbWidth;
    private final int mThumbHeight;
    private final int mTouchInset;
    private boolean mDragging;

    public BaseRecyclerViewFastScrollBar(RecyclerView rv) {
        mRv = rv;
        float density = rv.getResources().getDisplayMetrics().density;
        mThumbWidth = (int) (6 * density);
        mThumbHeight = (int) (48 * density);
        mTouchInset = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                rv.getResources().getDisplayMetrics()));
        mPaint.setColor(0xFF2196F3);
    }

    /** Puts the thumb where the list's scroll position says. */
    public void updateThumb() {
        int range = mRv.computeVerticalScrollRange() - mRv.computeVerticalScrollExtent();
        int track = mRv.getHeight() - mThumbHeight;
        int y = range <= 0 ? 0 : (int) ((long) track * mRv.computeVerticalScrollOffset() / range);
        mThumbOffset.set(mRv.getWidth() - mThumbWidth, Math.max(0, y));
    }

    /** Whether (x, y) is on the thumb or close enough to grab it. */
    public boolean isNearPoint(int x, int y) {
        Rect r = new Rect(mThumbOffset.x, mThumbOffset.y, mThumbOffset.x + mThumbWidth,
                mThumbOffset.y + mThumbHeight);
        r.inset(-mTouchInset, -mTouchInset);
        return r.contains(x, y);
    }

    /** Handles a touch of the list; true while the thumb is being dragged. */
    public boolean handleTouchEvent(MotionEvent ev) {
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = isNearPoint((int) ev.getX(), y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragging && mRv.getAdapter() != null && mRv.getAdapter().getItemCount() > 0) {
                    float f = Math.max(0f, Math.min(1f, y / (float) Math.max(1, mRv.getHeight())));
                    int last = mRv.getAdapter().getItemCount() - 1;
                    mRv.scrollToPosition(Math.round(f * last));
                    mThumbOffset.y = (int) (f * (mRv.getHeight() - mThumbHeight));
                    mRv.invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean was = mDragging;
                mDragging = false;
                return was;
        }
        return mDragging;
    }

    public void draw(Canvas canvas) {
        canvas.drawRect(mThumbOffset.x, mThumbOffset.y, mThumbOffset.x + mThumbWidth,
                mThumbOffset.y + mThumbHeight, mPaint);
    }
}
