package com.zaldetra.utilities;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.log4j.Logger;

/**
 * Utility to display readable date/time strings.
 * 
 */
public class DateFormatter
{
    /**
     * The logger is looked up on each call, not held in a field.
     */
    private static Logger getLogger()
    {
        return Logger.getLogger(DateFormatter.class.getName());
    }

    /**
     * Convert epoch time to a human readable date using default format: MM/dd/yyyy HH:mm:ss
     * 
     * @see #format(String, String)
     * @param epoch epoch time as a numeric string.
     * @return the formatted date string
     */
    public static String format(String epoch)
    {
        return (format(epoch, "MM/dd/yyyy HH:mm:ss"));
    }

    /**
     * Convert epoch time to a human readable date using a specified format.
     *
     * @param epoch epoch time as a numeric string.
     * @param format specified format for the date string. i.e. "MM-dd-yyyy HH:mm:ss"
     * @return the formatted date string. If a NumberFormatException is encountered parsing the epoch time, this method
     *         will return a formatted date using the current time.
     */
    public static String format(String epoch, String format)
    {
        // Calendar.getInstance uses the JVM's default time zone and locale, so the output depends
        // on them. If parsing fails, the calendar keeps the current time.
        Calendar cal = Calendar.getInstance();
        try
        {
            // The epoch is read as milliseconds, not seconds.
            long millis = Long.parseLong(epoch);
            cal.setTimeInMillis(millis);
        }
        catch (NumberFormatException e)
        {
            //Ignore.  Let format date continue with the current date/time (default calendar object)
            getLogger().warn("Unable to parse epoch time [" + epoch + "] for converstion to format[" + format + "].");
        }
        return (applyFormat(cal, format));
    }

    /**
     * Convert epoch time to a human readable date using a specified format.
     *
     * @param epoch epoch time as a long.
     * @param format specified format for the date string. i.e. "MM-dd-yyyy HH:mm:ss"
     * @return the formatted date string.
     */
    public static String format(long epoch, String format)
    {
        Calendar cal = Calendar.getInstance();
        // The epoch is read as milliseconds, and the JVM default time zone applies.
        cal.setTimeInMillis(epoch);
        return (applyFormat(cal, format));
    }

    /**
     * Convert epoch time to a human readable date using default format: MM/dd/yyyy HH:mm:ss
     * 
     * @see #format(long, String)
     * @param epoch epoch time as a long.
     * @return the formatted date string
     */
    public static String format(long epoch)
    {
        return (format(epoch, "MM/dd/yyyy HH:mm:ss"));
    }

    /**
     * Construct an ISO 8601 string from the specified Date object. Only supports UTC/"Zulu" time.
     *
     * @param date date to convert to an ISO8601 string
     * @return String representation of date in ISO8601 format.
     */
    public static String formatIso8601(Date date)
    {
        // SimpleDateFormat is not thread-safe, so a new one is made per call. The 'Z' is a
        // literal, which is only correct because the zone is forced to GMT below.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return dateFormat.format(date);
    }

    /**
     * Construct an ISO 8601 string form the specified Date object. Colons are not included in this format, so the
     * returned string can be used to generate file names.
     * <p>
     * Only supports UTC/"Zulu" time.
     * 
     * @param date date to convert to an ISO8601 string
     * @return String representation of date in ISO8601 format. Will never contain colons.
     */
    public static String formatFilesystemFriendlyIso8601(Date date)
    {
        // This is the same as formatIso8601 but without colons, so 14:25:30 GMT appears as
        // "T142530Z".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HHmmss'Z'");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return dateFormat.format(date);
    }

    private static String applyFormat(Calendar cal, String format)
    {
        // A new formatter per call avoids sharing a non-thread-safe SimpleDateFormat. An invalid
        // pattern makes the constructor throw IllegalArgumentException.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return (formatter.format(cal.getTime()));
    }
}
