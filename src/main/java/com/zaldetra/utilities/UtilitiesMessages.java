/*
 * Declares localized message templates, mostly for failed parameter checks; each annotation holds
 * the text, and the method's String arguments fill its numbered placeholders.
 */
package com.zaldetra.utilities;

import com.zaldetra.ao.i18n.Messages;
import com.zaldetra.ao.i18n.annotation.Message;

public interface UtilitiesMessages extends Messages
{
    @Message("The specified identifier \"{0}\" is considered malformed.")
    String invalidIdentifierFormat(String identifier);

    // CheckParameter messages
    @Message("Elements of {0} must be unique.")
    String checkParameterElementsNotUnique(String parameter);

    @Message("{0} must not be an empty array.")
    String checkParameterEmptyArray(String parameter);

    @Message("{0} must not be an empty Collection.")
    String checkParameterEmptyCollection(String parameter);

    @Message("{0} must not be empty.")
    String checkParameterEmptyString(String parameter);

    /**
     * The unit follows the text directly, so a parameter named delay with unit ms reads "delay
     * must not be negative ms."
     */
    @Message("{0} must not be negative {1}.")
    String checkParameterNegative(String parameter, String unit);

    /**
     * The bounds arrive already formatted as strings and fill {1} and {2}, with the unit last.
     */
    @Message("{0} must be between {1} and {2} {3}.")
    String checkParameterNotBetween(String parameter, String low, String high, String unit);

    @Message("{0} must be > {1} {2}.")
    String checkParameterNotGreater(String parameter, String value, String unit);

    @Message("{0} must be < {1} {2}.")
    String checkParameterNotLess(String parameter, String value, String unit);

    @Message("{0} must be positive {1}.")
    String checkParameterNotPositive(String parameter, String unit);

    @Message("{0} must not be null.")
    String checkParameterNull(String parameter);

    /**
     * {0} appears twice, so the message reads, for example, "Elements of ids must not be null.
     * (ids[2] is null)."
     */
    @Message("Elements of {0} must not be null. ({0}[{1}] is null).")
    String checkParameterNullElement(String parameter,
                                     String index);

    @Message("Elements of {0} must not be null.")
    String checkParameterNullElements(String parameter);
    
    @Message("Elements of {0} must not be empty.")
    String checkParameterEmptyElements(String parameter);

    /**
     * Unlike checkParameterNull, this text requires the parameter to be null.
     */
    @Message("{0} must be null.")
    String checkParameterNotNull(String parameter);
}
