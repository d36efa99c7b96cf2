package com.zaldetra.utilities;

/**
 * Predicate interface is an interface to argument testing.
 * 
 * It subsumes <em>Filters</em> for collection types, where the goal is to <em>filter</em> a collection based on a
 * criterion and leave only those element satisfying the criterion.
 * 
 * Applying a predicate to parameters of type T results in a boolean outcome: <code>true</code> means the parameter
 * satisfied the test, while <code>false</code> means it did not.
 */
public interface Predicate<T>
{
    /**
     * Apply the predicate to the object inp, returning true if the object satisfies the predicate and false
     * otherwise.
     */
    public boolean apply(T inp);
}
