/*
 * Applies each Predicates helper to one input it should accept and, for most, to one it should
 * reject.
 */
package com.zaldetra.utilities;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;

import org.junit.Test;

public class PredicatesTest
{
    @Test
    public void predicateHelpersGiveTheirResults()
    {
        Predicate<String> endsInH = s -> s.endsWith("h");
        assertTrue(Predicates.not(endsInH).apply("hat"));
        assertFalse(Predicates.not(endsInH).apply("bath"));
        // compose turns the StringBuilder into "moth" before the ends-in-h test.
        assertTrue(Predicates.compose(endsInH, Functions.toStringFunction()).apply(new StringBuilder("moth")));

        // new String gives an object equal to the literal "a" but distinct from it, which
        // separates the equality predicates from the identity ones.
        String a = new String("a");
        assertTrue(Predicates.equalTo("a").apply(a));
        assertFalse(Predicates.equalTo("a").apply("b"));
        // equalsc and samec are curried: the first apply fixes one side, and the second tests the
        // other.
        assertTrue(Predicates.<String>equalsc().apply("a").apply(a));
        assertFalse(Predicates.same("a").apply(a));
        assertTrue(Predicates.same(a).apply(a));
        assertFalse(Predicates.<String>samec().apply("a").apply(a));

        assertTrue(Predicates.forFunction((Integer x) -> x > 0).apply(1));
        assertFalse(Predicates.forFunction((Integer x) -> x > 0).apply(0));
        assertTrue(Predicates.contains(new HashSet<Integer>(asList(1, 2))).apply(2));
        assertFalse(Predicates.contains(new HashSet<Integer>(asList(1, 2))).apply(3));
        // uncurry takes both sides from a Pair.
        assertTrue(Predicates.uncurry(Predicates.<String>equalsc()).apply(Pair.newInstance("a", "a")));
        assertFalse(Predicates.uncurry(Predicates.<String>equalsc()).apply(Pair.newInstance("a", "b")));
        assertTrue(Predicates.in(asList(1, 2)).apply(1));
        assertFalse(Predicates.in(asList(1, 2)).apply(3));
        // alwaysTrue accepts even null.
        assertTrue(Predicates.alwaysTrue().apply(null));
        assertTrue(Predicates.notNull().apply(""));
        assertFalse(Predicates.notNull().apply(null));
    }
}
