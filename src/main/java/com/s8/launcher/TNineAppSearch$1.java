package com.s8.launcher;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Each change of the typed digits becomes the query, and the search runs again.
 */
final class TNineAppSearch$1 implements TextWatcher {
    final TNineAppSearch this$0;

    TNineAppSearch$1(TNineAppSearch search) {
        this$0 = search;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this$0.mQuery = s.toString();
        this$0.mLoaderManager.restartLoader(0, null, this$0).forceLoad();
    }
}
