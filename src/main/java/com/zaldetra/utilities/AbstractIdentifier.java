package com.zaldetra.utilities;

import com.zaldetra.ao.i18n.MessageFactory;

import java.io.Serializable;
import java.util.UUID;

import net.jcip.annotations.Immutable;

/**
 * Represents a 128-bit (16 byte) immutable universally unique identifier (UUID) with an immutable prefix
 * 
 */
@Immutable
public abstract class AbstractIdentifier implements Identifier, Serializable
{
    /**
     * The UID of this serializable class
     */
    private static final long serialVersionUID = 77701664976456843L;

    /**
     * Used to access l18n'd messages
     */
    private static final UtilitiesMessages utilMessages = MessageFactory.create(UtilitiesMessages.class);

    /**
     * Never null or empty
     */
    private final String prefix;

    /**
     * Human readable string representation, includes prefix.
     * 
     * Cached since calculating string representation involves a call to {@link UUID#toString()} and a string
     * concatenation - costly if you're handing out IDs left, right, and centre
     */
    @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "JCIP_FIELD_ISNT_FINAL_IN_IMMUTABLE_CLASS",
            justification = "Impossible for clients to see null value.")
    private transient String cachedStringRepresentation;

    /**
     * Private since this class is not intended to be used directly by clients - sub-classes get at the UUID through
     * {@link #getUuid()}
     */
    private final UUID uuid;

    /**
     * Expects a string representation. This will parse the uuid from {@link #toStringRepresentation() the string
     * representation}.
     * 
     * @param prefix the prefix for this identifier, must not be null or empty.
     * @param stringRepresentation a string representing a UUID
     * @throws NullPointerException if the parameters are null
     * @throws IllegalArgumentException if stringRepresentation does not start with the specified prefix or if the
     *             parameters are empty, or if the stringRepresentation is not a valid representation of a UUID.
     */
    protected AbstractIdentifier(String prefix, String stringRepresentation)
    {
        CheckParameter.nonEmptyString(prefix, "prefix");
        CheckParameter.nonEmptyString(stringRepresentation, "stringRepresentation");
        // The prefix is checked before parsing, so a mismatched prefix gets the localised format
        // message rather than a UUID parse error. The match is exact and case-sensitive.
        if (!stringRepresentation.startsWith(prefix))
        {
            throw new IllegalArgumentException(utilMessages.invalidIdentifierFormat(stringRepresentation));
        }
        // Only the text after the prefix is parsed. For prefix "acct-", the string "acct-"
        // followed by a UUID yields that UUID. UUID.fromString throws IllegalArgumentException
        // when the remainder is not a UUID.
        UUID uuid = UUID.fromString(stringRepresentation.substring(prefix.length()));
        assert uuid != null;
        // The cached string is left null here and built on first use, so this constructor and the
        // one below give the same toStringRepresentation for an equal prefix and UUID.
        this.prefix = prefix;
        this.uuid = uuid;
    }

    /**
     * Create an identifier with a prefix
     * 
     * @param prefix the prefix for the identifier, must not be null or empty. Never changes.
     * @throws NullPointerException if the prefix is null
     * @throws IllegalArgumentException if the prefix is empty
     */
    protected AbstractIdentifier(String prefix)
    {
        CheckParameter.nonEmptyString(prefix, "prefix");
        uuid = UUID.randomUUID();
        assert uuid != null;
        this.prefix = prefix;
    }

    /**
     * @return the stored UUID
     */
    protected UUID getUuid()
    {
        return uuid;
    }

    /**
     * The cache is transient, so it is null again after deserialisation and gets rebuilt here.
     */
    @Override
    public String toStringRepresentation()
    {
        // we don't really care if we race here, as long as both threads store (and eventually return) the same string
        String cachedStringRepresentation;
        // The field is read once into a local. It only moves from null to a value, so the result
        // is never null even if another thread writes it meanwhile.
        if (this.cachedStringRepresentation != null)
        {
            // already calculated
            cachedStringRepresentation = this.cachedStringRepresentation;
        }
        else
        {
            // need to calc, cache result, and then return.
    
            // don't need prefix check since type system enforces this (prefix parameter on constructor, prefix field
            // immutable, prefix non-null
            
            cachedStringRepresentation = (prefix + uuid);
            // A concurrent thread may also write here. prefix and uuid are final, so both writes
            // hold equal strings.
            this.cachedStringRepresentation = cachedStringRepresentation;
        }
        return cachedStringRepresentation;
    }

    /**
     * Two values of this type will be equal if one of two conditions are:
     * <ol>
     * <li>We are of the same class and the UUIDs return true for a call to
     * {@link UUID#equals(java.lang.Object)}</li>
     * <li>The objects are the same object (reference equality) - this check is implied by the first check except we
     * explicitly include it for performance</li>
     * </ol>
     * 
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Identifiers of different subclasses are never equal, even when they share a UUID. The
        // prefix takes no part in equality.
        if (getClass() != obj.getClass())
            return false;
        AbstractIdentifier other = (AbstractIdentifier) obj;
        if (!uuid.equals(other.uuid))
        {
            return false;
        }
        return true;
    }

    /**
     * Will always satisfy the protocol: if two objects are equal (per {@link #equals(Object)} above), then the have the
     * same hash value.
     * 
     * This is safe since it does not depend on the prefix. So two objects with different prefixes (even if the prefixes
     * are different types therefore should fail an {@link Object#equals(Object)} check) may be hashed together if the
     * UUIDs happen to be the same. The likelihood of collision is very low anyway so this shouldn't cause performance
     * problems if we're using hash tables with these objects as keys.
     * 
     * @see Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // This agrees with equals, because equal objects always have equal UUIDs.
        return uuid.hashCode();
    }

    @Override
    public String toString()
    {
        // This is for diagnostics and may fill the cache as a side effect.
        return "[" + getClass().getSimpleName() + " (stringRepresentation=" + toStringRepresentation() + ")]";
    }
}
