package com.s8.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.charging.model.OfferItem;

public final class GameAdapter extends BaseAdapter {
    private OfferItem lastItem;
    final GameFragment owner;

    /**
     * Also replaces the fragment's inflater with one obtained from the given context.
     */
    public GameAdapter(GameFragment ag, Context context) {
        this.owner = ag;
        ag.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Reads the fragment's list directly; items must be non-null before the list view queries it.
     */
    @Override
    public final int getCount() {
        return this.owner.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.owner.items.get(i);
    }

    /**
     * The position doubles as the id, so ids change when items are inserted or removed.
     */
    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        return null;
    }
}
