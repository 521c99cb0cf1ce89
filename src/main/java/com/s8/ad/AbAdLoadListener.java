package com.s8.ad;

import java.util.List;

/**
 * Load callback bound to an AdConfigLoader; onAdLoaded ignores the list.
 */
final class AbAdLoadListener {
    final AdConfigLoader owner;

    AbAdLoadListener(AdConfigLoader adConfigLoader) {
        this.owner = adConfigLoader;
    }

    public final void onAdLoaded(List list) {
    }
}
