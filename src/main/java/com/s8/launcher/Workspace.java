package com.s8.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The desktop: pages of cells side by side, one shown at a time. The first page holds the
 * built-in widgets.
 */
public class Workspace extends ViewGroup {
    /** Container id of items that sit on the desktop rather than in the dock or a folder. */
    static final long CONTAINER_DESKTOP = -100;

    /** Whether the notification listener is bound, so unread counts can be shown. */
    public static boolean isNotifyServiceValid = false;
    /** Whether the two-finger up and down gestures are on. */
    public static boolean sTwoFingersUpDownOn = false;

    private int mCurrentPage;
    private boolean mInOverviewMode;

    public Workspace(Context context) {
        this(context, null);
    }

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public CellLayout getPageAt(int index) {
        return (CellLayout) getChildAt(index);
    }

    public boolean isInOverviewMode() {
        return mInOverviewMode;
    }

    void setOverviewMode(boolean overview) {
        mInOverviewMode = overview;
        float scale = overview ? 0.7f : 1f;
        setScaleX(scale);
        setScaleY(scale);
        for (int i = 0; i < getChildCount(); i++) {
            getPageAt(i).setBackgroundAlpha(overview ? 1f : 0f);
        }
    }

    /**
     * Adds an empty page with the desktop grid.
     */
    CellLayout addPage(DeviceProfile grid) {
        CellLayout page = new CellLayout(getContext());
        page.setGridSize((int) grid.numColumns, (int) grid.numRows);
        addView(page);
        return page;
    }

    /**
     * Puts each built-in widget on the page at its span, in the first cells free for it; a span
     * wider or taller than the grid is cut to it.
     */
    void bindKKWidgets(CellLayout page, ArrayList infos) {
        int[] cell = new int[2];
        for (Object o : infos) {
            LauncherAppWidgetInfo info = (LauncherAppWidgetInfo) o;
            View view = LauncherKKWidgetHost.createView(getContext(), info.appWidgetId, CONTAINER_DESKTOP);
            if (view == null) {
                continue;
            }
            int spanX = Math.min(info.spanX, page.getCountX());
            int spanY = Math.min(info.spanY, page.getCountY());
            if (!page.findCellForSpan(cell, spanX, spanY)) {
                spanX = Math.max(Math.min(info.minSpanX, page.getCountX()), 1);
                spanY = Math.max(Math.min(info.minSpanY, page.getCountY()), 1);
                if (!page.findCellForSpan(cell, spanX, spanY)) {
                    continue;
                }
            }
            info.cellX = cell[0];
            info.cellY = cell[1];
            view.setTag(info);
            page.addViewToCellLayout(view, cell[0], cell[1], spanX, spanY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int pageW = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int pageH = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(pageW, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(pageH, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = i * width + getPaddingLeft();
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
        scrollTo(mCurrentPage * width, 0);
    }
}
