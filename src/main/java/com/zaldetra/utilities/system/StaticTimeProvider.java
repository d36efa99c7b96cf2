package com.zaldetra.utilities.system;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import net.jcip.annotations.ThreadSafe;

/**
 * <p>
 * This class provides a simple implementation of {@link TimeProvider} that basically provides
 * <b><i>static</i></b> times for <em>current</em> date or time values.
 * </p>
 * 
 */
@ThreadSafe
public class StaticTimeProvider implements TimeProvider
{
    /**
     * This is the fixed wall-clock base. The reported millis are this base plus nanoTime converted
     * to millis.
     */
    private final long nanoTimerEpochMillis;
    /**
     * Volatile so a setter's write is seen by readers on other threads. It starts at 0, so a new
     * provider reports exactly the constructor's time.
     */
    private volatile long nanoTime;

    /**
     * <p>
     * Creates a new StaticTimeProvider with the given static date or time value.
     * </p>
     * 
     * @param staticTime The current system time in milliseconds. This should be the value returned
     * by calling {@link System#currentTimeMillis()}.
     */
    public StaticTimeProvider(long staticTime)
    {
        this.nanoTimerEpochMillis = staticTime;
    }

    /**
     * <p>
     * This method returns static {@link Calendar} <br/>
     * </p>
     * 
     * @return a new static {@link Calendar}
     */
    @Override
    public Calendar currentCalendar()
    {
        // A new Calendar is built on each call, in the default time zone, so callers may change it
        // freely.
        final Calendar cal = Calendar.getInstance();
        cal.setTime(currentDate());
        return cal;
    }

    /**
     * <p>
     * This method returns a static {@link Date} for the current static time.
     * </p>
     * 
     * @return A new static {@link Date}.
     */
    @Override
    public Date currentDate()
    {
        return new Date(currentTimeMillis());
    }

    /**
     * <p>
     * This method returns the value that was passed to the constructor, advanced by the current
     * static nano time.
     * </p>
     * 
     * @return A static date/time value in milliseconds.
     */
    @Override
    public long currentTimeMillis()
    {
        // Conversion truncates. For example, base 1,000 and nanoTime 2,500,000 give 1,002, and
        // 999,999 nanos add nothing.
        return nanoTimerEpochMillis + TimeUnit.NANOSECONDS.toMillis(nanoTime);
    }

    /**
     * <p>
     * This method returns current time in nanoseconds since the instantiation of the class.
     * </p>
     * 
     * @see System#nanoTime()
     * 
     * @return A nanoseconds since the instantiation of this
     * {@link com.zaldetra.utilities.system.TimeProvider} object.
     */
    @Override
    public long nanoTime()
    {
        return nanoTime;
    }

    /**
     * <p>
     * This method can change the static date.
     * </p>
     * 
     * @param newStaticTime The new static time in milliseconds.
     */
    public void setCurrentTimeMillis(long newStaticTime)
    {
        // The value is stored relative to the base. For example, base 1,000 and new time 1,250
        // give nanoTime 250,000,000. A time before the base makes nanoTime negative.
        this.nanoTime = TimeUnit.MILLISECONDS.toNanos(newStaticTime - this.nanoTimerEpochMillis);
    }

    /**
     * <p>
     * This method can be used to update the {@link #nanoTime()} method and, in-turn, the
     * {@link #currentTimeMillis()} method which makes a call to {@link #nanoTime()}.
     * </p>
     * 
     * @param newStaticNanoTime The new value that should be used for <em>current</em> time nanos.
     */
    public void setNanoTime(long newStaticNanoTime)
    {
        this.nanoTime = newStaticNanoTime;
    }
}
