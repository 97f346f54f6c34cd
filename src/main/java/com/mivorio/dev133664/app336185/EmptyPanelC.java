/*
 * An AdNetwork subclass that never produces anything: no layout, no view, nothing shown, and it
 * always reports itself unavailable.
 */
package com.mivorio.dev133664.app336185;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class EmptyPanelC extends AdNetwork {
    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    protected final boolean onViewInflated(View view) {
        return false;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup container, SlideDirection direction) {
        return false;
    }

    @Override
    protected final boolean isAvailable() {
        return false;
    }
}
