/*
 * Logs the game-pick click event with parameter "fb" through the fragment context each time
 * onAdLoaded runs.
 */
package com.s8.ad;

import com.s8.analytics.EventTracker;

final class GameTrackListener implements AdLoadListener {
    final GameAdapter owner;

    GameTrackListener(GameAdapter gameAdapter) {
        this.owner = gameAdapter;
    }

    @Override
    public final void onAdLoaded() {
        EventTracker.logEventWithParam(this.owner.owner.context, "game_click_game_pick_item_para", "fb");
    }
}
