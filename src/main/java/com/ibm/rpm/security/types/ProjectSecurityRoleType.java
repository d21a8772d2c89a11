/*
 * Defines the project security roles as a closed set of shared constants, each pairing a display
 * string with an ordinal counted from zero in declaration order. Static initialization creates the
 * lookup map first, and then each constant registers itself in it, so fromValue and fromString can
 * turn a role name back into its shared instance. Equality, hashing and ordering all use the
 * ordinal rather than the string. Deserialization swaps any incoming copy for the constant at the
 * same ordinal in VALUES.
 */
package com.ibm.rpm.security.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** 
 * Class representing project security role type
 */
public class ProjectSecurityRoleType implements Comparable, Serializable {
    /**
     * Transient, so it is not written when the object is serialized; a deserialized copy keeps
     * only its ordinal until readResolve replaces it with the constant that holds this string.
     */
    private final transient String value;

    /**
     * Must be declared above the constants, because static fields initialize in textual order and
     * each constructor call below writes into this map.
     */
    private static Map values = new HashMap();
    
    public static final String _ProjectGroup = "Project Group";
    /**
     * Construction order sets the ordinal: ProjectGroup gets 0, CoFinance 1, and so on up to
     * ExecutiveRoles at 11.
     */
    public static final ProjectSecurityRoleType ProjectGroup = new ProjectSecurityRoleType(_ProjectGroup);
    public static final String _CoFinance = "Co-Finance";
    public static final ProjectSecurityRoleType CoFinance = new ProjectSecurityRoleType(_CoFinance);
    public static final String _CoManager = "Co-Manager";
    public static final ProjectSecurityRoleType CoManager = new ProjectSecurityRoleType(_CoManager);
    public static final String _Finance = "Finance";
    public static final ProjectSecurityRoleType Finance = new ProjectSecurityRoleType(_Finance);
    public static final String _MethodAuthor = "Method Author";
    public static final ProjectSecurityRoleType MethodAuthor = new ProjectSecurityRoleType(_MethodAuthor);
    public static final String _ProjectAssignment = "Project Assignment";
    public static final ProjectSecurityRoleType ProjectAssignment = new ProjectSecurityRoleType(_ProjectAssignment);
    public static final String _ProjectManager = "Project Manager";
    public static final ProjectSecurityRoleType ProjectManager = new ProjectSecurityRoleType(_ProjectManager);
    public static final String _ProjectOffice = "Project Office";
    public static final ProjectSecurityRoleType ProjectOffice = new ProjectSecurityRoleType(_ProjectOffice);
    public static final String _ProjectParticipant = "Project Participant";
    public static final ProjectSecurityRoleType ProjectParticipant = new ProjectSecurityRoleType(_ProjectParticipant);
    public static final String _ProjectVisitor = "Project Visitor";
    public static final ProjectSecurityRoleType ProjectVisitor = new ProjectSecurityRoleType(_ProjectVisitor);
    public static final String _ProjectWorkflowVisitor = "Project Workflow Visitor";
    public static final ProjectSecurityRoleType ProjectWorkflowVisitor = new ProjectSecurityRoleType(_ProjectWorkflowVisitor);
    public static final String _ExecutiveRoles = "Executive Roles";
    public static final ProjectSecurityRoleType ExecutiveRoles = new ProjectSecurityRoleType(_ExecutiveRoles);

    protected ProjectSecurityRoleType(String value) {
        this.value = value;
        // A second instance built with a string that is already registered replaces the earlier
        // map entry, so fromValue would then return the newer instance.
        values.put(value, this);
    }


    public String getValue() { return value; }

    /**
     * Used to retrieve ProjectSecurityRoleType object from string
     * @param value String representation of ProjectSecurityRoleType
     * @return ProjectSecurityRoleType object if it found, otherwise throw IllegalStateException
     * @throws java.lang.IllegalStateException Thrown if ProjectSecurityRoleType is not found
     */
    public static ProjectSecurityRoleType fromValue(String value) throws IllegalStateException {
        ProjectSecurityRoleType retVal = (ProjectSecurityRoleType) values.get(value);
        if (retVal == null) {
            throw new IllegalStateException();
        }
        return retVal;
    }

    /**
     * Used to retrieve ProjectSecurityRoleType object from string
     * @param value String representation of ProjectSecurityRoleType
     * @return ProjectSecurityRoleType object if it found, otherwise throw IllegalStateException
     * @throws java.lang.IllegalStateException Thrown if ProjectSecurityRoleType is not found
     */
    public static ProjectSecurityRoleType fromString(String value) throws IllegalStateException {
        return fromValue(value);
    }

    public String toString() { return value; }

    public final boolean equals(Object obj) {
        return (obj instanceof ProjectSecurityRoleType) && (ordinal == ((ProjectSecurityRoleType)obj).ordinal);
    }

    public final int hashCode() { return ordinal; }

    public int compareTo(Object obj) {
        // Subtracting two small non-negative ordinals cannot overflow; for example, ProjectGroup
        // (0) compared with Finance (3) gives -3. An argument of another type fails the cast with
        // a ClassCastException.
        return ordinal - ((ProjectSecurityRoleType)obj).ordinal;
    }

    // Implementation of ordinal pattern

    private static int nextOrdinal = 0;
    /**
     * nextOrdinal is declared below the constants, so while they are built it still holds its
     * default 0, and each constant takes the next number in turn.
     */
    private final int ordinal = nextOrdinal++;
    /**
     * Entries must stay in constant declaration order, because VALUES[ordinal] has to return the
     * constant that produced that ordinal; CoManager has ordinal 2 and sits at index 2.
     */
    private static final ProjectSecurityRoleType[] VALUES = { ProjectGroup, CoFinance, CoManager, Finance, MethodAuthor, ProjectAssignment, ProjectManager, ProjectOffice, ProjectParticipant, ProjectVisitor, ProjectWorkflowVisitor, ExecutiveRoles, };
    Object readResolves() throws ObjectStreamException { return VALUES[ordinal]; }
    private Object readResolve() throws ObjectStreamException { return readResolves(); }
}
