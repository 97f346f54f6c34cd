/*
 * Pins how feed dates are stored and shown. RFC 822 and ISO 8601 input becomes UTC text in
 * "yyyy-MM-dd HH:mm:ss" form, and unreadable input gives an empty string from formatDate or null
 * from parse. The relative label depends on the entry's age.
 */
package com.mivorio.dev133664.app336185;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;

import org.junit.Test;

public class DateParserTest {
    @Test
    public void storesFeedDatesInUtcAndReadsThemBack() {
        // 09:30 at +05:30 is 04:00 UTC; the next case shows that surrounding spaces are trimmed.
        assertEquals("2003-06-10 04:00:00", DateParser.formatDate("Tue, 10 Jun 2003 09:30:00 +0530"));
        assertEquals("2003-06-10 04:00:00", DateParser.formatDate(" Tue, 10 Jun 2003 04:00:00 GMT "));
        // 18:30 at +01:00 becomes 17:30 UTC; the next case shows that fractional seconds are
        // dropped.
        assertEquals("2003-12-13 17:30:02", DateParser.formatDate("2003-12-13T18:30:02+01:00"));
        assertEquals("2003-12-13 18:30:02", DateParser.formatDate("2003-12-13T18:30:02.250Z"));
        // Stored text is read back as UTC: 1071340202000 ms is 2003-12-13 18:30:02 UTC.
        assertEquals(1071340202000L, DateParser.parse("2003-12-13 18:30:02").getTime());
        assertEquals(DateParser.defaultDate(), DateParser.formatDate(DateParser.defaultDate().replace(' ', 'T') + "Z"));
    }

    @Test
    public void unreadableDatesGiveNothing() {
        assertEquals("", DateParser.formatDate("yesterday"));
        assertEquals("", DateParser.formatDate("2003-12-13T18:30:02Z trailing"));
        // parse takes only the stored form, so an RFC 822 string gives null.
        assertNull(DateParser.parse("Tue, 10 Jun 2003 04:00:00 GMT"));
        assertNull(DateParser.parse(""));
    }

    @Test
    public void relativeTextByAge() {
        final Date now = DateParser.parse("2003-12-13 18:30:00");
        // 50 seconds old reads "just now"; 60 seconds reads "1 minute ago".
        assertEquals("just now", DateParser.formatRelative(DateParser.parse("2003-12-13 18:29:10"), now));
        assertEquals("1 minute ago", DateParser.formatRelative(DateParser.parse("2003-12-13 18:29:00"), now));
        assertEquals("2 hours ago", DateParser.formatRelative(DateParser.parse("2003-12-13 16:00:00"), now));
        // Six days and 30 minutes still reads in days; exactly seven days switches to a day, month
        // and year date.
        assertEquals("6 days ago", DateParser.formatRelative(DateParser.parse("2003-12-07 18:00:00"), now));
        assertEquals("6 Dec 2003", DateParser.formatRelative(DateParser.parse("2003-12-06 18:30:00"), now));
    }
}
