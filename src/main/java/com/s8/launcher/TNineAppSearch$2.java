package com.s8.launcher;

import android.view.View;
import android.widget.AdapterView;

/**
 * Starts the app that was tapped in the results.
 */
final class TNineAppSearch$2 implements AdapterView.OnItemClickListener {
    final TNineAppSearch this$0;

    TNineAppSearch$2(TNineAppSearch search) {
        this$0 = search;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppInfo info = (AppInfo) parent.getItemAtPosition(position);
        if (info != null && info.intent != null) {
            this$0.mLauncher.startActivitySafely(info.intent);
        }
    }
}
