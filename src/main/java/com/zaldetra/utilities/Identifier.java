package com.zaldetra.utilities;

/**
 * Represents an immutable identifier
 * 
 * <p>Identifiers allow entities to be identified for the caller. In particular they allow for the same entity to be identified when moving between processes, both in memory and on disk (serialisation or marshalling). For example one reason to use identifiers is a specification may require an entity to appear in a communication to a 3rd party (or maybe another process) and those independent parties need to identify the entity otherwise we'll need to jump through some pretty complicated hoops in order to uniquely identify it.</p>
 * 
 * <p>Since we don't know what the identifier represents (an ATM, a journey, a bank account) we can't build context or well formed checking in and hence clients of these identifiers are not permitted to modify the string representations under <strong>any</strong> conditions.</p>
 *
 */
public interface Identifier
{
    /**
     * The string representation of the identifier that is <strong>guaranteed to be unique</strong> within bounds
     * defined by the implementation and that <strong>must also be a surjection</strong> onto the unique part of the identifier. This
     * means that:
     * <ol>
     * <li>Two objects are equal (see {@link Object#equals(java.lang.Object)}) if and only if the <em>unique part</em> of
     * the string representation returns the same result.</li>
     * <li>The string representation contains <em>at least</em> all the information needed to uniquely identify if two instances should be equal (the unique part in the previous points).</li>
     * </ol>
     * <strong>This string representation must not be relied upon to remain the same after updates to the implementing code.  Do not attempt to modify this string and do not attempt to dissect this string so that part of the identifier is displayed to the user</strong>
     * @return the string representation of the Identifier
     */
    String toStringRepresentation();
}
