/*
 * Checks that each CheckParameter guard returns quietly on valid input and otherwise throws an
 * exception of one exact class. That exception's message is the guard's template filled with the
 * parameter name and, for range checks, the bounds and the offending value. Every failing case
 * goes through assertMessage, which other tests in this package also call, so its exact-class and
 * exact-text rules hold for them too.
 */
package com.zaldetra.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.TreeSet;

import org.junit.Test;

public class CheckParameterTest
{
    @Test
    public void goodInputPassesAndBadInputThrowsTheFilledInTemplate()
    {
        // Valid calls carry no assertion; the test fails only if one of them throws.
        CheckParameter.notNull("value", "name");
        CheckParameter.between(2, 1, 3, "n");
        assertMessage(NullPointerException.class, "name must not be null.", () -> CheckParameter.notNull(null, "name"));
        // With value 5 and bounds 1 and 3, the text gives the bounds first, then the name and
        // value in parentheses.
        assertMessage(IllegalArgumentException.class, "n must be between 1 and 3 ( n = 5 ).",
                () -> CheckParameter.between(5, 1, 3, "n"));
    }

    @Test
    public void boundsAreInclusiveForBetweenAndStrictForGreaterAndLess()
    {
        // Values equal to either bound pass between, whereas greater and less below reject a value
        // equal to their limit.
        CheckParameter.between(1, 1, 3, "n");
        CheckParameter.between(3, 1, 3, "n");
        assertMessage(IllegalArgumentException.class, "n must be > 4 ( n = 4 ).", () -> CheckParameter.greater(4, 4, "n"));
        assertMessage(IllegalArgumentException.class, "n must be < 4 ( n = 4 ).", () -> CheckParameter.less(4, 4, "n"));
        // Zero counts as not positive.
        assertMessage(IllegalArgumentException.class, "n must be positive ( n = 0 ).", () -> CheckParameter.positive(0, "n"));
        assertMessage(IllegalArgumentException.class, "n must not be negative ( n = -1 ).",
                () -> CheckParameter.nonNegative(-1, "n"));
    }

    @Test
    public void emptinessChecksNameTheirParameter()
    {
        assertMessage(NullPointerException.class, "s must not be null.", () -> CheckParameter.nonEmptyString(null, "s"));
        // The empty-string text carries no final period, unlike the other messages.
        assertMessage(IllegalArgumentException.class, "s must not be empty", () -> CheckParameter.nonEmptyString("", "s"));
        assertMessage(IllegalArgumentException.class, "a must not be an empty array.",
                () -> CheckParameter.nonEmptyArray(new Object[0], "a"));
        assertMessage(IllegalArgumentException.class, "c must not be an empty Collection.",
                () -> CheckParameter.nonEmptyCollection(Collections.emptyList(), "c"));
        // An empty parameter name is replaced by a fixed placeholder in the message.
        assertMessage(NullPointerException.class, "<unknown param name> must not be null.",
                () -> CheckParameter.notNull(null, ""));
    }

    @Test
    public void elementChecksFindNullEmptyAndDuplicateElements()
    {
        // Only the array form names the index of the null element, here 1; the collection forms
        // give no position.
        assertMessage(NullPointerException.class, "Elements of a must not be null. (a[1] is null).",
                () -> CheckParameter.noNullElements(new Object[] { "x", null }, "a"));
        assertMessage(NullPointerException.class, "Elements of c must not be null.",
                () -> CheckParameter.noNullElements(Arrays.asList("x", null), "c"));
        assertMessage(NullPointerException.class, "Elements of c must not be null.",
                () -> CheckParameter.noNullElements(new HashSet<Object>(Arrays.asList("x", null)), "c"));
        assertMessage(IllegalArgumentException.class, "Elements of c must not be empty.",
                () -> CheckParameter.noEmptyElements(Arrays.asList("x", ""), "c"));
        assertMessage(IllegalArgumentException.class, "Elements of c must not be empty.",
                () -> CheckParameter.noEmptyElements(new HashSet<String>(Arrays.asList("x", "")), "c"));
        // A TreeSet in natural order cannot hold null, so for sorted sets only the passing path
        // and the empty-string case are checked.
        CheckParameter.noNullElements(new TreeSet<String>(Arrays.asList("x", "y")), "c");
        CheckParameter.noEmptyElements(new TreeSet<String>(Arrays.asList("x", "y")), "c");
        assertMessage(IllegalArgumentException.class, "Elements of c must not be empty.",
                () -> CheckParameter.noEmptyElements(new TreeSet<String>(Arrays.asList("x", "")), "c"));
        assertMessage(IllegalArgumentException.class, "Elements of a must be unique.",
                () -> CheckParameter.uniqueElements(new Object[] { "x", "y", "x" }, "a"));
        assertMessage(IllegalArgumentException.class, "p must be null.", () -> CheckParameter.isNull("x", "p"));
        CheckParameter.isNull(null, "p");
    }

    static void assertMessage(Class<? extends RuntimeException> type, String message, Runnable call)
    {
        try
        {
            // fail raises an AssertionError, which is not a RuntimeException, so a call that
            // throws nothing escapes the catch below and fails the test.
            call.run();
            fail("expected " + type.getSimpleName() + ": " + message);
        }
        catch (RuntimeException e)
        {
            // Classes are compared for equality, so a subclass of the expected exception fails the
            // test.
            assertEquals(type, e.getClass());
            assertEquals(message, e.getMessage());
        }
    }
}
