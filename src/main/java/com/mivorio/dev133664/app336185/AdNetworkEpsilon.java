package com.mivorio.dev133664.app336185;

import android.view.View;

/**
 * Stand-in for an ad network's SDK, which is not rebuilt here: it is never available, so the
 * base class creates no view for it and shows nothing.
 */
public final class AdNetworkEpsilon extends AdNetwork {
    @Override
    protected final boolean isAvailable() {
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
