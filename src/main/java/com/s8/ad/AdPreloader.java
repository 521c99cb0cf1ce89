package com.s8.ad;

/**
 * Owner of AdAdLoadListener. No ad service loads through it, so it loads and holds no ad.
 */
final class AdPreloader {
}
