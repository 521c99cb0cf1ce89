package com.s8.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.charging.model.OfferItem;

public final class RecommendAdapter extends BaseAdapter {
    private OfferItem lastItem;
    final AdRecommendFragment fragment;

    /**
     * Also replaces the fragment's inflater with one obtained from the given context.
     */
    public RecommendAdapter(AdRecommendFragment adRecommendFragment, Context context) {
        this.fragment = adRecommendFragment;
        adRecommendFragment.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Reads the fragment's list directly; items must be non-null before the list view queries it.
     */
    public final int getCount() {
        return fragment.items.size();
    }

    public final Object getItem(int i) {
        return fragment.items.get(i);
    }

    /**
     * The position doubles as the id, so ids change when items are inserted or removed.
     */
    public final long getItemId(int i) {
        return (long) i;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        return null;
    }
}
