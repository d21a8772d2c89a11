/*
 * Defines a fixed set of budget kinds as shared constants, each pairing a string value with an
 * ordinal taken from a class-wide counter at construction. The string is used for lookup by
 * fromValue or fromString and for toString, while equality, hashing and ordering use only the
 * ordinal. Since the string is transient, deserialization keeps just the ordinal, and readResolve
 * swaps the copy for the constant at that index of VALUES.
 */
package com.ibm.rpm.financial.types;

public class BudgetType implements java.lang.Comparable, java.io.Serializable {
    private final transient String value;

    /**
     * Filled by the constructor; this map and nextOrdinal must stay declared above the constants,
     * because static fields initialize in textual order and the constants use both while being
     * built.
     */
    private static java.util.Map values = new java.util.HashMap();

    protected BudgetType(String value) {

        this.value = value;

        values.put(value, this);

    }

    public String getValue() {
        return value;
    }

    /**
     * Exact-match lookup: an unknown string or null finds no entry and throws
     * IllegalStateException, with no message.
     */
    public static BudgetType fromValue(String value) throws IllegalStateException {
        BudgetType retVal = (BudgetType) values.get(value);

        if (retVal == null) {
            throw new IllegalStateException();
        }

        return retVal;
    }

    public static BudgetType fromString(String value) throws IllegalStateException {
        return fromValue(value);
    }

    public String toString() {
        return value;
    }

    public final boolean equals(Object obj) {
        return obj instanceof BudgetType && ordinal == ((BudgetType) obj).ordinal;
    }

    public final int hashCode() {
        return ordinal;
    }

    /**
     * Ordinal difference, e.g. GL (6) against Actual (1) gives 5; an object of another type throws
     * ClassCastException.
     */
    public int compareTo(Object obj) {
        return ordinal - ((BudgetType) obj).ordinal;
    }

    private static int nextOrdinal = 0;

    private final int ordinal = nextOrdinal++;

    public static final String _Calendar = "Calendar";

    public static final BudgetType Calendar = new BudgetType(_Calendar);

    public static final String _Actual = "Actual";

    public static final BudgetType Actual = new BudgetType(_Actual);

    public static final String _Estimate = "Estimate";

    public static final BudgetType Estimate = new BudgetType(_Estimate);

    public static final String _Baseline = "Baseline";

    public static final BudgetType Baseline = new BudgetType(_Baseline);

    public static final String _BaselinePrevious = "BaselinePrevious";

    public static final BudgetType BaselinePrevious = new BudgetType(_BaselinePrevious);

    public static final String _BaselineInitial = "BaselineInitial";

    public static final BudgetType BaselineInitial = new BudgetType(_BaselineInitial);

    public static final String _GL = "GL";

    public static final BudgetType GL = new BudgetType(_GL);

    public static final String _Billed = "Billed";

    public static final BudgetType Billed = new BudgetType(_Billed);

    /**
     * Indexed by ordinal, so its order must match the declaration order above, Calendar at 0
     * through Billed at 7.
     */
    private static final BudgetType[] VALUES = { Calendar, Actual, Estimate, Baseline, BaselinePrevious,
            BaselineInitial, GL, Billed };

    /**
     * The value field is transient, so only the ordinal identifies a deserialized instance. This
     * maps it back to the shared constant, and readResolve below is the hook serialization calls.
     */
    java.lang.Object readResolves() throws java.io.ObjectStreamException {
        return VALUES[ordinal];
    }

    private java.lang.Object readResolve() throws java.io.ObjectStreamException {
        return readResolves();
    }

}
