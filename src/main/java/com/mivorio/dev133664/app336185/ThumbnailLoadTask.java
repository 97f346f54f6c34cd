/*
 * Loads one list thumbnail in the background. doInBackground opens the entry's content URI through
 * the adapter context's content resolver and decodes a bitmap. onPostExecute caches any result in
 * RssEntryAdapter and draws it. The ImageView is held weakly and is written only while its tag
 * still points at this task, because bindView clears or replaces that tag when a row is reused.
 */
package com.mivorio.dev133664.app336185;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;

final class ThumbnailLoadTask extends AsyncTask<Uri, Void, Bitmap> {
    private final WeakReference<ImageView> imageViewRef;
    final RssEntryAdapter adapter;
    private Uri uri;

    public ThumbnailLoadTask(final RssEntryAdapter adapter, final ImageView imageView) {
        this.adapter = adapter;
        imageViewRef = new WeakReference<ImageView>(imageView);
    }

    @Override
    protected final Bitmap doInBackground(final Uri... params) {
        return loadBitmap(params);
    }

    private Bitmap loadBitmap(final Uri[] params) {
        Bitmap image = null;
        uri = params[0];
        try {
            final InputStream in = adapter.context.getContentResolver().openInputStream(uri);
            // A 4096-byte buffer wraps the stream for decoding; any exception while opening or
            // decoding yields a null bitmap.
            final BufferedInputStream bin = new BufferedInputStream(in, 4096);
            image = BitmapFactory.decodeStream(bin);
            bin.close();
            in.close();
        } catch (Exception e) {
        }

        return image;
    }

    @Override
    protected final void onPostExecute(final Bitmap image) {
        if (image != null) {
            RssEntryAdapter.cacheThumbnail(uri.toString(), image);
        }

        if (imageViewRef != null) {
            final ImageView imageView = imageViewRef.get();
            final ThumbnailLoadTask task = imageView != null ? (ThumbnailLoadTask) imageView.getTag() : null;

            // A stale task whose view now belongs to another row, or whose view was collected,
            // still fills the cache but leaves the view alone.
            if (this == task) {
                if (image != null) {
                    imageView.setImageBitmap(image);
                } else {
                    // A failed load shows the default feed image, and the tag is cleared so no
                    // later task result is expected for this view.
                    imageView.setImageResource(R.drawable.rss_feed_default);
                }
                imageView.setTag(null);
            }
        }
    }
}
