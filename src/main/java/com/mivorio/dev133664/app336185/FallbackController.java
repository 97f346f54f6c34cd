package com.mivorio.dev133664.app336185;

import android.view.View;

/**
 * Walks the ad networks' fallback order; a network holds it to ask for the next one.
 */
public interface FallbackController {
    void resetFallbackIndex();

    void showNextFallback(View containerView);
}
