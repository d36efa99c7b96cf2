package com.zaldetra.utilities.system;

import com.zaldetra.utilities.CheckParameter;

import java.util.concurrent.TimeUnit;

import javax.annotation.ParametersAreNonnullByDefault;

import net.jcip.annotations.ThreadSafe;

/**
 * <p>
 * This class provides a {@link SleepProvider} that simply "warps" forward in time without actually
 * waiting for the requested number of milliseconds/nanoseconds. This is useful during unit testing
 * if a unit test depends on current (Java's internal) system times being incremented so that the
 * proper behavior can be tested WITHOUT requiring an actual test to sit there and wait for the
 * system clock to increment.
 * </p>
 * 
 */
@ParametersAreNonnullByDefault
@ThreadSafe
public class InstantaneousSleepProvider implements SleepProvider
{

    /**
     * Sleeping only advances this provider's static time. No thread ever blocks here, so this
     * sleep never throws InterruptedException.
     */
    private final StaticTimeProvider staticTimeProvider;

    /**
     * <p>
     * Creates a new {@code InstantaneousSleepProvider} with the given
     * {@link StaticTimeProvider}, whose time is advanced by each sleep call.
     * </p>
     * 
     * @param staticTimeProvider The provider that will have it's static time updated.
     * 
     * @throws IllegalArgumentException An exception is thrown if the {@code staticTimeProvider} is
     * {@code null}.
     */
    public InstantaneousSleepProvider(StaticTimeProvider staticTimeProvider)
    {
        CheckParameter.notNull(staticTimeProvider, "staticTimeProvider");
        this.staticTimeProvider = staticTimeProvider;
    }

    /*
     * @see com.zaldetra.utilities.system.SleepProvider#sleep(long, int)
     */
    @Override
    public synchronized void sleep(long millis, int nanos)
    {
        CheckParameter.nonNegative(millis, "millis");
        CheckParameter.between(nanos, 0L, 999999L, "nanos");

        if (millis == 0 && nanos == 0) {
            // technically, sleeping for 0 seconds/nanoseconds won't
            // move the time at all
            return;
        }

        // The read and the write happen under this object's lock, so concurrent sleeps through
        // this provider each add their full amount. Direct setters on the StaticTimeProvider are
        // not held off by this lock.
        staticTimeProvider.setNanoTime(computeAwakeNanoTime(
                staticTimeProvider.nanoTime(),
                millis, nanos));
    }

    /**
     * <p>
     * Computes the "awake" time in nanoseconds assuming we want to use the current system
     * <code>nanoTime</code>, the time remaining to sleep in milliseconds, and the time remaining to
     * sleep in nanoseconds.
     * </p>
     * 
     * @param currentNanoTime The current system <code>nanoTime</code>.
     * 
     * @param sleepMillis The number of milliseconds to sleep.
     * 
     * @param sleepNanos The number of nanoseconds (0-999999) to sleep.
     * 
     * @return The new <code>nanoTime</code> that should be set on the {@link StaticTimeProvider}.
     */
    static long computeAwakeNanoTime(
            long currentNanoTime, long sleepMillis, int sleepNanos)
    {
        // The asserts run only with -ea. The sleep method has already checked these ranges before
        // calling.
        assert sleepMillis >= 0;
        assert sleepNanos >= 0 && sleepNanos <= 999999;

        // For example, current 1,000, millis 2 and nanos 500 give 1,000 + 2,000,000 + 500 =
        // 2,001,500.
        return currentNanoTime
                + TimeUnit.MILLISECONDS.toNanos(sleepMillis) + sleepNanos;
    }
}
