/*
 * Checks SlidingPanel inside an activity. hide keeps it visible while the slide runs and leaves it
 * GONE once looper time passes the 500 ms animation. show makes it visible again. Its shown flag
 * survives a write to and read from a Parcel in both directions.
 */
package com.mivorio.dev133664.app336185;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlidingPanelTest {

    /**
     * The panel gets a child and is laid out, so it has a height to slide by.
     */
    private SlidingPanel shownPanel() {
        final Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        final SlidingPanel p = new SlidingPanel(a);
        final TextView t = new TextView(a);
        t.setText("panel");
        p.addView(t);
        a.setContentView(p);
        shadowOf(Looper.getMainLooper()).idle();
        return p;
    }

    @Test
    public void hideSlidesAwayThenGoneAndShowReturns() {
        final SlidingPanel p = shownPanel();
        p.hide();
        // The panel is still visible right after hide. The 1000 ms idle covers the 500 ms
        // animation, so its end listener runs.
        assertEquals(View.VISIBLE, p.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.GONE, p.getVisibility());
        p.show();
        assertEquals(View.VISIBLE, p.getVisibility());
    }

    /**
     * Writes the saved state to a parcel, rewinds it and reads it back through CREATOR. It then
     * restores into a new panel whose visibility starts opposite to the saved one, so the result
     * can only come from the saved flag.
     */
    private static int restored(final SlidingPanel from, final int startVisibility) {
        final Parcel parcel = Parcel.obtain();
        from.onSaveInstanceState().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        final SlidingPanel to = new SlidingPanel(from.getContext());
        to.setVisibility(startVisibility);
        to.onRestoreInstanceState(
                (SlidingPanel.SavedState) SlidingPanel.SavedState.CREATOR.createFromParcel(parcel));
        parcel.recycle();
        return to.getVisibility();
    }

    @Test
    public void stateSurvivesParcel() {
        final SlidingPanel p = shownPanel();
        assertEquals(View.VISIBLE, restored(p, View.GONE));
        p.setVisibility(View.GONE);
        assertEquals(View.GONE, restored(p, View.VISIBLE));
    }
}
