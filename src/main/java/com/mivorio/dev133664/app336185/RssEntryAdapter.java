/*
 * Binds RSS entry rows from a cursor into list items. newView inflates the item layout and tags it
 * with a ListItemViewHolder, and bindView fills in the title, summary, date and optionally a
 * thumbnail. Thumbnails come from a static cache of soft bitmap references keyed by each entry's
 * content URI. On a miss, a ThumbnailLoadTask is started and tagged on the ImageView, so only the
 * latest request for a reused row draws its result. onContentChanged keeps the same entry at the
 * top after a requery. Column indexes are resolved once in the constructor, so later cursors need
 * the same column layout.
 */
package com.mivorio.dev133664.app336185;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class RssEntryAdapter extends CursorAdapter {

    /**
     * Static, so one instance is shared by every adapter; PlaceholderImageGetter returns it for
     * every inline image in titles.
     */
    protected static ColorDrawable placeholderDrawable = new ColorDrawable(
            android.graphics.Color.TRANSPARENT);
    /**
     * Shared across adapter instances. Soft references let the garbage collector reclaim bitmaps
     * under memory pressure, and bindView removes cleared entries when it meets them. 15 is only
     * the initial capacity, not a limit.
     */
    protected static final ConcurrentHashMap<String, SoftReference<Bitmap>> imageCache =
            new ConcurrentHashMap<String, SoftReference<Bitmap>>(15);
    static Html.ImageGetter imageGetter = new PlaceholderImageGetter();
    protected final LayoutInflater inflater;
    protected Context context;
    protected int layoutId;
    protected int idColumn;
    protected int titleColumn;
    protected int summaryColumn;
    protected int linkColumn;
    protected int contentColumn;
    protected int pubDateColumn;
    protected int thumbColumn;
    /**
     * When true, bindView first checks media_link to decide whether a thumbnail exists and falls
     * back to thumb when that value is null or empty.
     */
    protected boolean useMediaLink = false;
    protected int mediaLinkColumn;
    protected int titleViewId;
    protected int descriptionViewId;
    protected int dateViewId;
    protected int thumbnailViewId;
    /**
     * Set only by the thumbnail constructor; it gates both the thumbnail view lookup in newView
     * and the loading in bindView.
     */
    protected boolean showThumbnails = false;
    protected int thumbWidth = 0;
    protected int thumbHeight = 0;
    protected int thumbGravity = Gravity.CENTER;
    /**
     * When a header row sits above the entries, list positions run one ahead of adapter positions,
     * and onContentChanged subtracts one.
     */
    protected boolean headerPresent;
    protected ListView listView;

    /**
     * Passing autoRequery as true makes content changes requery the cursor inside
     * onContentChanged. getColumnIndexOrThrow throws IllegalArgumentException if any of the eight
     * named columns is missing.
     */
    public RssEntryAdapter(final Context context, final Cursor c, final ListView listView, final int itemLayoutId) {
        super(context, c, true);
        this.context = context;
        inflater = LayoutInflater.from(context);
        layoutId = itemLayoutId;
        idColumn = c
                .getColumnIndexOrThrow("_id");
        titleColumn = c.getColumnIndexOrThrow("title");
        summaryColumn = c
                .getColumnIndexOrThrow("summary");
        linkColumn = c.getColumnIndexOrThrow("link");
        contentColumn = c
                .getColumnIndexOrThrow("content");
        pubDateColumn = c
                .getColumnIndexOrThrow("pubdate");
        thumbColumn = c.getColumnIndexOrThrow("thumb");
        mediaLinkColumn = c
                .getColumnIndexOrThrow("media_link");

        titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;

        this.listView = listView;
        headerPresent = false;
    }

    /**
     * Same setup as the first constructor plus thumbnail support; the byte argument only selects
     * this overload, and its value is never read.
     */
    public RssEntryAdapter(final Context context, final Cursor c, final ListView listView, final int itemLayoutId, final byte withThumbnails) {
        super(context, c, true);
        this.context = context;
        inflater = LayoutInflater.from(context);
        layoutId = itemLayoutId;
        idColumn = c
                .getColumnIndexOrThrow("_id");
        titleColumn = c.getColumnIndexOrThrow("title");
        summaryColumn = c
                .getColumnIndexOrThrow("summary");
        linkColumn = c.getColumnIndexOrThrow("link");
        contentColumn = c
                .getColumnIndexOrThrow("content");
        pubDateColumn = c
                .getColumnIndexOrThrow("pubdate");
        thumbColumn = c.getColumnIndexOrThrow("thumb");
        mediaLinkColumn = c
                .getColumnIndexOrThrow("media_link");

        titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;
        thumbnailViewId = R.id.thumbnail;
        showThumbnails = true;

        this.listView = listView;
        headerPresent = false;

    }

    // Caches a loaded thumbnail under its entry URI
    static void cacheThumbnail(final String key, final Bitmap bitmap) {
        // A null bitmap is skipped; a later put for the same key replaces the earlier reference.
        if (bitmap != null) {
            imageCache.put(key, new SoftReference<Bitmap>(bitmap));
        }
    }

    @Override
    public final void bindView(final View view, final Context context, final Cursor cursor) {
        if (view != null && cursor != null) {


            final ListItemViewHolder viewHolder = (ListItemViewHolder) view.getTag();

            if (viewHolder != null) {
                // Stored so that onContentChanged can tell which entry the top row shows.
                viewHolder.entryId = cursor.getInt(idColumn);

                // Update entry thumbnail
                if (showThumbnails && viewHolder.thumbnailView != null) {
                    final ImageView imageView = viewHolder.thumbnailView;
                    if (imageView != null && cursor != null) {
                        // Clearing the tag detaches any task started for this view's previous row,
                        // so that task will not draw its result here.
                        imageView.setTag(null);

                        // Any exception while resolving the thumbnail is swallowed, so the text
                        // fields below are still bound.
                        try {
                            // The cache key and the URI the task reads from are both the entry's
                            // content URI with its id appended; for example, id 42 gives a URI
                            // ending in /entries/42.
                            final Uri uri = ContentUris.withAppendedId(EntriesContract.CONTENT_URI,
                                    cursor.getInt(idColumn));
                            if (uri != null) {
                                final String uriStr = uri.toString();
                                final SoftReference<Bitmap> ref = imageCache.get(uriStr);
                                Bitmap image = null;
                                if (ref != null) {
                                    image = ref.get();
                                    // A cleared soft reference counts as a miss and is removed
                                    // from the map.
                                    if (image == null) {
                                        imageCache.remove(uriStr);
                                    }
                                }
                                if (image != null) {
                                    imageView.setImageBitmap(image);
                                    imageView.setTag(null);
                                } else {
                                    // The thumb or media link text only decides whether to start a
                                    // load; the bitmap itself is read from the entry URI.
                                    String thumb = "";
                                    if (useMediaLink) {
                                        thumb = cursor.getString(mediaLinkColumn);
                                        if (thumb == null || thumb.equals("")) {
                                            thumb = cursor.getString(thumbColumn);
                                        }
                                    } else {
                                        thumb = cursor.getString(thumbColumn);
                                    }

                                    if (thumb != null && !thumb.equals("")) {
                                        // The image is blanked first so a reused row does not show
                                        // the previous entry's picture while loading. The tag then
                                        // marks this task as the current one for the view.
                                        imageView.setImageBitmap(null);
                                        final ThumbnailLoadTask task = new ThumbnailLoadTask(this,
                                                imageView);
                                        imageView.setTag(task);
                                        task.execute(new Uri[] {
                                                uri
                                        });
                                    } else {
                                        // When there is no thumbnail reference, the row shows the
                                        // default feed image and no load is started.
                                        imageView.setImageResource(R.drawable.rss_feed_default);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                // Update title
                if (viewHolder.titleView != null) {
                    final String title = cursor.getString(titleColumn);
                    if (title != null) {
                        // Titles are parsed as HTML without a tag handler; inline images resolve
                        // to the transparent placeholder.
                        viewHolder.titleView.setText(Html.fromHtml(title, imageGetter, null));
                    } else {
                        viewHolder.titleView.setText("");
                    }
                }
                // Update summary
                if (viewHolder.descriptionView != null) {
                    final String summary = cursor.getString(summaryColumn);
                    if (summary != null) {
                        // The summary is hidden when empty or identical to the title, so a
                        // repeated title is not shown twice. Otherwise leading whitespace is
                        // stripped; for example, "\n  Text" becomes "Text".
                        if (!summary.equals(cursor.getString(titleColumn)) && !summary.equals("")) {
                            viewHolder.descriptionView.setText(summary.replaceAll("^\\s+", ""));
                            // Visibility is restored because a recycled view may have been hidden
                            // for an earlier entry.
                            if (viewHolder.descriptionView.getVisibility() != View.VISIBLE) {
                                viewHolder.descriptionView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            viewHolder.descriptionView.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.descriptionView.setVisibility(View.GONE);
                    }
                }
                // Update publish date
                if (viewHolder.dateView != null) {
                    final String pubDateStr = cursor.getString(pubDateColumn);
                    if (pubDateStr != null && !pubDateStr.equals("")) {
                        // A null from DateParser.parse leaves empty text; otherwise the date is
                        // formatted against a current time taken for each row.
                        final Date pubDate = DateParser.parse(pubDateStr);
                        final Date curDate = new Date();
                        if (pubDate != null) {
                            final String dateInfo = DateParser.formatRelative(pubDate, curDate);
                            viewHolder.dateView.setText(dateInfo);
                            viewHolder.dateView.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.dateView.setText("");
                        }
                    } else {
                        viewHolder.dateView.setText("");
                    }
                }

            }
        }
    }

    @Override
    public final View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
        // With attachToRoot false the list attaches the row itself, but passing the parent still
        // lets the layout's root parameters resolve.
        final View view = inflater.inflate(layoutId, parent, false);

        if (view != null) {
            final ListItemViewHolder viewHolder = new ListItemViewHolder();
            viewHolder.titleView = (TextView) view.findViewById(titleViewId);
            viewHolder.descriptionView = (TextView) view
                    .findViewById(descriptionViewId);
            viewHolder.dateView = (TextView) view.findViewById(dateViewId);
            if (showThumbnails) {
                viewHolder.thumbnailView = (ImageView) view
                        .findViewById(thumbnailViewId);
            } else {
                viewHolder.thumbnailView = null;
            }

            // An explicit size applies only when both dimensions are non-zero, and the parent must
            // be a FrameLayout for these params.
            if (thumbWidth != 0 && thumbHeight != 0
                    && viewHolder.thumbnailView != null) {

                viewHolder.thumbnailView
                .setLayoutParams(new FrameLayout.LayoutParams(
                        thumbWidth, thumbHeight, Gravity.CENTER));
                final ImageView thumbnailSelectorView = (ImageView) view
                        .findViewById(R.id.thumbnail_selector);
                if (thumbnailSelectorView != null) {
                    thumbnailSelectorView
                    .setLayoutParams(new FrameLayout.LayoutParams(
                            thumbWidth, thumbHeight, Gravity.CENTER));
                }
            }
            view.setTag(viewHolder);
        }

        return view;
    }

    @Override
    protected final void onContentChanged() {
        // top stays -1 when no anchor entry is found, which skips the repositioning after the
        // requery.
        int top = -1;
        int firstSelection = 0;

        if (listView != null) {
            firstSelection = listView.getFirstVisiblePosition();
            // With a header, the first list position is the header, so the adapter index is one
            // less. A result of -1 means the header is on top, and nothing is anchored.
            if (headerPresent) {
                --firstSelection;
            }
            if (firstSelection >= 0) {
                final View topView = listView.getChildAt(0);
                if (topView != null) {
                    final ListItemViewHolder viewHolder = (ListItemViewHolder) topView.getTag();
                    if (viewHolder != null) {
                        top = viewHolder.entryId;
                    }
                }
            }
        }
        // The superclass requeries here, so the anchor id must be read from the old rows before
        // this call and searched for in the new rows after it.
        super.onContentChanged();
        // Keep the previously topmost entry in place after the data changed
        if (top != -1 && listView != null) {
            final Cursor cursor = getCursor();
            if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                // Linear scan of the new cursor for the anchored id; i is the entry's new adapter
                // index. Example: with a header, first visible position 5 gives firstSelection 4.
                // If three entries were inserted above and the id is now at i = 7, then pos = 7 -
                // 4 + 5 = 8, and the list moves there while keeping the top child's pixel offset.
                for (int i = 0;; i++) {
                    if (cursor.getInt(idColumn) == top) {
                        if (i != firstSelection) {
                            final int pos = i - firstSelection
                                    + listView.getFirstVisiblePosition();
                            int yOffset = 0;
                            final View topView = listView.getChildAt(0);
                            if (topView != null) {
                                yOffset = topView.getTop();
                            }
                            listView.setSelectionFromTop(pos, yOffset);
                        }
                        break;
                    }
                    // If the anchored entry is gone, the scan ends at the last row and leaves the
                    // list where the requery put it.
                    if (!cursor.moveToNext()) {
                        break;
                    }

                }

            }
        }
    }
}
