/*
 * Wraps the shared gauge row helper and makes the whole row a tap target. A tap samples available
 * memory, asks the system to end the background processes of every installed package except this
 * app's own, then samples again. It then redraws the gauge and reports the difference in a toast.
 */
package com.garsario.s9launcher.galaxys9.themes8.side.holder;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Toast;

import com.garsario.s9launcher.galaxys9.themes8.side.SidebarItemHolder;
import com.garsario.s9launcher.galaxys9.themes8.side.StringIds;
import com.garsario.s9launcher.galaxys9.themes8.side.view.MemoryManageView;

/**
 * The memory row: the share of memory in use, styled like the other gauge rows. A tap ends the
 * background processes of the other installed apps and tells how much memory that freed.
 */
public final class MemoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final SidebarItemHolder item;

    public MemoryHolder(Context context, View itemView) {
        super(itemView);
        item = new SidebarItemHolder(context, itemView);
        itemView.setOnClickListener(this);
    }

    public final void setItemVisible(boolean visible) {
        item.setItemVisible(visible);
    }

    public final MemoryManageView getMemoryView() {
        // The cast assumes the row's gauge view is a MemoryManageView; any other gauge throws
        // ClassCastException.
        return (MemoryManageView) item.getBatteryView();
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo before = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(before);
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            // Skipping the own package keeps this app's processes out of the sweep.
            if (!app.packageName.equals(context.getPackageName())) {
                am.killBackgroundProcesses(app.packageName);
            }
        }
        ActivityManager.MemoryInfo after = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(after);
        getMemoryView().refresh();
        // Freed memory is the rise in available memory, floored at zero: 1.2 GB before and 1.5 GB
        // after gives 300 MB. If available memory dropped meanwhile, the toast shows zero.
        String freed = Formatter.formatFileSize(context, Math.max(0L, after.availMem - before.availMem));
        Toast.makeText(context, context.getString(StringIds.memoryFreed, freed), Toast.LENGTH_SHORT).show();
    }
}
