/*
 * Keeps the fast-scroll bar in step with the list: the thumb is repositioned after each scroll and
 * each layout, the bar is painted after the children so it sits on top, and touches go to the bar
 * first, reaching the normal list handling only when the bar declines them.
 */
package com.s8.launcher.allapps;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.s8.launcher.BaseRecyclerViewFastScrollBar;

/**
 * The drawer's recycler list, drawn with a {@link BaseRecyclerViewFastScrollBar} that follows the
 * scroll and can be dragged.
 */
public class AllAppsRecyclerView extends RecyclerView {
    private final BaseRecyclerViewFastScrollBar mScrollbar;

    public AllAppsRecyclerView(Context context) {
        this(context, null);
    }

    public AllAppsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScrollbar = new BaseRecyclerViewFastScrollBar(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mScrollbar.updateThumb();
            }
        });
    }

    public BaseRecyclerViewFastScrollBar getmScrollbar() {
        return mScrollbar;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Intercepting when the bar takes the touch stops child rows from getting a drag meant for
        // the thumb.
        return mScrollbar.handleTouchEvent(e) || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return mScrollbar.handleTouchEvent(e) || super.onTouchEvent(e);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Updating after layout covers size and data changes that bring no scroll callback.
        mScrollbar.updateThumb();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        mScrollbar.draw(canvas);
    }
}
