/*
 * Lists the revenue recognition methods NA, Manual, Ratio and FlowThru as shared constants built
 * in that order, so their ordinals run from 0 to 3. fromValue and fromString map a string back to
 * its constant through a static map, and equality, hashing and ordering compare ordinals only.
 * Deserialization restores just the ordinal, and readResolve replaces the copy with the matching
 * constant from VALUES.
 */
package com.ibm.rpm.financial.types;

public class RevenueRecognitionMethodType implements java.lang.Comparable, java.io.Serializable {
    private final transient String value;

    private static java.util.Map values = new java.util.HashMap();

    protected RevenueRecognitionMethodType(String value) {

        this.value = value;

        values.put(value, this);

    }

    public String getValue() {
        return value;
    }

    /**
     * Returns the registered constant for an exact string such as "Ratio"; anything else, null
     * included, throws IllegalStateException.
     */
    public static RevenueRecognitionMethodType fromValue(String value) throws IllegalStateException {
        RevenueRecognitionMethodType retVal = (RevenueRecognitionMethodType) values.get(value);

        if (retVal == null) {
            throw new IllegalStateException();
        }

        return retVal;
    }

    public static RevenueRecognitionMethodType fromString(String value) throws IllegalStateException {
        return fromValue(value);
    }

    public String toString() {
        return value;
    }

    public final boolean equals(Object obj) {
        return obj instanceof RevenueRecognitionMethodType
                && ordinal == ((RevenueRecognitionMethodType) obj).ordinal;
    }

    public final int hashCode() {
        return ordinal;
    }

    /**
     * Negative, zero or positive by declaration order: Manual against FlowThru gives 1 - 3 = -2.
     */
    public int compareTo(Object obj) {
        return ordinal - ((RevenueRecognitionMethodType) obj).ordinal;
    }

    private static int nextOrdinal = 0;

    /**
     * Serialized, unlike value, which is why readResolves can rely on it.
     */
    private final int ordinal = nextOrdinal++;

    public static final String _NA = "NA";

    public static final RevenueRecognitionMethodType NA = new RevenueRecognitionMethodType(_NA);

    public static final String _Manual = "Manual";

    public static final RevenueRecognitionMethodType Manual = new RevenueRecognitionMethodType(_Manual);

    public static final String _Ratio = "Ratio";

    public static final RevenueRecognitionMethodType Ratio = new RevenueRecognitionMethodType(_Ratio);

    public static final String _FlowThru = "FlowThru";

    public static final RevenueRecognitionMethodType FlowThru = new RevenueRecognitionMethodType(_FlowThru);

    /**
     * Must list the constants in ordinal order, since readResolves indexes it directly.
     */
    private static final RevenueRecognitionMethodType[] VALUES = { NA, Manual, Ratio, FlowThru };

    /**
     * Maps a deserialized ordinal back to the shared constant. Called from the
     * serialization hook readResolve.
     */
    java.lang.Object readResolves() throws java.io.ObjectStreamException {
        return VALUES[ordinal];
    }

    private java.lang.Object readResolve() throws java.io.ObjectStreamException {
        return readResolves();
    }

}
