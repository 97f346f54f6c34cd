/*
 * Holds a list row's child views and its entry id, stored as the row's tag so that rebinding skips
 * findViewById.
 */
package com.mivorio.dev133664.app336185;

import android.widget.ImageView;
import android.widget.TextView;

public final class ListItemViewHolder {
    TextView titleView = null;
    TextView descriptionView = null;
    TextView dateView = null;
    ImageView thumbnailView = null;
    int entryId = 0;

    protected ListItemViewHolder() {
    }
}
