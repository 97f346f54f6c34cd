/*
 * Three-valued state (none, left or right) with no behaviour attached.
 */
package com.mivorio.dev133664.app336185;

enum EdgeState {
    NONE,
    LEFT,
    RIGHT
}
