/*
 * Stand-in for the Facebook ad helper (an ad service, not rebuilt): it loads no ads.
 */
package com.lib.facebookad;

import android.content.Context;
import android.util.Log;

public final class FacebookAdHelper {
    private FacebookAdHelper() {
    }

    public static void init(Context context) {
        Log.d("FacebookAdHelper", "ads are not available in this build");
    }
}
