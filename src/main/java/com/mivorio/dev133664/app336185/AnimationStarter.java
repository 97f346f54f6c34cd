/*
 * Runnable posted with a delay by AdNetwork.show; it starts a stored Animation on a view when run.
 */
package com.mivorio.dev133664.app336185;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
    /**
     * Weak, so a pending delayed post does not stop the view from being garbage-collected.
     */
    private final WeakReference<View> viewRef;
    private final Animation animation;

    public AnimationStarter(View v, Animation animation) {
        this.viewRef = new WeakReference<View>(v);
        this.animation = animation;
    }

    @Override
    public final void run() {
        View view = this.viewRef.get();
        // A gone or garbage-collected view gets no animation.
        if (view != null && this.animation != null && view.getVisibility() != View.GONE) {
            view.startAnimation(this.animation);
        }
    }
}
