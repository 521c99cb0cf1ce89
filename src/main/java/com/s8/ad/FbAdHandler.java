package com.s8.ad;

import android.os.Handler;
import android.os.Message;

final class FbAdHandler extends Handler {
    final FbAdLoader owner;

    FbAdHandler(FbAdLoader adam) {
        this.owner = adam;
    }

    public final void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        // Message 1001 resets a pending LOADING state to IDLE; any other message or state is
        // ignored.
        switch (paramMessage.what) {
            default:
                return;
            case 1001:
                if (this.owner.loadState == FbLoadState.LOADING) {
                    String str = FbAdLoader.TAG;
                    this.owner.loadState = FbLoadState.IDLE;
                }
        }
    }
}
