/*
 * Gives each thread a starting value of a soft reference to an empty map, so formatCache.get() in
 * DateFormatCache never returns null.
 */
package com.mivorio.dev133664.app336185;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

final class DateFormatThreadLocal extends ThreadLocal<SoftReference<Map<String, SimpleDateFormat>>> {
    @Override
    protected final SoftReference<Map<String, SimpleDateFormat>> initialValue() {
        return new SoftReference<Map<String, SimpleDateFormat>>(
                new HashMap<String, SimpleDateFormat>());
    }

    DateFormatThreadLocal() {
    }
}
