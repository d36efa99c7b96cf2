package com.zaldetra.utilities.system;

import com.zaldetra.ao.i18n.Messages;
import com.zaldetra.ao.i18n.annotation.Message;

/**
 * <p>
 * This interface provides hooks to custom messages that will be used to log warning and info.
 * messages.
 * </p>
 * 
 */
public interface SystemMessages extends Messages
{
    /**
     * SystemTime logs this at info on every revert to the default provider.
     */
    @Message("Time provider changed back to default, which will use Java's default behavior for providing current date and time.")
    String timeProviderDefault();

    /**
     * SystemTime logs this at warn each time an alternate provider is set.
     */
    @Message("The system time provider has changed. If this message appears on a production system, " +
    		"logic that uses the current system date or time may break. " +
            "If this message occurs during unit testing, that is fine.")
    String timeProviderChangedAlternate();
}
