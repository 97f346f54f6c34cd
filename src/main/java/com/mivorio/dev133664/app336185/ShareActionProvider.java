package com.mivorio.dev133664.app336185;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

import java.util.List;

/**
 * An action bar item whose submenu lists the apps that take the share named by shareId; picking
 * one starts the share in it (ShareItemClickListener).
 */
public final class ShareActionProvider extends ActionProvider {

    final Context context;
    String shareId;
    Availability availability;

    public ShareActionProvider(final Context context) {
        super(context);
        this.context = context;
    }

    /**
     * No view of its own: the item shows its icon and opens the submenu.
     */
    @Override
    public final View onCreateActionView() {
        return null;
    }

    @Override
    public final boolean hasSubMenu() {
        return true;
    }

    /**
     * Lists the apps again each time the submenu opens, so it follows the current entry.
     */
    @Override
    public final void onPrepareSubMenu(final SubMenu subMenu) {
        subMenu.clear();
        final PackageManager packageManager = context.getPackageManager();
        final List<ResolveInfo> apps = ShareIntentFactory.get(context, shareId).queryApps();
        for (int i = 0; i < apps.size(); i++) {
            final ResolveInfo app = apps.get(i);
            // The item id is the app's index, which createIntent maps back to the app.
            subMenu.add(0, i, i, app.loadLabel(packageManager))
                    .setIcon(app.loadIcon(packageManager))
                    .setOnMenuItemClickListener(new ShareItemClickListener(this));
        }
    }

}
