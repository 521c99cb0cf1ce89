/*
 * Keeps its AdRecommendLoader owner; onAdLoaded ignores the list it receives.
 */
package com.s8.ad;

import java.util.List;

final class AdRecommendLoadListener {
    final AdRecommendLoader owner;

    AdRecommendLoadListener(AdRecommendLoader adRecommendLoader) {
        this.owner = adRecommendLoader;
    }

    public final void onAdLoaded(List list) {
    }
}
