package com.s8.ad;

import android.os.Handler;
import android.os.Message;

final class AxAdHandler extends Handler {
    final AxAdLoader owner;

    AxAdHandler(AxAdLoader adam) {
        this.owner = adam;
    }

    public final void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        // Message 1001 resets a still-LOADING owner to IDLE; every other message and state is left
        // alone.
        switch (paramMessage.what) {
            default:
                return;
            case 1001:
                if (this.owner.loadState == AxLoadState.LOADING) {
                    String str = AxAdLoader.TAG;
                    this.owner.loadState = AxLoadState.IDLE;
                }
        }
    }
}
