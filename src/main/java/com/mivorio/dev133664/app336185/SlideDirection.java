package com.mivorio.dev133664.app336185;

/**
 * The way an ad slides out of view once it has been shown.
 */
public enum SlideDirection {
    UP,
    DOWN
}
