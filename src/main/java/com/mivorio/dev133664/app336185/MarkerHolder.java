/*
 * Holds one MarkerGuard, created when this class is initialized and shared from then on.
 */
package com.mivorio.dev133664.app336185;

final class MarkerHolder {
    public static final MarkerGuard guard = new MarkerGuard();
}
