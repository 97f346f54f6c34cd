/*
 * Hides a SlidingPanel once an animation finishes, and does nothing at the start or on a repeat.
 */
package com.mivorio.dev133664.app336185;

import android.view.View;
import android.view.animation.Animation;

final class HidePanelListener implements Animation.AnimationListener {
    final SlidingPanel panel;

    HidePanelListener(SlidingPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // GONE also removes the panel from layout, not only from sight.
        this.panel.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
