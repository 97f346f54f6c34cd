/*
 * Keeps feed entries and channel images in SQLite and serves them as a content provider, resolving
 * each URI through MATCHER to a table or a single row. Entry inserts skip links already stored,
 * while channel inserts replace the row with the same link. Each write that changes rows notifies
 * the matching URIs, so cursors registered by query requery. openFile looks up an entry's image
 * link, downloads the image once into the cache folder through a .part file, and then serves the
 * cached copy read-only.
 */
package com.mivorio.dev133664.app336185;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stores the feed's entries and channels in SQLite and serves each entry's image, fetched once
 * over HTTP and then kept in the cache folder.
 */
public final class RSSFeedProvider extends ContentProvider {
    /**
     * Taken from the entries URI, so the patterns below match the URIs callers build from
     * EntriesContract.
     */
    static final String AUTHORITY = EntriesContract.CONTENT_URI.getAuthority();
    private static final String ENTRIES_TABLE = "entries";
    private static final String CHANNELS_TABLE = "channels";
    /**
     * Match codes; a URI fitting no pattern gives UriMatcher.NO_MATCH, which table() and openFile
     * reject.
     */
    private static final int ENTRIES = 1;
    private static final int ENTRY = 2;
    private static final int ENTRIES_LIST = 3;
    private static final int CHANNELS = 4;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "entries", ENTRIES);
        // "#" matches only a numeric segment, so /entries/abc is no ENTRY and falls through as an
        // unknown URI.
        MATCHER.addURI(AUTHORITY, "entries/#", ENTRY);
        MATCHER.addURI(AUTHORITY, "entrieslist", ENTRIES_LIST);
        MATCHER.addURI(AUTHORITY, "channels", CHANNELS);
    }

    /**
     * Set in onCreate; the database file itself is opened on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    private SQLiteOpenHelper helper;

    /** Schema version 1: one row per entry link and one per feed address. */
    private static final class Database extends SQLiteOpenHelper {
        Database(final Context context) {
            // Raising this version number calls onUpgrade, which leaves the tables as they are.
            super(context, "rssfeed.db", null, 1);
        }

        @Override
        public void onCreate(final SQLiteDatabase db) {
            // The UNIQUE link is what lets CONFLICT_IGNORE in insert and bulkInsert drop entries
            // that are already stored.
            db.execSQL("CREATE TABLE entries (_id INTEGER PRIMARY KEY, title TEXT, summary TEXT,"
                    + " link TEXT UNIQUE, content TEXT, pubdate TEXT, thumb TEXT, media_link TEXT)");
            // The UNIQUE link is what lets CONFLICT_REPLACE in insert swap a channel's row for the
            // new one.
            db.execSQL("CREATE TABLE channels (_id INTEGER PRIMARY KEY, link TEXT UNIQUE, image TEXT)");
        }

        @Override
        public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
            // Only version 1 exists.
        }
    }

    @Override
    public boolean onCreate() {
        helper = new Database(getContext());
        return true;
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection,
            final String[] selectionArgs, final String sortOrder) {
        final int match = MATCHER.match(uri);
        final Cursor cursor;
        // A single entry is chosen by the id in the path; the caller's selection and sort order
        // are ignored.
        if (match == ENTRY) {
            cursor = helper.getReadableDatabase().query(ENTRIES_TABLE, projection, "_id=?",
                    new String[] {uri.getLastPathSegment()}, null, null, null);
        } else {
            // /entrieslist ignores the caller's sort order. Because pubdate is TEXT, rows are
            // ordered by the date string, and _id DESC breaks ties so the later-inserted row comes
            // first. An unknown URI throws from table().
            cursor = helper.getReadableDatabase().query(table(match), projection, selection, selectionArgs,
                    null, null, match == ENTRIES_LIST ? "pubdate DESC, _id DESC" : sortOrder);
        }
        // Registers the cursor for changes on this URI, which notifyChanged reports after writes.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /** No caller asks for MIME types. */
    @Override
    public String getType(final Uri uri) {
        return null;
    }

    /**
     * Adds an entry (ignored when its link is already stored) or a channel (replacing the row
     * with the same feed address).
     */
    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        final int match = MATCHER.match(uri);
        if (match == CHANNELS) {
            // SQLite REPLACE deletes the old row and inserts a new one, so a re-stored channel
            // gets a new _id.
            final long id = helper.getWritableDatabase().insertWithOnConflict(CHANNELS_TABLE, null,
                    values, SQLiteDatabase.CONFLICT_REPLACE);
            notifyChanged(ChannelsContract.CONTENT_URI);
            return ContentUris.withAppendedId(ChannelsContract.CONTENT_URI, id);
        }
        if (match != ENTRIES) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        final long id = helper.getWritableDatabase().insertWithOnConflict(ENTRIES_TABLE, null,
                values, SQLiteDatabase.CONFLICT_IGNORE);
        // -1 means the link was already stored (or the insert failed); nothing changed, so no one
        // is notified.
        if (id == -1) {
            return null;
        }
        notifyEntriesChanged();
        return ContentUris.withAppendedId(EntriesContract.CONTENT_URI, id);
    }

    /** Adds the entries in one transaction, so the list requeries once. */
    @Override
    public int bulkInsert(final Uri uri, final ContentValues[] values) {
        if (MATCHER.match(uri) != ENTRIES) {
            // The default implementation inserts row by row through insert, so channel rows still
            // work and other URIs throw.
            return super.bulkInsert(uri, values);
        }
        final SQLiteDatabase db = helper.getWritableDatabase();
        int added = 0;
        // A single transaction also makes the batch all-or-nothing: an exception before
        // setTransactionSuccessful rolls back every row.
        db.beginTransaction();
        try {
            for (final ContentValues row : values) {
                if (db.insertWithOnConflict(ENTRIES_TABLE, null, row, SQLiteDatabase.CONFLICT_IGNORE) != -1) {
                    added++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Batches made entirely of stored links change nothing and send no notification.
        if (added > 0) {
            notifyEntriesChanged();
        }
        return added;
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection,
            final String[] selectionArgs) {
        final int match = MATCHER.match(uri);
        final SQLiteDatabase db = helper.getWritableDatabase();
        // ENTRY updates by the id in the path; other URIs go through table(), which throws on
        // unknown ones.
        final int count = match == ENTRY
                ? db.update(ENTRIES_TABLE, values, "_id=?", new String[] {uri.getLastPathSegment()})
                : db.update(table(match), values, selection, selectionArgs);
        // Channel changes notify only the channels URI; entry changes notify both entry URIs.
        if (count > 0 && match == CHANNELS) {
            notifyChanged(ChannelsContract.CONTENT_URI);
        } else if (count > 0) {
            notifyEntriesChanged();
        }
        return count;
    }

    /** The table behind /entries, /entrieslist or /channels. */
    private static String table(final int match) {
        if (match == CHANNELS) {
            return CHANNELS_TABLE;
        } else if (match == ENTRIES || match == ENTRIES_LIST) {
            return ENTRIES_TABLE;
        }
        throw new IllegalArgumentException("Unknown URI");
    }

    /** Entries are never removed. */
    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        throw new UnsupportedOperationException("delete " + uri);
    }

    /**
     * Answers /entries/&lt;id&gt; with the entry's image from its thumb link, or its media link
     * where it has no thumb. The first open fetches it into the cache folder; later opens read
     * the cached file.
     */
    @Override
    public ParcelFileDescriptor openFile(final Uri uri, final String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) != ENTRY) {
            throw new FileNotFoundException(uri.toString());
        }
        // One cache file per entry id, for example /entries/42 becomes thumb_42; the numeric match
        // keeps the name inside the cache folder.
        final File file = new File(getContext().getCacheDir(), "thumb_" + uri.getLastPathSegment());
        // The cached file appears only after a complete download, because fetch renames the .part
        // file into place last.
        if (!file.exists()) {
            fetch(imageLink(uri.getLastPathSegment()), file);
        }
        // Read-only whatever mode the caller passes.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private String imageLink(final String id) throws FileNotFoundException {
        final Cursor cursor = helper.getReadableDatabase().query(ENTRIES_TABLE,
                new String[] {"thumb", "media_link"}, "_id=?", new String[] {id}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                final String thumb = cursor.getString(0);
                // An empty or null thumb falls back to media_link; when both are empty or null, or
                // the id has no row, FileNotFoundException follows.
                final String link = thumb != null && !thumb.equals("") ? thumb : cursor.getString(1);
                if (link != null && !link.equals("")) {
                    return link;
                }
            }
        } finally {
            cursor.close();
        }
        throw new FileNotFoundException("No image for entry " + id);
    }

    /** Downloads into a temporary file first, so a failed fetch leaves nothing in the cache. */
    private static void fetch(final String link, final File file) throws FileNotFoundException {
        final File partial = new File(file.getPath() + ".part");
        try {
            final HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
            // A stalled connect or read raises SocketTimeoutException, an IOException, caught
            // below.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // HttpURLConnection throws an IOException here for error statuses such as 404, so
            // nothing is written.
            try (InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(partial)) {
                final byte[] buffer = new byte[8192];
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            if (!partial.renameTo(file)) {
                throw new IOException("Cannot keep " + file);
            }
        } catch (IOException e) {
            // Failures are rethrown as FileNotFoundException, the only checked exception openFile
            // declares.
            partial.delete();
            throw new FileNotFoundException(link + ": " + e);
        }
    }

    /**
     * Both URIs, because the list screen's cursor is registered on ENTRIES_LIST_URI, not on
     * CONTENT_URI.
     */
    private void notifyEntriesChanged() {
        notifyChanged(EntriesContract.CONTENT_URI);
        notifyChanged(EntriesContract.ENTRIES_LIST_URI);
    }

    private void notifyChanged(final Uri uri) {
        // A null observer means every registered observer hears the change.
        getContext().getContentResolver().notifyChange(uri, null);
    }
}
