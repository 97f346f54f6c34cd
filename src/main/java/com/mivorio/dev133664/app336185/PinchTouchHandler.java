package com.mivorio.dev133664.app336185;

import android.view.MotionEvent;

/**
 * Drives a ScaleGestureTracker from the second pointer down until a pointer goes up, and hands
 * each step's span ratio and focus to the GestureSink.
 */
final class PinchTouchHandler extends TouchHandler {
    private final ScaleGestureTracker tracker;

    PinchTouchHandler(final ScaleGestureTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public boolean handleTouch(final MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (ev.getPointerCount() == 2) {
                    tracker.reset();
                    tracker.startEvent = MotionEvent.obtain(ev);
                    tracker.inProgress = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracker.inProgress) {
                    tracker.updateFromEvent(ev);
                    tracker.handled = tracker.listener.onScale(tracker);
                    if (tracker.handled) {
                        handler.onZoom(tracker.getSpanLength() / tracker.getPreviousSpanLength(), tracker.focusX, tracker.focusY);
                        // The tracker reads "previous" spans from startEvent: a handled step
                        // makes this event the next step's start.
                        tracker.startEvent.recycle();
                        tracker.startEvent = MotionEvent.obtain(ev);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.reset();
                break;
            default:
                break;
        }
        return tracker.inProgress;
    }

    /** Ready once it has a GestureSink to report to. */
    @Override
    public boolean isReady() {
        return handler != null;
    }
}
