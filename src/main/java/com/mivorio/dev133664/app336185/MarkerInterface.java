/*
 * Interface that declares no methods.
 */
package com.mivorio.dev133664.app336185;

public interface MarkerInterface {
}
