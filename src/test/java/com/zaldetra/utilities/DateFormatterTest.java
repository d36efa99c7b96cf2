/*
 * Formats one fixed epoch instant through each DateFormatter entry point, and checks that a
 * non-numeric epoch string is logged as a warning and replaced by the current time.
 */
package com.zaldetra.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class DateFormatterTest
{
    private static final long EPOCH = 1000000000000L; // 2001-09-09T01:46:40Z

    @Test
    public void epochMillisAreFormatted()
    {
        // The default pattern uses local time, so the day may be 08 or 09 and the hours and
        // minutes vary by zone; the seconds stay 40 for offsets in whole minutes.
        assertTrue(DateFormatter.format(EPOCH).matches("09/0[89]/2001 \\d\\d:\\d\\d:40"));
        assertTrue(DateFormatter.format(Long.toString(EPOCH)).matches("09/0[89]/2001 \\d\\d:\\d\\d:40"));
        assertEquals("2001-09", DateFormatter.format(EPOCH, "yyyy-MM"));
        assertEquals("2001-09", DateFormatter.format(Long.toString(EPOCH), "yyyy-MM"));
        // The ISO forms are in UTC, and the filesystem-friendly form drops the colons from the
        // time.
        assertEquals("2001-09-09T01:46:40Z", DateFormatter.formatIso8601(new Date(EPOCH)));
        assertEquals("2001-09-09T014640Z", DateFormatter.formatFilesystemFriendlyIso8601(new Date(EPOCH)));
    }

    @Test
    public void nonNumericEpochLogsAWarningAndFormatsTheCurrentTime()
    {
        StringWriter log = new StringWriter();
        // The appender captures the warning and is removed in finally so later tests log as
        // before.
        WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
        Logger logger = Logger.getLogger(DateFormatter.class.getName());
        logger.addAppender(appender);
        try
        {
            assertEquals(Integer.toString(Calendar.getInstance().get(Calendar.YEAR)), DateFormatter.format("soon", "yyyy"));
        }
        finally
        {
            logger.removeAppender(appender);
        }
        assertTrue(log.toString().startsWith("WARN - Unable to parse epoch time [soon]"));
    }
}
