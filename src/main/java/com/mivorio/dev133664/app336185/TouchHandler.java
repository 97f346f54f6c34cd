/*
 * Base type for touch handlers, each holding a GestureSink reference.
 */
package com.mivorio.dev133664.app336185;

import android.view.MotionEvent;

public abstract class TouchHandler {
    GestureSink handler;

    public abstract boolean handleTouch(MotionEvent ev);

    public abstract boolean isReady();
}
