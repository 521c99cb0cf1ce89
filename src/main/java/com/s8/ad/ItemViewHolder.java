/*
 * Per-row view cache that RecommendAdapter sets as the tag of a row and of its action view; item
 * changes on every bind.
 */
package com.s8.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.charging.model.OfferItem;

final class ItemViewHolder {
    FacebookAdRecommendView adView;
    View actionView;
    View container;
    TextView descView;
    ImageView iconView;
    OfferItem item;
    final RecommendAdapter adapter;
    TextView titleView;

    ItemViewHolder(RecommendAdapter recommendAdapter) {
        this.adapter = recommendAdapter;
    }
}
