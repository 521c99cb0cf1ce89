/*
 * On message 1001 sets the static FbBannerAdLoader.loadState from LOADING back to IDLE; LOADED
 * stays, and other codes are ignored.
 */
package com.s8.ad;

import android.os.Handler;
import android.os.Message;

final class FbBannerHandler extends Handler {
    FbBannerHandler() {
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            default:
                return;
            case 1001:
                if (FbBannerAdLoader.loadState == FbBannerLoadState.LOADING) {
                    FbBannerAdLoader.loadState = FbBannerLoadState.IDLE;
                }
        }
    }

}
