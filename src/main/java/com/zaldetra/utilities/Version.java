package com.zaldetra.utilities;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.StringTokenizer;

import net.jcip.annotations.Immutable;

/**
 * Objects of this type exist to assist with the versioning and comparing of versions.
 * 
 * The versioning mechanism coded here is phylogenetic in nature. Phylogenetic implies that each new "major" version
 * stems from a previous major version and some number of minor version increments. For example...
 * 
 * 1.0 is a major version change from 0.X where X >= 0.
 * 
 * 1.1, 1.2, 1.3, are minor changes of the major version 1.0.
 * 
 * 2.0 is a major change from some 1.Y, where Y >= 0.
 * 
 * As you can see from these examples, a major changes are similar to a phylogenetic change in that the number of
 * children components of this family tree can "suddenly" increment in place. Simply adding an additional component to a
 * release number 1.1 to create a 1.1.1 version is not enough information to clearly tell us the lineage of this
 * version. EVERY ANCESTOR MUST BE COMPLETELY SPECIFIED or you are in danger of determining the wrong version number
 * with a call to compareTo.
 * 
 * Every component is parsed into a <BigInteger, String> pair, where the number is null if the component does not start
 * with a digit. A component "alpha" will be parsed into <null,alpha>, a component "2Version" into <2,Version> etc.
 * Leading numbers are compared numerically and the remaining strings in the natural order of
 * String.compareTo(String). A component without a leading number is always considered greater than one with a leading
 * number. Missing components compare as "0". e.g....
 * 
 * 5.2.alpha, 6.1.1.beta, 6.1 and 6.1.gpl will sort into:
 * 
 * 5.2.alpha 6.1 6.1.1.beta 6.1.gpl
 * 
 * Caveat: Don't use the following character embedded in component names: Version.DELIM
 * 
 * Version is an immutable value object.
 */
@Immutable
public final class Version implements Comparable<Version>, Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * This is parsed as a single non-numeric component, so it sorts after every version whose
     * first component starts with a digit.
     */
    public static final Version UNKNOWN = new Version("UNKNOWN");

    private static final String ZERO_COMPONENT = "0";
    private static final String ONE_COMPONENT = "1";

    public static final String VERSION_TAG = "version";
    /**
     * StringTokenizer uses this as a one-character delimiter set, and checkComponentValidity
     * rejects any component containing it.
     */
    public static final String DELIM = ".";

    private final String[] components;

    public static Version fromString(final String build)
    {
        return new Version(build);
    }

    /**
     * Construct version object with phylogenetic numbering of 0.0.
     */
    public Version()
    {
        this(ZERO_COMPONENT, ZERO_COMPONENT);
    }

    /**
     * Create a version object with a two-level major-minor numbering scheme. The first component represents the major
     * and the second the minor.
     * 
     * @param firstComponent
     * @param secondComponent
     */
    public Version(final String firstComponent,
                   final String secondComponent)
    {
        // The private constructor runs first, and its delimiter check skips nulls. A null argument
        // is therefore rejected only by the notNull calls below, after the array is built.
        this(firstComponent, secondComponent, null, null, true);
        CheckParameter.notNull(firstComponent, "firstComponent");
        CheckParameter.notNull(secondComponent, "secondComponent");
    }

    /**
     * Create a three-level version object using a phylogenetic numbering scheme.
     * 
     * @param firstComponent
     * @param secondComponent
     * @param thirdComponent
     */
    public Version(final String firstComponent,
                   final String secondComponent,
                   final String thirdComponent)
    {
        // The ordering is the same as above: a null thirdComponent builds a two-component version
        // before notNull rejects it.
        this(firstComponent, secondComponent, thirdComponent, null, true);
        CheckParameter.notNull(firstComponent, "firstComponent");
        CheckParameter.notNull(secondComponent, "secondComponent");
        CheckParameter.notNull(thirdComponent, "thirdComponent");
    }

    /**
     * Create a four-level version object using a phylogenetic versioning scheme which represents the iteration
     * development of a version.
     * 
     * @param firstComponent
     * @param secondComponent
     * @param thirdComponent
     * @param fourthComponent
     */
    public Version(final String firstComponent,
                   final String secondComponent,
                   final String thirdComponent,
                   final String fourthComponent)
    {
        this(firstComponent, secondComponent, thirdComponent, fourthComponent, true);
        CheckParameter.notNull(firstComponent, "firstComponent");
        CheckParameter.notNull(secondComponent, "secondComponent");
        CheckParameter.notNull(thirdComponent, "thirdComponent");
        CheckParameter.notNull(fourthComponent, "fourthComponent");
    }

    /**
     * Create a N-level version object, where N == components.length, using a phylogenetic versioning scheme which is
     * intended to go beyond the 4-tuple version style.
     * 
     * @param components
     */
    public Version(final String[] components)
    {
        // A null array fails here with NullPointerException. An empty array is accepted and
        // behaves as "0" in comparison and printing.
        for (int i = 0; i < components.length; i++)
        {
            CheckParameter.notNull(components[i], "components[" + i + "]");
            checkComponentValidity(components[i], "components[" + i + "]");
        }

        // The array is cloned so later writes to the caller's array cannot change this value.
        this.components = components.clone();
    }

    /**
     * "Virtual" constructor which keeps initialization code in one place. Components may not contain the . (period)
     * character. A null thirdComponent yields two components, a null fourthComponent three, otherwise four.
     */
    private Version(final String firstComponent,
                    final String secondComponent,
                    final String thirdComponent,
                    final String fourthComponent,
                    final boolean privateConstruction)
    {
        checkComponentValidity(firstComponent, "firstComponent");
        checkComponentValidity(secondComponent, "secondComponent");
        checkComponentValidity(thirdComponent, "thirdComponent");
        checkComponentValidity(fourthComponent, "fourthComponent");

        // create so-called delta version
        if (thirdComponent == null)
        {
            components = new String[] { firstComponent, secondComponent };
        }
        // create so-called snapshot version
        else if (fourthComponent == null)
        {
            components = new String[] { firstComponent, secondComponent, thirdComponent };
        }
        else
        // create a so-called sub-snapshot version
        {
            components = new String[] { firstComponent, secondComponent, thirdComponent, fourthComponent };
        }
    }

    /**
     * Construct a version by parsing a string representation into its components. Allowed format is
     * component[.component[...]].
     * 
     * @param representation
     */
    public Version(final String representation)
    {
        CheckParameter.notNull(representation, "representation");

        // parse the string version
        StringTokenizer tokens = new StringTokenizer(representation, DELIM);
        // StringTokenizer skips empty tokens: "1..2" yields [1, 2] and ".5." yields [5], so a
        // parsed string never produces an empty component.
        ArrayList<String> temporaryRepresentation = new ArrayList<String>();

        // check to see if we have no tokens at all
        if (tokens.hasMoreTokens())
        {
            // if we have tokens, then there are components.        
            while (tokens.hasMoreTokens())
            {
                temporaryRepresentation.add(tokens.nextToken());
            }
        }
        else
        {
            // assume that they meant 0
            temporaryRepresentation.add(ZERO_COMPONENT);
        }

        components = temporaryRepresentation.toArray(new String[0]);
    }

    public int getNumberOfComponents()
    {
        return components.length;
    }

    public int compareTo(final Version other)
    {
        CheckParameter.notNull(other, "other");

        // CURRENT is recognised by identity, not by its components, so it sorts above every other
        // version. Another new Version("Current") compares as an ordinary version.
        if (this == Versions.CURRENT)
        {
            return other == Versions.CURRENT ? 0 // both are CURRENT
                                            : 1; // we are greater than everything else
        }

        if (other == Versions.CURRENT)
        {
            return -1; // we are less than CURRENT
        }

        // component(s) of both Versions will compared by wildcarding missing components (pad
        // out with zeros)
        int compareUpTo = Math.max(getNumberOfComponents(), other.getNumberOfComponents());

        for (int ndx = 1; ndx <= compareUpTo; ndx++)
        {
            String thisComponent = getNthComponent(ndx);
            String otherComponent = other.getNthComponent(ndx);
            int comparisonResult = compareComponents(thisComponent, otherComponent);
            if (comparisonResult != 0)
            {
                return comparisonResult;
            }
        }

        // The versions must be equal...
        return 0;
    }

    public boolean equals(Object obj)
    {
        // same object?
        if (obj == this)
        {
            return true;
        }

        // do we have the same type?
        if (!(obj instanceof Version))
        {
            return false;
        }

        // compare versions
        return compareTo((Version) obj) == 0;
    }

    public int hashCode()
    {
        final int PRIME = 31;
        int result = 1;

        // only use components with a non-null and non-zero number, so that versions padded
        // with zeros hash the same as the unpadded ones they equal
        for (String component : components)
        {
            Pair<BigInteger, String> portions = split(component);
            // For example, "1.2.alpha" and "1.2.0" both hash over just 1 and 2. Skipping
            // components can only merge hashes, so equal versions still hash alike and hashCode
            // stays consistent with equals.
            if (portions.getFirst() != null && portions.getFirst().signum() != 0)
            {
                result = PRIME * result + portions.hashCode();
            }
        }
        return result;
    }

    public String getFirstComponent()
    {
        return getNthComponent(1);
    }

    public String getSecondComponent()
    {
        return getNthComponent(2);
    }

    public String getThirdComponent()
    {
        return getNthComponent(3);
    }

    public String getFourthComponent()
    {
        return getNthComponent(4);
    }

    public String getNthComponent(final int n)
    {
        // n is 1-based; 0 and negative values are rejected.
        CheckParameter.positive(n, "n");

        String rv;

        if (n > components.length)
        {
            // Positions past the stored components read as "0", the same padding compareTo uses;
            // getFourthComponent on "1.2" returns "0".
            rv = ZERO_COMPONENT;
        }
        else
        {
            rv = components[n - 1];
        }

        return rv;
    }

    public String toString()
    {
        return toStringRepresentation();
    }

    public String toStringRepresentation()
    {
        // Only stored components are printed, so equal versions such as "1.2" and "1.2.0" print
        // differently. An empty array prints "0".
        StringBuffer rv = new StringBuffer(getNthComponent(1));
        for (int ndx = 2; ndx <= getNumberOfComponents(); ndx++)
        {
            rv.append(DELIM);
            rv.append(getNthComponent(ndx));
        }

        return rv.toString();
    }

    private void checkComponentValidity(final String component,
                                        final String paramName)
    {
        // These asserts run only with -ea.
        assert paramName != null;
        assert paramName.length() != 0;

        // A null component passes so that the private constructor can take absent third and fourth
        // components.
        if (component != null && component.indexOf(DELIM) != -1)
        {
            throw new IllegalArgumentException("Version components cannot contain the Version.DELM character: "
                                               + paramName
                                               + "="
                                               + component);
        }
    }

    /**
     * Compare pairwise components. Leading numbers compare numerically; on equal numbers, or when neither has one,
     * the remainders compare by String.compareTo(String). A component without a leading number is always sorted after
     * a component with one.
     * 
     * @param source
     * @param target
     * @return negative iff source < target, 0 iff source == target, positive iff source > target.
     */
    private int compareComponents(final String source,
                                  final String target)
    {
        assert source != null && target != null;

        Pair<BigInteger, String> lhsPortions = split(source);
        Pair<BigInteger, String> rhsPortions = split(target);
        int rv;

        // Numeric-led components sort before non-numeric ones, so "9" < "alpha". With equal
        // numbers the remainders decide: "2" < "2beta" because "" sorts first, and "2alpha" <
        // "2beta".
        if (lhsPortions.getFirst() != null)
        {
            if (rhsPortions.getFirst() == null)
            {
                rv = -1;
            }
            else if (lhsPortions.getFirst().equals(rhsPortions.getFirst()))
            {
                rv = lhsPortions.getSecond().compareTo(rhsPortions.getSecond());
            }
            else
            {
                // BigInteger compares any number of digits without overflow and numerically, so
                // "10" > "9" even though "10" < "9" as strings.
                rv = lhsPortions.getFirst().compareTo(rhsPortions.getFirst());
            }
        }
        else if (rhsPortions.getFirst() != null)
        {
            rv = 1;
        }
        else
        {
            rv = lhsPortions.getSecond().compareTo(rhsPortions.getSecond());
        }

        return rv;
    }

    /**
     * Split at the first non-digit character in a string. E.g. "1" == <1, "">, "" == <null, "">, "23456abcde" ==
     * <23456, "abcde">, "ab87f89" == <null, "ab87f89">, "0xcafe" == <0, "xcafe">.
     * 
     * @param component
     */
    private Pair<BigInteger, String> split(final String component)
    {
        assert component != null;

        // find firstNonNumericIndex i iff component[i] is non-numeric or component.length is i.
        int i = 0;
        // The loop body is empty; the loop only advances i past the leading digits.
        for (i = 0; i < component.length() && Character.isDigit(component.charAt(i)); i++)
        {
        }

        int firstNonDigitIndex = i;

        Pair<BigInteger, String> rv;
        if (firstNonDigitIndex > 0)
        {
            // Leading zeros vanish from the number: "007rc" gives <7, "rc">, so "007" and "7"
            // compare equal.
            rv = Pair.newInstance(new BigInteger(component.substring(0, firstNonDigitIndex)), component
                            .substring(firstNonDigitIndex));
        }
        else
        {
            rv = Pair.newInstance(null, component);
        }

        return rv;
    }

    /**
     * Increment whatever component (major, minor, etc) that is passed into the method
     * 
     * @param component
     */
    private String increment(String component)
    {
        assert component != null;

        BigInteger current = split(component).getFirst();
        String rv;

        if (current != null)
        {
            rv = "" + current.add(BigInteger.ONE);
        }
        else
        {
            rv = ONE_COMPONENT;
        }

        return rv;
    }
}
