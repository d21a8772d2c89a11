/*
 * Models five document states (CheckedOut, NotCheckedOut, Locked, Deleted, Template) as
 * singletons. Each constructor call stores the instance in a static map keyed by its string, and
 * fromValue reads from that map. An ordinal counted from 0 in declaration order drives equals,
 * hashCode and compareTo. Because the string field is transient, readResolve returns the shared
 * instance for the deserialized ordinal, so deserialized values remain the same objects as the
 * constants.
 */
package com.ibm.rpm.document.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DocumentStatusType implements Comparable, Serializable {
    private final transient String value;

    /**
     * Initialized before the constants below, so the constructor's put finds a live map.
     */
    private static Map values = new HashMap();

    protected DocumentStatusType(String value) {
        this.value = value;
        values.put(this.value, this);
    }
    public static final String _CheckedOut = "CheckedOut";
    public static final DocumentStatusType CheckedOut = new DocumentStatusType(_CheckedOut);
    public static final String _NotCheckedOut = "NotCheckedOut";
    public static final DocumentStatusType NotCheckedOut = new DocumentStatusType(_NotCheckedOut);
    public static final String _Locked = "Locked";
    public static final DocumentStatusType Locked = new DocumentStatusType(_Locked);
    public static final String _Deleted = "Deleted";
    public static final DocumentStatusType Deleted = new DocumentStatusType(_Deleted);
    public static final String _Template = "Template";
    public static final DocumentStatusType Template = new DocumentStatusType(_Template);

    public String getValue() {
        return value;
    }

    public static DocumentStatusType fromValue(String value) throws IllegalStateException {
        // Unknown strings, differently cased strings and null all yield no entry and throw
        // IllegalStateException.
        DocumentStatusType retVal = (DocumentStatusType) (values.get(value));
        if (retVal == null)
            throw new IllegalStateException();
        return retVal;
    }

    public static DocumentStatusType fromString(String value) throws IllegalStateException {
        return fromValue(value);
    }

    public String toString() {
        return value;
    }

    public final boolean equals(Object obj) {
        // Compares by ordinal; Locked (2) and Deleted (3) are never equal.
        return (obj instanceof DocumentStatusType) && (ordinal == ((DocumentStatusType) obj).ordinal);
    }
    public final int hashCode() {
        return ordinal;
    }

    public int compareTo(Object obj) {
        // Locked against CheckedOut gives 2 - 0 = 2, so the order follows declaration order.
        return ordinal - ((DocumentStatusType) obj).ordinal;
    }

    private final int ordinal = nextOrdinal++;
    private static int nextOrdinal = 0;
    /**
     * Must list the constants in declaration order, since index i has to hold the instance with
     * ordinal i.
     */
    private static final DocumentStatusType[] VALUES = {CheckedOut, NotCheckedOut, Locked, Deleted, Template, };

    /**
     * A serialization hook that delegates to readResolves.
     */
    private Object readResolve() throws ObjectStreamException {
        return readResolves();
    }

    Object readResolves() throws ObjectStreamException {
        return VALUES[ordinal];
    }

}
