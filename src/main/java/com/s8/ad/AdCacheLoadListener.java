/*
 * Keeps its AdCacheManager owner; onAdLoaded ignores the list it receives.
 */
package com.s8.ad;

import java.util.List;

final class AdCacheLoadListener {
    final AdCacheManager owner;

    AdCacheLoadListener(AdCacheManager adCacheManager) {
        this.owner = adCacheManager;
    }

    public final void onAdLoaded(List list) {
    }
}
