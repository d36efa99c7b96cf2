package com.zaldetra.utilities.concurrent;

import com.zaldetra.utilities.CheckParameter;

import java.util.concurrent.ThreadFactory;

import javax.annotation.Nonnull;

import net.jcip.annotations.ThreadSafe;

/**
 * <p>
 * This is a convenience implementation of a <code>ThreadFactory</code> which reliably assigns names to threads it creates. Threads are
 * non-daemon threads unless the factory is created as a daemon factory.
 * </p>
 * 
 */
@ThreadSafe
public class NamedThreadFactory implements ThreadFactory
{

    /**
     * This class passes the same name to every thread it creates and adds no counter or suffix
     * itself, so threads from one factory cannot be told apart by what is passed here.
     */
    @Nonnull
    private final String name;

    private final boolean daemon;

    /**
     * <p>
     * Creates a new <code>NamedThreadFactory</code> that uses <code>name</code> as the name for all threads it creates.
     * </p>
     * 
     * @param name The name to use for all threads.
     * 
     * @throws IllegalArgumentException If name is <code>null</code> or contains only whitespace.
     */
    public NamedThreadFactory(@Nonnull String name)
    {
        CheckParameter.nonEmptyString(name, "name");
        this.name = name;
        this.daemon = false;
    }
    
    /**
     * <p>
     * Creates a new <code>NamedThreadFactory</code> that uses <code>name</code> as the name for all threads it creates. If
     * <code>daemon</code> is set to <code>true</code> then all threads created by this factory will be daemon threads.
     * </p>
     * 
     * @param name The name to use for all threads.
     * 
     * @param daemon If <code>true</code> creates daemon threads.
     * 
     * @throws IllegalArgumentException If name is <code>null</code> or contains only whitespace.
     */
    public NamedThreadFactory(@Nonnull String name, boolean daemon)
    {
        CheckParameter.nonEmptyString(name, "name");
        this.name = name;
        this.daemon = daemon;
    }

    /*
     * @see java.util.concurrent.ThreadFactory#newThread(java.lang.Runnable)
     */
    @Override
    @Nonnull
    public Thread newThread(Runnable runnable)
    {
        Thread rv = new NamedThread(runnable, name);
        // Set explicitly even when false, because a new thread otherwise inherits the daemon
        // status of the thread that creates it. This works only because the thread is returned
        // unstarted.
        rv.setDaemon(daemon);
        return rv;
    }
}
