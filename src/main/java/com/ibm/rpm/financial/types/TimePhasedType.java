/*
 * Defines the time phasing modes NotTimephased, ProjectAssignment, AutoTimephased and
 * ManuallyTimephased as shared constants with ordinals 0 to 3 in declaration order. Strings
 * resolve to constants through the static map behind fromValue and fromString, and equality,
 * hashing and ordering rest on the ordinal alone.
 */
package com.ibm.rpm.financial.types;

public class TimePhasedType implements java.lang.Comparable, java.io.Serializable {
    private final transient String value;

    private static java.util.Map values = new java.util.HashMap();

    protected TimePhasedType(String value) {

        this.value = value;

        values.put(value, this);

    }

    public String getValue() {
        return value;
    }

    /**
     * An unregistered string, including null or a differently cased name, throws
     * IllegalStateException.
     */
    public static TimePhasedType fromValue(String value) throws IllegalStateException {
        TimePhasedType retVal = (TimePhasedType) values.get(value);

        if (retVal == null) {
            throw new IllegalStateException();
        }

        return retVal;
    }

    public static TimePhasedType fromString(String value) throws IllegalStateException {
        return fromValue(value);
    }

    public String toString() {
        return value;
    }

    public final boolean equals(Object obj) {
        return obj instanceof TimePhasedType && ordinal == ((TimePhasedType) obj).ordinal;
    }

    public final int hashCode() {
        return ordinal;
    }

    public int compareTo(Object obj) {
        return ordinal - ((TimePhasedType) obj).ordinal;
    }

    private static int nextOrdinal = 0;

    /**
     * The one instance field that survives serialization, as value is transient.
     */
    private final int ordinal = nextOrdinal++;

    public static final String _NotTimephased = "NotTimephased";

    public static final TimePhasedType NotTimephased = new TimePhasedType(_NotTimephased);

    public static final String _ProjectAssignment = "ProjectAssignment";

    public static final TimePhasedType ProjectAssignment = new TimePhasedType(_ProjectAssignment);

    public static final String _AutoTimephased = "AutoTimephased";

    public static final TimePhasedType AutoTimephased = new TimePhasedType(_AutoTimephased);

    public static final String _ManuallyTimephased = "ManuallyTimephased";

    public static final TimePhasedType ManuallyTimephased = new TimePhasedType(_ManuallyTimephased);

    private static final TimePhasedType[] VALUES = { NotTimephased, ProjectAssignment, AutoTimephased,
            ManuallyTimephased };

    /**
     * Returns the constant at the saved ordinal, e.g. 2 gives AutoTimephased, so a deserialized
     * copy with a null value is discarded for the shared instance; readResolve is the hook
     * serialization calls.
     */
    java.lang.Object readResolves() throws java.io.ObjectStreamException {
        return VALUES[ordinal];
    }

    private java.lang.Object readResolve() throws java.io.ObjectStreamException {
        return readResolves();
    }

}
