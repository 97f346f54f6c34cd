package com.mivorio.dev133664.app336185;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * A page per cursor row. Pages out of reach are dropped and keep only their saved state, so long
 * feeds do not hold every page in memory.
 */
public abstract class CursorFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private final Cursor cursor;

    /**
     * The context is part of the signature subclasses call; the pages do not need it.
     */
    public CursorFragmentPagerAdapter(final Context context, final FragmentManager fm, final Cursor cursor) {
        super(fm);
        this.cursor = cursor;
    }

    /**
     * Makes the page for the row the cursor is on.
     */
    public abstract Fragment getItem(Cursor cursor);

    @Override
    public final Fragment getItem(final int position) {
        cursor.moveToPosition(position);
        return getItem(cursor);
    }

    @Override
    public final int getCount() {
        return cursor.getCount();
    }

}
