/*
 * Sets its loader to LOADED, then stores the current time as the last successful load through
 * FbAdLoader.refreshLastSuccessLoadTime.
 */
package com.s8.ad;

import android.content.Context;

final class FbAdLoadListener {
    final Context context;
    final FbAdLoader owner;

    FbAdLoadListener(FbAdLoader loader, Context context) {
        this.owner = loader;
        this.context = context;
    }

    public final void onAdsLoaded() {
        this.owner.loadState = FbLoadState.LOADED;
        // 更新广告加载成功时间
        FbAdLoader.refreshLastSuccessLoadTime(this.context);
    }
}
