/*
 * Single no-argument callback; the implementations here log an analytics event.
 */
package com.s8.ad;

public interface AdLoadListener {

    void onAdLoaded();
}
