/*
 * AdNetwork with every hook as a no-op: no view is created, isAvailable and show return false, and
 * the layout id is 0. AdManager creates it lazily in showNextFallback.
 */
package com.mivorio.dev133664.app336185;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class LeadBoltAdNetwork extends AdNetwork {
    @Override
    public final View createView(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected final boolean isAvailable() {
        return false;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup container, SlideDirection direction) {
        return false;
    }

    @Override
    protected final boolean onViewInflated(View view) {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return 0;
    }
}
