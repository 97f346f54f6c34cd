/*
 * Drives an ImageViewTouch with built MotionEvents on the main looper and checks click, long
 * click, pinch zoom, double-tap zoom and drag by reading the image matrix. The 200×100 bitmap is
 * fitted into a 400×400 view, so at scale 1 it is centred with a Y translation of 100. The steps
 * share one test because each starts from the scale the step before left.
 */
package com.mivorio.dev133664.app336185;

import static android.os.Looper.getMainLooper;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import static android.graphics.Matrix.*;
import android.os.SystemClock;
import android.view.ViewGroup.LayoutParams;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageViewTouchTest {
    ImageViewTouch v;
    long down;
    int clicks, longClicks;

    /**
     * Turns x,y pairs into one event whose pointers have ids equal to their index. The down time
     * comes from the last ACTION_DOWN, so later events in the gesture share it. Each event is
     * followed by 50 ms of looper time.
     */
    void touch(int action, float... xy) {
        int n = xy.length / 2;
        PointerProperties[] pp = new PointerProperties[n];
        PointerCoords[] pc = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new PointerProperties();
            pp[i].id = i;
            pc[i] = new PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
        }
        if (action == ACTION_DOWN) down = SystemClock.uptimeMillis();
        v.onTouchEvent(obtain(down, SystemClock.uptimeMillis(), action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
        idle(50);
    }

    // Animations read System.currentTimeMillis, the real clock in app code here: idle runs them out.
    void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns the nine matrix values, indexed with Matrix constants such as MTRANS_X.
     */
    float[] m() {
        float[] m = new float[9];
        v.getImageMatrix().getValues(m);
        return m;
    }

    /**
     * Down, up, down, up at one point, 50 ms apart, which the view takes as a double tap.
     */
    void doubleTap() {
        for (int i = 0; i < 4; i++) touch(i % 2 == 0 ? ACTION_DOWN : ACTION_UP, 200, 200);
    }

    @Test
    public void gestures() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        v = new ImageViewTouch(a, null);
        v.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        a.setContentView(v, new LayoutParams(400, 400));
        v.setOnClickListener(x -> clicks++);
        v.setOnLongClickListener(x -> ++longClicks > 0);
        // Lets layout run so the bitmap is fitted before any touch arrives.
        idle(10);
        touch(ACTION_DOWN, 200, 200);
        touch(ACTION_UP, 200, 200);
        // A lone tap followed by 500 ms with no second tap counts as one click.
        idle(500);
        assertEquals(1, clicks);
        touch(ACTION_DOWN, 200, 200);
        // Holding for 600 ms fires the long click, and the release after it adds no click.
        idle(600);
        touch(ACTION_UP, 200, 200);
        assertEquals(1, longClicks);
        assertEquals(1, clicks);
        touch(ACTION_DOWN, 150, 200);
        // 0x100 puts pointer index 1 in the action's pointer bits, so this is a second finger
        // going down 100 px from the first.
        touch(ACTION_POINTER_DOWN | 0x100, 150, 200, 250, 200);
        assertTrue(v.scaleDetector.inProgress);
        touch(ACTION_MOVE, 135, 200, 265, 200);
        // The fingers are now 160 px apart, and 160 / 100 gives the 1.6 scale checked after
        // release.
        touch(ACTION_MOVE, 120, 200, 280, 200);
        touch(ACTION_POINTER_UP | 0x100, 120, 200, 280, 200);
        assertFalse(v.scaleDetector.inProgress);
        touch(ACTION_UP, 120, 200);
        assertEquals(1.6f, v.getScale(), 1e-3f);
        // Holding 600 ms while zoomed does not raise the long-click count.
        touch(ACTION_DOWN, 200, 200);
        idle(600);
        touch(ACTION_UP, 200, 200);
        assertEquals(1, longClicks);
        doubleTap();
        // A double tap at scale 1.6 zooms to 3.
        assertEquals(3f, v.getScale(), 1e-3f);
        touch(ACTION_DOWN, 200, 200);
        touch(ACTION_MOVE, 250, 200);
        touch(ACTION_MOVE, 300, 200);
        // During the drag the X translation reads -300; after release it reads 0.
        assertEquals(-300, m()[MTRANS_X], 0.5f);
        touch(ACTION_UP, 300, 200);
        assertEquals(0, m()[MTRANS_X], 0.5f);
        doubleTap();
        // A double tap at scale 3 goes back to 1. The bitmap is 400×200 on screen again, centred
        // with Y translation (400 - 200) / 2 = 100.
        assertEquals(1f, v.getScale(), 1e-3f);
        assertEquals(0, m()[MTRANS_X], 0.5f);
        assertEquals(100, m()[MTRANS_Y], 0.5f);
    }
}
