package com.garsario.s9launcher.galaxys9.themes8.side.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.garsario.s9launcher.galaxys9.themes8.side.ViewIds;

/** The news heading with the icon that turns while news loads. */
public final class RefreshHolder extends RecyclerView.ViewHolder {
    public final ImageView refreshIcon;

    public RefreshHolder(Context context, View itemView) {
        super(itemView);
        refreshIcon = (ImageView) itemView.findViewById(ViewIds.refreshIcon);
    }
}
