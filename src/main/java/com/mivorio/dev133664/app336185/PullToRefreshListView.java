package com.mivorio.dev133664.app336185;
// PLACEHOLDER skeleton (lead): replaced by the launcher helper.
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
public final class PullToRefreshListView extends PullToRefreshBase {
    public PullToRefreshListView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setEmptyView(View v) { }
}
