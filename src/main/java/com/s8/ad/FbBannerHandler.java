package com.s8.ad;

import android.os.Handler;
import android.os.Message;

final class FbBannerHandler extends Handler {
    FbBannerHandler() {
    }

    public final void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);

        // Message 1001 drops a still-LOADING state back to IDLE; LOADED and IDLE are left
        // unchanged.
        switch (paramMessage.what) {
            default:
                return;
            case 1001:
                if (FbBannerAdLoader.loadState == FbBannerLoadState.LOADING) {
                    String str = FbBannerAdLoader.TAG;
                    FbBannerAdLoader.loadState = FbBannerLoadState.IDLE;
                }
        }
    }

}
