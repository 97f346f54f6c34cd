/*
 * A ListView that sits inside a PullToRefreshListView and forwards setEmptyView to that wrapper.
 * onViewReady is the path that installs the empty view on this list itself, through the
 * superclass, which bypasses the forwarding.
 */
package com.mivorio.dev133664.app336185;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class InternalListView extends ListView implements ViewReadyCallback {

	final PullToRefreshListView pullToRefreshListView;

	public InternalListView(final PullToRefreshListView pullToRefreshListView, final Context context,
	                        final AttributeSet attrs) {
		super(context, attrs);
		this.pullToRefreshListView = pullToRefreshListView;
	}

	@Override
	public final void onViewReady(final View view) {
		super.setEmptyView(view);
	}

	/**
	 * View declares this method protected; overriding it widens it to public so code outside the
	 * view hierarchy can read the menu info.
	 */
	@Override
	public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return super.getContextMenuInfo();
	}

	@Override
	public final void setEmptyView(final View emptyView) {
		pullToRefreshListView.setEmptyView(emptyView);
	}
}
