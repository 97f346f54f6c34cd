/*
 * Pans an ImageViewTouchBase toward a total offset of targetX, targetY over 500 ms with cubic
 * ease-out. Each run moves by the difference between the new eased position and the last one, and
 * re-posts itself on base.handler until the time is used up. It finally removes any remaining
 * center offset.
 */
package com.mivorio.dev133664.app336185;

import android.graphics.RectF;

final class PanAnimator implements Runnable {
    private final ImageViewTouchBase base;
    /**
     * Compared with System.currentTimeMillis, so it must come from the same clock.
     */
    private final long startTime;
    private final float targetX;
    private final float targetY;
    /**
     * Cumulative offset already applied. Each instance holds its own progress, so a new pan needs
     * a new instance.
     */
    private float lastX = 0.0f;
    private float lastY = 0.0f;
    private final float duration = 500.0f;

    PanAnimator(ImageViewTouchBase base, long startTime, float targetX, float targetY) {
        this.base = base;
        this.startTime = startTime;
        this.targetX = targetX;
        this.targetY = targetY;
    }

    @Override
    public final void run() {
        long now = System.currentTimeMillis();
        // Capped at 500 so the final frame lands exactly on the target: with targetX 100, a run at
        // 250 ms pans to 87.5 and a run at 600 ms adds the last 12.5.
        float currentMs = Math.min(this.duration, (float) (now - this.startTime));
        float newX = Easing.easeOut(currentMs, this.targetX, this.duration);
        float newY = Easing.easeOut(currentMs, this.targetY, this.duration);
        this.base.panBy(newX - this.lastX, newY - this.lastY);
        this.lastX = newX;
        this.lastY = newY;
        if (currentMs < this.duration) {
            this.base.handler.post(this);
        } else {
            RectF current = this.base.getCenterOffset();
            if (current.left != 0.0f || current.top != 0.0f) {
                this.base.scrollImageBy(current.left, current.top);
            }
        }
    }
}
