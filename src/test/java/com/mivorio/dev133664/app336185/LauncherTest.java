/*
 * Runs the entry list screen under Robolectric. It checks the pull-to-refresh header's labels and
 * scroll positions, the start of RssService, and the result the service sends back from a worker
 * thread. It also checks what a row tap starts for each LinkAction setting, that the list follows
 * inserts made through the content resolver, and the about dialog. Entries are written through the
 * provider, so the screen reads them the way it would outside the test.
 */
package com.mivorio.dev133664.app336185;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * One application object serves the resolver, the preferences and the queue of started
     * services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pullStartsRefreshAndHeaderReturnsToIdle() throws Exception {
        final RSSListActivity a = Robolectric.buildActivity(RSSListActivity.class).setup().get();
        final PullToRefreshListView p = (PullToRefreshListView) a.findViewById(R.id.pull_to_refresh_list);
        final TextView label = (TextView) p.header.findViewById(R.id.pull_to_refresh_text);
        // At rest the list is scrolled down by the header's height, which keeps the header out of
        // view.
        final int h = p.headerHeight;
        assertTrue(h > 0);
        assertEquals(h, p.getScrollY());

        // Pulled past the header and back above it: letting go refreshes nothing.
        pull(p, 2 * h + 10);
        // Pulling 2h+10 past the drag start is past the release threshold.
        assertEquals("Release to refresh…", label.getText().toString());
        // Moving back to only h past the drag start drops the label to the pull state.
        touch(p, MotionEvent.ACTION_MOVE, 60 + h);
        assertEquals("Pull to refresh…", label.getText().toString());
        touch(p, MotionEvent.ACTION_UP, 60 + h);
        // A release below the threshold starts no service.
        assertNull(shadowOf(app).getNextStartedService());
        settle();
        // settle lets the header scroll back out of view.
        assertEquals(h, p.getScrollY());

        pull(p, 2 * h + 10);
        // A release past the threshold shows the loading label and starts RssService.
        touch(p, MotionEvent.ACTION_UP, 60 + 2 * h + 10);
        assertEquals("Loading…", label.getText().toString());
        final Intent service = shadowOf(app).getNextStartedService();
        assertEquals(RssService.class.getName(), service.getComponent().getClassName());
        settle();
        // While loading, the list rests at scroll 0, which keeps the header on screen.
        assertEquals(0, p.getScrollY());
        // No second refresh while one runs.
        pull(p, 2 * h + 10);
        touch(p, MotionEvent.ACTION_UP, 60 + 2 * h + 10);
        assertNull(shadowOf(app).getNextStartedService());

        // The service reports from its worker thread; the host delivers the result on that thread.
        final ResultReceiver receiver = service.getParcelableExtra(RssService.EXTRA_RECEIVER);
        // An exception on the worker thread is caught here, so it fails the assert below instead
        // of being lost with the thread.
        final Throwable[] thrown = {null};
        final Thread worker = new Thread(() -> receiver.send(RssService.REFRESH_DONE, null));
        worker.setUncaughtExceptionHandler((t, e) -> thrown[0] = e);
        worker.start();
        // join makes sure send has returned before anything is checked.
        worker.join();
        assertNull(thrown[0]);
        // After REFRESH_DONE, settle lets the header go back to its idle label and to scroll
        // position h.
        settle();
        assertEquals("Pull to refresh…", label.getText().toString());
        assertEquals(h, p.getScrollY());
    }

    @Test
    public void rowTapActsByLinkAction() {
        // The older entry is expected at row 1, so rows are listed newest first.
        insert("Old", "2024-01-01 10:00:00", "http://a.test/old");
        insert("New", "2024-01-02 10:00:00", "http://a.test/new");
        final RSSListActivity a = Robolectric.buildActivity(RSSListActivity.class).setup().get();
        final ListView list = (ListView) a.findViewById(android.R.id.list);
        for (final LinkAction action : LinkAction.values()) {
            // The setting is the enum's ordinal under "link_action", written with commit so it is
            // in place before the tap.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("link_action", action.ordinal()).commit();
            // Taps row 1, the "Old" entry, with its adapter id.
            list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
            final Intent started = shadowOf(a).getNextStartedActivity();
            // Only the browser action views the link directly. Each other action opens the reader
            // at position 1 and passes its own ordinal.
            if (action == LinkAction.OPEN_LINK_IN_BROWSER) {
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertEquals(Uri.parse("http://a.test/old"), started.getData());
            } else {
                assertEquals(RSSClassicContentActivity.class.getName(), started.getComponent().getClassName());
                assertEquals(1, started.getIntExtra(RSSClassicContentActivity.EXTRA_POSITION, -1));
                assertEquals(action.ordinal(), started.getIntExtra(RSSClassicContentActivity.EXTRA_DISPLAY_OPTIONS, -1));
            }
        }
    }

    @Test
    public void listsEntriesFollowsNewRowsAndShowsAbout() {
        // The title holds markup, and the row shows only the text "First".
        insert("<b>First</b>", "2024-01-01 10:00:00", "http://a.test/1");
        final RSSListActivity a = Robolectric.buildActivity(RSSListActivity.class).setup().get();
        assertEquals("RSS Reader", a.getSupportActionBar().getTitle());
        final ListView list = (ListView) a.findViewById(android.R.id.list);
        assertEquals("First", ((TextView) list.getChildAt(0).findViewById(R.id.entry_title)).getText().toString());

        insert("Second", "2024-01-03 10:00:00", "http://a.test/2");
        // Running the queued main-thread work is enough for the second insert to appear without
        // reopening the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getCount());

        final RoboMenu menu = new RoboMenu(a);
        // The menu is built into a RoboMenu so the about item can be found and selected.
        a.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        assertTrue(a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.about)));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(a.getString(R.string.about_text), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /**
     * Writes one entry through the content resolver; its summary is "About " plus the title.
     */
    private void insert(final String title, final String pubdate, final String link) {
        final ContentValues v = new ContentValues();
        v.put("title", title);
        v.put("summary", "About " + title);
        v.put("pubdate", pubdate);
        v.put("link", link);
        app.getContentResolver().insert(EntriesContract.CONTENT_URI, v);
    }

    /** Down, a move past the touch slop that starts the drag, then a move by dy more. */
    private static void pull(final PullToRefreshListView p, final int dy) {
        touch(p, MotionEvent.ACTION_DOWN, 10);
        touch(p, MotionEvent.ACTION_MOVE, 60);
        touch(p, MotionEvent.ACTION_MOVE, 60 + dy);
    }

    /**
     * Sends one single-pointer event at x 20 and the given y, with the same down time and event
     * time.
     */
    private static void touch(final PullToRefreshListView p, final int action, final float y) {
        final long now = SystemClock.uptimeMillis();
        p.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 20, y, 0));
    }

    /** SmoothScrollRunnable times itself by the wall clock: let its 190 ms pass, then run a frame. */
    private static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(250);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
