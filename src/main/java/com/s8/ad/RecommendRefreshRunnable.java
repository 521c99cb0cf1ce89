/*
 * Redraws the app-picks list from the fragment's current items; run it on the main thread.
 */
package com.s8.ad;

final class RecommendRefreshRunnable implements Runnable {

    private final AdRecommendFragment fragment;

    RecommendRefreshRunnable(AdRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.adapter.notifyDataSetChanged();
    }
}
