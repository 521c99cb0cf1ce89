package com.garsario.s9launcher.galaxys9.themes8.side;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garsario.s9launcher.galaxys9.themes8.side.view.StorageManageView;

/**
 * The storage row: the share of storage in use, styled like the other gauge rows. The adapter
 * makes a click open the storage screen.
 */
public final class StorageHolder extends RecyclerView.ViewHolder {
    private final SidebarItemHolder item;

    public StorageHolder(Context context, View itemView) {
        super(itemView);
        item = new SidebarItemHolder(context, itemView);
    }

    public final void setItemVisible(boolean visible) {
        item.setItemVisible(visible);
    }

    public final StorageManageView getStorageView() {
        return (StorageManageView) item.getBatteryView();
    }

    public final View getRootView() {
        return item.getRootView();
    }
}
