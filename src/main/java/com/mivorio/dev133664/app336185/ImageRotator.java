/*
 * Holds a bitmap and works out the size of its bounding box after rotating it by a number of
 * degrees around its centre.
 */
package com.mivorio.dev133664.app336185;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class ImageRotator {
    int sourceWidth;
    int sourceHeight;
    int rotatedWidth;
    int rotatedHeight;
    int rotation = 0;
    Bitmap bitmap;
    
    public ImageRotator() {
        setBitmap(null);
    }
    
    /**
     * Example: a 100x50 bitmap with rotation 90 maps to a 50x100 box, so rotatedWidth becomes 50
     * and rotatedHeight 100; with rotation 0 the box keeps the source size.
     */
    final void computeRotatedBounds() {
        Matrix matrix = new Matrix();
        matrix.preTranslate(-(this.sourceWidth / 2), -(this.sourceHeight / 2));
        matrix.postRotate(this.rotation);
        matrix.postTranslate(this.sourceWidth / 2, this.sourceWidth / 2);
        RectF rect = new RectF(0.0f, 0.0f, this.sourceWidth, this.sourceHeight);
        matrix.mapRect(rect);
        // mapRect leaves the axis-aligned box around the rotated corners, and the int cast
        // truncates any fractional size.
        this.rotatedWidth = (int)rect.width();
        this.rotatedHeight = (int)rect.height();
    }

    public final void setBitmap(Bitmap b) {
        this.bitmap = b;
        // A null bitmap leaves the previous dimensions unchanged, and they stay zero if no bitmap
        // has ever been set.
        if (this.bitmap != null) {
            this.sourceWidth = this.bitmap.getWidth();
            this.sourceHeight = this.bitmap.getHeight();
            computeRotatedBounds();
        }
    }
}
