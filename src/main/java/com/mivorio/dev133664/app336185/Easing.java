/*
 * Cubic ease-out from 0 to end over duration.
 */
package com.mivorio.dev133664.app336185;

public final class Easing {
    public static float easeOut(float time, float end, float duration) {
        // At time 250 of 500, ts is -0.5 and tc is -0.125, giving 0.875 × end. Time 0 gives 0 and
        // time equal to duration gives end.
        float ts = (time / duration) - 1.0f;
        float tc = (ts * ts) * ts;
        return (tc + 1.0f) * end;
    }
}
