package com.ibm.rpm.security.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** 
 * Used as class representing task security role type
 */
public class TaskSecurityRoleType implements Comparable, Serializable {
    private final transient String value;

    /**
     * Comes before the constants so the map is ready when each constructor below stores its
     * instance.
     */
    private static Map values = new HashMap();
    
    public static final String _TaskGroup = "Task Group";
    /**
     * Ordinals follow declaration order, from TaskGroup at 0 to TaskWorkflowVisitor at 4.
     */
    public static final TaskSecurityRoleType TaskGroup = new TaskSecurityRoleType(_TaskGroup);
    public static final String _TaskParticipant = "Task Participant";
    public static final TaskSecurityRoleType TaskParticipant = new TaskSecurityRoleType(_TaskParticipant);
    public static final String _TaskResponsible = "Task Responsible";
    public static final TaskSecurityRoleType TaskResponsible = new TaskSecurityRoleType(_TaskResponsible);
    public static final String _TaskTeamMember = "Task Team Member";
    public static final TaskSecurityRoleType TaskTeamMember = new TaskSecurityRoleType(_TaskTeamMember);
    public static final String _TaskWorkflowVisitor = "Task Workflow Visitor";
    public static final TaskSecurityRoleType TaskWorkflowVisitor = new TaskSecurityRoleType(_TaskWorkflowVisitor);

    /**
     * Registers the instance under its string, and a reused string would overwrite the earlier map
     * entry.
     */
    protected TaskSecurityRoleType(String value) {
        this.value = value;
        values.put(value, this);
    }


    public String getValue() { return value; }

    /**
     * Used to retrieve TaskSecurityRoleType object from string
     * @param value String representation of TaskSecurityRoleType
     * @return TaskSecurityRoleType object if it found, otherwise throw IllegalStateException
     * @throws java.lang.IllegalStateException Thrown if TaskSecurityRoleType is not found
     */
    public static TaskSecurityRoleType fromValue(String value) throws IllegalStateException {
        // A null or unknown string finds no entry and leads to IllegalStateException rather than a
        // null result.
        TaskSecurityRoleType retVal = (TaskSecurityRoleType) values.get(value);
        if (retVal == null) {
            throw new IllegalStateException();
        }
        return retVal;
    }

    /**
     * Used to retrieve TaskSecurityRoleType object from string
     * @param value String representation of TaskSecurityRoleType
     * @return TaskSecurityRoleType object if it found, otherwise throw IllegalStateException
     * @throws java.lang.IllegalStateException Thrown if TaskSecurityRoleType is not found
     */
    public static TaskSecurityRoleType fromString(String value) throws IllegalStateException {
        return fromValue(value);
    }

    public String toString() { return value; }

    public final boolean equals(Object obj) {
        // Equality rests only on the ordinal.
        return (obj instanceof TaskSecurityRoleType) && (ordinal == ((TaskSecurityRoleType)obj).ordinal);
    }

    public final int hashCode() { return ordinal; }

    public int compareTo(Object obj) {
        // Orders instances by declaration position. Ordinals between 0 and 4 keep the subtraction
        // from overflowing.
        return ordinal - ((TaskSecurityRoleType)obj).ordinal;
    }

    // Implementation of ordinal pattern

    private static int nextOrdinal = 0;
    private final int ordinal = nextOrdinal++;
    /**
     * Entries must match the declaration order, since VALUES[ordinal] has to return the same
     * constant. For example, index 4 is TaskWorkflowVisitor.
     */
    private static final TaskSecurityRoleType[] VALUES = { TaskGroup, TaskParticipant, TaskResponsible, TaskTeamMember, TaskWorkflowVisitor, };

    Object readResolves() throws ObjectStreamException { return VALUES[ordinal]; }
    private Object readResolve() throws ObjectStreamException { return readResolves(); }
}
