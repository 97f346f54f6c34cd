package com.mivorio.dev133664.app336185;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class DateFormatThreadLocal extends ThreadLocal {
    @Override
    protected final Object initialValue() {
        // Each thread starts with an empty, softly held map.
        return new SoftReference(new HashMap());
    }

    DateFormatThreadLocal() {
    }
}
