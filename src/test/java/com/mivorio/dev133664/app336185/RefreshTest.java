/*
 * Runs RssService against a FeedSite and checks what a refresh stores through the content
 * providers. RSS and Atom entries are kept once across repeated refreshes, and links resolve
 * against xml:base. Thumbnails load through the provider and stay available after the site stops.
 * Failed refreshes toast and store nothing. Each test starts its own site and points the feed_url
 * preference at one of its files before starting the service.
 */
package com.mivorio.dev133664.app336185;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.*;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import java.io.FileNotFoundException;
import java.nio.file.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class RefreshTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final ContentResolver cr = app.getContentResolver();
    private FeedSite site;

    @Before
    public void start() throws Exception {
        site = FeedSite.start();
    }

    @After
    public void stop() {
        site.stop();
    }

    /**
     * The ResultReceiver has no handler, so send calls onReceiveResult on the service's thread,
     * which stores the code and releases the latch. The helper waits up to 20 s, then runs pending
     * main-thread work so toasts and list updates are visible before returning the code.
     */
    private int refresh(String file) throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("feed_url", site.url(file)).commit();
        CountDownLatch done = new CountDownLatch(1);
        int[] code = {-1};
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int c, Bundle b) {
                code[0] = c;
                done.countDown();
            }
        };
        Robolectric.buildService(RssService.class, new Intent(app, RssService.class)
                .putExtra(RssService.EXTRA_RECEIVER, receiver)).create().startCommand(0, 1);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        return code[0];
    }

    /**
     * Writes each row as pipe-separated columns, one line per row. A pubdate within a minute of
     * the current time is written "now", and the site's base URL becomes "~", so the expected text
     * does not depend on when or where the site runs.
     */
    private String dump(Uri uri, String... cols) {
        StringBuilder s = new StringBuilder();
        try (Cursor c = cr.query(uri, cols, null, null, null)) {
            while (c.moveToNext()) {
                for (int i = 0; i < cols.length; i++) {
                    String v = c.getString(i);
                    boolean now = cols[i].equals("pubdate")
                            && Math.abs(DateParser.parse(v).getTime() - System.currentTimeMillis()) < 60000;
                    s.append(now ? "now" : v).append(i < cols.length - 1 ? "|" : "\n");
                }
            }
        }
        return s.toString().replace(site.url(""), "~");
    }

    @Test
    public void refreshStoresRssAndAtomEntriesOnce() throws Exception {
        // Rows are newest first. The undated item is given the refresh time, shown as now, and
        // sorts to the top.
        String expected = "Third post|~posts/third.html|now||No date|No date\n"
                + "First post|~posts/first.html|2025-06-02 10:00:00|~thumb.png|First summary|<p>First full</p>\n"
                + "Second post|~posts/second.html|2025-06-01 09:30:00|~thumb.png|Image here|"
                + "<p>Image <img src=\"/thumb.png\"/> here</p>\n"
                + "Atom one|~blog/articles/one.html|2025-05-01 08:00:00|~thumb.png|One summary|<p>One full</p>\n"
                + "Atom two|~blog/articles/two.html|2025-04-01 00:00:00|||<div><p><i>Two</i> &amp; full<br/></p></div>\n";
        assertEquals(RssService.REFRESH_DONE, refresh("rss.xml"));
        assertEquals(RssService.REFRESH_DONE, refresh("atom.xml"));
        // rss.xml is refreshed twice, yet each of its items appears once in the dump.
        assertEquals(RssService.REFRESH_DONE, refresh("rss.xml"));
        assertEquals(expected, dump(EntriesContract.ENTRIES_LIST_URI,
                "title", "link", "pubdate", "thumb", "summary", "content"));
        // There is one channel row per feed URL, each with the site's thumb.png as its image.
        assertEquals("~atom.xml|~thumb.png\n~rss.xml|~thumb.png\n",
                dump(ChannelsContract.CONTENT_URI, "link", "image"));
    }

    @Test
    public void entryLinksResolveAgainstABareHostAndAbsoluteLinksStay() throws Exception {
        // A temporary folder becomes the site root, so the feed can carry the site's own host in
        // xml:base.
        Path folder = Files.createTempDirectory("feed");
        site.stop();
        site = FeedSite.start(folder.toString());
        // Drops the trailing slash so the channel's xml:base is a bare host with no path.
        String host = site.url("").substring(0, site.url("").length() - 1);
        Files.write(folder.resolve("rss.xml"), ("<rss><channel xml:base=\"" + host + "\">"
                + "<item xml:base=\"posts\"><title>A</title><link>a.html</link></item>"
                + "<item xml:base=\"posts\"><title>B</title><link>https://example.org/b.html</link>"
                + "<enclosure url=\"https://example.org/b.png\"/></item>"
                + "<item xml:base=\"https://example.org/news/\"><title>C</title><link>c.html</link></item>"
                + "</channel></rss>").getBytes("UTF-8"));
        assertEquals(RssService.REFRESH_DONE, refresh("rss.xml"));
        // A's relative link resolves through the channel and item bases to ~posts/a.html. B's
        // absolute link and its enclosure, stored as media_link, stay as given. C's absolute item
        // base takes over from the channel's.
        assertEquals("A|~posts/a.html|\nB|https://example.org/b.html|https://example.org/b.png\n"
                + "C|https://example.org/news/c.html|\n", dump(EntriesContract.CONTENT_URI, "title", "link", "media_link"));
    }

    /**
     * Runs one ThumbnailLoadTask for an entry URI to the end. The paused executor runs the
     * background work, and the main looper then delivers the result to the view. The task is set
     * as the view's tag before it starts.
     */
    private ImageView load(RssEntryAdapter adapter, PausedExecutorService executor, long id) {
        ImageView view = new ImageView(app);
        ThumbnailLoadTask task = new ThumbnailLoadTask(adapter, view);
        view.setTag(task);
        task.execute(new Uri[] {ContentUris.withAppendedId(EntriesContract.CONTENT_URI, id)});
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static int width(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void thumbnailsComeThroughTheProviderAndAreKept() throws Exception {
        Cursor cursor = cr.query(EntriesContract.ENTRIES_LIST_URI, null, null, null, null);
        // The adapter is opened on an empty table, and the same cursor shows three rows after the
        // refresh.
        RssEntryAdapter adapter = new RssEntryAdapter(app, cursor, null, R.layout.rss_entry_item, (byte) 1);
        assertEquals(0, adapter.getCount());
        refresh("rss.xml");
        assertEquals(3, adapter.getCount());
        // Row order is third, first, second, the same newest-first order as in the dump test.
        long third = adapter.getItemId(0), first = adapter.getItemId(1), second = adapter.getItemId(2);
        PausedExecutorService executor = new PausedExecutorService();
        // Sends AsyncTask work to the paused executor, so load decides when the background work
        // runs.
        ShadowPausedAsyncTask.overrideExecutor(executor);

        assertEquals(16, width(load(adapter, executor, first)));
        Uri thirdUri = ContentUris.withAppendedId(EntriesContract.CONTENT_URI, third);
        // The third entry has no thumbnail, so opening its stream through the provider throws
        // until a media_link is set.
        assertThrows(FileNotFoundException.class, () -> cr.openInputStream(thirdUri));
        ContentValues media = new ContentValues();
        media.put("media_link", site.url("thumb.png"));
        assertEquals(1, cr.update(thirdUri, media, null, null));
        // After the update, the provider serves the 16 px wide thumbnail for this entry as well.
        assertEquals(16, width(load(adapter, executor, third)));

        site.stop();
        // With the site stopped, the first entry's already loaded image still comes back. The
        // second entry was never loaded and gets the default drawable.
        assertEquals(16, width(load(adapter, executor, first)));
        ImageView failed = load(adapter, executor, second);
        assertEquals(R.drawable.rss_feed_default, shadowOf(failed.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void failedRefreshesToastAndStoreNothing() throws Exception {
        // A missing file and a file that is not a feed both fail with a toast, two toasts in all.
        assertEquals(RssService.REFRESH_FAILED, refresh("missing.xml"));
        assertEquals(app.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(RssService.REFRESH_FAILED, refresh("thumb.png"));
        assertEquals(2, ShadowToast.shownToastCount());
        // With no active network, the refresh fails and shows the no-connection toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(RssService.REFRESH_FAILED, refresh("rss.xml"));
        assertEquals(app.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        // None of the failed refreshes stored an entry.
        assertEquals("", dump(EntriesContract.CONTENT_URI, "title"));
    }
}
