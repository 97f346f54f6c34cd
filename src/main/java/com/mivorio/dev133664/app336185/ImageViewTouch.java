package com.mivorio.dev133664.app336185;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A zoomable image: double tap zooms animated, a two-finger pinch zooms, scroll and fling pan,
 * a tap performs a click and a long press a long click.
 */
public class ImageViewTouch extends ImageViewTouchBase {
    private static final float MAX_ZOOM = 3f;
    /** The scale the last gesture asked for; pinch steps multiply it. */
    float currentScale = 1f;
    /** Set by a pinch; long press then no longer performs a long click. */
    boolean userScaled;
    int gestureState;
    final ScaleGestureTracker scaleDetector;
    private final GestureDetector gestureDetector;
    private final TouchHandler touchHandler;

    public ImageViewTouch(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureTracker(context, new DefaultScaleListener());
        gestureDetector = new GestureDetector(context, new GestureListener(this));
        touchHandler = new PinchTouchHandler(scaleDetector);
        touchHandler.handler = new ImageZoomHandler(this);
    }

    @Override
    public void setImageBitmap(final Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        currentScale = 1f;
        userScaled = false;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        touchHandler.handleTouch(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    float getMaxZoom() {
        return MAX_ZOOM;
    }

    /**
     * Doubles the scale; at maxZoom it goes back to 1. The margin absorbs the float error of an
     * animated zoom that ended at maxZoom.
     */
    float nextDoubleTapScale(final float scale, final float maxZoom) {
        return scale + 0.01f >= maxZoom ? 1f : scale * 2f;
    }

    void zoomToAnimated(final float scale, final float centerX, final float centerY, final float durationMs) {
        final float startScale = getScale();
        handler.post(new ZoomAnimator(this, durationMs, System.currentTimeMillis(), startScale,
                (scale - startScale) / durationMs, centerX, centerY));
    }

    /** Pans by (dx, dy) eased over 500 ms, then pulls the image back within the view. */
    void flingBy(final float dx, final float dy) {
        handler.post(new PanAnimator(this, System.currentTimeMillis(), dx, dy));
    }

    /** Hook GestureListener calls after a long click; nothing more is done here. */
    static void afterLongPress() {
    }
}
