package com.mivorio.dev133664.app336185;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Starts the app on the Robolectric host against the stand-in feed site and prints the launcher's
 * rows: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dfeed=atom.xml]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        final FeedSite site = FeedSite.start();
        final Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("feed_url", site.url(System.getProperty("feed", "rss.xml"))).commit();
        // Thumbnail loads (AsyncTasks) wait in this executor until runAll().
        final PausedExecutorService thumbnailLoads = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(thumbnailLoads);

        // The launcher, then a refresh as a pull starts it.
        final RSSListActivity activity = Robolectric.buildActivity(RSSListActivity.class).setup().get();
        activity.onRefresh();

        // Run the service the activity started; note its result on the way to the activity.
        final Intent intent = shadowOf(app).getNextStartedService();
        final ResultReceiver toActivity = intent.getParcelableExtra(RssService.EXTRA_RECEIVER);
        final AtomicInteger result = new AtomicInteger(-1);
        intent.putExtra(RssService.EXTRA_RECEIVER, new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(final int resultCode, final Bundle resultData) {
                result.set(resultCode);
                toActivity.send(resultCode, resultData);
            }
        });
        Robolectric.buildService(RssService.class, intent).create().startCommand(0, 1);
        for (int i = 0; i < 300 && result.get() == -1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Refresh " + (result.get() == RssService.REFRESH_DONE ? "done" : "failed"));

        // Lay the screen out at a phone's size and let the shown rows load their thumbnails.
        final View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        thumbnailLoads.runAll();
        shadowOf(Looper.getMainLooper()).idle();

        final ListView list = (ListView) activity.findViewById(android.R.id.list);
        System.out.println(activity.getSupportActionBar().getTitle() + ": " + list.getCount() + " entries");
        for (int i = 0; i < list.getChildCount(); i++) {
            final View row = list.getChildAt(i);
            System.out.println("* " + text(row, R.id.entry_title));
            for (final String line : new String[] {text(row, R.id.entry_description), text(row, R.id.entry_date)}) {
                if (!line.isEmpty()) {
                    System.out.println("  " + line);
                }
            }
        }
        site.stop();
    }

    /** The text a row's TextView shows, or "" when it is hidden. */
    private static String text(final View row, final int id) {
        final TextView view = (TextView) row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }
}
