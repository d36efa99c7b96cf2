package com.zaldetra.utilities.system;

import java.util.Calendar;
import java.util.Date;

/**
 * <p>
 * Interface that provides a standard set of time/date that are broadly similar to those provided by
 * the {@link Date} and {@link Calendar} classes. This should be used for all date and time
 * retrieval since the system has a difficult time of "warping" forward in time if unit tests need
 * to test for an expiration date or something similar.
 * </p>
 * 
 */
public interface TimeProvider
{
    /**
     * <p>
     * This method should provide an exact copy of the current date and time when this method is
     * called. However, some implementations may obtain a <em>fixed</em> time value in order to pass
     * static date/time values into certain methods.
     * </p>
     * 
     * @return The current <code>Date</code>.
     */
    Date currentDate();

    /**
     * <p>
     * This method should operate roughly in the same way that {@link Calendar#getInstance()} does
     * and use {@link Calendar#setTime(Date)} on the current date as well. This means an exact copy
     * of the current date and time could be provided.
     * </p>
     * 
     * @return The current {@link Calendar} object with the time pertaining to when this method is
     * called.
     */
    Calendar currentCalendar();

    /**
     * <p>
     * This method should provide the same value as {@link System#currentTimeMillis()}, though some
     * implementations may provide a fixed time value for unit testing purposes.
     * </p>
     * 
     * @return A time value in milliseconds.
     */
    long currentTimeMillis();

    /**
     * <p>
     * This method should provide the same value as {@link System#nanoTime()}.
     * </p>
     * 
     * @return The current time value measured in nanoseconds which is often provided by the system
     * clock/timer.
     */
    long nanoTime();
}
