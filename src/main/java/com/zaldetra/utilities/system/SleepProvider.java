package com.zaldetra.utilities.system;

import javax.annotation.ParametersAreNonnullByDefault;

import net.jcip.annotations.ThreadSafe;

/**
 * <p>
 * This interface provides methods for a {@link SleepProvider} via {@link SystemSleep}. Unit tests
 * can use a {@link SleepProvider} to make sleep calls more "instantaneous", or compress multiple
 * "time" units into a single actual clock tick.
 * </p>
 * 
 */
@ParametersAreNonnullByDefault
@ThreadSafe
public interface SleepProvider
{

    /**
     * <p>
     * Causes the Thread to sleep for the specified number of milliseconds plus nanoseconds, and is
     * often not exact if the interrupt occurs at the same time.
     * </p>
     * 
     * @param millis The number of milliseconds to sleep (0 to (2^63 - 1)).
     * 
     * @param nanos The additional number of nanoseconds (0 to 999999) to nap during this sleep
     * call.
     * 
     * @throws InterruptedException An interrupted exception is only thrown if the thread is
     * interrupted by another thread.
     */
    void sleep(long millis, int nanos) throws InterruptedException;
}
