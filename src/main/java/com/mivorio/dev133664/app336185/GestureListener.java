/*
 * Turns tap, long-press, fling and scroll gestures from a GestureDetector into zoom, click and pan
 * calls on the ImageViewTouch it was built with. The fling and scroll handlers back off while a
 * scale gesture is in progress or more than one pointer is down.
 */
package com.mivorio.dev133664.app336185;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final ImageViewTouch imageView;

    GestureListener(ImageViewTouch imageView) {
        this.imageView = imageView;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        float scale = this.imageView.getScale();
        float targetScale = this.imageView.nextDoubleTapScale(scale, this.imageView.getMaxZoom());
        // Clamped to the range 0.9 through maxZoom: with maxZoom 3, a target of 4 becomes 3 and a
        // target of 0.5 becomes 0.9.
        float clampedScale = Math.min(this.imageView.getMaxZoom(), Math.max(targetScale, 0.9f));
        // Stored before the animation starts, so a pinch that follows multiplies from the target
        // scale.
        this.imageView.currentScale = clampedScale;
        this.imageView.zoomToAnimated(clampedScale, e.getX(), e.getY(), 200.0f);
        this.imageView.invalidate();
        return super.onDoubleTap(e);
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        // Skipped once the user has pinched, because ImageZoomHandler sets userScaled.
        if (!this.imageView.userScaled) {
            this.imageView.performLongClick();
            ImageViewTouch.afterLongPress();
        }
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1 || this.imageView.scaleDetector.inProgress) {
            return false;
        }
        // Velocities are divided by 3 before the fling, so 900 px/s becomes 300.
        this.imageView.flingBy(velocityX / 3.0f, velocityY / 3.0f);
        this.imageView.invalidate();
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // A scale of exactly 1.0 blocks scrolling, so the image only pans once its scale differs
        // from 1.
        if (e1 == null || e2 == null || e1.getPointerCount() > 1 || e2.getPointerCount() > 1 || this.imageView.scaleDetector.inProgress || this.imageView.getScale() == 1.0f) {
            return false;
        }
        // GestureDetector reports distance as previous minus current position, so negating it
        // moves the image with the finger.
        this.imageView.scrollImageBy(-distanceX, -distanceY);
        this.imageView.invalidate();
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        // A tap handled by the view's click listener is consumed here.
        if (this.imageView.performClick()) {
            return true;
        }
        return super.onSingleTapConfirmed(e);
    }
}
