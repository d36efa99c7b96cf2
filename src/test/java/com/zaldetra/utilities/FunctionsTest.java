/*
 * Applies each Functions combinator to small integer, string and Pair inputs and compares the
 * result with the value worked out by hand.
 */
package com.zaldetra.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Collections;

import org.junit.Test;

public class FunctionsTest
{
    @SuppressWarnings("unchecked")
    @Test
    public void functionHelpersGiveTheirResults()
    {
        Function<Integer, Integer> twice = x -> 2 * x;
        Function<Integer, String> text = Functions.toStringFunction()::apply;
        // compose runs its second argument first: twice(3) is 6, then text gives "6".
        assertEquals("6", Functions.compose(text, twice).apply(3));
        assertEquals(Pair.newInstance(6, "3"), Functions.pair(twice, text).apply(3));
        // cross maps each side of the pair separately: 3 doubles to 6 and 4 becomes "4".
        assertEquals(Pair.newInstance(6, "4"), Functions.cross(twice, text).apply(Pair.newInstance(3, 4)));
        assertEquals("one", Functions.forMap(Collections.singletonMap(1, "one")).apply(1));

        // Builds a string of n NUL characters and replaces each with the first element, so ("ab",
        // 3) gives "ababab".
        Function<Pair<String, Integer>, String> repeat = p -> new String(new char[p.getSecond()]).replace("\0", p.getFirst());
        Function<String, Function<Integer, String>> curried = Functions.curry(repeat);
        assertEquals("ababab", curried.apply("ab").apply(3));
        assertEquals("xx", Functions.uncurry(curried).apply(Pair.newInstance("x", 2)));

        assertEquals(Boolean.TRUE, Functions.forPredicate((Integer x) -> x > 0).apply(1));
        assertEquals("a", Functions.fst().apply(Pair.newInstance("a", "b")));
        assertEquals("b", Functions.snd().apply(Pair.newInstance("a", "b")));
        Object o = new Object();
        assertSame(o, Functions.identity().apply(o));
    }
}
