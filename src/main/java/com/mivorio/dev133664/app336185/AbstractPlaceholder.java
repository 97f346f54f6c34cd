/*
 * Empty abstract class with no members, so it cannot be instantiated directly.
 */
package com.mivorio.dev133664.app336185;

public abstract class AbstractPlaceholder {
}
