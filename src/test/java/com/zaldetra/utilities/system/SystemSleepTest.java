/*
 * Drives SystemSleep with an InstantaneousSleepProvider tied to a StaticTimeProvider, so each
 * sleep advances the static clock instead of waiting. It also checks argument conversion and
 * rejection. The After method restores both default providers so that later tests see real time.
 */
package com.zaldetra.utilities.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldetra.utilities.Pair;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

public class SystemSleepTest
{
    private static final long T = 1000000000000L;

    @After
    public void revert()
    {
        SystemSleep.revertToDefaultProvider();
        SystemTime.revertToDefaultProvider();
    }

    @Test
    public void instantaneousSleepMovesTheStaticClockOnByExactlyTheSleptTime() throws InterruptedException
    {
        StaticTimeProvider clock = new StaticTimeProvider(T);
        SystemTime.setAlternateProvider(clock);
        SystemSleep.setAlternateProvider(new InstantaneousSleepProvider(clock));
        long started = System.nanoTime();

        // Starting at T with nanoTime 0: sleeping 5 s gives T+5000 ms; then 1 ms 500 ns gives
        // 5,001,000,500 ns; then 2000 ms gives T+7001, the 500 ns lost to whole milliseconds.
        SystemSleep.sleep(TimeUnit.SECONDS, 5);
        assertEquals(T + 5000, SystemTime.currentTimeMillis());
        SystemSleep.sleep(1, 500);
        assertEquals(5001000500L, SystemTime.nanoTime());
        SystemSleep.sleep(2000);
        assertEquals(T + 7001, SystemTime.currentTimeMillis());
        // A zero sleep and a negative TimeUnit amount leave the clock unchanged rather than
        // throwing.
        SystemSleep.sleep(0, 0);
        SystemSleep.sleep(TimeUnit.SECONDS, -1);
        assertEquals(7001000500L, SystemTime.nanoTime());
        assertTrue(System.nanoTime() - started < TimeUnit.SECONDS.toNanos(5));
    }

    @Test
    public void defaultSleepWaitsForReal() throws InterruptedException
    {
        long started = System.nanoTime();
        SystemSleep.sleep(TimeUnit.MILLISECONDS, 30);
        assertTrue(System.nanoTime() - started >= TimeUnit.MILLISECONDS.toNanos(30));
    }

    @Test
    public void subMillisecondTimeConvertsToNanosOnly()
    {
        assertEquals(Pair.newInstance(0L, 250000), SystemSleep.convert(TimeUnit.NANOSECONDS, 250000));
        // 1500 microseconds splits into 1 ms and 500,000 ns.
        assertEquals(Pair.newInstance(1L, 500000), SystemSleep.convert(TimeUnit.MICROSECONDS, 1500));
    }

    @Test(expected = IllegalArgumentException.class)
    public void negativeMillisAreRejected() throws InterruptedException
    {
        // Unlike the TimeUnit form, a negative millisecond count throws.
        SystemSleep.sleep(-1);
    }

    @Test(expected = IllegalArgumentException.class)
    public void nanosPast999999AreRejected() throws InterruptedException
    {
        SystemSleep.sleep(0, 1000000);
    }
}
