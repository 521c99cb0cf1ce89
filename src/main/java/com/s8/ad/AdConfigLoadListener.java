/*
 * Keeps its AdConfigLoader owner; onAdLoaded ignores the list it receives.
 */
package com.s8.ad;

import java.util.List;

final class AdConfigLoadListener {
    final AdConfigLoader owner;

    AdConfigLoadListener(AdConfigLoader adConfigLoader) {
        this.owner = adConfigLoader;
    }

    public final void onAdLoaded(List list) {
    }
}
