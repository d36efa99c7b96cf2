/*
 * Holds CURRENT, which Version.compareTo matches by reference and ranks above everything.
 */
package com.zaldetra.utilities;

public class Versions
{
    public static final Version CURRENT = new Version("Current");

    private Versions()
    {
    }
}
