/*
 * Implements a fixed set of invoice statuses, Committed and Incurred, as a type-safe enumeration.
 * Each constant registers itself under its string in a shared map that fromValue searches.
 * Equality, hashing and ordering use an ordinal handed out in creation order, and deserialization
 * swaps copies for the matching constant.
 */
package com.ibm.rpm.expense.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class InvoiceStatus implements Comparable, Serializable {

    private final transient String value;

    private static Map values = new HashMap();

    public static final String _Committed = "Committed";

    protected InvoiceStatus(String value) {
        this.value = value;
        // Registration runs during static initialization, so fromValue finds both constants once
        // the class is loaded.
        values.put(value, this);
    }

    public static final InvoiceStatus Committed = new InvoiceStatus(InvoiceStatus._Committed);

    public static final String _Incurred = "Incurred";

    public static final InvoiceStatus Incurred = new InvoiceStatus(InvoiceStatus._Incurred);


    public String getValue() {
        return this.value;
    }

    public static InvoiceStatus fromValue(String value)
            throws IllegalStateException {
        // Lookup is exact and case-sensitive: "Committed" matches, while "committed" or null finds
        // no entry and leads to the exception below.
        InvoiceStatus retVal = (InvoiceStatus)values.get(value);
        if (retVal == null) {
            throw new IllegalStateException();
        }
        return retVal;
    }

    public static InvoiceStatus fromString(String value)
          throws IllegalStateException {
        return fromValue(value);
    }


    public String toString() {
       return value;
    }

    public final boolean equals(Object obj) {
        return (obj instanceof InvoiceStatus) && (ordinal == ((InvoiceStatus)obj).ordinal);
    }

    public final int hashCode() {
        return ordinal;
    }

    public int compareTo(Object obj) {
       return ordinal - ((InvoiceStatus)obj).ordinal;
    }

    private static int nextOrdinal = 0;

    /**
     * Committed takes ordinal 0 and Incurred 1, the same positions they hold in VALUES.
     */
    private final int ordinal = nextOrdinal++;

    private static final InvoiceStatus[] VALUES = {
          Committed,
          Incurred
    };

    /**
     * Maps a deserialized instance back to the shared constant; serialization reaches it through
     * readResolve below.
     */
    Object readResolves()
            throws ObjectStreamException {
        return VALUES[ordinal];    // Canonicalize
    }

    private Object readResolve()
            throws ObjectStreamException {
        return readResolves();
    }
}
