package com.mivorio.dev133664.app336185;
// PLACEHOLDER skeleton (lead): replaced by the reader helper.
import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
public abstract class CursorFragmentPagerAdapter extends FragmentPagerAdapter {
    public CursorFragmentPagerAdapter(Context context, FragmentManager fm, Cursor cursor) { super(fm); }
    public abstract Fragment getItem(Cursor cursor);
    @Override public Fragment getItem(int position) { return null; }
    @Override public int getCount() { return 0; }
}
