package com.ibm.rpm.security.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** 
 * Class representing notes minute security role type
 */
public class NotesMinutesSecurityRoleType implements Comparable, Serializable {
    /**
     * Holds the display string that fromValue looks up and that toString returns.
     */
    private final transient String value;

    /**
     * Must be declared before the constants below, because each constructor call puts itself into
     * this map during static initialization.
     */
    private static Map values = new HashMap();
    
    public static final String _NotesMinutesGroup = "Notes Minutes Group";
    /**
     * Each constant gets its ordinal from its declaration order, starting at 0, so
     * NotesMinutesGroup is 0 and NotesMinutesWorkflowVisitor is 4.
     */
    public static final NotesMinutesSecurityRoleType NotesMinutesGroup = new NotesMinutesSecurityRoleType(_NotesMinutesGroup);
    public static final String _NotesMinutesParticipant = "Notes Minutes Participant";
    public static final NotesMinutesSecurityRoleType NotesMinutesParticipant = new NotesMinutesSecurityRoleType(_NotesMinutesParticipant);
    public static final String _NotesMinutesResponsible = "Notes Minutes Responsible";
    public static final NotesMinutesSecurityRoleType NotesMinutesResponsible = new NotesMinutesSecurityRoleType(_NotesMinutesResponsible);
    public static final String _NotesMinutesVisitor = "Notes Minutes Visitor";
    public static final NotesMinutesSecurityRoleType NotesMinutesVisitor = new NotesMinutesSecurityRoleType(_NotesMinutesVisitor);
    public static final String _NotesMinutesWorkflowVisitor = "Notes Minutes Workflow Visitor";
    public static final NotesMinutesSecurityRoleType NotesMinutesWorkflowVisitor = new NotesMinutesSecurityRoleType(_NotesMinutesWorkflowVisitor);

    /**
     * Registers the instance under its string. A second instance with the same string would
     * replace the earlier map entry.
     */
    protected NotesMinutesSecurityRoleType(String value) {
        this.value = value;
        values.put(value, this);
    }


    public String getValue() { return value; }

    /**
     * Used to retrieve NotesMinutesSecurityRoleType object from string
     * @param value String representation of NotesMinutesSecurityRoleType
     * @return NotesMinutesSecurityRoleType object if it found, otherwise throw IllegalStateException
     * @throws java.lang.IllegalStateException Thrown if NotesMinutesSecurityRoleType is not found
     */
    public static NotesMinutesSecurityRoleType fromValue(String value) throws IllegalStateException {
        // A null or unknown string finds no entry, so the caller gets an IllegalStateException
        // rather than null.
        NotesMinutesSecurityRoleType retVal = (NotesMinutesSecurityRoleType) values.get(value);
        if (retVal == null) {
            throw new IllegalStateException();
        }
        return retVal;
    }

    /**
     * Used to retrieve NotesMinutesSecurityRoleType object from string
     * @param value String representation of NotesMinutesSecurityRoleType
     * @return NotesMinutesSecurityRoleType object if it found, otherwise throw IllegalStateException
     * @throws java.lang.IllegalStateException Thrown if NotesMinutesSecurityRoleType is not found
     */
    public static NotesMinutesSecurityRoleType fromString(String value) throws IllegalStateException {
        return fromValue(value);
    }

    public String toString() { return value; }

    public final boolean equals(Object obj) {
        // Equality depends only on the ordinal, not on the string or on object identity.
        return (obj instanceof NotesMinutesSecurityRoleType) && (ordinal == ((NotesMinutesSecurityRoleType)obj).ordinal);
    }

    public final int hashCode() { return ordinal; }

    public int compareTo(Object obj) {
        // Orders instances by declaration order. The subtraction cannot overflow because ordinals
        // are small and non-negative.
        return ordinal - ((NotesMinutesSecurityRoleType)obj).ordinal;
    }

    // Implementation of ordinal pattern

    private static int nextOrdinal = 0;
    private final int ordinal = nextOrdinal++;
    /**
     * The array order must match the declaration order above, because each entry sits at the index
     * equal to its ordinal.
     */
    private static final NotesMinutesSecurityRoleType[] VALUES = { NotesMinutesGroup, NotesMinutesParticipant, NotesMinutesResponsible, NotesMinutesVisitor, NotesMinutesWorkflowVisitor, };

    Object readResolves() throws ObjectStreamException { return VALUES[ordinal]; }
    private Object readResolve() throws ObjectStreamException { return readResolves(); }
}
