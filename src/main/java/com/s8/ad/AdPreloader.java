package com.s8.ad;

/**
 * Owner of AdAdLoadListener. Stand-in: the ad service that would load through it is not rebuilt, so it loads
 * and holds no ad.
 */
final class AdPreloader {
}
