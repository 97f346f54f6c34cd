/*
 * Global switches; isEnabled returns false whatever mode and level hold.
 */
package com.mivorio.dev133664.app336185;

public final class FeatureFlags {
    public static int mode = 0;
    public static int level = 0;

    public static boolean isEnabled() {
        return false;
    }
}
