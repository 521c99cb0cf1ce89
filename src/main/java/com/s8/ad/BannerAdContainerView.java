package com.s8.ad;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The drawer's banner container, added only for users who are not prime. The app carries no banner ad
 * service, so it holds no ad; show and hide fade it in and out.
 */
public class BannerAdContainerView extends FrameLayout {
    public BannerAdContainerView(Context context) {
        super(context);
    }

    public void show() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f);
        animator.addListener(new BannerShowAnimatorListener(this));
        animator.start();
    }

    public void hide() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.ALPHA, getAlpha(), 0f);
        animator.addListener(new BannerHideAnimatorListener(this));
        animator.start();
    }
}
