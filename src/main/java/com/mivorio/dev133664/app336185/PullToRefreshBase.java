package com.mivorio.dev133664.app336185;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A vertical layout of a PullToRefreshHeader above a refreshable view. At rest the layout is
 * scrolled down by the header's height, so only the refreshable view shows; pulling down while the
 * view is at its top scrolls the header into sight.
 */
public abstract class PullToRefreshBase extends LinearLayout {

	private static final int PULL_TO_REFRESH = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	/** The header moves half as far as the finger. */
	private static final float FRICTION = 2.0f;

	final PullToRefreshHeader header;
	final int headerHeight;
	/** Holds the refreshable view and, beside it, an empty view if one is set. */
	final FrameLayout refreshableViewHolder;
	private final Handler handler = new Handler();
	private final int touchSlop;

	private OnRefreshListener onRefreshListener;
	private SmoothScrollRunnable scrollRunnable;
	private int state = PULL_TO_REFRESH;
	private boolean isBeingDragged;
	private float initialMotionY;
	private float lastMotionX;
	private float lastMotionY;

	public PullToRefreshBase(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		header = new PullToRefreshHeader(context, 1,
				context.getString(R.string.pull_to_refresh_release_label),
				context.getString(R.string.pull_to_refresh_pull_label),
				context.getString(R.string.pull_to_refresh_refreshing_label));
		addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		header.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		headerHeight = header.getMeasuredHeight();

		refreshableViewHolder = new FrameLayout(context);
		refreshableViewHolder.addView(createRefreshableView(context, attrs),
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(refreshableViewHolder, LayoutParams.MATCH_PARENT, 0);

		setHeaderScroll(headerHeight);
	}

	/** Called once from the constructor for the view below the header. */
	protected abstract View createRefreshableView(Context context, AttributeSet attrs);

	/** True when the refreshable view shows its top, so a pull moves the header. */
	protected abstract boolean isReadyForPull();

	public final void setOnRefreshListener(final OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	/** Ends a refresh: the header goes back to its pull state and scrolls out of sight. */
	public final void onRefreshComplete() {
		if (state == REFRESHING) {
			state = PULL_TO_REFRESH;
			header.reset();
			smoothScrollTo(headerHeight);
		}
	}

	final void setHeaderScroll(final int y) {
		scrollTo(0, y);
	}

	/** The refreshable view gets this layout's full height; the header lies above it. */
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		refreshableViewHolder.getLayoutParams().height = MeasureSpec.getSize(heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public final boolean onInterceptTouchEvent(final MotionEvent event) {
		handleTouch(event);
		return isBeingDragged;
	}

	/** Reached when no child took the touch or once a drag has been intercepted. */
	@Override
	public final boolean onTouchEvent(final MotionEvent event) {
		handleTouch(event);
		return isBeingDragged || (event.getAction() == MotionEvent.ACTION_DOWN && isReadyForPull());
	}

	private void handleTouch(final MotionEvent event) {
		if (state == REFRESHING) {
			return;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastMotionX = event.getX();
				lastMotionY = event.getY();
				isBeingDragged = false;
				break;

			case MotionEvent.ACTION_MOVE:
				if (isBeingDragged) {
					lastMotionY = event.getY();
					pullEvent();
				} else {
					// A drag starts with a downward move past the touch slop, steeper than wide.
					final float dy = event.getY() - lastMotionY;
					if (dy > touchSlop && dy > Math.abs(event.getX() - lastMotionX) && isReadyForPull()) {
						isBeingDragged = true;
						initialMotionY = event.getY();
						lastMotionY = initialMotionY;
					}
				}
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (isBeingDragged) {
					isBeingDragged = false;
					if (state == RELEASE_TO_REFRESH) {
						state = REFRESHING;
						header.setRefreshing();
						smoothScrollTo(0);
						onRefreshListener.onRefresh();
					} else {
						smoothScrollTo(headerHeight);
					}
				}
				break;
		}
	}

	/** Moves the header with the finger and flips between the pull and release states. */
	private void pullEvent() {
		final int pull = Math.max(0, Math.round((lastMotionY - initialMotionY) / FRICTION));
		setHeaderScroll(headerHeight - pull);

		if (state == PULL_TO_REFRESH && pull > headerHeight) {
			state = RELEASE_TO_REFRESH;
			header.releaseToRefresh();
		} else if (state == RELEASE_TO_REFRESH && pull <= headerHeight) {
			state = PULL_TO_REFRESH;
			header.pullToRefresh();
		}
	}

	private void smoothScrollTo(final int y) {
		if (scrollRunnable != null) {
			scrollRunnable.stop();
		}
		if (getScrollY() != y) {
			scrollRunnable = new SmoothScrollRunnable(this, handler, getScrollY(), y);
			handler.post(scrollRunnable);
		}
	}
}
