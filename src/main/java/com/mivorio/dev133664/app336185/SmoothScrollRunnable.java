package com.mivorio.dev133664.app336185;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class SmoothScrollRunnable implements Runnable {
	private static final int ANIMATION_DURATION_MS = 190;
	/**
	 * 1000 / 60 gives 16 by integer division.
	 */
	private static final int ANIMATION_FRAME_DELAY_MS = 1000 / 60;

	private final Interpolator interpolator;
	private final int fromY;
	private final int toY;

	private final Handler handler;
	final PullToRefreshBase target;

	private boolean running;
	/**
	 * -1 means not started. The first run only records the start time and moves nothing.
	 */
	private long startTime = -1;
	private int currentY = -1;

	public SmoothScrollRunnable(final PullToRefreshBase target, final Handler handler,
	                            final int fromY, final int toY) {
		this.target = target;
		running = true;

		this.handler = handler;
		this.fromY = fromY;
		this.toY = toY;
		interpolator = new AccelerateDecelerateInterpolator();
	}

	/**
	 * removeCallbacks drops a frame already posted, and running=false stops a run in progress from
	 * posting again.
	 */
	public final void stop() {
		running = false;
		handler.removeCallbacks(this);
	}

	@Override
	public final void run() {

		/**
		 * Only set startTime if this is the first time we're starting, else actually calculate
		 * the Y delta
		 */
		if (startTime == -1) {
			startTime = System.currentTimeMillis();
		} else {

			/**
			 * Elapsed time is normalized to the range 0..1000
			 */
			final long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) /
					ANIMATION_DURATION_MS;
			// For example, 95 ms elapsed gives 1000*95/190 = 500, which is half way. Clamping
			// holds late frames at 1000.
			final long normalized = Math.max(Math.min(normalizedTime, 1000), 0);

			final float scaleFactor = interpolator.getInterpolation(normalized / 1000f);

			// At a scale of 1, currentY equals toY exactly, which ends the posting loop below.
			final float deltaY = ((fromY - toY) * scaleFactor);
			currentY = (fromY - Math.round(deltaY));
			target.setHeaderScroll(currentY);
		}

		// If we're not at the target Y, keep going...
		if (running && (toY != currentY)) {
			handler.postDelayed(this, ANIMATION_FRAME_DELAY_MS);
		}
	}
}
