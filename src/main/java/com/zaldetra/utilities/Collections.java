/*
 * Static helpers that invert maps and run functional-style operations (fold, reduce, map, filter,
 * flatten, zip, all, any) over collections, mostly returning new ArrayLists. The three public
 * inverting methods differ only in the target map they create (hash, sorted, insertion-ordered);
 * each hands it to the private invertMap copy loop. reduceLeft and flatten are built on foldLeft,
 * and flatMap is map followed by flatten, so all results keep the iteration order of the inputs.
 */
package com.zaldetra.utilities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import net.jcip.annotations.ThreadSafe;

@ThreadSafe
@ParametersAreNonnullByDefault
public class Collections
{
    /**
     * Inversion assumes the values are distinct: if two keys share a value, the key iterated last
     * wins, and with assertions enabled the size check in invertMap fails.
     */
    public static <K, V> Map<V, K> invertedMap(Map<K, V> map)
    {
        CheckParameter.notNull(map, "map");
        Map<V, K> rv = new HashMap<V, K>();
        invertMap(map, rv);
        return rv;
    }

    public static <K, V> SortedMap<V, K> invertedSortedMap(SortedMap<K, V> map)
    {
        CheckParameter.notNull(map, "map");
        // A null comparator makes the TreeMap order the new keys, the old values, by natural
        // ordering, so they must be Comparable.
        return invertedSortedMap(map, null);
    }

    public static <K, V> SortedMap<V, K> invertedSortedMap(SortedMap<K, V> map, @Nullable Comparator<? super V> c)
    {
        CheckParameter.notNull(map, "map");
        // Values that compare equal under the chosen ordering collapse into one entry, just as
        // duplicate values do.
        SortedMap<V, K> rv = new TreeMap<V, K>(c);
        invertMap(map, rv);
        return rv;
    }

    public static <K, V> Map<V, K> invertedOrderedMap(Map<K, V> map)
    {
        CheckParameter.notNull(map, "map");
        // LinkedHashMap keeps the source's iteration order, so a source iterating a=1 then b=2
        // yields 1=a then 2=b.
        Map<V, K> rv = new LinkedHashMap<V, K>();
        invertMap(map, rv);
        return rv;
    }

    /**
     * Threads the accumulator through each element as a Pair(accumulator, element); an empty
     * collection returns initialValue untouched. Summing [1,2,3] from 0 runs (0,1)->1, (1,2)->3,
     * (3,3)->6.
     */
    public static <F, T> T foldLeft(@Nullable T initialValue, Collection<F> fromCollection,
            Function<Pair<T, F>, T> function)
    {
        T rv = initialValue;
        for (F from : fromCollection)
        {
            rv = function.apply(Pair.newInstance(rv, from));
        }
        return rv;
    }

    public static <T> T reduceLeft(Collection<T> fromCollection, Function<Pair<T, T>, T> function)
    {
        CheckParameter.nonEmptyCollection(fromCollection, "fromCollecton");
        // A non-List is copied so the first element can be taken by index; with one element,
        // subList(1,1) is empty and that element is returned without calling the function.
        List<T> list = fromCollection instanceof List ? (List<T>) fromCollection : new ArrayList<T>(fromCollection);
        return foldLeft(list.get(0), list.subList(1, list.size()), function);
    }

    public static <F, T> Collection<T> map(Collection<F> fromCollection, Function<? super F, T> function)
    {
        // Presized to the input size since exactly one output is produced per input element.
        Collection<T> rv = new ArrayList<T>(fromCollection.size());
        for (F from : fromCollection)
        {
            rv.add(function.apply(from));
        }
        return rv;
    }

    public static <T> Collection<T> flatten(Collection<Collection<T>> xss)
    {
        // One ArrayList is the accumulator for every step: each call appends the next inner
        // collection to it and hands the same list back.
        return foldLeft(new ArrayList<T>(), xss, new Function<Pair<Collection<T>, Collection<T>>, Collection<T>>()
        {
            @Override
            public Collection<T> apply(Pair<Collection<T>, Collection<T>> from)
            {
                Collection<T> accumulator = from.getFirst();
                accumulator.addAll(from.getSecond());
                return accumulator;
            }
        });
    }

    public static <A, B> Collection<B> flatMap(Collection<A> collection, Function<A, Collection<B>> function)
    {
        return flatten(map(collection, function));
    }

    public static <E> Collection<E> filter(Collection<E> unfiltered, Predicate<? super E> predicate)
    {
        Collection<E> rv = new ArrayList<E>();
        for (E element : unfiltered)
        {
            if (predicate.apply(element))
            {
                rv.add(element);
            }
        }
        return rv;
    }

    public static <E> Collection<E> concat(Collection<E>... collections)
    {
        Collection<E> rv = new ArrayList<E>();
        for (Collection<E> collection : collections)
        {
            rv.addAll(collection);
        }
        return rv;
    }

    public static <FIRST, SECOND> Collection<Pair<FIRST, SECOND>> zip(Collection<FIRST> xs, Collection<SECOND> ys)
    {
        CheckParameter.notNull(xs, "xs");
        CheckParameter.notNull(ys, "ys");
        Collection<Pair<FIRST, SECOND>> rv = new ArrayList<Pair<FIRST, SECOND>>();
        Iterator<FIRST> xsIterator = xs.iterator();
        Iterator<SECOND> ysIterator = ys.iterator();
        // Stops at the shorter input: [a,b,c] zipped with [1,2] gives (a,1),(b,2), and c is
        // dropped.
        while (xsIterator.hasNext() && ysIterator.hasNext())
        {
            rv.add(Pair.newInstance(xsIterator.next(), ysIterator.next()));
        }
        return rv;
    }

    public static <T> boolean all(Predicate<T> p, Collection<? extends T> xs)
    {
        CheckParameter.notNull(p, "p");
        for (T x : xs)
        {
            // Stops at the first failing element; an empty collection makes all return true and
            // any return false.
            if (!p.apply(x))
            {
                return false;
            }
        }
        return true;
    }

    public static <T> boolean any(Predicate<T> p, Collection<? extends T> xs)
    {
        CheckParameter.notNull(p, "p");
        for (T x : xs)
        {
            if (p.apply(x))
            {
                return true;
            }
        }
        return false;
    }

    private Collections()
    {
    }

    /**
     * The target must start empty (asserted) so that the final size comparison counts only
     * inverted entries.
     */
    private static <K, V> void invertMap(Map<? extends K, ? extends V> source, Map<? super V, ? super K> target)
    {
        assert source != null;
        assert target != null;
        assert target.isEmpty();
        for (Map.Entry<? extends K, ? extends V> entry : source.entrySet())
        {
            target.put(entry.getValue(), entry.getKey());
        }
        assert target.size() == source.size();
    }
}
