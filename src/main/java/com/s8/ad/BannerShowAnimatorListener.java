/*
 * Sets the banner container VISIBLE as soon as the show animation starts, so the animated view is
 * on screen for its whole run.
 */
package com.s8.ad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class BannerShowAnimatorListener extends AnimatorListenerAdapter {
    final BannerAdContainerView container;

    BannerShowAnimatorListener(BannerAdContainerView bannerAdContainerView) {
        this.container = bannerAdContainerView;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        container.setVisibility(View.VISIBLE);
    }
}
