/*
 * Opens the reader on the middle of three entries stored through the provider. It checks paging,
 * the share action provider, up navigation, and the in-app web page's progress view and link
 * handling. The third entry has empty content, so paging to it shows how the page falls back to
 * the summary.
 */
package com.mivorio.dev133664.app336185;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.fakes.RoboSubMenu;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    private RSSClassicContentActivity a;
    private ViewPager pager;

    /**
     * Stores T0 to T2 with dates falling as the index rises, so T0 is newest, and gives T2 empty
     * content. It then opens position 1 with the chosen action and runs the looper so the pages
     * are built.
     */
    private void open(LinkAction action) {
        for (int i = 0; i < 3; i++) {
            ContentValues v = new ContentValues();
            v.put("title", "T" + i);
            v.put("link", "http://e.org/" + i);
            v.put("content", i < 2 ? "<p>C" + i + "</p>" : "");
            v.put("summary", "S" + i);
            v.put("pubdate", "2024-01-0" + (3 - i) + " 10:00:00");
            RuntimeEnvironment.getApplication().getContentResolver().insert(EntriesContract.CONTENT_URI, v);
        }
        Intent in = new Intent(RuntimeEnvironment.getApplication(), RSSClassicContentActivity.class)
                .putExtra(RSSClassicContentActivity.EXTRA_POSITION, 1)
                .putExtra(RSSClassicContentActivity.EXTRA_DISPLAY_OPTIONS, action.ordinal());
        a = Robolectric.buildActivity(RSSClassicContentActivity.class, in).setup().get();
        pager = (ViewPager) a.findViewById(R.id.reader_pager);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Asks the pager's adapter for the item at the current position and returns that fragment's
     * view.
     */
    private View page() {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /**
     * The content is read from the last loadDataWithBaseURL call, which is how inline entry text
     * reaches the WebView.
     */
    private void assertPage(String title, String content) {
        assertEquals(title, ((TextView) page().findViewById(R.id.reader_title)).getText().toString());
        WebView w = page().findViewById(R.id.reader_web);
        assertEquals(content, shadowOf(w).getLastLoadDataWithBaseURL().data);
    }

    private Intent started() {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void pagesAndShares() {
        open(LinkAction.SHOW_RSS_CONTENT);
        // Position 1 is T1, and it shows its own content.
        assertPage("T1", "<p>C1</p>");
        pager.setCurrentItem(2);
        idle();
        // T2 has empty content, so its page shows the summary S2.
        assertPage("T2", "S2");

        // Registers a single app for plain-text sends, so the share submenu lists exactly one
        // entry.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "org.mail";
        app.activityInfo.name = "org.mail.Send";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), app);
        RoboMenu menu = new RoboMenu(a);
        a.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        RoboSubMenu sub = new RoboSubMenu(a);
        // The first menu item carries the share action provider, and preparing its submenu fills
        // it with the resolved apps.
        menu.getItem(0).getActionProvider().onPrepareSubMenu(sub);
        assertEquals(1, sub.size());
        ((RoboMenuItem) sub.getItem(0)).click();
        // The share goes straight to the chosen component, with the current entry's title as
        // subject and its link as text.
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("org.mail.Send", share.getComponent().getClassName());
        assertEquals("T2", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://e.org/2", share.getStringExtra(Intent.EXTRA_TEXT));
        // With one app listed, asking the factory for index 1 gives null.
        assertNull(ShareIntentFactory.get(a, RSSClassicContentActivity.SHARE_ID).createIntent(1));

        // Home navigates up to the list screen.
        a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
        assertEquals(RSSListActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void linksAndLoading() {
        // In-app mode loads the entry's link as a URL instead of its inline content.
        open(LinkAction.OPEN_LINK_IN_APP);
        WebView w = page().findViewById(R.id.reader_web);
        assertEquals("http://e.org/1", shadowOf(w).getLastLoadedUrl());
        View progress = page().findViewById(R.id.reader_progress);
        WebViewClient client = shadowOf(w).getWebViewClient();
        // Page start shows the progress view, and page finish hides it.
        client.onPageStarted(w, "http://e.org/1", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(w, "http://e.org/1");
        assertEquals(View.GONE, progress.getVisibility());

        // With an anchor as the hit-test result, the loaded URL is handed to an ACTION_VIEW
        // intent.
        shadowOf(w).setHitTestResult(ShadowWebView.createHitTestResult(
                WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://x.org/a"));
        client.shouldOverrideUrlLoading(w, "http://x.org/a");
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://x.org/a", view.getDataString());
        // Started from the activity, this intent carries no FLAG_ACTIVITY_NEW_TASK.
        assertEquals(0, view.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // A mailto URL is handed out the same way, with its data kept exactly as given.
        client.shouldOverrideUrlLoading(w, "mailto:me@x.org");
        assertEquals("mailto:me@x.org", started().getDataString());

        // Started from the application context instead of an activity, openLink adds
        // FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from a
        // non-activity context.
        LinkHandler.openLink(a.getApplication(), "http://y.org/");
        view = started();
        assertEquals("http://y.org/", view.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, view.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
