/*
 * Switches SystemTime to a StaticTimeProvider, moves that provider's clock and reads it through
 * each SystemTime accessor. It then reverts and checks that real time returns and that both
 * switches were logged.
 */
package com.zaldetra.utilities.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.After;
import org.junit.Test;

public class SystemTimeTest
{
    private static final long T = 1000000000000L;

    @After
    public void revert()
    {
        SystemTime.revertToDefaultProvider();
    }

    @Test
    public void clockCanBeSwitchedToAStaticTimeAndBack()
    {
        StringWriter log = new StringWriter();
        WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
        Logger.getLogger(SystemTime.class).addAppender(appender);
        try
        {
            StaticTimeProvider provider = new StaticTimeProvider(T);
            SystemTime.setAlternateProvider(provider);
            assertEquals(T, SystemTime.currentTimeMillis());
            // The static clock starts at T with nanoTime 0, and the millis move as T plus the
            // nanos divided by 1,000,000.
            assertEquals(0, SystemTime.nanoTime());
            provider.setNanoTime(2500000);
            // 2,500,000 ns is 2.5 ms, truncated to T+2.
            assertEquals(T + 2, SystemTime.currentTimeMillis());
            provider.setCurrentTimeMillis(T + 60000);
            assertEquals(T + 60000, SystemTime.currentDate().getTime());
            assertEquals(T + 60000, SystemTime.currentCalendar().getTimeInMillis());
            // Setting the millis to T+60000 moves nanoTime to the 60 s elapsed since T.
            assertEquals(60000000000L, SystemTime.nanoTime());

            SystemTime.revertToDefaultProvider();
            long before = System.currentTimeMillis();
            long now = SystemTime.currentTimeMillis();
            assertTrue(now >= before && now <= System.currentTimeMillis());
        }
        finally
        {
            Logger.getLogger(SystemTime.class).removeAppender(appender);
        }
        // Switching away logs a WARN line, and reverting logs an INFO line.
        assertTrue(log.toString().startsWith("WARN - The system time provider has changed."));
        assertTrue(log.toString().contains("INFO - Time provider changed back to default"));
    }
}
