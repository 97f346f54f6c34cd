package com.mivorio.dev133664.app336185;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens links in a browser app.
 */
final class LinkHandler {

    /**
     * Starts ACTION_VIEW for the url. ActivityNotFoundException reaches the caller when no app
     * takes it, so the caller can load the link itself.
     */
    static void openLink(final Context context, final String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Outside an activity the browser needs a task of its own.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

}
