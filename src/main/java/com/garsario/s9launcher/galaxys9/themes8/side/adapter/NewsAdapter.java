/*
 * Binds a list of NewsItem objects to RecyclerView rows, each inflated from the news item layout
 * into a NewsHolder. A bind fills the title and summary and turns the item's time into a coarse
 * age label. That label comes from comparing the item's date and hour with the device clock,
 * shifted by an hour offset picked from the country code. The bind then loads the image with
 * Picasso, or hides the image view. The adapter keeps the list reference it is given, so
 * getItemCount reads the caller's list as it is at that moment.
 */
package com.garsario.s9launcher.galaxys9.themes8.side.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsario.s9launcher.galaxys9.themes8.side.DrawableIds;
import com.garsario.s9launcher.galaxys9.themes8.side.LayoutIds;
import com.garsario.s9launcher.galaxys9.themes8.side.NewsItem;
import com.garsario.s9launcher.galaxys9.themes8.side.StringIds;
import com.garsario.s9launcher.galaxys9.themes8.side.holder.NewsHolder;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.List;

public final class NewsAdapter extends RecyclerView.Adapter {
    public final String tag = "NewsCollectionViewAdapater";
    Context context;
    /**
     * Raw list; each element is cast to NewsItem at bind time, so any other element type throws
     * ClassCastException.
     */
    List items;
    LayoutInflater inflater;
    String country;
    String currentImageUrl;

    /**
     * The inflater is made once here, and country fixes the hour offset for every later bind.
     */
    public NewsAdapter(Context context, List items, String country) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.country = country;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = this.inflater.inflate(LayoutIds.newsItem, parent, false);

        return new NewsHolder(this.context, itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates NewsHolder.
        NewsHolder holder = (NewsHolder) viewHolder;
        holder.titleView.setText(((NewsItem) this.items.get(position)).getTitle());
        holder.summaryView.setText(((NewsItem) this.items.get(position)).getSummary());

        Calendar calendar = Calendar.getInstance();
        // Date and 24-hour hour from the device clock, compared with the item's fields below.
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12, matching the month field in the
        // item's time.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String time = ((NewsItem) this.items.get(position)).getTime();
        // Logs the raw time at error level on every bind.
        Log.e("ObtainTime", time);
        // parts[0] to parts[3] are the year, month, day and hour of the publishing time
        String[] parts = time.split("-|:|\\s");
        // hour offset of the news region
        int offset = 0;
        // A country not listed here, or null (TextUtils.equals accepts null), keeps offset 0, the
        // same as "gb".
        if (TextUtils.equals(this.country, "us")) {
            offset = -6;
        } else if (TextUtils.equals(this.country, "gb")) {
            offset = 0;
        } else if (TextUtils.equals(this.country, "it")) {
            offset = 1;
        } else if (TextUtils.equals(this.country, "au")) {
            offset = 10;
        } else if (TextUtils.equals(this.country, "de")) {
            offset = 1;
        } else if (TextUtils.equals(this.country, "in")) {
            offset = 5;
        } else if (TextUtils.equals(this.country, "cn")) {
            offset = 8;
        }

        int hours;
        // The dates are compared as yyyyMMdd. parts[0] to parts[3] must parse as integers or this
        // throws NumberFormatException.
        if (year * 10000 + month * 100 + day > Integer.parseInt(parts[0]) * 10000
                + Integer.parseInt(parts[1]) * 100 + Integer.parseInt(parts[2])) {
            // The item is dated before today, so 24 is added to wrap past midnight; only one wrap
            // is added however many days lie between. Example: now 02h, "it" (offset 1), item at
            // 23h gives 2 - 1 + 24 - 23 = 2, which falls to ageOverOneHour.
            hours = hour - offset + 24 - Integer.parseInt(parts[3]);

            // Bounds are checked from largest to smallest and the first match wins; 1 or less,
            // negatives included, gives the previous-day short label.
            if (hours > 5) {
                holder.timeView.setText(this.context.getResources().getText(StringIds.ageOverFiveHours));
            } else if (hours > 4) {
                holder.timeView.setText(this.context.getResources().getText(StringIds.ageOverFourHours));
            } else if (hours > 3) {
                holder.timeView.setText(this.context.getResources().getText(StringIds.ageOverThreeHours));
            } else if (hours > 2) {
                holder.timeView.setText(this.context.getResources().getText(StringIds.ageOverTwoHours));
            } else if (hours > 1) {
                holder.timeView.setText(this.context.getResources().getText(StringIds.ageOverOneHour));
            } else {
                holder.timeView.setText(this.context.getResources().getText(StringIds.ageUpToOneHourPreviousDay));
            }
        } else {
            // The item is dated today or later. Example: now 15h, "us" (offset -6), item at 08h
            // gives 15 - 8 + 6 = 13, above 10, so ageOverTenHours.
            hours = hour - Integer.parseInt(parts[3]) - offset;
            if (hours > 10) {
                holder.timeView.setText(this.context.getResources().getText(StringIds.ageOverTenHours));
            } else if (hours > 8) {
                holder.timeView.setText(this.context.getResources().getText(StringIds.ageOverEightHours));
            } else if (hours > 5) {
                holder.timeView.setText(this.context.getResources().getText(StringIds.ageOverFiveHours));
            } else if (hours > 4) {
                holder.timeView.setText(this.context.getResources().getText(StringIds.ageOverFourHours));
            } else if (hours > 3) {
                holder.timeView.setText(this.context.getResources().getText(StringIds.ageOverThreeHours));
            } else if (hours > 2) {
                holder.timeView.setText(this.context.getResources().getText(StringIds.ageOverTwoHours));
            } else if (hours > 1) {
                holder.timeView.setText(this.context.getResources().getText(StringIds.ageOverOneHour));
            } else {
                holder.timeView.setText(this.context.getResources().getText(StringIds.ageUpToOneHour));
            }
        }

        // Overwritten on every bind, so it only ever holds the last bound row's address.
        this.currentImageUrl = ((NewsItem) this.items.get(position)).getImageUrl();
        if (this.currentImageUrl != null) {
            holder.imageView.setVisibility(View.VISIBLE);
            // The placeholder shows while loading and again on error; fit() waits for the image
            // view's measured size and scales to it.
            Picasso.with(this.context).load(((NewsItem) this.items.get(position)).getImageUrl()).placeholder(DrawableIds.newsPlaceholder).fit().error(DrawableIds.newsPlaceholder).into(holder.imageView);
        } else {
            // Setting GONE here also clears a recycled row that earlier showed an image.
            holder.imageView.setVisibility(View.GONE);
        }

    }
}
