/*
 * Reports used memory as a whole percentage of the total, truncated: 4 GB total with 1 GB
 * available gives 75, and a zero total gives 0.
 */
package com.garsario.s9launcher.galaxys9.themes8.side.view;

import android.app.ActivityManager;
import android.content.Context;
import android.util.AttributeSet;

/**
 * The memory row's gauge: the share of memory in use.
 */
public class MemoryManageView extends BatteryManageView {
    public MemoryManageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int readPercent() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // The subtraction and the multiplication stay in long before the int cast.
        return info.totalMem > 0 ? (int) ((info.totalMem - info.availMem) * 100 / info.totalMem) : 0;
    }
}
