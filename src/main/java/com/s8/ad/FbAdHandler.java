/*
 * Handles FbAdLoader.MSG_LOAD for its loader: a state still LOADING goes back to IDLE, a LOADED
 * state is kept, and other message codes are ignored.
 */
package com.s8.ad;

import android.os.Handler;
import android.os.Message;

final class FbAdHandler extends Handler {
    final FbAdLoader owner;

    FbAdHandler(FbAdLoader loader) {
        this.owner = loader;
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            default:
                return;
            case FbAdLoader.MSG_LOAD:
                if (this.owner.loadState == FbLoadState.LOADING) {
                    this.owner.loadState = FbLoadState.IDLE;
                }
        }
    }
}
