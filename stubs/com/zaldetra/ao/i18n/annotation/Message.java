/*
 * Stand-in for the maker's message library com.zaldetra.ao.i18n, which no registry serves.
 */
package com.zaldetra.ao.i18n.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The template of a message method, in the form of {@link java.text.MessageFormat}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Message
{
    String value();
}
