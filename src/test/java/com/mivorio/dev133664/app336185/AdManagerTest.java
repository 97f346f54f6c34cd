/*
 * Checks the static fallback counter in AdManager, read by reflection. A null container uses no
 * slot, each call with a container advances the index by one and adds no child view, and reset
 * returns it to 0. The lifecycle dispatches run between these steps, and the index is checked
 * again after them.
 */
package com.mivorio.dev133664.app336185;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * The counter is private and static, so it is read by reflection with a null receiver;
     * renaming the field breaks this helper.
     */
    private static int fallbackIndex() throws Exception {
        final Field field = AdManager.class.getDeclaredField("currentFallbackIndex");
        field.setAccessible(true);
        return field.getInt(null);
    }

    @Test
    public void fallbackWalkConsumesOneSlotPerContainerAndPicksNoStandIn() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final FrameLayout container = new FrameLayout(activity);
        final FallbackController controller = new AdManager();
        controller.resetFallbackIndex();
        // A null container leaves the index at 0.
        controller.showNextFallback(null);
        assertEquals(0, fallbackIndex());
        for (int i = 1; i <= 9; i++) {
            controller.showNextFallback(container);
            assertEquals(i, fallbackIndex());
        }
        // Nine calls moved the index to 9 without adding a single child view.
        assertEquals(0, container.getChildCount());
        AdManager.dispatchResume(activity);
        AdManager.dispatchPause(activity);
        AdManager.dispatchDestroy(activity);
        controller.resetFallbackIndex();
        assertEquals(0, fallbackIndex());
    }
}
