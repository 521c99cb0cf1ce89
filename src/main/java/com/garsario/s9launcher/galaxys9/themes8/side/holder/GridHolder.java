package com.garsario.s9launcher.galaxys9.themes8.side.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garsario.s9launcher.galaxys9.themes8.side.ViewIds;

/** The tool grid row; the adapter gives its list a grid layout and the tool adapter. */
public final class GridHolder extends RecyclerView.ViewHolder {
    public final RecyclerView recyclerView;

    public GridHolder(Context context, View itemView, int toolCount) {
        super(itemView);
        recyclerView = (RecyclerView) itemView.findViewById(ViewIds.toolGrid);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(toolCount);
    }
}
