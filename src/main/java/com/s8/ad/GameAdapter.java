/*
 * Feeds the game picks list from GameFragment.items and renders each OfferItem in a shared offer
 * row. A newly inflated row gets a GameViewHolder, tagged on both the row and its action button,
 * and both share one GameClickListener that finds the offer through that tag. Recycled rows skip
 * inflation; each bind only swaps holder.item and refills the views through
 * RecommendAdapter.showOffer.
 */
package com.s8.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.charging.model.OfferItem;
import com.garsario.s9launcher.galaxys9.themes8.R;

public final class GameAdapter extends BaseAdapter {
    private OfferItem lastItem;
    final GameFragment owner;

    /**
     * Sets the fragment's inflater as a side effect; getView depends on it, so build the adapter
     * before rows are requested.
     */
    public GameAdapter(GameFragment gameFragment, Context context) {
        this.owner = gameFragment;
        gameFragment.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return this.owner.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.owner.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Positions double as ids, so an id does not follow an item when items changes.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        GameViewHolder holder;
        if (view == null) {
            view = owner.inflater.inflate(R.layout.offer_list_item, viewGroup, false);
            holder = new GameViewHolder(this);
            holder.container = view;
            holder.iconView = (ImageView) view.findViewById(R.id.offer_icon);
            holder.titleView = (TextView) view.findViewById(R.id.offer_title);
            holder.descView = (TextView) view.findViewById(R.id.offer_desc);
            holder.actionView = view.findViewById(R.id.offer_action);
            GameClickListener listener = new GameClickListener(this);
            view.setTag(holder);
            holder.actionView.setTag(holder);
            view.setOnClickListener(listener);
            holder.actionView.setOnClickListener(listener);
        } else {
            holder = (GameViewHolder) view.getTag();
        }
        // Replaced on every bind, so a recycled row clicks through to the offer now shown and not
        // the one it first held.
        holder.item = (OfferItem) getItem(i);
        RecommendAdapter.showOffer(owner.context, holder.item, holder.titleView, holder.descView, holder.iconView);
        return view;
    }
}
