package com.zaldetra.utilities;

import com.zaldetra.ao.i18n.MessageFactory;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.jcip.annotations.ThreadSafe;

/**
 * Helper class that captures common parameter checks
 * <p>
 * All methods commonly take a string representing the parameter name and format. This string is formatted via l18n
 * templates but no check is made on this. It is important that appropriate strings are passed in for error messages to
 * make sense.
 * 
 */
@ThreadSafe
public final class CheckParameter
{
    /**
     * Used to create localised messages
     */
    private static final UtilitiesMessages utilMessages = MessageFactory.create(UtilitiesMessages.class);

    /**
     * Does nothing if the specified parameter is greater than the lower bound and less than the upper bound. Throws an
     * appropriate exception if the parameter is out of bounds.
     * 
     * @param param the value to check.
     * @param lowerBound the parameter must be greater than or equal to this.
     * @param upperBound the parameter must be less than or equal to this.
     * @param paramName the name of the parameter. If the parameter could not be between the bounds then this string is
     *            formatted into the error message so that the user can determine which parameter caused the error.
     * @throws IllegalArgumentException if the parameter is out of bounds.
     */
    public static void between(long param, long lowerBound, long upperBound, String paramName)
    {
        // Both bounds are inclusive: between(5, 1, 5) passes, between(0, 1, 5) throws.
        if (param < lowerBound || param > upperBound)
        {
            throwNotBetween(param, lowerBound, upperBound, paramName);
        }
    }

    /**
     * Does nothing if the specified parameter is greater than the bound. Throws an appropriate exception if it is not
     * the case.
     * 
     * @param param the value to check.
     * @param bound the parameter must be greater than this.
     * @param paramName the name of the parameter. If the parameter could not be greater then this string is formatted
     *            into the error message so that the user can determine which parameter caused the error.
     * @throws IllegalArgumentException if the parameter is out of bounds.
     */
    public static void greater(long param, long bound, String paramName)
    {
        // The comparison is strict: greater(3, 3, "n") throws.
        if (param <= bound)
        {
            throwNotGreater(param, bound, paramName);
        }
    }

    /**
     * Does nothing if the specified parameter is less than the bound. Throws an appropriate exception if it is not the
     * case.
     * 
     * @param param the value to check.
     * @param bound the parameter must be less than this.
     * @param paramName the name of the parameter. If the parameter could not be less then this string is formatted into
     *            the error message so that the user can determine which parameter caused the error.
     * @throws IllegalArgumentException if the parameter is out of bounds.
     */
    public static void less(long param, long bound, String paramName)
    {
        // The comparison is strict: less(3, 3, "n") throws.
        if (param >= bound)
        {
            throwNotLess(param, bound, paramName);
        }
    }

    /**
     * Does nothing if the specified parameter isn't equal to null and isn't zero length. Throws an appropriate
     * exception if it is either of these cases
     * 
     * @param param the value to check.
     * @param paramName the name of the parameter. If the parameter could not be empty then this string is formatted into
     *            the error message so that the user can determine which parameter caused the error.
     * @throws NullPointerException if the parameter is null.
     * @throws IllegalArgumentException if the parameter is empty.
     */
    public static void nonEmptyArray(Object[] param, String paramName)
    {
        notNull(param, paramName);
        // The throw helpers always throw, so a null array has already left via notNull before
        // length is read. Null gives NullPointerException and empty gives
        // IllegalArgumentException.
        if (param.length == 0)
        {
            throwEmptyArray(paramName);
        }
    }

    /**
     * Does nothing if the specified parameter isn't equal to null and isn't empty (according to
     * {@link Collection#isEmpty()}). Throws an appropriate exception if it is either of these cases.
     * 
     * @param param the value to check.
     * @param paramName the name of the parameter. If the parameter could not be empty then this string is formatted into
     *            the error message so that the user can determine which parameter caused the error.
     * @throws NullPointerException if the parameter is null.
     * @throws IllegalArgumentException if the parameter is empty.
     */
    public static void nonEmptyCollection(Collection<?> param, String paramName)
    {
        notNull(param, paramName);
        if (param.isEmpty())
        {
            throwEmptyCollection(paramName);
        }
    }

    /**
     * Does nothing if the specified parameter isn't equal to null and isn't an empty string. Throws an appropriate
     * exception if it is either of these cases.
     * 
     * @param param the value to check.
     * @param paramName the name of the parameter. If the parameter could not be a empty string then this string is
     *            formatted into the error message so that the user can determine which parameter caused the error.
     * @throws NullPointerException if the parameter is null.
     * @throws IllegalArgumentException if the parameter is an empty string.
     */
    public static void nonEmptyString(@Nonnull String param, String paramName)
    {
        // Only the length is tested, so a whitespace-only string such as " " passes.
        if (param == null)
        {
            throwNull(paramName);
        }
        else if (param.length() == 0)
        {
            throwEmptyString(paramName);
        }
    }

    /**
     * Does nothing if the specified parameter is not negative. Throws an appropriate exception if it is negative.
     * 
     * @param param the value to check.
     * @param paramName the name of the parameter. If the parameter is negative then this string is formatted into the
     *            error message so that the user can determine which parameter caused the error.
     * @throws IllegalArgumentException if the parameter is negative.
     */
    public static void nonNegative(long param, String paramName)
    {
        // Zero passes. Only values below zero throw.
        if (param < 0)
        {
            throwNegative(param, paramName);
        }
    }

    /**
     * Does nothing if the specified array is non-null and contains no null elements. Throws an appropriate exception if
     * the array is null or contains element(s) that are null
     * 
     * @param param the array to check.
     * @param paramName the name of the parameter. If the parameter could not be non-null and could not contain null
     *            elements then this string is formatted into the error message so that the user can determine which
     *            parameter caused the error.
     * @throws NullPointerException if the parameter is null or contains null elements.
     */
    public static void noNullElements(Object[] param, String paramName)
    {
        notNull(param, paramName);
        // The index of the first null is put in the message, and the throw stops the scan there.
        for (int ndx = 0; ndx < param.length; ndx++)
        {
            if (param[ndx] == null)
            {
                throwNullElement(paramName, ndx);
            }
        }
    }

    /**
     * Does nothing if the specified collection is non-null and contains no null elements. Throws an appropriate
     * exception if the collection is null or contains element(s) that are null.
     * 
     * @param param the collection to check.
     * @param paramName the name of the parameter. If the parameter could not be non-null and could not contain null
     *            elements then this string is formatted into the error message so that the user can determine which
     *            parameter caused the error.
     * @throws NullPointerException if the parameter is null or contains null elements.
     */
    public static void noNullElements(Collection<?> param, String paramName)
    {
        notNull(param, paramName);
        // deal with the common cases of Set/List efficiently at priority
        if (param instanceof Set)
        {
            if (containsNull((Set<?>) param))
            {
                throwNullElement(paramName);
            }
        }
        else
        {
            // Any other collection is scanned until the first null element.
            for (Object object : param)
            {
                if (object == null)
                {
                    throwNullElement(paramName);
                }
            }
        }
    }

    /**
     * Does nothing if the specified iterable is non-null and contains non-empty strings. Throws an appropriate exception
     * if the iterable is null or contains empty string(s).
     * 
     * @param param the strings to check - null entries are disallowed.
     * @param paramName the name of the parameter. If the parameter could not be non-empty then this string is formatted
     *            into the error message so that the user can determine which parameter caused the error.
     * @throws NullPointerException if the parameter is null or contains null elements.
     * @throws IllegalArgumentException if the parameter contains empty strings.
     */
    public static void noEmptyElements(Collection<String> param, String paramName)
    {
        notNull(param, paramName);
        // deal with the common cases of Set/List efficiently at priority
        if (param instanceof Set)
        {
            Set<?> set = (Set<?>) param;
            if (containsNull(set))
            {
                throwNullElement(paramName);
            } 
            // Null is checked first so that a set holding both null and "" reports the null.
            if (set.contains(""))
            {
                throwEmptyElement(paramName);
            }
        }
        else
        {
            for (String string : param)
            {
                if (string.isEmpty())
                {
                    throwEmptyElement(paramName);
                }
            }
        }
    }

    /**
     * Does nothing if the specified parameter is not null. Throws an appropriate exception if it is null.
     * 
     * @param param the value to check.
     * @param paramName the name of the parameter. If the parameter could not be null then this string is formatted into
     *            the error message so that the user can determine which parameter caused the error.
     * @throws NullPointerException if the parameter is null.
     */
    public static void notNull(@Nonnull Object param, String paramName)
    {
        if (param == null)
        {
            throwNull(paramName);
        }
    }

    /**
     * Does nothing if the specified parameter is positive. Throws an appropriate exception if it is not positive.
     * 
     * @param param the value to check.
     * @param paramName the name of the parameter. If the parameter is not positive then this string is formatted into
     *            the error message so that the user can determine which parameter caused the error.
     * @throws IllegalArgumentException if the parameter is not positive.
     */
    public static void positive(long param, String paramName)
    {
        // For a long, "param < 1" is the same as "param <= 0", so zero is rejected.
        if (param < 1)
        {
            throwNotPositive(param, paramName);
        }
    }

    /**
     * Does nothing if the specified array is non-null and can be safely copied into a {@link HashSet}. Throws an
     * appropriate exception if the array is null or contains element(s) that are duplicates.
     * 
     * @param param the array to check.
     * @param paramName the name of the parameter. If the parameter could not be non-null and could not contain
     *            duplicate elements then this string is formatted into the error message so that the user can determine
     *            which parameter caused the error.
     * @throws NullPointerException if the parameter is null or contains null elements.
     * @throws IllegalArgumentException if the parameter contains duplicate elements.
     */
    public static void uniqueElements(Object[] param, String paramName)
    {
        notNull(param, paramName);
        // A capacity of twice the array length keeps the table under the default 0.75 load factor,
        // so it never rehashes during the scan.
        Set<Object> table = new HashSet<Object>(2 * param.length);
        for (int ndx = 0; ndx < param.length; ndx++)
        {
            // Null is tested before contains so it gets its own message with its index. Duplicates
            // are found by the elements' equals and hashCode, and the first repeat is reported.
            if (param[ndx] == null)
            {
                throwNullElement(paramName, ndx);
            }
            else if (table.contains(param[ndx]))
            {
                throw new IllegalArgumentException(
                        utilMessages.checkParameterElementsNotUnique(getDisplayName(paramName)));
            }
            else
            {
                table.add(param[ndx]);
            }
        }
    }

    /**
     * Does nothing if the specified parameter is null. Throws an appropriate exception if it is not null.
     * 
     * @param param the value to check.
     * @param paramName the name of the parameter. If the parameter could not be non-null then this string is formatted
     *            into the error message so that the user can determine which parameter caused the error.
     * @throws IllegalArgumentException if the parameter is not null.
     */
    public static void isNull(@Nullable Object param, @Nullable String paramName)
    {
        // A non-null value gives IllegalArgumentException, not NullPointerException. paramName may
        // be null here.
        if (param != null)
        {
            throwNotNull(paramName);
        }
    }

    /**
     * Set.contains(null) may throw NullPointerException for sets that do not permit null elements.
     * Such a set cannot hold null, so that case is read as false.
     */
    private static boolean containsNull(Set<?> set)
    {
        try
        {
            return set.contains(null);
        }
        catch (NullPointerException e)
        {
            // the set does not permit null elements, so it holds none
            return false;
        }
    }

    /**
     * For example, displayParam(7, "count") gives "( count = 7 )".
     */
    private static String displayParam(long param, String paramName)
    {
        return "( " + getDisplayName(paramName) + " = " + param + " )";
    }

    /**
     * A null or empty name is replaced so that messages never show a blank or "null" parameter
     * name.
     */
    private static String getDisplayName(String paramName)
    {
        if (paramName == null || paramName.length() == 0)
        {
            return "<unknown param name>";
        }
        else
        {
            return paramName;
        }
    }

    private static void throwEmptyArray(String paramName)
    {
        throw new IllegalArgumentException(utilMessages.checkParameterEmptyArray(getDisplayName(paramName)));
    }

    private static void throwEmptyCollection(String paramName)
    {
        throw new IllegalArgumentException(utilMessages.checkParameterEmptyCollection(getDisplayName(paramName)));
    }

    private static void throwEmptyString(String paramName)
    {
        // purposely not l18n'd - this is programmatic travelling as a runtime exception.
        throw new IllegalArgumentException(getDisplayName(paramName) + " must not be empty");
    }

    private static void throwNegative(long param, String paramName)
    {
        // The first message argument is the raw paramName, not passed through getDisplayName, so
        // it can be null or empty. The bracketed display part always has a name.
        throw new IllegalArgumentException(utilMessages.checkParameterNegative(paramName, displayParam(param,
                paramName)));
    }

    private static void throwNotBetween(long param, long lowerBound, long upperBound, String paramName)
    {
        throw new IllegalArgumentException(utilMessages.checkParameterNotBetween(paramName, Long.toString(lowerBound),
                Long.toString(upperBound), displayParam(param, paramName)));
    }

    private static void throwNotGreater(long param, long bound, String paramName)
    {
        throw new IllegalArgumentException(utilMessages.checkParameterNotGreater(paramName, Long.toString(bound),
                displayParam(param, paramName)));
    }

    private static void throwNotLess(long param, long bound, String paramName)
    {
        throw new IllegalArgumentException(utilMessages.checkParameterNotLess(paramName, Long.toString(bound),
                displayParam(param, paramName)));
    }

    private static void throwNotPositive(long param, String paramName)
    {
        throw new IllegalArgumentException(utilMessages.checkParameterNotPositive(paramName, displayParam(param,
                paramName)));
    }

    /**
     * Null failures use NullPointerException, matching what dereferencing the parameter would have
     * thrown.
     */
    private static void throwNull(String paramName)
    {
        throw new NullPointerException(utilMessages.checkParameterNull(getDisplayName(paramName)));
    }

    private static void throwNullElement(String paramName, int ndx)
    {
        throw new NullPointerException(utilMessages.checkParameterNullElement(getDisplayName(paramName), Integer
                .toString(ndx)));
    }

    private static void throwNullElement(String paramName)
    {
        throw new NullPointerException(utilMessages.checkParameterNullElements(getDisplayName(paramName)));
    }

    private static void throwEmptyElement(String paramName)
    {
        throw new IllegalArgumentException(utilMessages.checkParameterEmptyElements(getDisplayName(paramName)));
    }

    private static void throwNotNull(@Nullable String paramName)
    {
        throw new IllegalArgumentException(utilMessages.checkParameterNotNull(getDisplayName(paramName)));
    }

    /**
     * Only the static checks are used, so no instance can be created.
     */
    private CheckParameter()
    {
    }
}
