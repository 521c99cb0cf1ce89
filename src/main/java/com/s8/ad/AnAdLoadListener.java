/*
 * Marks its loader LOADED by writing the field directly, then has AnAdLoader record the success
 * time with the stored context.
 */
package com.s8.ad;

import android.content.Context;

final class AnAdLoadListener {
    final Context context;
    final AnAdLoader owner;

    AnAdLoadListener(AnAdLoader loader, Context context) {
        this.owner = loader;
        this.context = context;
    }

    public final void onAdsLoaded() {
        this.owner.loadState = AnLoadState.LOADED;
        // 更新广告加载成功时间
        AnAdLoader.recordSuccessTime(this.context);
    }
}
