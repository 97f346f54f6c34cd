/*
 * Answers availability questions on behalf of a ShareActionProvider by delegating to its
 * availability field.
 */
package com.mivorio.dev133664.app336185;

final class AvailabilityBridge implements Availability {
    final ShareActionProvider provider;

    AvailabilityBridge(ShareActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final boolean isAvailable() {
        // When the provider has no availability set, this reports false instead of failing.
        return this.provider.availability != null ? this.provider.availability.isAvailable() : false;
    }
}
