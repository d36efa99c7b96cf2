package com.zaldetra.utilities;

import java.util.Collection;
import java.util.Set;

/**
 * Useful predicate transformation and combination operations. Also provides some basic predicates.
 * 
 * Refer to the Predicate<T> interface for a description of predicates.
 */
public class Predicates
{
    /**
     * Invert the result of a predicate, e.g. turn
     * 
     * Predicate<String> endsInH = new... // true if the string ends in 'h'
     * 
     * into
     * 
     * Predicate<String> doesntEndInH = not(endsInH); // true if the string ends in anything other than 'h'
     */
    public static <T> Predicate<T> not(final Predicate<T> predicate)
    {
        CheckParameter.notNull(predicate, "predicate");

        return new Predicate<T>()
        {
            public boolean apply(final T inp)
            {
                return !predicate.apply(inp);
            }
        };
    }

    /**
     * Compose a predicate with a function to get a predicate on the input of the function. e.g.
     * 
     * Predicate<String> endsInH = ... Function<Date, String> dateToString = ...
     * 
     * becomes
     * 
     * Predicate<Date> dateEvenEndsInH = compose(endsInH, dateToString);
     */
    public static <A, B> Predicate<A> compose(final Predicate<B> predicate,
                                              final Function<A, ? extends B> function)
    {
        CheckParameter.notNull(predicate, "predicate");
        CheckParameter.notNull(function, "function");

        return new Predicate<A>()
        {
            public boolean apply(final A inp)
            {
                return predicate.apply(function.apply(inp));
            }
        };
    }

    /**
     * Returns a predicate that evaluates to true iff the predicate argument 'target' is equals() to the object.
     */
    public static <T> Predicate<T> equalTo(final T target)
    {
        CheckParameter.notNull(target, "target");

        // target is checked for null because the predicate calls target.equals. A null input then
        // just yields false, per the equals contract.
        return Predicates.<T>equalsc().apply(target);
    }

    /**
     * Curried equality: the outer argument becomes the receiver of equals. It is not checked for
     * null here, so a null outer argument makes the predicate throw NullPointerException when
     * applied.
     */
    public static <T> Function<T, Predicate<T>> equalsc()
    {
        return new Function<T, Predicate<T>>()
        {
            public Predicate<T> apply(final T a)
            {
                return new Predicate<T>()
                {
                    public boolean apply(final T b)
                    {
                        return a.equals(b);
                    }
                };
            }
        };
    }

    /**
     * Returns a predicate that evaluates to true iff the predicate argument 'target' is the same object as the
     * argument.
     */
    public static <T> Predicate<T> same(final T target)
    {
        CheckParameter.notNull(target, "target");

        return Predicates.<T>samec().apply(target);
    }

    /**
     * This uses identity rather than equals. A null outer argument is allowed here and matches
     * only null.
     */
    public static <T> Function<T, Predicate<T>> samec()
    {
        return new Function<T, Predicate<T>>()
        {
            public Predicate<T> apply(final T a)
            {
                return new Predicate<T>()
                {
                    public boolean apply(final T b)
                    {
                        return a == b;
                    }
                };
            }
        };
    }

    /**
     * Coerce a boolean function into a predicate, e.g.
     * 
     * Function<String,Boolean> hashVowels = ...
     * 
     * Predicate<String> p = forFunction(hashVowels)
     */
    public static <T> Predicate<T> forFunction(final Function<T, Boolean> function)
    {
        CheckParameter.notNull(function, "function");

        return new Predicate<T>()
        {
            public boolean apply(final T from)
            {
                // A null result from the function throws NullPointerException on unboxing.
                return function.apply(from).booleanValue();
            }
        };
    }

    /**
     * Returns a predicate that tests if its input is a member of set.
     */
    public static <T> Predicate<T> contains(final Set<T> set)
    {
        CheckParameter.notNull(set, "set");

        return new Predicate<T>()
        {
            public boolean apply(final T input)
            {
                // The set is read on each call, so the predicate sees later changes to it.
                return set.contains(input);
            }
        };
    }

    /**
     * Returns a shunted predicate: given f: A -> Predicate<B> construct a predicate on pairs <A,B> such that <a,b>
     * satisfies the new predicate iff f(a) satisfies b.
     */
    public static <A, B> Predicate<Pair<A, B>> uncurry(final Function<A, Predicate<B>> f)
    {
        CheckParameter.notNull(f, "f");

        return new Predicate<Pair<A, B>>()
        {
            public boolean apply(final Pair<A, B> ab)
            {
                // f is called again for every pair, and its predicate is then applied to the
                // second element.
                return f.apply(ab.getFirst()).apply(ab.getSecond());
            }
        };
    }

    /**
     * Create a predicate which returns true iff the input element is in the collection.
     */
    public static <T> Predicate<T> in(final Collection<? extends T> target)
    {
        // Unlike contains, target is not checked here. A null collection fails with
        // NullPointerException only when the predicate is applied.
        return new Predicate<T>()
        {
            public boolean apply(final T input)
            {
                return target.contains(input);
            }
        };
    }

    /**
     * Predicate which always returns true
     */
    public static <T> Predicate<T> alwaysTrue()
    {
        return new Predicate<T>()
        {
            public boolean apply(final T input)
            {
                return true;
            }
        };
    }

    /**
     * Predicate which returns true iff the input is not null.
     */
    public static <T> Predicate<T> notNull()
    {
        return new Predicate<T>()
        {
            public boolean apply(final T input)
            {
                return input != null;
            }
        };
    }
}
