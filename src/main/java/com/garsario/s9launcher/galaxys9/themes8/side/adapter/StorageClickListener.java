/*
 * A click handler that starts StorageManageActivity from the adapter's context.
 */
package com.garsario.s9launcher.galaxys9.themes8.side.adapter;

import android.content.Intent;

import com.garsario.s9launcher.galaxys9.themes8.side.StorageManageActivity;
import android.view.View;

/**
 * The storage row: opens the storage screen.
 */
final class StorageClickListener implements View.OnClickListener {
    final SidebarAdapter adapter;

    StorageClickListener(SidebarAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // An explicit intent for this app's own storage screen, with no check that it resolves.
        Intent intent = new Intent(adapter.context, StorageManageActivity.class);
        // NEW_TASK lets startActivity work even when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
