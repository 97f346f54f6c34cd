package com.mivorio.dev133664.app336185;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class FullySkippingStream extends FilterInputStream {
    public FullySkippingStream(InputStream stream) {
        super(stream);
    }

    @Override
    public final long skip(long n) throws IOException {
        long skipped = 0;
        while (skipped < n) {
            long skippedNow = this.in.skip(n - skipped);
            // When nothing was skipped, read one byte to tell a stall from end of stream
            if (skippedNow == 0) {
                if (read() < 0) {
                    return skipped;
                }
                skippedNow = 1;
            }
            skipped += skippedNow;
        }
        return skipped;
    }
}
