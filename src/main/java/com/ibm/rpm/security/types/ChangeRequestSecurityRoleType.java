/*
 * Models the six change request security roles as fixed singleton constants holding their display
 * strings. Construction registers each one in a string-keyed map that fromValue reads. Ordinals
 * drawn in declaration order drive equality, hashing and sorting, and the VALUES table lets
 * deserialization return the same singletons.
 */
package com.ibm.rpm.security.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ChangeRequestSecurityRoleType  implements Comparable, Serializable {
	
	private final transient String value;
	private static Map values = new HashMap();

	/**
	 * Registers this instance under its string; a second instance with the same string would
	 * replace the earlier map entry, so fromValue would return the latest one.
	 */
	protected ChangeRequestSecurityRoleType(String value) {
		this.value = value;
		values.put(value, this);
	}

	public static final String _ChangeRequestGroup = "Change Request Group";
	/** Type safe Enum pattern constant. */
	public static final ChangeRequestSecurityRoleType ChangeRequestGroup = new ChangeRequestSecurityRoleType(_ChangeRequestGroup);
	public static final String _ChangeRequestParticipant = "Change Request Participant";
	/** Type safe Enum pattern constant. */
	public static final ChangeRequestSecurityRoleType ChangeRequestParticipant = new ChangeRequestSecurityRoleType(_ChangeRequestParticipant);
	public static final String _ChangeRequestResponsible = "Change Request Responsible";
	/** Type safe Enum pattern constant. */
	public static final ChangeRequestSecurityRoleType ChangeRequestResponsible = new ChangeRequestSecurityRoleType(_ChangeRequestResponsible);
	public static final String _ChangeRequestTeamMember = "Change Request Team Member";
	/** Type safe Enum pattern constant. */
	public static final ChangeRequestSecurityRoleType ChangeRequestTeamMember = new ChangeRequestSecurityRoleType(_ChangeRequestTeamMember);
	public static final String _ChangeRequestVisitor = "Change Request Visitor";
	/** Type safe Enum pattern constant. */
	public static final ChangeRequestSecurityRoleType ChangeRequestVisitor = new ChangeRequestSecurityRoleType(_ChangeRequestVisitor);
	public static final String _ChangeRequestWorkflowVisitor = "Change Request Workflow Visitor";
	/** Type safe Enum pattern constant. */
	public static final ChangeRequestSecurityRoleType ChangeRequestWorkflowVisitor = new ChangeRequestSecurityRoleType(_ChangeRequestWorkflowVisitor);

	/** @return the string representation of this instance. */
	public String getValue() { return this.value; }

	public static ChangeRequestSecurityRoleType fromValue(String value) throws java.lang.IllegalStateException {
		ChangeRequestSecurityRoleType retVal = (ChangeRequestSecurityRoleType)values.get(value);
		if (retVal == null) throw new java.lang.IllegalStateException();
		return retVal;
	}

	public static ChangeRequestSecurityRoleType fromString(String value) throws java.lang.IllegalStateException {
		return fromValue(value);
	}

	@Override
	public String toString() { return this.value; }

	@Override
	public final boolean equals(Object obj) {
		// Compares ordinals, not strings, so the check never reads the transient value field.
		return (obj instanceof ChangeRequestSecurityRoleType) && (this.ordinal == ((ChangeRequestSecurityRoleType)obj).ordinal);
	}

	@Override
	public final int hashCode() { return this.ordinal; }

	public int compareTo(Object obj) { return this.ordinal - ((ChangeRequestSecurityRoleType)obj).ordinal; }

	private static int nextOrdinal = 0;
	/**
	 * Each constant takes the counter's current value while its constructor runs, giving
	 * ChangeRequestGroup 0 through ChangeRequestWorkflowVisitor 5.
	 */
	private final int ordinal = nextOrdinal++;

	/**
	 * Indexed by ordinal, so the order here must match the declaration order above: VALUES[2] must
	 * be ChangeRequestResponsible for readResolve to restore the right constant.
	 */
	private static final ChangeRequestSecurityRoleType[] VALUES = {
		ChangeRequestGroup,
		ChangeRequestParticipant,
		ChangeRequestResponsible,
		ChangeRequestTeamMember,
		ChangeRequestVisitor,
		ChangeRequestWorkflowVisitor
	};

	Object readResolves() throws ObjectStreamException { return VALUES[this.ordinal]; }
	/**
	 * Called by Java serialization after reading; it delegates to readResolves, whose array lookup
	 * replaces the incoming copy with the registered constant.
	 */
	private Object readResolve() throws ObjectStreamException { return readResolves(); }
}
