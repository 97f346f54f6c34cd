package com.mivorio.dev133664.app336185;

final class AvailabilityBridge implements Availability {
    final ShareActionProvider provider;

    private AvailabilityBridge(ShareActionProvider provider) {
        this.provider = provider;
    }
    
   AvailabilityBridge(ShareActionProvider provider, byte b) {
       this(provider);
    }

    @Override
    public final boolean isAvailable() {
        return this.provider.availability != null ? this.provider.availability.isAvailable() : false;
    }
}
