/*
 * A fixed set of three document linking statuses, each a singleton that registers itself under its
 * string in a static map so fromValue and fromString can find it. Equality, hashing and ordering
 * use an ordinal handed out in declaration order: IsLink 0, IsReferenced 1, IsNotReferenced 2. The
 * string is transient, so deserialization swaps the copy for the canonical instance found at
 * VALUES[ordinal].
 */
package com.ibm.rpm.document.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DocumentLinkingStatus implements Comparable, Serializable {
    private final transient String value;

    /**
     * Must be declared above the constants, because each constructor call inserts into it during
     * static initialization.
     */
    private static Map values = new HashMap();

    protected DocumentLinkingStatus(String value) {
        this.value = value;
        values.put(this.value, this);
    }
    public static final String _IsLink = "IsLink";
    public static final DocumentLinkingStatus IsLink = new DocumentLinkingStatus(_IsLink);
    public static final String _IsReferenced = "IsReferenced";
    public static final DocumentLinkingStatus IsReferenced = new DocumentLinkingStatus(_IsReferenced);
    public static final String _IsNotReferenced = "IsNotReferenced";
    public static final DocumentLinkingStatus IsNotReferenced = new DocumentLinkingStatus(_IsNotReferenced);

    public String getValue() {
        return value;
    }

    public static DocumentLinkingStatus fromValue(String value) throws IllegalStateException {
        // The lookup is exact and case-sensitive; null or an unknown string such as "islink"
        // throws IllegalStateException.
        DocumentLinkingStatus retVal = (DocumentLinkingStatus) (values.get(value));
        if (retVal == null)
            throw new IllegalStateException();
        return retVal;
    }

    public static DocumentLinkingStatus fromString(String value) throws IllegalStateException {
        return fromValue(value);
    }

    public String toString() {
        return value;
    }

    public final boolean equals(Object obj) {
        // Compares ordinals, so IsLink (0) equals only another object holding ordinal 0.
        return (obj instanceof DocumentLinkingStatus) && (ordinal == ((DocumentLinkingStatus) obj).ordinal);
    }
    public final int hashCode() {
        return ordinal;
    }

    public int compareTo(Object obj) {
        // For example, IsLink compared with IsNotReferenced gives 0 - 2 = -2. An argument of
        // another type fails on the cast.
        return ordinal - ((DocumentLinkingStatus) obj).ordinal;
    }

    private final int ordinal = nextOrdinal++;
    private static int nextOrdinal = 0;
    /**
     * The array order must match the ordinals, because readResolves indexes it by ordinal.
     */
    private static final DocumentLinkingStatus[] VALUES = {IsLink, IsReferenced, IsNotReferenced, };

    Object readResolves() throws ObjectStreamException {
        return VALUES[ordinal];
    }

    private Object readResolve() throws ObjectStreamException {
        return readResolves();
    }

}
