/*
 * Both loaders return a new, empty ArrayList on every call and never read the Context passed in.
 */
package com.s8.ad;

import android.content.Context;

import java.util.ArrayList;

/**
 * Ad list helper.
 */
public class AdListHelper {
    private static final String TAG = AdListHelper.class.getName();

    public static ArrayList loadDefaultAds(Context context) {
        return new ArrayList();
    }

    /**
     * 获取广告列表
     */
    public static final ArrayList loadAds(Context context) {
        return new ArrayList();
    }
}
