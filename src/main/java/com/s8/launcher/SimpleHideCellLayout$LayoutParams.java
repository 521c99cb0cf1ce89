package com.s8.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Layout params of a SimpleHideCellLayout child: the cell it sits in (cellX, cellY) and the
 * position onMeasure works out for it (x, y).
 */
public class SimpleHideCellLayout$LayoutParams extends ViewGroup.MarginLayoutParams {
    public int cellX;
    public int cellY;
    int x;
    int y;

    public SimpleHideCellLayout$LayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public SimpleHideCellLayout$LayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public SimpleHideCellLayout$LayoutParams(int cellX, int cellY) {
        super(MATCH_PARENT, MATCH_PARENT);
        this.cellX = cellX;
        this.cellY = cellY;
    }
}
