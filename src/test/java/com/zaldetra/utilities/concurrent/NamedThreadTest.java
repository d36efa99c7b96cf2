/*
 * Checks that NamedThread and NamedThreadFactory name each thread with a fixed prefix, the base
 * name and a counter that starts at 1 for each base name. It also checks that factory threads are
 * daemons only when asked.
 */
package com.zaldetra.utilities.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

public class NamedThreadTest
{
    @Test
    public void threadsAreNumberedPerBaseName()
    {
        // Numbers rise with each thread of the same base name, so a base name shared with another
        // test would shift these values.
        assertEquals("AMP - numbered - 1", new NamedThread("numbered").getName());
        assertEquals("AMP - numbered - 2", new NamedThread("numbered").getName());
        assertEquals("AMP - numbered - 3", new NamedThread("numbered").getName());
        assertEquals("AMP - other - 1", new NamedThread("other").getName());
    }

    @Test
    public void factoryThreadsRunTheirTaskAndAreDaemonsOnlyWhenAsked()
    {
        final AtomicBoolean ran = new AtomicBoolean();
        Thread thread = new NamedThreadFactory("factory").newThread(() -> ran.set(true));
        assertEquals("AMP - factory - 1", thread.getName());
        assertFalse(thread.isDaemon());
        // run executes the task on the current thread, so ran is set before the next line without
        // starting or joining the thread.
        thread.run();
        assertTrue(ran.get());
        assertTrue(new NamedThreadFactory("daemons", true).newThread(() -> { }).isDaemon());
        assertFalse(new NamedThreadFactory("plain", false).newThread(() -> { }).isDaemon());
    }
}
