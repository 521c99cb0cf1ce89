package com.s8.ad;

import android.view.View;

final class GameClickListener implements View.OnClickListener {
    final GameAdapter owner;

    GameClickListener(GameAdapter gameAdapter) {
        this.owner = gameAdapter;
    }

    /**
     * onClick has no body, so clicks on game rows trigger nothing.
     */
    @Override
    public final void onClick(View view) {
    }
}
