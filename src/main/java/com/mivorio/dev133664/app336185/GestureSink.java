package com.mivorio.dev133664.app336185;

/**
 * Receives the zoom steps of a two-finger pinch from a TouchHandler.
 */
public interface GestureSink {
    boolean onZoom(float scaleFactor, float centerX, float centerY);
}
