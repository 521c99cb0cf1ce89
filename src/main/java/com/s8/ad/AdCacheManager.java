package com.s8.ad;

/**
 * Owner of AdCacheLoadListener. No ad service loads through it, so it loads and holds no ad.
 */
final class AdCacheManager {
}
