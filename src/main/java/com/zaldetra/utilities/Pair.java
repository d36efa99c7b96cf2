package com.zaldetra.utilities;

import javax.annotation.Nullable;

import net.jcip.annotations.Immutable;

/**
 * An ordered pair of two values, either of which may be null.
 * 
 * Two pairs are equal when their first elements are equal and their second elements are equal. Pair is an immutable
 * value object as long as its elements are.
 * 
 * @param <A> type of the first element
 * @param <B> type of the second element
 */
@Immutable
public final class Pair<A, B>
{
    private final A first;
    private final B second;

    /**
     * Create a pair of the two values.
     * 
     * @param first the first element, may be null.
     * @param second the second element, may be null.
     * @return a new pair holding both values.
     */
    public static <A, B> Pair<A, B> newInstance(@Nullable final A first,
                                                @Nullable final B second)
    {
        return new Pair<A, B>(first, second);
    }

    private Pair(final A first,
                 final B second)
    {
        this.first = first;
        this.second = second;
    }

    public A getFirst()
    {
        return first;
    }

    public B getSecond()
    {
        return second;
    }

    public boolean equals(Object obj)
    {
        // same object?
        if (obj == this)
        {
            return true;
        }

        // do we have the same type?
        if (!(obj instanceof Pair))
        {
            return false;
        }

        Pair<?, ?> other = (Pair<?, ?>) obj;
        return (first == null ? other.first == null : first.equals(other.first))
               && (second == null ? other.second == null : second.equals(other.second));
    }

    public int hashCode()
    {
        final int PRIME = 31;
        int result = 1;
        result = PRIME * result + (first == null ? 0 : first.hashCode());
        result = PRIME * result + (second == null ? 0 : second.hashCode());
        return result;
    }
}
