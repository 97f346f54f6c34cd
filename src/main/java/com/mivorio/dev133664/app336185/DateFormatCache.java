/*
 * Hands out SimpleDateFormat objects cached per thread and per pattern, since SimpleDateFormat is
 * not thread-safe. Each thread's map sits behind a SoftReference, which lets the collector drop it
 * under memory pressure. Every returned format uses UTC.
 */
package com.mivorio.dev133664.app336185;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class DateFormatCache {
    private static final ThreadLocal<SoftReference<Map<String, SimpleDateFormat>>> formatCache =
            new DateFormatThreadLocal();

    public static SimpleDateFormat getDateFormat(String format, boolean deviceLocale) {
        Map<String, SimpleDateFormat> threadLocalMap = formatCache.get().get();
        // The soft reference was cleared, so a fresh map replaces it for this thread.
        if (threadLocalMap == null) {
            threadLocalMap = new HashMap<String, SimpleDateFormat>();
            formatCache.set(new SoftReference<Map<String, SimpleDateFormat>>(threadLocalMap));
        }
        // Keyed by pattern alone, so the locale comes from the deviceLocale value of the first
        // call for that pattern on this thread.
        SimpleDateFormat dateFormat = threadLocalMap.get(format);
        if (dateFormat == null) {
            if (deviceLocale) {
                dateFormat = new SimpleDateFormat(format, Locale.getDefault());
            } else {
                dateFormat = new SimpleDateFormat(format, Locale.US);
            }
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            threadLocalMap.put(format, dateFormat);
        }
        return dateFormat;
    }
}
