package com.s8.launcher;

import android.content.Intent;

/**
 * One result cell: the icon view and the intent of its app.
 */
final class TNineAppSearch$ViewHolder {
    final TNineAppSearch this$0;
    BubbleTextView mAppIconTitleIntent;
    Intent mIntent;

    TNineAppSearch$ViewHolder(TNineAppSearch search) {
        this$0 = search;
    }
}
