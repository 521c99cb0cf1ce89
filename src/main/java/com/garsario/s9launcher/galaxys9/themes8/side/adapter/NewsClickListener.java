/*
 * A click handler for one news row that opens the item's source address with ACTION_VIEW through
 * the adapter's context.
 */
package com.garsario.s9launcher.galaxys9.themes8.side.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.garsario.s9launcher.galaxys9.themes8.side.NewsItem;

/**
 * A news row: opens the article (the item's source address) in the browser.
 */
final class NewsClickListener implements View.OnClickListener {
    final SidebarAdapter adapter;
    /**
     * Bound when the listener is made, so each row's listener opens only its own item.
     */
    final NewsItem item;

    NewsClickListener(SidebarAdapter adapter, NewsItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // An empty or null source would give no address to view, so the click is ignored.
        if (TextUtils.isEmpty(item.getSource())) {
            return;
        }
        // Uri.parse does not check the address; one that no app can handle ends in the catch
        // below.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getSource()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            adapter.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no browser
        }
    }
}
