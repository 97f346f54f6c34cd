/*
 * Single-method callback that receives a View once it is ready.
 */
package com.mivorio.dev133664.app336185;

import android.view.View;

public interface ViewReadyCallback {
    void onViewReady(View view);
}
