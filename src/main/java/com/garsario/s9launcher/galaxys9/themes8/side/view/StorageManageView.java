/*
 * Counts the used blocks of the data partition as a truncated percentage: 1000 blocks with 250
 * available gives 75. A zero count gives 0 rather than dividing by zero.
 */
package com.garsario.s9launcher.galaxys9.themes8.side.view;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.AttributeSet;

/**
 * The storage row's gauge: the share of the data partition in use.
 */
public class StorageManageView extends BatteryManageView {
    public StorageManageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int readPercent() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        long total = statFs.getBlockCountLong();
        return total > 0 ? (int) ((total - statFs.getAvailableBlocksLong()) * 100 / total) : 0;
    }
}
