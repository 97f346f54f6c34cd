/*
 * Declares no members of its own; all behaviour comes from AbstractPlaceholder.
 */
package com.mivorio.dev133664.app336185;

public final class DarkLoadingLayout extends AbstractPlaceholder {
}
