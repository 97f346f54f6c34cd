/*
 * ScaleListener that accepts every scale event by returning true and does nothing else.
 */
package com.mivorio.dev133664.app336185;

public class DefaultScaleListener implements ScaleListener {
    @Override
    public boolean onScale(ScaleGestureTracker detector) {
        return true;
    }
}
