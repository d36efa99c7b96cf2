/*
 * Fixes the ordering and equality rules of Version. Components are split at the dot and compared
 * by their leading number and then by the rest, and missing trailing components count as zero.
 * Versions.CURRENT sorts above every other version.
 */
package com.zaldetra.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class VersionTest
{
    @Test
    public void versionsSortByTheDocumentedRules()
    {
        Version[] versions = { new Version("6.1.gpl"), new Version("6.1.1.beta"), new Version("6.1"),
                new Version("5.2.alpha"), Versions.CURRENT };
        Arrays.sort(versions);
        // 6.1 pads to 6.1.0 and loses to 6.1.1; in the third component, 1 sorts before gpl because
        // a number ranks below text.
        assertEquals("[5.2.alpha, 6.1, 6.1.1.beta, 6.1.gpl, Current]", Arrays.toString(versions));
    }

    @Test
    public void componentsCompareNumericallyThenByTheirRemainder()
    {
        assertTrue(new Version("1.10").compareTo(new Version("1.9")) > 0);
        // The leading numbers are both 2, so the comparison falls back to the remainders b and a.
        assertTrue(new Version("1.2b").compareTo(new Version("1.2a")) > 0);
        assertTrue(new Version("1.alpha").compareTo(new Version("1.999")) > 0);
        assertTrue(new Version("1.alpha").compareTo(new Version("1.beta")) < 0);
        // Both values lie above 2^53, where a double cannot hold every integer, so the order must
        // come from the exact digits.
        assertTrue(new Version("2.20261212153045124").compareTo(new Version("2.20261212153045123")) > 0);
    }

    @Test
    public void zeroPaddedVersionsAreEqualWithTheSameHash()
    {
        assertEquals(new Version("1"), new Version("1.0"));
        assertEquals(new Version("1").hashCode(), new Version("1.0").hashCode());
        assertEquals(new Version("01"), new Version("1"));
        assertEquals(new Version("01").hashCode(), new Version("1").hashCode());
        assertEquals(new Version("1.2").hashCode(), new Version("1", "2", "0").hashCode());
        assertNotEquals(new Version("1.2"), new Version("1.2.1"));
        // An empty string counts as version 0.
        assertEquals(new Version("0"), new Version(""));
        assertEquals(new Version("20261212153045123").hashCode(), new Version("020261212153045123").hashCode());
    }

    @Test
    public void currentIsAboveEveryOtherVersion()
    {
        assertTrue(Versions.CURRENT.compareTo(new Version("999999.z")) > 0);
        // A version spelled Current is still below the constant.
        assertTrue(new Version("Current").compareTo(Versions.CURRENT) < 0);
        assertEquals(0, Versions.CURRENT.compareTo(Versions.CURRENT));
    }

    @Test(expected = IllegalArgumentException.class)
    public void componentHoldingTheDelimiterIsRejected()
    {
        new Version("1", "2.3");
    }

    @Test(expected = IllegalArgumentException.class)
    public void componentOfAnArrayHoldingTheDelimiterIsRejected()
    {
        new Version(new String[] { "1", "2.3" });
    }
}
