package com.garsario.s9launcher.galaxys9.themes8.side.holder;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * The ad row. No ad service is part of this build, so loading an ad only logs and the row stays
 * empty (the adapter shows it only when adVisible is set).
 */
public final class AdHolder extends RecyclerView.ViewHolder {
    public AdHolder(View itemView, ViewGroup container) {
        super(itemView);
    }

    public static void loadAd() {
        Log.d("AdHolder", "sidebar ad requested; no ad service in this build");
    }
}
