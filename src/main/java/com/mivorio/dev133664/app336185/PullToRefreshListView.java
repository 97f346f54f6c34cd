package com.mivorio.dev133664.app336185;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A pull-to-refresh wrapper around an InternalListView.
 */
public final class PullToRefreshListView extends PullToRefreshBase {

	private View emptyView;

	public PullToRefreshListView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final View createRefreshableView(final Context context, final AttributeSet attrs) {
		final InternalListView listView = new InternalListView(this, context, attrs);
		// The attributes carry the wrapper's id, so the list takes its own.
		listView.setId(android.R.id.list);
		return listView;
	}

	public final InternalListView getRefreshableView() {
		return (InternalListView) refreshableViewHolder.getChildAt(0);
	}

	/** The list shows its top when it is empty or its first row starts within its top edge. */
	@Override
	protected final boolean isReadyForPull() {
		final InternalListView listView = getRefreshableView();
		return listView.getFirstVisiblePosition() == 0
				&& (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= listView.getPaddingTop());
	}

	/** Puts the empty view beside the list, in place of an earlier one, and hands it to the list. */
	public final void setEmptyView(final View newEmptyView) {
		if (emptyView != null) {
			refreshableViewHolder.removeView(emptyView);
		}
		emptyView = newEmptyView;
		if (newEmptyView != null) {
			refreshableViewHolder.addView(newEmptyView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
		getRefreshableView().onViewReady(newEmptyView);
	}
}
