/*
 * Marker interface with no methods; implementing it only declares the type.
 */
package com.mivorio.dev133664.app336185;

public interface Dismissable {
}
