/*
 * Sets the static banner load state to LOADED, then stores the current time as the banner's last
 * successful load.
 */
package com.s8.ad;

import android.content.Context;

final class FbBannerLoadListener {
    final Context context;
    final FbBannerAdLoader owner;

    FbBannerLoadListener(FbBannerAdLoader loader, Context context) {
        this.owner = loader;
        this.context = context;
    }

    public final void onAdsLoaded() {
        FbBannerAdLoader.loadState = FbBannerLoadState.LOADED;
        // 更新广告加载成功时间
        FbBannerAdLoader.refreshLastSuccessLoadTime(this.context);
    }
}
