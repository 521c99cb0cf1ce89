package com.s8.ad;

import java.util.List;

/**
 * Load callback bound to an AdRecommendLoader; onAdLoaded ignores the list.
 */
final class AhAdLoadListener {
    final AdRecommendLoader owner;

    AhAdLoadListener(AdRecommendLoader adRecommendLoader) {
        this.owner = adRecommendLoader;
    }

    public final void onAdLoaded(List list) {
    }
}
