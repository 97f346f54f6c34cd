/*
 * Applies pinch zoom steps to an ImageViewTouch. Each factor multiplies the stored currentScale,
 * and the clamped result is applied around the gesture center.
 */
package com.mivorio.dev133664.app336185;

final class ImageZoomHandler implements GestureSink {
    final ImageViewTouch imageView;

    ImageZoomHandler(ImageViewTouch imageView) {
        this.imageView = imageView;
    }

    @Override
    public final boolean onZoom(float scaleFactor, float centerX, float centerY) {
        // Marks the view as user-scaled, which suppresses long-press handling in GestureListener.
        this.imageView.userScaled = true;
        float proposedScale = this.imageView.currentScale * scaleFactor;
        // The proposed scale is clamped to between 0.9 and maxZoom: 2.0 × 1.5 = 3.0, which becomes
        // 3 when maxZoom is 3.
        float newScale = Math.min(this.imageView.getMaxZoom(), Math.max(proposedScale, 0.9f));
        this.imageView.zoomTo(newScale, centerX, centerY);
        this.imageView.currentScale = newScale;
        this.imageView.gestureState = 1;
        this.imageView.invalidate();
        return true;
    }
}
