package com.zaldetra.utilities;

/**
 * Equivalent of a function from F to T
 * 
 * @param <F> function input param
 * @param <T> function output
 */
public interface Function<F, T>
{
    /**
     * Implementations may return null. forMap does so for absent keys.
     */
    T apply(F input);
}
