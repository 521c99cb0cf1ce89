package com.garsario.s9launcher.galaxys9.themes8.side.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garsario.s9launcher.galaxys9.themes8.side.ViewIds;

/** The last row: the button that opens the sidebar settings, and the space under it. */
public final class SettingsHolder extends RecyclerView.ViewHolder {
    public final View settingsButton;
    public final View bottomSpace;

    public SettingsHolder(Context context, View itemView) {
        super(itemView);
        settingsButton = itemView.findViewById(ViewIds.settingsButton);
        bottomSpace = itemView.findViewById(ViewIds.bottomSpace);
    }
}
