/*
 * Enumerates custom-field input kinds as fixed constants, using the same pattern as the group
 * type. The constructor fills a string lookup map. Ordinals are assigned in declaration order and
 * drive equality, hashing and ordering. readResolve returns the shared constant after
 * deserialization.
 */
package com.ibm.rpm.customfield.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Available input type for RPM custom fields.<BR>
 * 
 */
public class FieldInputType implements Comparable, Serializable {
    private final transient String value;

    /**
     * Must be initialized before the six constants below, since each constructor writes into it.
     */
    private static Map values = new HashMap();

    protected FieldInputType(String value) {
        this.value = value;
        values.put(value, this);
    }

    public String getValue() {
        return value;
    }

    public static FieldInputType fromValue(String value) throws IllegalStateException {
        FieldInputType retVal = (FieldInputType) (values.get(value));
        // Reached for null or any string that does not exactly match a constant, such as "text".
        if (retVal == null) {
            throw new IllegalStateException();
        }
        return retVal;
    }

    public static FieldInputType fromString(String value) throws IllegalStateException {
        return fromValue(value);
    }

    public String toString() {
        return value;
    }

    public final boolean equals(Object obj) {
        return obj instanceof FieldInputType && ordinal == ((FieldInputType) obj).ordinal;
    }

    public final int hashCode() {
        return ordinal;
    }

    /**
     * Ordinals run from 0 to 5, so the difference stays small; an argument of another type fails
     * the cast.
     */
    public int compareTo(Object obj) {
        return ordinal - ((FieldInputType) obj).ordinal;
    }

    private static int nextOrdinal = 0;
    /**
     * Text gets 0, Currency 1, Date 2, Numeric 3, Datafield 4 and Checkbox 5.
     */
    private final int ordinal = nextOrdinal++;



    /** Text field. */
    public final static String _Text = "Text";
    /** Text field. */
    public static final FieldInputType Text = new FieldInputType(_Text);
    /** Currency field. */
    public final static String _Currency = "Currency";
    /** Currency field. */
    public static final FieldInputType Currency = new FieldInputType(_Currency);
    /** Date field. */
    public final static String _Date = "Date";
    /** Date field. */
    public static final FieldInputType Date = new FieldInputType(_Date);
    /** Numeric field. */
    public final static String _Numeric = "Numeric";
    /** Numeric field. */
    public static final FieldInputType Numeric = new FieldInputType(_Numeric);
    /** Datafield. */
    public final static String _Datafield = "Datafield";
    /** Datafield. */
    public static final FieldInputType Datafield = new FieldInputType(_Datafield);
    /** Checkbox. */
    public final static String _Checkbox = "Checkbox";
    /** Checkbox. */
    public static final FieldInputType Checkbox = new FieldInputType(_Checkbox);

    /**
     * Order must match creation order; Datafield has ordinal 4 and is VALUES[4].
     */
    private static final FieldInputType[] VALUES = { Text, Currency, Date, Numeric, Datafield, Checkbox };

    Object readResolves() throws ObjectStreamException {
        return VALUES[ordinal];
    }

    /**
     * The transient value comes back null after deserialization, so the copy is replaced by the
     * shared constant at its ordinal.
     */
    private Object readResolve() throws ObjectStreamException {
        return readResolves();
    }

}
