/*
 * Fills an LRU of capacity 2 with a and b, then reads a so that b becomes the least recently used
 * entry; adding c then drops b.
 */
package com.zaldetra.utilities;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LRUTest
{
    @Test
    public void entryUsedLongestAgoIsDroppedAndGetCountsAsUse()
    {
        LRU<String, Integer> lru = new LRU<String, Integer>(2);
        lru.put("a", 1);
        lru.put("b", 2);
        assertEquals(Integer.valueOf(1), lru.get("a"));
        lru.put("c", 3);
        assertEquals("[a, c]", lru.keySet().toString());
    }
}
