/*
 * Bounded map that evicts the least recently used entry. Every Map call is forwarded to a private
 * LinkedHashMap subclass kept in access order. That subclass drops its eldest entry whenever a put
 * leaves it over the size given at construction. Callers must lock externally, since even get
 * reorders entries.
 */
package com.zaldetra.utilities;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.jcip.annotations.NotThreadSafe;

@NotThreadSafe
public final class LRU<K, V> implements Map<K, V>
{
    private static final class LRUImpl<K, V> extends LinkedHashMap<K, V>
    {
        private final int maxSize;

        public LRUImpl(final int newMaxSize)
        {
            // The true argument selects access order, so get and put move an entry to the tail and
            // the head becomes the least recently used entry; a negative size makes this
            // constructor throw.
            super(newMaxSize, .75F, true);
            maxSize = newMaxSize;
        }

        // This method is invoked by put/putAll methods to determine whether to discard the oldest (LRU) Map entry.
        @Override
        protected boolean removeEldestEntry(final Map.Entry<K, V> eldest)
        {
            // Runs after each insertion: with maxSize 2, put a, put b, get a, put c gives size 3,
            // so b is evicted.
            return this.size() > maxSize;
        }
    }

    private final LRUImpl<K, V> lruImpl;

    public LRU(final int newMaxSize)
    {
        lruImpl = new LRUImpl<K, V>(newMaxSize);
    }

    public void clear()
    {
        lruImpl.clear();
    }

    public boolean containsKey(final Object key)
    {
        return lruImpl.containsKey(key);
    }

    public boolean containsValue(final Object value)
    {
        return lruImpl.containsValue(value);
    }

    public Set<Map.Entry<K, V>> entrySet()
    {
        return lruImpl.entrySet();
    }

    public V get(final Object key)
    {
        return lruImpl.get(key);
    }

    public boolean isEmpty()
    {
        return lruImpl.isEmpty();
    }

    public Set<K> keySet()
    {
        return lruImpl.keySet();
    }

    public V put(final K key, final V value)
    {
        return lruImpl.put(key, value);
    }

    public void putAll(final Map<? extends K, ? extends V> t)
    {
        lruImpl.putAll(t);
    }

    public V remove(final Object key)
    {
        return lruImpl.remove(key);
    }

    public int size()
    {
        return lruImpl.size();
    }

    public Collection<V> values()
    {
        return lruImpl.values();
    }
}
