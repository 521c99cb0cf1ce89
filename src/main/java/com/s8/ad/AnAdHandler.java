package com.s8.ad;

import android.os.Handler;
import android.os.Message;

final class AnAdHandler extends Handler {
    final AnAdLoader owner;

    AnAdHandler(AnAdLoader adam) {
        this.owner = adam;
    }

    public final void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        // Only message 1001 is handled: a load still in LOADING is reset to IDLE; finished or idle
        // states stay as they are.
        switch (paramMessage.what) {
            default:
                return;
            case 1001:
                if (this.owner.loadState == AnLoadState.LOADING) {
                    String str = AnAdLoader.TAG;
                    this.owner.loadState = AnLoadState.IDLE;
                }
        }
    }
}
