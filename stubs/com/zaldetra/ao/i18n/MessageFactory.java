/*
 * Stand-in for the maker's message library com.zaldetra.ao.i18n, which no registry serves.
 */
package com.zaldetra.ao.i18n;

import com.zaldetra.ao.i18n.annotation.Message;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.text.MessageFormat;

/**
 * Creates the objects behind {@link Messages} interfaces.
 */
public final class MessageFactory
{
    /**
     * Create an object of the given messages interface whose every method returns its {@link Message} template filled
     * with the call's arguments by {@link MessageFormat}.
     * 
     * @param type the messages interface.
     * @return an object of that interface.
     */
    public static <T extends Messages> T create(final Class<T> type)
    {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler()
        {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args)
            {
                String template = method.getAnnotation(Message.class).value();
                return MessageFormat.format(template, args);
            }
        }));
    }

    private MessageFactory()
    {
    }
}
