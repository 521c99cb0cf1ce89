/*
 * Adapter for the app-picks list that reads AdRecommendFragment.items by position and renders each
 * offer in a recycled row. A newly inflated row gets an ItemViewHolder, tagged on the row and its
 * action view, and both share one ItemClickListener that reads the item back from the tag. Each
 * bind replaces holder.item and refills the views through showOffer, which GameAdapter also uses.
 */
package com.s8.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.charging.model.OfferItem;
import com.garsario.s9launcher.galaxys9.themes8.R;
import com.squareup.picasso.Picasso;

public final class RecommendAdapter extends BaseAdapter {
    private OfferItem lastItem;
    final AdRecommendFragment fragment;

    /**
     * Sets the fragment's inflater, which getView uses, so construct the adapter before the list
     * asks for rows.
     */
    public RecommendAdapter(AdRecommendFragment adRecommendFragment, Context context) {
        this.fragment = adRecommendFragment;
        adRecommendFragment.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount() {
        return fragment.items.size();
    }

    public final Object getItem(int i) {
        return fragment.items.get(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        ItemViewHolder holder;
        if (view == null) {
            view = fragment.inflater.inflate(R.layout.offer_list_item, viewGroup, false);
            holder = new ItemViewHolder(this);
            holder.container = view;
            holder.iconView = (ImageView) view.findViewById(R.id.offer_icon);
            holder.titleView = (TextView) view.findViewById(R.id.offer_title);
            holder.descView = (TextView) view.findViewById(R.id.offer_desc);
            holder.actionView = view.findViewById(R.id.offer_action);
            ItemClickListener listener = new ItemClickListener(this);
            view.setTag(holder);
            holder.actionView.setTag(holder);
            view.setOnClickListener(listener);
            holder.actionView.setOnClickListener(listener);
        } else {
            holder = (ItemViewHolder) view.getTag();
        }
        // Replaced on every bind, so clicks on a recycled row reach the offer currently shown.
        holder.item = (OfferItem) getItem(i);
        showOffer(fragment.context, holder.item, holder.titleView, holder.descView, holder.iconView);
        return view;
    }

    /**
     * Fills an offer row, the same for app picks and game picks: title, description and the icon
     * loaded from its address.
     */
    static void showOffer(Context context, OfferItem item, TextView title, TextView desc, ImageView icon) {
        title.setText(item.title);
        desc.setText(item.description);
        // Cleared first so a recycled row does not show the previous offer's icon while the new
        // one loads, or at all when there is no icon URL.
        icon.setImageDrawable(null);
        if (!TextUtils.isEmpty(item.iconUrl)) {
            Picasso.with(context).load(item.iconUrl).into(icon);
        }
    }
}
