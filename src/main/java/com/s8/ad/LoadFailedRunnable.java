/*
 * Shows the game page's load-failure state: it removes the loading view if there is one, reveals
 * the retry view and shows a long toast. It touches views, so it must run on the main thread.
 */
package com.s8.ad;

import android.view.View;
import android.widget.Toast;

import com.garsario.s9launcher.galaxys9.themes8.R;

final class LoadFailedRunnable implements Runnable {
    final GameFragment owner;

    LoadFailedRunnable(GameFragment gameFragment) {
        this.owner = gameFragment;
    }

    @Override
    public final void run() {
        if (this.owner.loadingView != null) {
            this.owner.container.removeView(this.owner.loadingView);
        }
        this.owner.retryView.setVisibility(View.VISIBLE);
        Toast.makeText(this.owner.context, R.string.game_list_load_failed, Toast.LENGTH_LONG).show();
    }
}
