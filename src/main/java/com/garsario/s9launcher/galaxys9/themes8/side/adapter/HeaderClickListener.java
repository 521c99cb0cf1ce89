/*
 * A click handler that starts the system's global search through the adapter's context.
 */
package com.garsario.s9launcher.galaxys9.themes8.side.adapter;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

/**
 * The header's search field: opens the system search.
 */
final class HeaderClickListener implements View.OnClickListener {
    final SidebarAdapter adapter;

    HeaderClickListener(SidebarAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(SearchManager.INTENT_ACTION_GLOBAL_SEARCH);
        // NEW_TASK lets startActivity work even when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no search handles the intent, the exception is caught so the tap does nothing.
        try {
            adapter.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no search on this device
        }
    }
}
