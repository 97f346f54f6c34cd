/*
 * Menu click handler that asks ShareIntentFactory for an intent matching the clicked item's id and
 * starts it from the provider's context.
 */
package com.mivorio.dev133664.app336185;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareItemClickListener implements MenuItem.OnMenuItemClickListener {
    final ShareActionProvider provider;

    ShareItemClickListener(ShareActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Intent shareIntent = ShareIntentFactory.get(this.provider.context, this.provider.shareId).createIntent(item.getItemId());
        // A null intent means nothing is started.
        if (shareIntent != null) {
            this.provider.context.startActivity(shareIntent);
        }
        // The click counts as handled even when no intent was started.
        return true;
    }
}
