/*
 * Checks that AbstractIdentifier subclasses write a representation made of their prefix followed
 * by a random UUID and parse it back into an equal object with an equal hash. It also checks that
 * identifiers of different classes are told apart and that text lacking the prefix or holding no
 * valid UUID is rejected.
 */
package com.zaldetra.utilities;

import static com.zaldetra.utilities.CheckParameterTest.assertMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.UUID;

import org.junit.Test;

public class IdentifierTest
{
    /**
     * The no-argument constructor draws a new random identifier; the other parses a
     * representation.
     */
    static final class OrderId extends AbstractIdentifier
    {
        private static final long serialVersionUID = 1L;

        OrderId()
        {
            super("order-");
        }

        OrderId(String stringRepresentation)
        {
            super("order-", stringRepresentation);
        }
    }

    /**
     * Shares OrderId's prefix, so only the class differs between the two.
     */
    static final class InvoiceId extends AbstractIdentifier
    {
        private static final long serialVersionUID = 1L;

        InvoiceId(String stringRepresentation)
        {
            super("order-", stringRepresentation);
        }
    }

    @Test
    public void randomIdentifierParsesBackIntoAnEqualObject()
    {
        OrderId id = new OrderId();
        String representation = id.toStringRepresentation();
        assertTrue(representation.startsWith("order-"));
        // Throws if the remainder after the prefix is not a UUID, failing the test.
        UUID.fromString(representation.substring("order-".length()));

        OrderId parsed = new OrderId(representation);
        assertEquals(id, parsed);
        assertEquals(id.hashCode(), parsed.hashCode());
        assertFalse(id.equals(new OrderId()));
    }

    @Test
    public void identifiersOfAnotherClassAreNeverEqual()
    {
        String representation = new OrderId().toStringRepresentation();
        // Same text and same prefix still compare unequal, so equality depends on the class.
        assertFalse(new OrderId(representation).equals(new InvoiceId(representation)));
    }

    @Test
    public void representationWithoutThePrefixIsRejected()
    {
        final String uuid = UUID.randomUUID().toString();
        assertMessage(IllegalArgumentException.class,
                "The specified identifier \"" + uuid + "\" is considered malformed.", () -> new OrderId(uuid));
    }

    @Test(expected = IllegalArgumentException.class)
    public void representationWithABadUuidIsRejected()
    {
        new OrderId("order-not-a-uuid");
    }
}
