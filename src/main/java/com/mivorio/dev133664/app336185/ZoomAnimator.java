/*
 * Animates zoom on an ImageViewTouchBase around a fixed center. Each run calls zoomTo once and
 * re-posts itself on base.handler until duration has elapsed.
 */
package com.mivorio.dev133664.app336185;

final class ZoomAnimator implements Runnable {
    private final ImageViewTouchBase base;
    private final long startTime;
    private final float startScale;
    private final float centerX;
    private final float centerY;
    /**
     * Scale change per millisecond, not the total change.
     */
    private final float scaleDiff;
    private final float duration;

    ZoomAnimator(ImageViewTouchBase base, float duration, long startTime, float startScale, float scaleDiff, float centerX, float centerY) {
        this.base = base;
        this.duration = duration;
        this.startTime = startTime;
        this.startScale = startScale;
        this.scaleDiff = scaleDiff;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public final void run() {
        long now = System.currentTimeMillis();
        float currentMs = Math.min(this.duration, (float) (now - this.startTime));
        // Linear: with startScale 1, scaleDiff 0.01 and duration 200, a run at 100 ms zooms to 2
        // and any run at or past 200 ms zooms to 3.
        float newScale = this.startScale + (this.scaleDiff * currentMs);
        this.base.zoomTo(newScale, this.centerX, this.centerY);
        if (currentMs < this.duration) {
            this.base.handler.post(this);
        }
    }
}
