/*
 * Keeps its AdPreloader owner; onAdLoaded ignores the list it receives.
 */
package com.s8.ad;

import java.util.List;

final class AdPreloadListener {
    final AdPreloader owner;

    AdPreloadListener(AdPreloader adPreloader) {
        this.owner = adPreloader;
    }

    public final void onAdLoaded(List list) {

    }
}
