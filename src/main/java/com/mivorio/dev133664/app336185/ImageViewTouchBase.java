package com.mivorio.dev133664.app336185;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose image matrix is a base matrix, fitting the bitmap's rotated bounds centred in
 * the view, followed by the user's zoom and pan (scale 1 = fitted).
 */
public class ImageViewTouchBase extends ImageView {
    /** Runs the frames of ZoomAnimator and PanAnimator. */
    protected final Handler handler = new Handler();
    final ImageRotator rotator = new ImageRotator();
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] values = new float[9];

    public ImageViewTouchBase(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /** Shows the bitmap fitted to the view, dropping any zoom and pan. */
    @Override
    public void setImageBitmap(final Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        rotator.setBitmap(bitmap);
        suppMatrix.reset();
        fitBase();
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fitBase();
    }

    private void fitBase() {
        baseMatrix.reset();
        if (rotator.bitmap != null && getWidth() > 0) {
            final float scale = Math.min((float) getWidth() / rotator.rotatedWidth, (float) getHeight() / rotator.rotatedHeight);
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((getWidth() - rotator.rotatedWidth * scale) / 2f, (getHeight() - rotator.rotatedHeight * scale) / 2f);
        }
        setImageMatrix(display());
    }

    private Matrix display() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /** The user's zoom over the fitted image. */
    float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Zooms to the given scale about a point of the view, keeping the image placed. */
    void zoomTo(final float scale, final float centerX, final float centerY) {
        final float factor = scale / getScale();
        suppMatrix.postScale(factor, factor, centerX, centerY);
        scrollImageBy(0f, 0f);
    }

    /** Moves the image freely; an animated fling may overshoot the bounds this way. */
    void panBy(final float dx, final float dy) {
        suppMatrix.postTranslate(dx, dy);
        setImageMatrix(display());
    }

    /** Moves the image, then pulls it back within the view's bounds. */
    void scrollImageBy(final float dx, final float dy) {
        panBy(dx, dy);
        final RectF offset = getCenterOffset();
        panBy(offset.left, offset.top);
    }

    /**
     * The move (left, top) that centres the image along an axis where it is smaller than the
     * view, or closes a gap between its edge and the view's edge where it is larger.
     */
    RectF getCenterOffset() {
        final RectF rect = new RectF(0f, 0f, rotator.rotatedWidth, rotator.rotatedHeight);
        display().mapRect(rect);
        return new RectF(offset(rect.left, rect.right, getWidth()), offset(rect.top, rect.bottom, getHeight()), 0f, 0f);
    }

    private static float offset(final float start, final float end, final int size) {
        if (end - start < size) {
            return (size - end - start) / 2f;
        }
        if (start > 0f) {
            return -start;
        }
        return end < size ? size - end : 0f;
    }
}
