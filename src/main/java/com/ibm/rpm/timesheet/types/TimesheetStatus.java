package com.ibm.rpm.timesheet.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Timesheet status type.
 */
public class TimesheetStatus implements Comparable, Serializable {

    /**
     * Internal value.
     */
    private final transient String value;

    /**
     * Values initialization.
     */
    private static Map values = new HashMap();

    /**
     * Constructor.
     * 
     * @param value
     */
    protected TimesheetStatus(String value) {
        this.value = value;
        // Each instance registers itself under its string value, which is how fromValue finds it.
        // The map is declared above the constants, so it already exists when they are built.
        values.put(value, this);
    }

    /**
     * The string constants hold the exact text that fromValue accepts. Renaming one changes what
     * is stored and parsed.
     */
    public static final String _Submitted = "Submitted";

    /**
     * Submitted.
     */
    public static final TimesheetStatus Submitted = new TimesheetStatus(
        _Submitted);

    public static final String _Approved = "Approved";

    /**
     * Approved.
     */
    public static final TimesheetStatus Approved = new TimesheetStatus(
        _Approved);

    public static final String _Rejected = "Rejected";

    /**
     * Rejected.
     */
    public static final TimesheetStatus Rejected = new TimesheetStatus(
        _Rejected);

    public static final String _ApprovedByProjectManager = "ApprovedByProjectManager";

    /**
     * Approved By Project Manager.
     */
    public static final TimesheetStatus ApprovedByProjectManager = new TimesheetStatus(
        _ApprovedByProjectManager);

    public static final String _RejectedByProjectManager = "RejectedByProjectManager";

    /**
     * Rejected By Project Manager.
     */
    public static final TimesheetStatus RejectedByProjectManager = new TimesheetStatus(
        _RejectedByProjectManager);

    public static final String _ApprovedByResourceManager = "ApprovedByResourceManager";

    /**
     * Approved By Resource Manager.
     */
    public static final TimesheetStatus ApprovedByResourceManager = new TimesheetStatus(
        _ApprovedByResourceManager);

    public static final String _RejectedByResourceManager = "RejectedByResourceManager";

    /**
     * Rejected By Resource Manager.
     */
    public static final TimesheetStatus RejectedByResourceManager = new TimesheetStatus(
        _RejectedByResourceManager);

    /**
     * Used for string conversions.
     * 
     * @return Internal value.
     */
    public String getValue() {
        return this.value;
    }

    /**
     * Used for object creation.
     * 
     * @param value
     * @return Object instance.
     * @throws IllegalStateException
     */
    public static TimesheetStatus fromValue(String value)
        throws IllegalStateException {
        // Lookup is exact and case-sensitive. An unknown value, or null, finds no entry and ends
        // in IllegalStateException.
        TimesheetStatus retVal = (TimesheetStatus) values.get(value);
        if (retVal == null) {
            throw new IllegalStateException();
        }
        return retVal;
    }

    /**
     * Used for object creation.
     * 
     * @param value
     * @return Object instance.
     * @throws IllegalStateException
     */
    public static TimesheetStatus fromString(String value)
        throws IllegalStateException {
        return fromValue(value);
    }

    /**
     * Serialization value.
     * @return Internal value.
     */
    public String toString() {
        return this.value;
    }

    /**
     * Equals override.
     * 
     * @param obj
     * @return True, if the instances are the same.
     */
    public final boolean equals(Object obj) {
        // Equality and hashing use the ordinal only, which is assigned in the order the constants
        // are declared.
        return (obj instanceof TimesheetStatus)
            && (ordinal == ((TimesheetStatus) obj).ordinal);
    }

    /**
     * Hashcode.
     * 
     * @return Hashcode.
     */
    public final int hashCode() {
        return ordinal;
    }

    /**
     * Comparable return value.
     * 
     * @param obj
     * @return Comparison.
     */
    public int compareTo(Object obj) {
        // The sign of the difference follows declaration order: Submitted sorts first,
        // RejectedByResourceManager last. A non-TimesheetStatus argument throws
        // ClassCastException.
        return (ordinal - ((TimesheetStatus) obj).ordinal);
    }

    /**
     * @serial
     */
    private static int nextOrdinal = 0;

    /**
     * @serial
     */
    private final int ordinal = nextOrdinal++;

    /**
     * For internal use.
     */
    private static final TimesheetStatus[] VALUES = {Submitted, Approved,
        Rejected, ApprovedByProjectManager, RejectedByProjectManager,
        ApprovedByResourceManager, RejectedByResourceManager};

    /**
     * Serialization.
     * 
     * @return values.
     * @throws ObjectStreamException
     */
    Object readResolves() throws ObjectStreamException {
        // Maps a deserialized instance back to the shared constant with the same ordinal, so
        // VALUES must list the constants in declaration order.
        return VALUES[ordinal];
    }

    private Object readResolve() throws ObjectStreamException {
        return readResolves();
    }
}
