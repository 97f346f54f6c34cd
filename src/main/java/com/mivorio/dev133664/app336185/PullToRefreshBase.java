package com.mivorio.dev133664.app336185;
// PLACEHOLDER skeleton (lead): replaced by the launcher helper.
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
public abstract class PullToRefreshBase extends LinearLayout {
    public PullToRefreshBase(Context context, AttributeSet attrs) { super(context, attrs); }
    final void setHeaderScroll(int y) { }
}
