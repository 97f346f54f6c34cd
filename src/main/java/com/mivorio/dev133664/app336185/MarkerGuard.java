package com.mivorio.dev133664.app336185;

/**
 * Has no state. Outside code gets an instance only through the package-private constructor.
 */
public final class MarkerGuard {
    MarkerGuard() {
    }
}
