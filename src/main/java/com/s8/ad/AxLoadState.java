package com.s8.ad;

/**
 * Load states of an ad loader: idle, a load running, a load finished.
 */
final class AxLoadState {
    static final int IDLE = 0;
    static final int LOADING = 1;
    static final int LOADED = 2;

    private AxLoadState() {
    }
}
