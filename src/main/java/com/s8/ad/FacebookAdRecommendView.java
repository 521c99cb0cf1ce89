package com.s8.ad;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Container for a native ad row in the picks lists. The app carries no ad service, so it
 * holds no ad.
 */
public class FacebookAdRecommendView extends FrameLayout {
    public FacebookAdRecommendView(Context context) {
        super(context);
    }
}
