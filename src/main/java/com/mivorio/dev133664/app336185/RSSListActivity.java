package com.mivorio.dev133664.app336185;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The launcher screen: the feed's entries in a pull-to-refresh list. A pull refreshes the feed
 * through RssService; a tap opens the entry as the "link_action" setting says.
 */
public final class RSSListActivity extends SherlockFragmentActivity
		implements OnRefreshListener, AdapterView.OnItemClickListener {

	private final Handler handler = new Handler();
	private PullToRefreshListView pullToRefreshListView;
	private RssEntryAdapter adapter;

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_list_activity);
		ActivityHelper.setActionBarTitle(getSupportActionBar(), ActivityHelper.getActivityTitle(this, 0));
		ActivityHelper.configureActionBar(getSupportActionBar(), true);

		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_list);
		pullToRefreshListView.setOnRefreshListener(this);
		final InternalListView listView = pullToRefreshListView.getRefreshableView();

		// The adapter requeries this cursor when the provider reports a change.
		final Cursor cursor = getContentResolver().query(EntriesContract.ENTRIES_LIST_URI, null, null, null, null);
		startManagingCursor(cursor);
		adapter = new RssEntryAdapter(this, cursor, listView, R.layout.rss_entry_item, (byte) 0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	/** Starts a refresh of the feed; the header goes back to idle when the service reports back. */
	@Override
	public final void onRefresh() {
		startService(new Intent(this, RssService.class).putExtra(RssService.EXTRA_RECEIVER,
				new ResultReceiver(handler) {
					@Override
					protected void onReceiveResult(final int resultCode, final Bundle resultData) {
						// A host may deliver this on the service's thread: the views change on the UI thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								pullToRefreshListView.onRefreshComplete();
							}
						});
					}
				}));
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		final int ordinal = PreferenceManager.getDefaultSharedPreferences(this)
				.getInt("link_action", LinkAction.SHOW_RSS_CONTENT.ordinal());
		if (LinkAction.values()[ordinal] == LinkAction.OPEN_LINK_IN_BROWSER) {
			final Cursor cursor = (Cursor) adapter.getItem(position);
			LinkHandler.openLink(this, cursor.getString(cursor.getColumnIndexOrThrow("link")));
		} else {
			startActivity(new Intent(this, RSSClassicContentActivity.class)
					.putExtra(RSSClassicContentActivity.EXTRA_POSITION, position)
					.putExtra(RSSClassicContentActivity.EXTRA_DISPLAY_OPTIONS, ordinal));
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(final Menu menu) {
		getSupportMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {
		return ActivityHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
	}

	/** Dialog 0 is the About dialog. */
	@Override
	protected final Dialog onCreateDialog(final int id) {
		if (id == 0) {
			return new AlertDialog.Builder(this)
					.setTitle(R.string.about)
					.setMessage(R.string.about_text)
					.setPositiveButton(android.R.string.ok, null)
					.create();
		}
		return super.onCreateDialog(id);
	}

	@Override
	protected final void onResume() {
		super.onResume();
		AdManager.dispatchResume(this);
	}

	@Override
	protected final void onPause() {
		AdManager.dispatchPause(this);
		super.onPause();
	}

	@Override
	protected final void onDestroy() {
		AdManager.dispatchDestroy(this);
		super.onDestroy();
	}
}
