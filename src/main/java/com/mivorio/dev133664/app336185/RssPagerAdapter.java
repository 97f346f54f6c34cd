/*
 * Pager adapter that turns each cursor row into an RSSContentFragment. It reads the title, link
 * and pubdate columns, takes the content from RSSClassicContentActivity.getEntryContent, and
 * passes the owning activity's displayOptions to every fragment. The publication date becomes text
 * relative to the current time, or stays empty when missing or when DateParser.parse returns null.
 */
package com.mivorio.dev133664.app336185;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

public final class RssPagerAdapter extends CursorFragmentPagerAdapter {

    final RSSClassicContentActivity activity;

    public RssPagerAdapter(final RSSClassicContentActivity activity,
                           final Context context, final FragmentManager fm, final Cursor cursor) {
        super(context, fm, cursor);
        this.activity = activity;
    }

    @Override
    public final Fragment getItem(final Cursor cursor) {
        // getColumnIndexOrThrow throws if the cursor lacks a title, link or pubdate column.
        final String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        final String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
        final String content = RSSClassicContentActivity.getEntryContent(cursor);
        String date = "";
        final String pubDateStr = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
        if (pubDateStr != null && !pubDateStr.equals("")) {
            final Date pubDate = DateParser.parse(pubDateStr);
            final Date curDate = new Date();
            if (pubDate != null) {
                date = DateParser.formatRelative(pubDate, curDate);
            }
        }
        // Show this entry
        return RSSContentFragment.newInstance(title, link, content, date, this.activity.displayOptions);
    }

}
