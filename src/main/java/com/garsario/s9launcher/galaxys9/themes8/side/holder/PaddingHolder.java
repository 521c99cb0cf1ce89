package com.garsario.s9launcher.galaxys9.themes8.side.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/** An empty spacer row whose size the adapter sets. */
public final class PaddingHolder extends RecyclerView.ViewHolder {
    public PaddingHolder(View itemView, ViewGroup container) {
        super(itemView);
    }
}
