/*
 * Callback handed the ScaleGestureTracker on each scale event.
 */
package com.mivorio.dev133664.app336185;

public interface ScaleListener {
    boolean onScale(ScaleGestureTracker scaleGestureTracker);
}
