package com.ibm.rpm.security.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Class for risk role type
 */
public class RiskSecurityRoleType implements Comparable, Serializable {
    private final transient String value;

    /**
     * Needs to exist before the constants below, since each constructor call stores its instance
     * here.
     */
    private static Map values = new HashMap();
    
    public static final String _RiskGroup = "Risk Group";
    /**
     * Ordinals follow declaration order, from RiskGroup at 0 to RiskWorkflowVisitor at 5.
     */
    public static final RiskSecurityRoleType RiskGroup = new RiskSecurityRoleType(_RiskGroup);
    public static final String _RiskParticipant = "Risk Participant";
    public static final RiskSecurityRoleType RiskParticipant = new RiskSecurityRoleType(_RiskParticipant);
    public static final String _RiskResponsible = "Risk Responsible";
    public static final RiskSecurityRoleType RiskResponsible = new RiskSecurityRoleType(_RiskResponsible);
    public static final String _RiskTeamMember = "Risk Team Member";
    public static final RiskSecurityRoleType RiskTeamMember = new RiskSecurityRoleType(_RiskTeamMember);
    public static final String _RiskVisitor = "Risk Visitor";
    public static final RiskSecurityRoleType RiskVisitor = new RiskSecurityRoleType(_RiskVisitor);
    public static final String _RiskWorkflowVisitor = "Risk Workflow Visitor";
    public static final RiskSecurityRoleType RiskWorkflowVisitor = new RiskSecurityRoleType(_RiskWorkflowVisitor);

    /**
     * Registers the instance by its string, so a duplicate string would overwrite the earlier
     * entry.
     */
    protected RiskSecurityRoleType(String value) {
        this.value = value;
        values.put(value, this);
    }


    public String getValue() { return value; }

    /**
     * Used to retrieve RiskSecurityRoleType object from string
     * @param value String representation of RiskSecurityRoleType
     * @return RiskSecurityRoleType object if it found, otherwise throw IllegalStateException
     * @throws java.lang.IllegalStateException Thrown if RiskSecurityRoleType is not found
     */
    public static RiskSecurityRoleType fromValue(String value) throws IllegalStateException {
        // A null or unknown string is not in the map, and the method throws IllegalStateException
        // instead of returning null.
        RiskSecurityRoleType retVal = (RiskSecurityRoleType) values.get(value);
        if (retVal == null) {
            throw new IllegalStateException();
        }
        return retVal;
    }

    /**
     * Used to retrieve RiskSecurityRoleType object from string
     * @param value String representation of RiskSecurityRoleType
     * @return RiskSecurityRoleType object if it found, otherwise throw IllegalStateException
     * @throws java.lang.IllegalStateException Thrown if RiskSecurityRoleType is not found
     */
    public static RiskSecurityRoleType fromString(String value) throws IllegalStateException {
        return fromValue(value);
    }

    public String toString() { return value; }

    public final boolean equals(Object obj) {
        // Equality uses only the ordinal.
        return (obj instanceof RiskSecurityRoleType) && (ordinal == ((RiskSecurityRoleType)obj).ordinal);
    }

    public final int hashCode() { return ordinal; }

    public int compareTo(Object obj) {
        // Orders instances by declaration position without overflow, because ordinals are small.
        return ordinal - ((RiskSecurityRoleType)obj).ordinal;
    }

    // Implementation of ordinal pattern

    private static int nextOrdinal = 0;
    private final int ordinal = nextOrdinal++;
    /**
     * Keep this in declaration order so that VALUES[ordinal] is the matching constant.
     */
    private static final RiskSecurityRoleType[] VALUES = { RiskGroup, RiskParticipant, RiskResponsible, RiskTeamMember, RiskVisitor, RiskWorkflowVisitor, };
    Object readResolves() throws ObjectStreamException { return VALUES[ordinal]; }
    private Object readResolve() throws ObjectStreamException { return readResolves(); }
}
