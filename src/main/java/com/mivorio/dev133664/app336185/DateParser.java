package com.mivorio.dev133664.app336185;

import java.text.ParsePosition;
import java.util.Date;

/**
 * Turns a feed's dates into the stored form (UTC, sortable as text) and back, and tells how long
 * ago a date was.
 */
final class DateParser {
    static final String STORED_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** RSS 2.0 (RFC 822) forms first, then Atom (RFC 3339) forms. */
    private static final String[] FEED_FORMATS = {
            "EEE, d MMM yyyy HH:mm:ss Z",
            "EEE, d MMM yyyy HH:mm Z",
            "d MMM yyyy HH:mm:ss Z",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mmXXX",
            "yyyy-MM-dd"
    };
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private DateParser() {
    }

    /** The stored form of a feed's date, or "" when it is in no known form. */
    static String formatDate(String feedDate) {
        final String text = feedDate == null ? "" : feedDate.trim();
        for (String format : FEED_FORMATS) {
            final Date date = parseWhole(format, text);
            if (date != null) {
                return DateFormatCache.getDateFormat(STORED_FORMAT, false).format(date);
            }
        }
        return "";
    }

    /** Reads a stored date back; null when it is not in the stored form. */
    static Date parse(String storedDate) {
        return parseWhole(STORED_FORMAT, storedDate == null ? "" : storedDate.trim());
    }

    /** The stored form of now, for entries without a date. */
    static String defaultDate() {
        return DateFormatCache.getDateFormat(STORED_FORMAT, false).format(new Date());
    }

    /** How long before now the date was; a week or more gives the date itself. */
    static String formatRelative(Date date, Date now) {
        final long age = now.getTime() - date.getTime();
        if (age < MINUTE) {
            return "just now";
        } else if (age < HOUR) {
            return plural(age / MINUTE, "minute");
        } else if (age < DAY) {
            return plural(age / HOUR, "hour");
        } else if (age < 7 * DAY) {
            return plural(age / DAY, "day");
        }
        return DateFormatCache.getDateFormat("d MMM yyyy", true).format(date);
    }

    private static String plural(long count, String unit) {
        return count + " " + unit + (count == 1 ? "" : "s") + " ago";
    }

    /** Parses only when the whole text matches the format. */
    private static Date parseWhole(String format, String text) {
        final ParsePosition position = new ParsePosition(0);
        final Date date = DateFormatCache.getDateFormat(format, false).parse(text, position);
        return date != null && position.getIndex() == text.length() ? date : null;
    }
}
