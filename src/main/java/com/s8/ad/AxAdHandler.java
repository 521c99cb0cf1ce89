/*
 * On message 1001 a loader still LOADING goes back to IDLE, while a LOADED or IDLE loader keeps
 * its state; other message codes are ignored.
 */
package com.s8.ad;

import android.os.Handler;
import android.os.Message;

final class AxAdHandler extends Handler {
    final AxAdLoader owner;

    AxAdHandler(AxAdLoader loader) {
        this.owner = loader;
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            default:
                return;
            case 1001:
                if (this.owner.loadState == AxLoadState.LOADING) {
                    this.owner.loadState = AxLoadState.IDLE;
                }
        }
    }
}
