/*
 * Base class for an ad source. Subclasses supply a layout id, an availability check and a hook
 * that receives the inflated view, and they inherit the inflate-and-attach logic. show inflates
 * through createView and adds the view to the container. For UP or DOWN on a connected device it
 * also schedules an AnimationStarter that slides the view off after a delay. The lifecycle hooks
 * default to no-ops and are driven by AdManager's dispatch methods.
 */
package com.mivorio.dev133664.app336185;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class AdNetwork {
    /**
     * Set by AdManager.showNextFallback to the manager that selected this network.
     */
    FallbackController controller;

    protected abstract boolean onViewInflated(View view);

    /**
     * Set to true by AdManager when it selects this network.
     */
    boolean active = false;

    protected abstract int getLayoutId();

    protected abstract boolean isAvailable();

    /**
     * Returns null when isAvailable() is false, the inflater is null or inflation yields null.
     * onViewInflated runs only on a non-null view, and its result is ignored.
     */
    public View createView(LayoutInflater inflater) {
        View view = null;
        int resId = getLayoutId();
        if (isAvailable() && inflater != null && (view = inflater.inflate(resId, null)) != null) {
            onViewInflated(view);
        }
        return view;
    }

    protected void onDestroy(Activity activity) {
    }

    protected void onPause(Activity activity) {
    }

    protected void onResume(Activity activity) {
    }

    /**
     * Returns false on a null activity or container, or when createView gives null. direction must
     * not be null, since a switch on a null enum throws NullPointerException. new Handler() binds
     * to the calling thread's Looper, so this must run on a Looper thread.
     */
    public boolean show(Activity activity, ViewGroup container, SlideDirection direction) {
        boolean shown = false;
        if (!(activity == null || container == null)) {
            View view = createView(activity.getLayoutInflater());
            if (view != null) {
                container.addView(view);
                Handler handler;
                TranslateAnimation anim;
                // Slide the ad out of view after 20 seconds
                switch (direction) {
                    case UP:
                        // When offline, no slide-out is scheduled and the view stays in the
                        // container.
                        if (ConnectivityUtils.isConnected(activity)) {
                            handler = new Handler();
                            // The view moves by its own full height upward, toY of -1.0, over
                            // 500 ms.
                            anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, -1.0f);
                            anim.setDuration(500);
                            anim.setInterpolator(new AccelerateInterpolator(1.0f));
                            anim.setAnimationListener(new HideOnAnimationEnd(view));
                            // AnimationStarter holds the view weakly, so a view released during
                            // the 20000 ms wait is not animated.
                            handler.postDelayed(new AnimationStarter(view, anim), 20000);
                            break;
                        }
                        break;
                    case DOWN:
                        if (ConnectivityUtils.isConnected(activity)) {
                            handler = new Handler();
                            // Mirror of the UP case: a toY of 1.0 moves the view down by its own
                            // full height.
                            anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, 1.0f);
                            anim.setDuration(500);
                            anim.setInterpolator(new AccelerateInterpolator(1.0f));
                            anim.setAnimationListener(new HideOnAnimationEnd(view));
                            handler.postDelayed(new AnimationStarter(view, anim), 20000);
                            break;
                        }
                        break;
                    default:
                        break;
                }
                // True whenever the view was added, whether or not an animation was scheduled.
                shown = true;
            }
        }
        return shown;
    }
}
