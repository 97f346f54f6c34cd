/*
 * Five named view modes with no behaviour attached.
 */
package com.mivorio.dev133664.app336185;

public enum ViewMode {
    Center,
    Move,
    Zoom,
    Layout,
    Reset
}
