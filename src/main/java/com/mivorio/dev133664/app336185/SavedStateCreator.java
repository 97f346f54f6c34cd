/*
 * Rebuilds SlidingPanel.SavedState objects from a Parcel and makes typed arrays of them.
 */
package com.mivorio.dev133664.app336185;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        return new SlidingPanel.SavedState(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SlidingPanel.SavedState[size];
    }
}
