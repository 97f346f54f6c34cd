/*
 * Single-method callback interface; implementers put their refresh work in onRefresh.
 */
package com.mivorio.dev133664.app336185;

public interface OnRefreshListener {
    public void onRefresh();
}
