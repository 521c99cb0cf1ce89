/*
 * Ends a banner hide animation by setting the container to GONE, so once it finishes the banner
 * takes no layout space; onAnimationStart only defers to the superclass.
 */
package com.s8.ad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class BannerHideAnimatorListener extends AnimatorListenerAdapter {
    final BannerAdContainerView container;

    BannerHideAnimatorListener(BannerAdContainerView bannerAdContainerView) {
        this.container = bannerAdContainerView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        container.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
    }
}
