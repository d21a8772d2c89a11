/*
 * Defines three element security levels (ProjectLevel, ByInvitation, Unrestricted) as shared
 * instances, each entered into a static string-keyed map so fromValue or fromString can resolve a
 * string to its instance. An ordinal taken in declaration order is the basis of equality, hash
 * code and ordering. Only the ordinal is serialized, and readResolve maps it back to the canonical
 * instance through VALUES.
 */
package com.ibm.rpm.document.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ElementSecurityType implements Comparable, Serializable {
    private final transient String value;

    /**
     * Declared before the constants because their constructors write to it as the class
     * initializes.
     */
    private static Map values = new HashMap();

    protected ElementSecurityType(String value) {
        this.value = value;
        values.put(this.value, this);
    }
    public static final String _ProjectLevel = "ProjectLevel";
    public static final ElementSecurityType ProjectLevel = new ElementSecurityType(_ProjectLevel);
    public static final String _ByInvitation = "ByInvitation";
    public static final ElementSecurityType ByInvitation = new ElementSecurityType(_ByInvitation);
    public static final String _Unrestricted = "Unrestricted";
    public static final ElementSecurityType Unrestricted = new ElementSecurityType(_Unrestricted);

    public String getValue() {
        return value;
    }

    public static ElementSecurityType fromValue(String value) throws IllegalStateException {
        // Exact map lookup; a missing key, including null, throws IllegalStateException.
        ElementSecurityType retVal = (ElementSecurityType) (values.get(value));
        if (retVal == null)
            throw new IllegalStateException();
        return retVal;
    }

    public static ElementSecurityType fromString(String value) throws IllegalStateException {
        return fromValue(value);
    }

    public String toString() {
        return value;
    }

    public final boolean equals(Object obj) {
        // ByInvitation has ordinal 1, so only an object with ordinal 1 equals it.
        return (obj instanceof ElementSecurityType) && (ordinal == ((ElementSecurityType) obj).ordinal);
    }
    public final int hashCode() {
        return ordinal;
    }

    public int compareTo(Object obj) {
        // Unrestricted against ProjectLevel gives 2 - 0 = 2.
        return ordinal - ((ElementSecurityType) obj).ordinal;
    }

    private final int ordinal = nextOrdinal++;
    private static int nextOrdinal = 0;
    /**
     * Indexed by ordinal during deserialization, so this order must stay the same as the
     * declaration order.
     */
    private static final ElementSecurityType[] VALUES = {ProjectLevel, ByInvitation, Unrestricted, };

    Object readResolves() throws ObjectStreamException {
        return VALUES[ordinal];
    }

    private Object readResolve() throws ObjectStreamException {
        return readResolves();
    }

}
