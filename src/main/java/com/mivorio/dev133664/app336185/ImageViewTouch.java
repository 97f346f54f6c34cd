package com.mivorio.dev133664.app336185;
// PLACEHOLDER skeleton (lead): replaced by the image helper.
import android.content.Context;
import android.util.AttributeSet;
public class ImageViewTouch extends ImageViewTouchBase {
    float currentScale = 1f;
    boolean userScaled;
    int gestureState;
    ScaleGestureTracker scaleDetector;
    public ImageViewTouch(Context context, AttributeSet attrs) { super(context, attrs); }
    float getScale() { return 1f; }
    float getMaxZoom() { return 1f; }
    float nextDoubleTapScale(float scale, float maxZoom) { return scale; }
    void zoomToAnimated(float scale, float centerX, float centerY, float durationMs) { }
    void flingBy(float dx, float dy) { }
    static void afterLongPress() { }
}
