/*
 * A listener for the refresh icon's animation that makes the icon visible when the animation
 * starts and hides it only when it is cancelled.
 */
package com.garsario.s9launcher.galaxys9.themes8.side.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.garsario.s9launcher.galaxys9.themes8.side.holder.RefreshHolder;

/**
 * Shows the refresh icon while its turn runs and hides it once the turn is cancelled.
 */
final class RefreshAnimatorListener extends AnimatorListenerAdapter {
    final SidebarAdapter adapter;
    /**
     * The holder whose refreshIcon this listener shows and hides.
     */
    final RefreshHolder holder;

    RefreshAnimatorListener(SidebarAdapter adapter, RefreshHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Runs as the animation starts, so the icon appears together with its turn.
        holder.refreshIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Only a cancel hides the icon; a normal end of the animation leaves it as it is.
        holder.refreshIcon.setVisibility(View.GONE);
    }
}
