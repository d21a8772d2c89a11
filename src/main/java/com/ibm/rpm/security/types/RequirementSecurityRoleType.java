/*
 * Holds the six requirement security roles as shared constants, keyed by their display text and
 * numbered from zero in declaration order. The constructor registers each instance in the values
 * map, which fromValue reads. equals, hashCode and compareTo rely only on the ordinal. On
 * deserialization the transient text is lost, and readResolve returns the matching constant from
 * VALUES by ordinal.
 */
package com.ibm.rpm.security.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** 
 * Class representing requirement security role type
 */
public class RequirementSecurityRoleType implements Comparable, Serializable {
    private final transient String value;

    private static Map values = new HashMap();
    
    public static final String _RequirementGroup = "Requirement Group";
    public static final RequirementSecurityRoleType RequirementGroup = new RequirementSecurityRoleType(_RequirementGroup);
    public static final String _RequirementParticipant = "Requirement Participant";
    public static final RequirementSecurityRoleType RequirementParticipant = new RequirementSecurityRoleType(_RequirementParticipant);
    public static final String _RequirementResponsible = "Requirement Responsible";
    public static final RequirementSecurityRoleType RequirementResponsible = new RequirementSecurityRoleType(_RequirementResponsible);
    public static final String _RequirementTeamMember = "Requirement Team Member";
    public static final RequirementSecurityRoleType RequirementTeamMember = new RequirementSecurityRoleType(_RequirementTeamMember);
    public static final String _RequirementVisitor = "Requirement Visitor";
    public static final RequirementSecurityRoleType RequirementVisitor = new RequirementSecurityRoleType(_RequirementVisitor);
    public static final String _RequirementWorkflowVisitor = "Requirement Workflow Visitor";
    public static final RequirementSecurityRoleType RequirementWorkflowVisitor = new RequirementSecurityRoleType(_RequirementWorkflowVisitor);

    protected RequirementSecurityRoleType(String value) {
        this.value = value;
        values.put(value, this);
    }


    public String getValue() { return value; }

    /**
     * Used to retrieve RequirementSecurityRoleType object from string
     * @param value String representation of RequirementSecurityRoleType
     * @return RequirementSecurityRoleType object if it found, otherwise throw IllegalStateException
     * @throws java.lang.IllegalStateException Thrown if RequirementSecurityRoleType is not found
     */
    public static RequirementSecurityRoleType fromValue(String value) throws IllegalStateException {
        // The HashMap lookup is exact and case-sensitive. A null or unlisted string finds no
        // entry, so the method throws an IllegalStateException with no message rather than
        // returning null.
        RequirementSecurityRoleType retVal = (RequirementSecurityRoleType) values.get(value);
        if (retVal == null) {
            throw new IllegalStateException();
        }
        return retVal;
    }

    /**
     * Used to retrieve RequirementSecurityRoleType object from string
     * @param value String representation of RequirementSecurityRoleType
     * @return RequirementSecurityRoleType object if it found, otherwise throw IllegalStateException
     * @throws java.lang.IllegalStateException Thrown if RequirementSecurityRoleType is not found
     */
    public static RequirementSecurityRoleType fromString(String value) throws IllegalStateException {
        return fromValue(value);
    }

    public String toString() { return value; }

    public final boolean equals(Object obj) {
        return (obj instanceof RequirementSecurityRoleType) && (ordinal == ((RequirementSecurityRoleType)obj).ordinal);
    }

    /**
     * Returning the ordinal keeps hashCode consistent with equals, since both depend only on that
     * field.
     */
    public final int hashCode() { return ordinal; }

    public int compareTo(Object obj) {
        return ordinal - ((RequirementSecurityRoleType)obj).ordinal;
    }

    // Implementation of ordinal pattern

    private static int nextOrdinal = 0;
    private final int ordinal = nextOrdinal++;
    /**
     * Built after all six constants exist, so no slot is null. Its order must match ordinals 0 to
     * 5; for example, RequirementVisitor has ordinal 4 and sits at index 4.
     */
    private static final RequirementSecurityRoleType[] VALUES = { RequirementGroup, RequirementParticipant, RequirementResponsible, RequirementTeamMember, RequirementVisitor, RequirementWorkflowVisitor, };

    Object readResolves() throws ObjectStreamException { return VALUES[ordinal]; }
    /**
     * Serialization calls this private hook after reading an object. It defers to readResolves, so
     * the stream yields the existing constant and identity checks such as == still hold.
     */
    private Object readResolve() throws ObjectStreamException { return readResolves(); }
}
