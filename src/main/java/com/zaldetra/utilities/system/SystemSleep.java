package com.zaldetra.utilities.system;

import com.zaldetra.utilities.CheckParameter;
import com.zaldetra.utilities.Pair;

import java.util.concurrent.TimeUnit;

import javax.annotation.ParametersAreNonnullByDefault;

import net.jcip.annotations.ThreadSafe;

/**
 * 
 * <p>
 * This class is a wrapper for {@link Thread#sleep(long)}, {@link Thread#sleep(long, int)},
 * {@link Object#wait(long)}, and {@link Object#wait(long, int)} which can provide static milliseconds to
 * instantaneously "warp" forward in time without waiting for the appropriate number of
 * milliseconds. This is useful for unit testing certain time-based methods and conditions.
 * </p>
 * 
 */
@ParametersAreNonnullByDefault
@ThreadSafe
public class SystemSleep
{
    /**
     * This delegates to Thread.sleep, which really blocks and throws InterruptedException if the
     * thread is interrupted.
     */
    private static final SleepProvider DEFAULT_SLEEP_PROVIDER = new SleepProvider()
    {
        /*
         * @see com.zaldetra.utilities.system.SleepProvider#sleep(long, int)
         */
        @Override
        public void sleep(long millis, int nanos) throws InterruptedException
        {
            Thread.sleep(millis, nanos);
        }
    };

    /**
     * Volatile so a provider swapped on one thread is used at once by sleeps on all other threads.
     */
    private static volatile SleepProvider sleepProvider = DEFAULT_SLEEP_PROVIDER;

    /**
     * <p>
     * Causes the Thread to sleep for the specified number of milliseconds and is often not exact.
     * </p>
     * 
     * @param millis The number of milliseconds to sleep (0 to (2^63 - 1)).
     * 
     * @throws InterruptedException An interrupted exception is only thrown if the thread is
     * interrupted by another thread.
     */
    public static void sleep(long millis) throws InterruptedException
    {
        // The check is made here so every provider, not only the default, gets the same range.
        // This overload always passes 0 nanos.
        CheckParameter.nonNegative(millis, "millis");
        SystemSleep.sleepProvider.sleep(millis, 0);
    }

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
    public static void sleep(long millis, int nanos) throws InterruptedException
    {
        CheckParameter.nonNegative(millis, "millis");
        // This is the same range Thread.sleep(long, int) accepts, so a value that passes here is
        // never rejected by the default provider.
        CheckParameter.between(nanos, 0L, 999999L, "nanos");
        SystemSleep.sleepProvider.sleep(millis, nanos);
    }

    /**
     * <p>
     * This method provides the same behavior as {@link Thread#sleep(long)} or {@link Object#wait(long)}
     * with the difference being that the time unit value can correspond to any {@link TimeUnit}
     * value.
     * </p>
     * <p>
     * For example, if {@code timeUnit} is {@link TimeUnit#SECONDS} and {@code timeout} equals
     * {@code 5}, this method will be comparable to {@code Thread.sleep(5000l)}/<br/>
     * If {@code timeUnit} is {@link TimeUnit#NANOSECONDS} and {@code timeout} equals
     * {@code 250000}, this method will be comparable to {@code Thread.sleep(0, 250000)}.
     * </p>
     * 
     * @param timeUnit The units in which {@code timeout} is represented.
     * 
     * @param timeout The time amount; values not greater than {@code 0} sleep for no time.
     * 
     * @throws InterruptedException If a thread interrupt occurs. Note, in cases involving
     * {@link #sleepProvider non-default time providers}, sleeps may be instantaneous (and not
     * actually "sleep" the thread), so an interrupt may not actually occur in certain cases.
     * 
     * @throws IllegalArgumentException If {@code timeUnit} is {@code null}.
     * 
     * @see Thread#sleep(long)
     * @see Object#wait(long)
     */
    public static void sleep(TimeUnit timeUnit, long timeout)
            throws InterruptedException
    {
        CheckParameter.notNull(timeUnit, "timeUnit");

        // Unlike the other overloads, a negative timeout is not rejected here. convert turns it
        // into a zero sleep.
        final Pair<Long, Integer> millisNanos = convert(timeUnit, timeout);

        SystemSleep.sleepProvider.sleep(
                millisNanos.getFirst(), millisNanos.getSecond());
    }

    /**
     * <p>
     * This method should only be used when unit tests should use a {@link SleepProvider} that is
     * different than the default implementation. Otherwise, the
     * {@link SystemSleep#sleep(long, int)} and {@link SystemSleep#sleep(long)} methods are
     * perfectly sufficient.
     * </p>
     * 
     * @param altProvider The {@link SleepProvider} that should be used for sleep method calls.
     * 
     * @throws IllegalArgumentException A {@code null} {@code altProvider} will cause an exception
     * to occur.
     */
    public static void setAlternateProvider(SleepProvider altProvider)
    {
        CheckParameter.notNull(altProvider, "altProvider");
        // This has process-wide effect and stays until revertToDefaultProvider is called. Unlike
        // SystemTime, nothing is logged on the swap.
        sleepProvider = altProvider;
    }

    /**
     * <p>
     * Reverts back to the default sleep provider which should be used at production.
     * </p>
     */
    public static void revertToDefaultProvider()
    {
        // The default is one shared instance, so comparing getProvider() to it by identity tells
        // whether an alternate is active.
        sleepProvider = DEFAULT_SLEEP_PROVIDER;
    }

    /**
     * <p>
     * This method is only often only used for unit testing certain methods and classes that depend
     * on the current {@link SleepProvider}.
     * </p>
     * 
     * @return The current sleep provider. This should only ever be the value of
     * {@link #DEFAULT_SLEEP_PROVIDER} during production runs.
     */
    static SleepProvider getProvider()
    {
        return sleepProvider;
    }

    /**
     * <p>
     * Converts the sleep time into milliseconds plus nanoseconds.
     * </p>
     * 
     * @param timeUnit The unit of measure for the sleep time.
     * 
     * @param timeout The amount of time to sleep.
     * 
     * @return A pair of the equivalent milliseconds and nanoseconds.
     */
    static Pair<Long, Integer> convert(TimeUnit timeUnit, long timeout)
    {
        // The millis are whole milliseconds and the nanos are the remainder below one millisecond.
        // SECONDS 5 gives (5,000, 0), and MICROSECONDS 1,500 gives (1, 500,000). The remainder is
        // always under 1,000,000, so the int cast cannot lose digits.
        if (timeout > 0) {
            return Pair.newInstance(
                    Long.valueOf(timeUnit.toMillis(timeout)),
                    Integer.valueOf((int) (timeUnit.toNanos(timeout) % TimeUnit.MILLISECONDS
                            .toNanos(1))));
        }
        else {
            // Zero and negative timeouts both become a zero sleep rather than an error.
            return Pair.newInstance(
                    Long.valueOf(0),
                    Integer.valueOf(0));
        }
    }
}
