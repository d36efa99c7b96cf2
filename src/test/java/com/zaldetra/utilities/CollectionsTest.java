/*
 * Exercises the Collections helpers on small inputs with known answers: map inversion in three
 * orderings, left folds over a Pair-joining function, and the mapping, filtering, zipping and
 * quantifier helpers. Results are compared by toString or list equality, so the order of each
 * returned collection is part of what is checked.
 */
package com.zaldetra.utilities;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

public class CollectionsTest
{
    /**
     * Concatenates a pair's two strings; the folds pass the accumulator as first and the next
     * element as second.
     */
    private static final Function<Pair<String, String>, String> JOIN = p -> p.getFirst() + p.getSecond();

    @Test
    public void collectionHelpersGiveTheirResults()
    {
        // The LinkedHashMap keeps b before a, so the ordered inversion yields 1=b then 2=a, and
        // reverseOrder on the sorted inversion puts key 2 first.
        Map<String, Integer> map = new LinkedHashMap<String, Integer>();
        map.put("b", 1);
        map.put("a", 2);
        assertEquals("{1=b, 2=a}", Collections.invertedMap(map).toString());
        assertEquals("{1=b, 2=a}", Collections.invertedOrderedMap(map).toString());
        assertEquals("{2=a, 1=b}", Collections.invertedSortedMap(new TreeMap<String, Integer>(map),
                java.util.Collections.reverseOrder()).toString());

        // foldLeft starts from "-": ((- + a) + b) + c gives "-abc"; reduceLeft starts from the
        // first element instead.
        assertEquals("-abc", Collections.foldLeft("-", asList("a", "b", "c"), JOIN));
        assertEquals("abc", Collections.reduceLeft(asList("a", "b", "c"), JOIN));
        assertEquals(asList("1", "2"), Collections.map(asList(1, 2), Functions.toStringFunction()));
        Collection<Collection<Integer>> nested = new ArrayList<Collection<Integer>>();
        nested.add(asList(1, 2));
        nested.add(asList(3));
        assertEquals(asList(1, 2, 3), Collections.flatten(nested));
        assertEquals(asList(1, 1, 2, 2), Collections.flatMap(asList(1, 2), x -> asList(x, x)));
        assertEquals(asList(2, 4), Collections.filter(asList(1, 2, 3, 4), x -> x % 2 == 0));
        assertEquals(asList(1, 2, 3), Collections.concat(asList(1), asList(2, 3)));
        // zip stops at the shorter list, so the 3 has no partner and is dropped.
        assertEquals(asList(Pair.newInstance(1, "a"), Pair.newInstance(2, "b")),
                Collections.zip(asList(1, 2, 3), asList("a", "b")));
        assertTrue(Collections.all(x -> x > 0, asList(1, 2)));
        assertFalse(Collections.all(x -> x > 1, asList(1, 2)));
        assertTrue(Collections.any(x -> x > 1, asList(1, 2)));
        assertFalse(Collections.any(x -> x > 2, asList(1, 2)));
    }

    @Test
    public void invertedSortedMapWithoutComparatorUsesNaturalOrder()
    {
        TreeMap<String, Integer> map = new TreeMap<String, Integer>();
        map.put("a", 2);
        map.put("b", 1);
        assertEquals("{1=b, 2=a}", Collections.invertedSortedMap(map).toString());
    }

    @Test
    public void reduceLeftOfASetAndOfAnEmptyCollection()
    {
        // A single element comes back as is, with nothing to join it to; an empty collection is
        // rejected with the parameter named in the message.
        assertEquals("a", Collections.reduceLeft(java.util.Collections.singleton("a"), JOIN));
        CheckParameterTest.assertMessage(IllegalArgumentException.class, "fromCollecton must not be an empty Collection.",
                () -> Collections.reduceLeft(new ArrayList<String>(), JOIN));
    }
}
