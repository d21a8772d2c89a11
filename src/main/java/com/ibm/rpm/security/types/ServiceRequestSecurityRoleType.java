/*
 * Models the service request security roles as a fixed group of singleton values, each carrying a
 * display string and an ordinal. Creating a constant both assigns its ordinal and records it in
 * the values map, which lets fromValue and fromString resolve a string back to the same object.
 * Comparisons, equality and hashing all use the ordinal. readResolve maps a deserialized object to
 * the existing constant at that ordinal in VALUES.
 */
package com.ibm.rpm.security.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Class representing service request security role type
 */
public class ServiceRequestSecurityRoleType implements Comparable, Serializable {
    private final transient String value;

    private static Map values = new HashMap();
    
    public static final String _ServiceRequestGroup = "Service Request Group";
    public static final ServiceRequestSecurityRoleType ServiceRequestGroup = new ServiceRequestSecurityRoleType(_ServiceRequestGroup);
    public static final String _ServiceRequestParticipant = "Service Request Participant";
    public static final ServiceRequestSecurityRoleType ServiceRequestParticipant = new ServiceRequestSecurityRoleType(_ServiceRequestParticipant);
    public static final String _ServiceRequestResponsible = "Service Request Responsible";
    public static final ServiceRequestSecurityRoleType ServiceRequestResponsible = new ServiceRequestSecurityRoleType(_ServiceRequestResponsible);
    public static final String _ServiceRequestTeamMember = "Service Request Team Member";
    public static final ServiceRequestSecurityRoleType ServiceRequestTeamMember = new ServiceRequestSecurityRoleType(_ServiceRequestTeamMember);
    public static final String _ServiceRequestVisitor = "Service Request Visitor";
    public static final ServiceRequestSecurityRoleType ServiceRequestVisitor = new ServiceRequestSecurityRoleType(_ServiceRequestVisitor);
    public static final String _ServiceRequestWorkflowVisitor = "Service Request Workflow Visitor";
    public static final ServiceRequestSecurityRoleType ServiceRequestWorkflowVisitor = new ServiceRequestSecurityRoleType(_ServiceRequestWorkflowVisitor);

    protected ServiceRequestSecurityRoleType(String value) {
        this.value = value;
        // Registration happens inside the constructor, so each constant can be found by fromValue
        // as soon as its static field is assigned.
        values.put(value, this);
    }


    public String getValue() { return value; }

    /**
     * Used to retrieve ServiceRequestSecurityRoleType object from string
     * @param value String representation of ServiceRequestSecurityRoleType
     * @return ServiceRequestSecurityRoleType object if it found, otherwise throw IllegalStateException
     * @throws java.lang.IllegalStateException Thrown if ServiceRequestSecurityRoleType is not found
     */
    public static ServiceRequestSecurityRoleType fromValue(String value) throws IllegalStateException {
        ServiceRequestSecurityRoleType retVal = (ServiceRequestSecurityRoleType) values.get(value);
        if (retVal == null) {
            // Reached for any string not registered, including null and differently cased text
            // such as "service request group".
            throw new IllegalStateException();
        }
        return retVal;
    }

    /**
     * Used to retrieve ServiceRequestSecurityRoleType object from string
     * @param value String representation of ServiceRequestSecurityRoleType
     * @return ServiceRequestSecurityRoleType object if it found, otherwise throw IllegalStateException
     * @throws java.lang.IllegalStateException Thrown if ServiceRequestSecurityRoleType is not found
     */
    public static ServiceRequestSecurityRoleType fromString(String value) throws IllegalStateException {
        // Only delegates, so both method names accept exactly the strings held in the values map.
        return fromValue(value);
    }

    public String toString() { return value; }

    public final boolean equals(Object obj) {
        return (obj instanceof ServiceRequestSecurityRoleType) && (ordinal == ((ServiceRequestSecurityRoleType)obj).ordinal);
    }

    public final int hashCode() { return ordinal; }

    public int compareTo(Object obj) {
        // Sorts in declaration order, not alphabetically: ServiceRequestWorkflowVisitor (5)
        // compared with ServiceRequestGroup (0) gives 5, so it sorts after.
        return ordinal - ((ServiceRequestSecurityRoleType)obj).ordinal;
    }

    // Implementation of ordinal pattern

    private static int nextOrdinal = 0;
    /**
     * Because nextOrdinal still has its default 0 while the constants above are constructed, they
     * receive ordinals 0 through 5 in the order they are written.
     */
    private final int ordinal = nextOrdinal++;
    private static final ServiceRequestSecurityRoleType[] VALUES = { ServiceRequestGroup, ServiceRequestParticipant, ServiceRequestResponsible, ServiceRequestTeamMember, ServiceRequestVisitor, ServiceRequestWorkflowVisitor, };

    /**
     * A deserialized ordinal outside 0 to 5 makes this index throw an
     * ArrayIndexOutOfBoundsException instead of resolving to a constant.
     */
    Object readResolves() throws ObjectStreamException { return VALUES[ordinal]; }
    private Object readResolve() throws ObjectStreamException { return readResolves(); }
}
