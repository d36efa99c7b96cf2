package com.zaldetra.utilities.system;

import com.zaldetra.ao.i18n.MessageFactory;
import com.zaldetra.utilities.CheckParameter;

import java.util.Calendar;
import java.util.Date;

import net.jcip.annotations.ThreadSafe;

import org.apache.log4j.Logger;

/**
 * <p>
 * This class is a utility which can provide unit tests and certain business logic with means of
 * obtaining the "current" time. This is needed, since there are certain cases (mainly unit test
 * cases) which need to operate based on certain times that would not be those returned by
 * {@link Calendar#getInstance()}, {@link Date#Date()}, {@link System#currentTimeMillis()} or
 * {@link System#nanoTime()}.
 * </p>
 * <p>
 * The purpose of this class is to provide a central access to the time with a means to override
 * that value in one location (from a unit test) and all subsequent "current" time requests will be
 * based on the new values.
 * </p>
 * 
 */
@ThreadSafe
public final class SystemTime
{
	/**
	 * This is created once when the class loads and is reused for every log message.
	 */
	private static final SystemMessages systemMessages = MessageFactory.create(SystemMessages.class);
	private static Logger LOGGER = Logger.getLogger(SystemTime.class);
	
    // default provider that should be for the vast majority of cases
    private static volatile TimeProvider provider = new DefaultTimeProvider();

    /**
     * <p>
     * This method will always obtain the current {@link Calendar} object with the current time.
     * </p>
     * 
     * @return The current calendar.
     * 
     * @see TimeProvider#currentCalendar()
     */
    public static Calendar currentCalendar()
    {
        // Each call reads the volatile provider once. Two separate calls may reach different
        // providers if one is swapped in between.
        return provider.currentCalendar();
    }

    /**
     * <p>
     * This method will always obtain the current {@link Date} value.
     * </p>
     * 
     * @return The current date or time.
     * 
     * @see TimeProvider#currentDate()
     */
    public static Date currentDate()
    {
        return provider.currentDate();
    }

    /**
     * <p>
     * This method provides an alternate means of obtaining the "current" time as a
     * <em>long</em>.
     * </p>
     * 
     * @return The current time in milliseconds. This value may come directly from
     * {@link System#currentTimeMillis()} or PERHAPS a static time value if the
     * {@link SystemTime#provider} has been overridden by a unit test.
     * 
     * @see TimeProvider#currentTimeMillis()
     */
    public static long currentTimeMillis()
    {
        return provider.currentTimeMillis();
    }

    /**
     * <p>
     * This method provides an alternate means of obtaining the current nanosecond time measurement
     * provided by {@link System#nanoTime()}. This value may come directly from
     * {@link System#nanoTime()} or PERHAPS a <em>static</em> nanosecond time value if the
     * {@link SystemTime#provider} has been overridden by a unit test.
     * </p>
     * 
     * @return The current time measurement in nanoseconds.
     * 
     * @see TimeProvider#nanoTime()
     */
    public static long nanoTime()
    {
        return provider.nanoTime();
    }

    /**
     * <p>
     * This class provides the current date and time from the system clock.
     * </p>
     */
    private static class DefaultTimeProvider implements TimeProvider
    {
        /*
         * @see com.zaldetra.utilities.system.TimeProvider#currentCalendar()
         */
        @Override
        public Calendar currentCalendar()
        {
            // Each call returns a new Calendar in the default time zone and locale.
            return Calendar.getInstance();
        }

        /*
         * @see com.zaldetra.utilities.system.TimeProvider#currentDate()
         */
        @Override
        public Date currentDate()
        {
            return new Date();
        }

        /*
         * @see com.zaldetra.utilities.system.TimeProvider#currentTimeMillis()
         */
        @Override
        public long currentTimeMillis()
        {
            return System.currentTimeMillis();
        }

        /*
         * @see com.zaldetra.utilities.system.TimeProvider#nanoTime()
         */
        @Override
        public long nanoTime()
        {
            // This value is only meaningful as a difference between two readings. It is not
            // related to wall-clock time.
            return System.nanoTime();
        }
    }

    /**
     * <p>
     * This method is only intended for overridding the default time provider with the given
     * <code>altProvider</code> <br/>
     * <em>this method should never be called from any production code</em>
     * </p>
     * 
     * @param altProvider An alternative <code>TimeProvider</code> that should be used for all
     * <code>SystemTime</code> functionality.
     */
    public static void setAlternateProvider(TimeProvider altProvider)
    {
        CheckParameter.notNull(altProvider, "altProvider");
        // The provider is set before logging, so the warning always follows a change that has
        // already taken effect. Every call logs a warning, even if the same provider is set again.
        provider = altProvider;
        LOGGER.warn(systemMessages.timeProviderChangedAlternate());
    }

    /**
     * <p>
     * Reverts back to the default time provider implementation. A new default provider instance
     * is created when this method is called.
     * </p>
     */
    public static void revertToDefaultProvider()
    {
        // The default holds no state, so a fresh instance behaves exactly like the one it
        // replaces.
        provider = new DefaultTimeProvider();
        // This logs at info on every call, even when the default was already in use.
        LOGGER.info(systemMessages.timeProviderDefault());
    }
}
