/*
 * A click handler that finds the nearest SidebarContainerView above the clicked view and asks it
 * to load another page of news.
 */
package com.garsario.s9launcher.galaxys9.themes8.side.adapter;

import android.view.ViewParent;

import com.garsario.s9launcher.galaxys9.themes8.side.SidebarContainerView;
import android.view.View;

/**
 * "More news": asks the sidebar that shows this row for a longer feed.
 */
final class MoreNewsClickListener implements View.OnClickListener {
    final SidebarAdapter adapter;

    MoreNewsClickListener(SidebarAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Walks up the parents because the listener holds no reference to the sidebar; the nearest
        // SidebarContainerView found wins.
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof SidebarContainerView) {
                ((SidebarContainerView) parent).loadMoreNews();
                // Returns after the first match, and when no ancestor is a SidebarContainerView
                // the click does nothing.
                return;
            }
        }
    }
}
