package com.mivorio.dev133664.app336185;
// PLACEHOLDER skeleton (lead): replaced by the image helper.
import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
public class ImageViewTouchBase extends ImageView {
    protected final Handler handler = new Handler();
    public ImageViewTouchBase(Context context, AttributeSet attrs) { super(context, attrs); }
    void zoomTo(float scale, float centerX, float centerY) { }
    void panBy(float dx, float dy) { }
    void scrollImageBy(float dx, float dy) { }
    RectF getCenterOffset() { return new RectF(); }
}
