/*
 * Caches the more-news view found by id when the holder is made, so the adapter can attach its
 * listener on each bind without another lookup. The found view must be an ActionRowView.
 */
package com.garsario.s9launcher.galaxys9.themes8.side.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garsario.s9launcher.galaxys9.themes8.side.ViewIds;
import com.garsario.s9launcher.galaxys9.themes8.side.view.ActionRowView;

/** The "more news" button under the news rows. */
public final class LoadMoreHolder extends RecyclerView.ViewHolder {
    public final ActionRowView moreNewsView;

    public LoadMoreHolder(Context context, View itemView) {
        super(itemView);
        moreNewsView = (ActionRowView) itemView.findViewById(ViewIds.moreNews);
    }
}
