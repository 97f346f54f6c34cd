package com.mivorio.dev133664.app336185;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.HashMap;
import java.util.List;

/**
 * The share named by a share id: the apps that take it, and the intent aimed at each of them.
 * Only the share intents are kept, one per id, so no context outlives its activity.
 */
final class ShareIntentFactory {

    private static final HashMap<String, Intent> shares = new HashMap<String, Intent>();
    private final Context context;
    private final Intent shareIntent;

    private ShareIntentFactory(final Context context, final Intent shareIntent) {
        this.context = context;
        this.shareIntent = shareIntent;
    }

    static ShareIntentFactory get(final Context context, final String shareId) {
        Intent shareIntent = shares.get(shareId);
        if (shareIntent == null) {
            shareIntent = new Intent(Intent.ACTION_SEND).setType("text/plain");
            shares.put(shareId, shareIntent);
        }
        return new ShareIntentFactory(context, shareIntent);
    }

    /**
     * Makes the entry with this title and link the one shared.
     */
    void setEntry(final String title, final String link) {
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, link);
    }

    /**
     * The apps that take the share; an item id is an index in this list.
     */
    List<ResolveInfo> queryApps() {
        return context.getPackageManager().queryIntentActivities(shareIntent, 0);
    }

    /**
     * The share aimed at the app with this index, or null when there is no such app.
     */
    Intent createIntent(final int itemId) {
        final List<ResolveInfo> apps = queryApps();
        if (itemId < 0 || itemId >= apps.size()) {
            return null;
        }
        final ActivityInfo app = apps.get(itemId).activityInfo;
        return new Intent(shareIntent).setClassName(app.packageName, app.name);
    }

}
