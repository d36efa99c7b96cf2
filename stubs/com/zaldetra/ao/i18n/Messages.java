/*
 * Stand-in for the maker's message library com.zaldetra.ao.i18n, which no registry serves.
 */
package com.zaldetra.ao.i18n;

/**
 * Marks an interface whose methods each give one message text, built by {@link MessageFactory#create(Class)}.
 */
public interface Messages
{
}
