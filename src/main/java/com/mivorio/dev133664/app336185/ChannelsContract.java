/*
 * Holds the content URI for the channels path of the RSS feed provider, plus the standard
 * BaseColumns names.
 */
package com.mivorio.dev133664.app336185;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ChannelsContract implements BaseColumns {
	public static final Uri CONTENT_URI = Uri.parse("content://" + "com.mivorio.dev133664.app336185" + ".provider."
			+ "RSSFeed" + "/channels");
}
