package com.s8.ad;

/**
 * Owner of AdPreloadListener. No ad service loads through it, so it loads and holds no ad.
 */
final class AdPreloader {
}
