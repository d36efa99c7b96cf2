/*
 * Combinators that build new Function objects from functions, maps and predicates: composition,
 * pairing, currying and projections of Pair halves. Each result is an anonymous class capturing
 * its arguments, which are null-checked once when the function is built. cross is assembled from
 * pair, compose, fst and snd.
 */
package com.zaldetra.utilities;

import java.util.Map;

public class Functions
{
    /**
     * Applies f first, then g: with f as string length and g as doubling, "abc" gives 3 and then
     * 6.
     */
    public static <A, B, C> Function<A, C> compose(final Function<B, C> g, final Function<A, ? extends B> f)
    {
        CheckParameter.notNull(g, "g");
        CheckParameter.notNull(f, "f");
        return new Function<A, C>()
        {
            @Override
            public C apply(A input)
            {
                return g.apply(f.apply(input));
            }
        };
    }

    /**
     * Both functions receive the same input; f runs before g.
     */
    public static <A, B, C> Function<A, Pair<B, C>> pair(final Function<A, B> f, final Function<A, C> g)
    {
        CheckParameter.notNull(f, "f");
        CheckParameter.notNull(g, "g");
        return new Function<A, Pair<B, C>>()
        {
            @Override
            public Pair<B, C> apply(A from)
            {
                return Pair.newInstance(f.apply(from), g.apply(from));
            }
        };
    }

    public static <A, B, C, D> Function<Pair<? extends A, ? extends B>, Pair<C, D>> cross(Function<A, C> f, Function<B, D> g)
    {
        CheckParameter.notNull(f,"f");
        CheckParameter.notNull(g,"g");
        // fst and snd are raw, which lets them compose with f and g on the Pair halves: with f as
        // length and g as negation, ("ab",5) gives (2,-5).
        return pair(compose(f, fst()), compose(g, snd()));
    }

    public static <K, V> Function<K, V> forMap(final Map<K, V> map)
    {
        CheckParameter.notNull(map, "map");
        return new Function<K, V>()
        {
            @Override
            public V apply(K from)
            {
                // Gives null both for absent keys and for keys mapped to null, as Map.get does.
                return map.get(from);
            }
        };
    }

    /**
     * curry(f).apply(2).apply(3) is f applied to Pair(2,3); with f as addition that is 5.
     */
    public static <A, B, C> Function<A, Function<B, C>> curry(final Function<Pair<A, B>, C> f)
    {
        CheckParameter.notNull(f, "f");
        return new Function<A, Function<B, C>>()
        {
            @Override
            public Function<B, C> apply(final A a)
            {
                return new Function<B, C>()
                {
                    @Override
                    public C apply(B b)
                    {
                        return f.apply(Pair.newInstance(a, b));
                    }
                };
            }
        };
    }

    public static <A, B, C> Function<Pair<A, B>, C> uncurry(final Function<A, Function<B, C>> f)
    {
        CheckParameter.notNull(f, "f");
        return new Function<Pair<A, B>, C>()
        {
            @Override
            public C apply(Pair<A, B> arguments)
            {
                // Reverses curry: the first half selects an inner function, which is then given
                // the second half.
                return f.apply(arguments.getFirst()).apply(arguments.getSecond());
            }
        };
    }

    public static <T> Function<T, Boolean> forPredicate(final Predicate<T> predicate)
    {
        CheckParameter.notNull(predicate, "predicate");
        return new Function<T, Boolean>()
        {
            @Override
            public Boolean apply(T from)
            {
                return predicate.apply(from);
            }
        };
    }

    public static Function<Object, String> toStringFunction()
    {
        return new Function<Object, String>()
        {
            @Override
            public String apply(Object o)
            {
                // A null input throws NullPointerException.
                return o.toString();
            }
        };
    }

    /**
     * Raw type: the Object overload implements the interface and casts to Pair, so a non-Pair
     * input throws ClassCastException.
     */
    public static Function fst()
    {
        return new Function()
        {
            public Object apply(Pair pair)
            {
                return pair.getFirst();
            }

            @Override
            public Object apply(Object pair)
            {
                return apply((Pair) pair);
            }
        };
    }

    /**
     * Same shape as fst, returning the second half of the Pair.
     */
    public static Function snd()
    {
        return new Function()
        {
            public Object apply(Pair pair)
            {
                return pair.getSecond();
            }

            @Override
            public Object apply(Object pair)
            {
                return apply((Pair) pair);
            }
        };
    }

    /**
     * Returns the very object passed in, not a copy.
     */
    public static <T> Function<T, T> identity()
    {
        return new Function<T, T>()
        {
            @Override
            public T apply(T t)
            {
                return t;
            }
        };
    }
}
