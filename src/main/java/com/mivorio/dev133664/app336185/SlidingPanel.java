package com.mivorio.dev133664.app336185;
// PLACEHOLDER skeleton (lead): replaced by the panel helper.
import android.content.Context;
import android.os.Parcel;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
public class SlidingPanel extends LinearLayout {
    public SlidingPanel(Context context, AttributeSet attrs) { super(context, attrs); }
    static class SavedState extends View.BaseSavedState {
        SavedState(Parcel in, byte unused) { super(in); }
    }
}
