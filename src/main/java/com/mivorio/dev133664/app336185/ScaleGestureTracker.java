/*
 * Holds the geometry of a two-pointer pinch: span, focus point, elapsed time and pressure,
 * measured between the stored start event and the latest event. updateFromEvent recomputes these
 * values and marks the span lengths stale. getSpanLength and getPreviousSpanLength then compute
 * those lengths lazily on demand. reset recycles the held MotionEvent copies and clears the
 * handled and in-progress flags.
 */
package com.mivorio.dev133664.app336185;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class ScaleGestureTracker {
    Context context;
    float deltaX;
    float deltaY;
    ScaleListener listener;
    /**
     * Must be set, with at least two pointers, before updateFromEvent runs, because that method
     * reads pointer 1 from it.
     */
    MotionEvent startEvent;
    private MotionEvent previousEvent;
    private float spanX;
    private float spanY;
    boolean handled;
    boolean inProgress;
    /**
     * ViewConfiguration's scaled edge slop for the given context, in pixels.
     */
    float edgeSlop;
    float focusX;
    float focusY;
    long timeDelta;
    float pressureSum;
    float startPressureSum;
    float spanChange;
    private float previousSpanX;
    private float previousSpanY;
    /**
     * A value of -1 means stale. The default of 0 before any update matches the zero span.
     */
    private float cachedSpanLength;
    private float cachedPreviousSpanLength;

    public ScaleGestureTracker(Context context, ScaleListener listener) {
        ViewConfiguration vc = ViewConfiguration.get(context);
        this.context = context;
        this.listener = listener;
        this.edgeSlop = vc.getScaledEdgeSlop();
    }

    static float computeFocusX(MotionEvent event) {
        return (event.getX() - event.getRawX()) + event.getX(1);
    }

    static float computeFocusY(MotionEvent event) {
        return (event.getY() - event.getRawY()) + event.getY(1);
    }

    final void reset() {
        if (this.startEvent != null) {
            // Recycled events return to the MotionEvent pool and must not be touched afterwards,
            // so the references are cleared.
            this.startEvent.recycle();
            this.startEvent = null;
        }
        if (this.previousEvent != null) {
            this.previousEvent.recycle();
            this.previousEvent = null;
        }
        this.handled = false;
        this.inProgress = false;
    }

    /**
     * Euclidean length of the current span, computed once per update; a span of (3, 4) gives 5.
     */
    public final float getSpanLength() {
        if (this.cachedSpanLength == -1.0f) {
            float x = this.spanX;
            float y = this.spanY;
            this.cachedSpanLength = (float) Math.sqrt((x * x) + (y * y));
        }
        return this.cachedSpanLength;
    }

    /**
     * The previous span is measured on startEvent, not on the last event seen.
     */
    public final float getPreviousSpanLength() {
        if (this.cachedPreviousSpanLength == -1.0f) {
            float x = this.previousSpanX;
            float y = this.previousSpanY;
            this.cachedPreviousSpanLength = (float) Math.sqrt((x * x) + (y * y));
        }
        return this.cachedPreviousSpanLength;
    }

    final void updateFromEvent(MotionEvent currentEvent) {
        if (this.previousEvent != null) {
            this.previousEvent.recycle();
        }
        // A copy is kept because the framework reuses the event passed in; the old copy is
        // recycled first.
        this.previousEvent = MotionEvent.obtain(currentEvent);
        this.cachedSpanLength = -1.0f;
        this.cachedPreviousSpanLength = -1.0f;
        this.spanChange = -1.0f;
        MotionEvent last = this.startEvent;
        float lastset1x = last.getX(0);
        float lastset1y = last.getY(0);
        float lastset2x = last.getX(1);
        float lastset2y = last.getY(1);
        float thisset1x = currentEvent.getX(0);
        float thisset1y = currentEvent.getY(0);
        float thisset2x = currentEvent.getX(1);
        // Spans run from pointer 0 to pointer 1, and the focus is their midpoint. Pointers at
        // (100, 200) and (300, 400) give span (200, 200) and focus (200, 300).
        float spanX = thisset2x - thisset1x;
        float spanY = currentEvent.getY(1) - thisset1y;
        this.previousSpanX = lastset2x - lastset1x;
        this.previousSpanY = lastset2y - lastset1y;
        this.spanX = spanX;
        this.spanY = spanY;
        this.focusX = (spanX * 0.5f) + thisset1x;
        this.focusY = (spanY * 0.5f) + thisset1y;
        // Milliseconds since the start event, since both times come from getEventTime.
        this.timeDelta = currentEvent.getEventTime() - this.startEvent.getEventTime();
        this.pressureSum = currentEvent.getPressure(0) + currentEvent.getPressure(1);
        last = this.startEvent;
        float pressure0 = last.getPressure(0);
        this.startPressureSum = last.getPressure(1) + pressure0;
    }
}
