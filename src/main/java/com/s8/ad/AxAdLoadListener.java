/*
 * Marks its loader LOADED by writing the field directly, then has AxAdLoader record the success
 * time with the stored context.
 */
package com.s8.ad;

import android.content.Context;

final class AxAdLoadListener {
    final Context context;
    final AxAdLoader owner;

    AxAdLoadListener(AxAdLoader loader, Context context) {
        this.owner = loader;
        this.context = context;
    }

    public final void onAdsLoaded() {
        this.owner.loadState = AxLoadState.LOADED;
        // 更新广告加载成功时间
        AxAdLoader.recordSuccessTime(this.context);
    }
}
