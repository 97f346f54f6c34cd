package com.mivorio.dev133664.app336185;
// PLACEHOLDER skeleton (lead): replaced by the reader helper.
import android.database.Cursor;
import com.actionbarsherlock.app.SherlockFragmentActivity;
public final class RSSClassicContentActivity extends SherlockFragmentActivity {
    static final String EXTRA_POSITION = "position";
    static final String EXTRA_DISPLAY_OPTIONS = "display_options";
    int displayOptions;
    static String getEntryContent(Cursor cursor) { return ""; }
}
