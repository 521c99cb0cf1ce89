/*
 * Wraps one AdLoadListener, fixed at construction.
 */
package com.s8.ad;

public final class AdListenerHolder {
    private AdLoadListener listener;

    public AdListenerHolder(AdLoadListener listener) {
        this.listener = listener;
    }
}
