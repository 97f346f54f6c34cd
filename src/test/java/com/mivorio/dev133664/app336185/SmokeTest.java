package com.mivorio.dev133664.app336185;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        RSSListActivity a = Robolectric.buildActivity(RSSListActivity.class).setup().get();
        assertEquals("RSS Reader", ActivityHelper.getActivityTitle(a, 0));
        new PullToRefreshHeader(a, 1, "r", "p", "x").reset();
    }
}
