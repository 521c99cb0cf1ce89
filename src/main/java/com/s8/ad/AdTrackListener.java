/*
 * Logs the game-pick click event with parameter "fb" through the fragment's context each time
 * onAdLoaded runs.
 */
package com.s8.ad;

import com.s8.analytics.EventTracker;

final class AdTrackListener implements AdLoadListener {
    final RecommendAdapter adapter;

    AdTrackListener(RecommendAdapter recommendAdapter) {
        this.adapter = recommendAdapter;
    }

    @Override
    public final void onAdLoaded() {
        EventTracker.logEventWithParam(adapter.fragment.context, "game_click_game_pick_item_para", "fb");
    }
}
