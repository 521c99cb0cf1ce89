/*
 * Looks up the five parts of a news row once, when the holder is made, so each bind only sets
 * their content. contentView is kept as a plain View and the others as the image and text types
 * the casts require; a missing id leaves that field null.
 */
package com.garsario.s9launcher.galaxys9.themes8.side.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsario.s9launcher.galaxys9.themes8.side.ViewIds;

/** One news row: picture, title, summary and age. */
public final class NewsHolder extends RecyclerView.ViewHolder {
    public final View contentView;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView summaryView;
    public final TextView timeView;

    public NewsHolder(Context context, View itemView) {
        super(itemView);
        contentView = itemView.findViewById(ViewIds.newsContent);
        imageView = (ImageView) itemView.findViewById(ViewIds.newsImage);
        titleView = (TextView) itemView.findViewById(ViewIds.newsTitle);
        summaryView = (TextView) itemView.findViewById(ViewIds.newsSummary);
        timeView = (TextView) itemView.findViewById(ViewIds.newsTime);
    }
}
