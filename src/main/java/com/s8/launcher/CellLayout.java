/*
 * Lays out children in whole grid cells and keeps a table of taken cells that placement checks and
 * searches. Children should enter through addViewToCellLayout, which checks bounds and the table
 * before adding and marking. removeView unmarks a child's cells and removeAllViews resets the
 * table, which keeps the table in step with the children. Measuring sizes each child exactly to
 * its span times the cell size, and layout places it at its cell's offset inside the padding.
 * findCellForSpan searches the same table for a free spot.
 */
package com.s8.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page of the desktop, the dock or the drawer: a grid of countX by countY cells, each child
 * taking spanX by spanY cells from (cellX, cellY).
 */
public class CellLayout extends ViewGroup {
    public static final int LANDSCAPE = 0;
    public static final int PORTRAIT = 1;

    int mCountX = 4;
    int mCountY = 4;
    /**
     * True where a child covers cell (x, y); the first index is the column, and the size always
     * matches mCountX by mCountY.
     */
    private boolean[][] mOccupied = new boolean[mCountX][mCountY];
    private float mBackgroundAlpha;
    private final Drawable mBackground = new ColorDrawable(Color.argb(0x40, 0xff, 0xff, 0xff));

    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CellLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    /**
     * Sets the grid and forgets which cells are taken.
     */
    public void setGridSize(int x, int y) {
        // Clamped to at least 1 so the cell-size division in getCellWidth and getCellHeight never
        // divides by zero.
        mCountX = Math.max(1, x);
        mCountY = Math.max(1, y);
        mOccupied = new boolean[mCountX][mCountY];
        // Existing children are marked again on the new table; a child reaching past a smaller
        // grid marks only its cells inside it.
        for (int i = 0; i < getChildCount(); i++) {
            markCells((LayoutParams) getChildAt(i).getLayoutParams(), true);
        }
        requestLayout();
    }

    public int getCountX() {
        return mCountX;
    }

    public int getCountY() {
        return mCountY;
    }

    /**
     * The highlight behind the page, 0 (none) to 1, as in the edit modes.
     */
    public void setBackgroundAlpha(float alpha) {
        // An unchanged value skips the redraw.
        if (mBackgroundAlpha != alpha) {
            mBackgroundAlpha = alpha;
            invalidate();
        }
    }

    private void markCells(LayoutParams lp, boolean value) {
        // The loops stop at the grid's edge and skip negative cells, so odd params never index
        // outside the table; cellX 3 with span 2 on 4 columns marks only column 3.
        for (int x = lp.cellX; x < lp.cellX + lp.cellHSpan && x < mCountX; x++) {
            for (int y = lp.cellY; y < lp.cellY + lp.cellVSpan && y < mCountY; y++) {
                if (x >= 0 && y >= 0) {
                    mOccupied[x][y] = value;
                }
            }
        }
    }

    /**
     * Finds the first free area of the span, row by row; stores its cell in cellXY.
     */
    public boolean findCellForSpan(int[] cellXY, int spanX, int spanY) {
        // Rows go top to bottom and columns left to right, so the first fit wins: with (0,0)
        // taken, a 2 by 1 span on a 4 by 4 grid fails at x 0 and returns {1, 0}. A span larger
        // than the grid runs no loop and returns false.
        for (int y = 0; y + spanY <= mCountY; y++) {
            for (int x = 0; x + spanX <= mCountX; x++) {
                boolean free = true;
                // The free test in both conditions ends the scan at the first taken cell.
                for (int i = x; i < x + spanX && free; i++) {
                    for (int j = y; j < y + spanY && free; j++) {
                        free = !mOccupied[i][j];
                    }
                }
                if (free) {
                    cellXY[0] = x;
                    cellXY[1] = y;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds the child over the given cells; false when they lie outside the grid or are taken.
     */
    public boolean addViewToCellLayout(View child, int cellX, int cellY, int spanX, int spanY) {
        // Bounds are checked first so the table loops below never go out of range.
        if (cellX < 0 || cellY < 0 || cellX + spanX > mCountX || cellY + spanY > mCountY) {
            return false;
        }
        for (int i = cellX; i < cellX + spanX; i++) {
            for (int j = cellY; j < cellY + spanY; j++) {
                // One taken cell rejects the whole request before anything is added or marked.
                if (mOccupied[i][j]) {
                    return false;
                }
            }
        }
        LayoutParams lp = new LayoutParams(cellX, cellY, spanX, spanY);
        addView(child, lp);
        markCells(lp, true);
        return true;
    }

    @Override
    public void removeView(View view) {
        // Only this class's params carry cells; other children are removed without touching the
        // table.
        if (view.getLayoutParams() instanceof LayoutParams) {
            markCells((LayoutParams) view.getLayoutParams(), false);
        }
        super.removeView(view);
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        // The table is rebuilt at the current grid size.
        mOccupied = new boolean[mCountX][mCountY];
    }

    public int getCellWidth() {
        // Integer division leaves the remainder unused: 1000 pixels across 3 columns gives 333,
        // with 1 pixel spare.
        return (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / mCountX;
    }

    public int getCellHeight() {
        return (getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / mCountY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Set before reading cell sizes, since getCellWidth and getCellHeight use the measured
        // size.
        setMeasuredDimension(width, height);
        int cellW = getCellWidth();
        int cellH = getCellHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The cast holds because checkLayoutParams and generateLayoutParams give every child
            // this class.
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.measure(MeasureSpec.makeMeasureSpec(cellW * lp.cellHSpan, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellH * lp.cellVSpan, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellW = getCellWidth();
        int cellH = getCellHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Padding plus the cell offset: padding 10, cellX 2 and cell width 100 give left 210.
            int left = getPaddingLeft() + lp.cellX * cellW;
            int top = getPaddingTop() + lp.cellY * cellH;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBackgroundAlpha > 0f) {
            mBackground.setBounds(0, 0, getWidth(), getHeight());
            // Scales 0 to 1 to 0 to 255, so 0.5 gives 127.
            mBackground.setAlpha((int) (mBackgroundAlpha * 255));
            mBackground.draw(canvas);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0, 1, 1);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Any foreign params become a 1 by 1 cell at (0, 0); their own values are dropped.
        return new LayoutParams(0, 0, 1, 1);
    }

    /**
     * The cell and span of a child.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int cellX;
        public int cellY;
        public int cellHSpan;
        public int cellVSpan;

        public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
            // Width and height are not read by this layout; the spans set the size in onMeasure.
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }
    }
}
