/*
 * Hides a view once an animation finishes by setting it to GONE, and does nothing at the start or
 * on a repeat.
 */
package com.mivorio.dev133664.app336185;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd implements Animation.AnimationListener {
    /**
     * Holding the view weakly lets it be collected while the animation is still running.
     */
    final WeakReference<View> viewRef;
    final int hiddenVisibility;
    
    public HideOnAnimationEnd(View view) {
        viewRef = new WeakReference<View>(view);
        hiddenVisibility = View.GONE;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        View v = viewRef.get();
        // If the view was already collected, there is nothing left to hide.
        if (v != null) {
            v.setVisibility(hiddenVisibility);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
