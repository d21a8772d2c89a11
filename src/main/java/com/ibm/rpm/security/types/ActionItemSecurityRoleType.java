/*
 * Defines a fixed set of six action item role constants, each pairing a display string with an
 * ordinal taken from its declaration order. A shared map resolves strings back to constants.
 * Equality, hashing and ordering all rest on the ordinal. Deserialization swaps any incoming copy
 * for the matching constant through the VALUES table, so identity comparisons keep holding.
 */
package com.ibm.rpm.security.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ActionItemSecurityRoleType  implements Comparable, Serializable {
	
	private final transient String value;
	/**
	 * Must stay declared above the constants: static initializers run in text order, and a
	 * constant built before this map exists would hit a null map in the constructor.
	 */
	private static Map values = new HashMap();

	protected ActionItemSecurityRoleType(String value) {
		this.value = value;
		values.put(value, this);
	}

	public static final String _ActionItemGroup = "Action Item Group";
	/** Type safe Enum pattern constant. */
	public static final ActionItemSecurityRoleType ActionItemGroup = new ActionItemSecurityRoleType(_ActionItemGroup);
	public static final String _ActionItemParticipant = "Action Item Participant";
	/** Type safe Enum pattern constant. */
	public static final ActionItemSecurityRoleType ActionItemParticipant = new ActionItemSecurityRoleType(_ActionItemParticipant);
	public static final String _ActionItemResponsible = "Action Item Responsible";
	/** Type safe Enum pattern constant. */
	public static final ActionItemSecurityRoleType ActionItemResponsible = new ActionItemSecurityRoleType(_ActionItemResponsible);
	public static final String _ActionItemTeamMember = "Action Item Team Member";
	/** Type safe Enum pattern constant. */
	public static final ActionItemSecurityRoleType ActionItemTeamMember = new ActionItemSecurityRoleType(_ActionItemTeamMember);
	public static final String _ActionItemVisitor = "Action Item Visitor";
	/** Type safe Enum pattern constant. */
	public static final ActionItemSecurityRoleType ActionItemVisitor = new ActionItemSecurityRoleType(_ActionItemVisitor);
	public static final String _ActionItemWorkflowVisitor = "Action Item Workflow Visitor";
	/** Type safe Enum pattern constant. */
	public static final ActionItemSecurityRoleType ActionItemWorkflowVisitor = new ActionItemSecurityRoleType(_ActionItemWorkflowVisitor);

	/** @return the string representation of this instance. */
	public String getValue() { return this.value; }

	/**
	 * Lookup is exact and case-sensitive: "Action Item Visitor" returns ActionItemVisitor, while
	 * "action item visitor", an unknown string or null finds no entry and throws
	 * IllegalStateException.
	 */
	public static ActionItemSecurityRoleType fromValue(String value) throws java.lang.IllegalStateException {
		ActionItemSecurityRoleType retVal = (ActionItemSecurityRoleType)values.get(value);
		if (retVal == null) throw new java.lang.IllegalStateException();
		return retVal;
	}

	public static ActionItemSecurityRoleType fromString(String value) throws java.lang.IllegalStateException {
		return fromValue(value);
	}

	@Override
	public String toString() { return this.value; }

	@Override
	public final boolean equals(Object obj) {
		return (obj instanceof ActionItemSecurityRoleType) && (this.ordinal == ((ActionItemSecurityRoleType)obj).ordinal);
	}

	@Override
	public final int hashCode() { return this.ordinal; }

	/**
	 * Throws ClassCastException for other types; ordinals are small, so the subtraction cannot
	 * overflow, e.g. ActionItemGroup (0) against ActionItemVisitor (4) gives -4.
	 */
	public int compareTo(Object obj) { return this.ordinal - ((ActionItemSecurityRoleType)obj).ordinal; }

	private static int nextOrdinal = 0;
	private final int ordinal = nextOrdinal++;

	private static final ActionItemSecurityRoleType[] VALUES = {
		ActionItemGroup,
		ActionItemParticipant,
		ActionItemResponsible,
		ActionItemTeamMember,
		ActionItemVisitor,
		ActionItemWorkflowVisitor
	};

	Object readResolves() throws ObjectStreamException { return VALUES[this.ordinal]; }
	/**
	 * Serialization hook: value is transient, so a deserialized copy arrives with a null string
	 * but its ordinal intact, and VALUES[ordinal] hands back the canonical constant instead.
	 */
	private Object readResolve() throws ObjectStreamException { return readResolves(); }
}
