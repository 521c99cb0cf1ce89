/*
 * A click handler that opens the system battery-usage screen through the adapter's context.
 */
package com.garsario.s9launcher.galaxys9.themes8.side.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

/**
 * The battery row: opens the system battery-usage screen.
 */
final class BatteryClickListener implements View.OnClickListener {
    final SidebarAdapter adapter;

    BatteryClickListener(SidebarAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
        // NEW_TASK lets startActivity work even when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no screen handles the intent, the tap does nothing instead of crashing.
        try {
            adapter.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no battery-usage screen on this device
        }
    }
}
