/*
 * Two package-visible static request counters, both starting at zero.
 */
package com.mivorio.dev133664.app336185;

public final class RequestCounters {
    static int pendingRequests = 0;
    static int completedRequests = 0;
}
