/*
 * Content URIs for the entries of the RSS feed provider. RssEntryAdapter appends entry ids to
 * CONTENT_URI, and ENTRIES_LIST_URI names a separate list path.
 */
package com.mivorio.dev133664.app336185;

import android.net.Uri;
import android.provider.BaseColumns;

public final class EntriesContract implements BaseColumns {

	public static final Uri CONTENT_URI = Uri.parse("content://" + "com.mivorio.dev133664.app336185"
			+ ".provider." + "RSSFeed" + "/entries");
	public static final Uri ENTRIES_LIST_URI = Uri.parse("content://" + "com.mivorio.dev133664.app336185"
			+ ".provider." + "RSSFeed" + "/entrieslist");
}
