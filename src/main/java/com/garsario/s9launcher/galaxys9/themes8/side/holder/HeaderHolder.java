/*
 * Holds the header row's search view, looked up once by id so binding needs no lookup. The view
 * must be an ActionRowView or the cast throws ClassCastException.
 */
package com.garsario.s9launcher.galaxys9.themes8.side.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garsario.s9launcher.galaxys9.themes8.side.ViewIds;
import com.garsario.s9launcher.galaxys9.themes8.side.view.ActionRowView;

/** The sidebar's first row: the search field. */
public final class HeaderHolder extends RecyclerView.ViewHolder {
    public final ActionRowView headerView;

    public HeaderHolder(Context context, View itemView) {
        super(itemView);
        headerView = (ActionRowView) itemView.findViewById(ViewIds.headerSearch);
    }
}
