package com.mivorio.dev133664.app336185;

/**
 * An empty class with no members or behaviour.
 */
public final class RefreshStub {
}
