package com.mivorio.dev133664.app336185;

import android.view.View;

final class ViewFinder {
    private ViewFinder() {
    }

    /**
     * Finds a view by id inside the container; a null container or an id of 0 finds nothing.
     */
    static View findView(View container, int id) {
        return container != null && id != 0 ? container.findViewById(id) : null;
    }
}
