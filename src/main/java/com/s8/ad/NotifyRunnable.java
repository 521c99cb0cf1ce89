/*
 * Posted to redraw the game list from its current items; it must run on the main thread.
 */
package com.s8.ad;

final class NotifyRunnable implements Runnable {
    final GameFragment owner;

    NotifyRunnable(GameFragment gameFragment) {
        this.owner = gameFragment;
    }

    @Override
    public final void run() {
        this.owner.adapter.notifyDataSetChanged();
    }
}
