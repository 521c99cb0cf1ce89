/*
 * Handles taps on a game row or its button: the tapped view's tag holds the GameViewHolder, whose
 * current item is recorded as clicked and then opened by URL.
 */
package com.s8.ad;

import android.view.View;

import com.charging.model.MobiOfferService;
import com.charging.model.OfferItem;
import com.charging.record.OfferClickRecorder;

final class GameClickListener implements View.OnClickListener {
    final GameAdapter owner;

    GameClickListener(GameAdapter gameAdapter) {
        this.owner = gameAdapter;
    }

    /**
     * Records the click and opens the game offer's URL.
     */
    @Override
    public final void onClick(View view) {
        OfferItem item = ((GameViewHolder) view.getTag()).item;
        OfferClickRecorder.getInstance(this.owner.owner.context).record(item.packageName, 0);
        MobiOfferService.openUrl(this.owner.owner.context, item.url);
    }
}
