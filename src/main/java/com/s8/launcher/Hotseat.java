package com.s8.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The dock at the bottom of the home screen: one row of app icons.
 */
public class Hotseat extends FrameLayout {
    private CellLayout mContent;

    public Hotseat(Context context) {
        this(context, null);
    }

    public Hotseat(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContent = new CellLayout(context);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CellLayout getLayout() {
        return mContent;
    }

    /**
     * Sizes the row to the number of dock icons, laid across or, in a vertical bar, down.
     */
    void setup(DeviceProfile grid) {
        int count = Math.max(1, (int) grid.numHotseatIcons);
        if (grid.isVerticalBarLayout()) {
            mContent.setGridSize(1, count);
        } else {
            mContent.setGridSize(count, 1);
        }
    }

    int getCellCount() {
        return Math.max(mContent.getCountX(), mContent.getCountY());
    }

    /**
     * Puts the icon in the dock's cell of the given rank.
     */
    boolean addIcon(android.view.View icon, int rank) {
        boolean across = mContent.getCountX() >= mContent.getCountY();
        return mContent.addViewToCellLayout(icon, across ? rank : 0, across ? 0 : rank, 1, 1);
    }
}
