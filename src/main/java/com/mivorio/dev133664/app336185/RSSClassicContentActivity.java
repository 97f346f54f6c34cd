package com.mivorio.dev133664.app336185;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The reader: pages through the entries, newest first, starting at the one tapped in the list.
 * Its action bar shares the entry on the current page.
 */
public final class RSSClassicContentActivity extends SherlockFragmentActivity {

    /** The tapped row's position in ENTRIES_LIST_URI order. */
    static final String EXTRA_POSITION = "position";
    /** The LinkAction ordinal every page shows its entry by. */
    static final String EXTRA_DISPLAY_OPTIONS = "display_options";
    /** The share id under which the current entry is shared. */
    static final String SHARE_ID = "reader";

    int displayOptions;
    private Cursor cursor;

    /**
     * The entry's HTML content, or its summary when it has no content.
     */
    static String getEntryContent(final Cursor cursor) {
        final String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
        if (content == null || content.equals("")) {
            return cursor.getString(cursor.getColumnIndexOrThrow("summary"));
        }
        return content;
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_content_activity);
        ActivityHelper.setActionBarTitle(getSupportActionBar(), ActivityHelper.getActivityTitle(this, 1));
        ActivityHelper.configureActionBar(getSupportActionBar(), true);

        final Intent intent = getIntent();
        displayOptions = intent.getIntExtra(EXTRA_DISPLAY_OPTIONS, LinkAction.SHOW_RSS_CONTENT.ordinal());
        cursor = getContentResolver().query(EntriesContract.ENTRIES_LIST_URI, null, null, null, null);
        final ViewPager pager = (ViewPager) findViewById(R.id.reader_pager);
        pager.setAdapter(new RssPagerAdapter(this, this, getSupportFragmentManager(), cursor));
        final int position = intent.getIntExtra(EXTRA_POSITION, 0);
        pager.setCurrentItem(position);
        shareEntry(position);
        // Set after the first page, so it also follows the page a restored pager returns to.
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int page) {
                shareEntry(page);
            }
        });
    }

    /**
     * Makes the entry at this position the one the action bar shares.
     */
    private void shareEntry(final int position) {
        if (cursor.moveToPosition(position)) {
            ShareIntentFactory.get(this, SHARE_ID).setEntry(
                    cursor.getString(cursor.getColumnIndexOrThrow("title")),
                    cursor.getString(cursor.getColumnIndexOrThrow("link")));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        final ShareActionProvider provider = new ShareActionProvider(this);
        provider.shareId = SHARE_ID;
        final MenuItem item = menu.add(R.string.share);
        item.setIcon(android.R.drawable.ic_menu_share);
        item.setActionProvider(provider);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    /**
     * Home goes back to the list.
     */
    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        return ActivityHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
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
        cursor.close();
    }

}
