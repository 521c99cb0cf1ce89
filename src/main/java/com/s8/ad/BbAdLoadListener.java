/*
 * Marks its loader LOADED by writing the field directly, then has BbAdLoader record the success
 * time with the stored context.
 */
package com.s8.ad;

import android.content.Context;

final class BbAdLoadListener {
    final Context context;
    final BbAdLoader owner;

    BbAdLoadListener(BbAdLoader loader, Context context) {
        this.owner = loader;
        this.context = context;
    }

    public final void onAdsLoaded() {
        this.owner.loadState = BbLoadState.LOADED;
        // 更新广告加载成功时间
        BbAdLoader.recordSuccessTime(this.context);
    }
}
