/*
 * On message 1001 a loader still LOADING goes back to IDLE, while a LOADED or IDLE loader keeps
 * its state; other message codes are ignored.
 */
package com.s8.ad;

import android.os.Handler;
import android.os.Message;

final class AnAdHandler extends Handler {
    final AnAdLoader owner;

    AnAdHandler(AnAdLoader loader) {
        this.owner = loader;
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            default:
                return;
            case 1001:
                if (this.owner.loadState == AnLoadState.LOADING) {
                    this.owner.loadState = AnLoadState.IDLE;
                }
        }
    }
}
