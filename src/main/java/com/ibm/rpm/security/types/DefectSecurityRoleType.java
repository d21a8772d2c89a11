/*
 * Holds the six defect security roles as shared constants, each with a display string and a
 * declaration-order ordinal. Callers turn strings into constants through fromValue or fromString,
 * compare and sort them by ordinal, and get the same constants back after deserialization.
 */
package com.ibm.rpm.security.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DefectSecurityRoleType  implements Comparable, Serializable {
	
	private final transient String value;
	/**
	 * Keyed by display string and filled only by the constructor; static and shared, so lookups
	 * see every constant once the class has initialized.
	 */
	private static Map values = new HashMap();

	protected DefectSecurityRoleType(String value) {
		this.value = value;
		values.put(value, this);
	}

	public static final String _DefectGroup = "Defect Group";
	/** Type safe Enum pattern constant. */
	public static final DefectSecurityRoleType DefectGroup = new DefectSecurityRoleType(_DefectGroup);
	public static final String _DefectParticipant = "Defect Participant";
	/** Type safe Enum pattern constant. */
	public static final DefectSecurityRoleType DefectParticipant = new DefectSecurityRoleType(_DefectParticipant);
	public static final String _DefectResponsible = "Defect Responsible";
	/** Type safe Enum pattern constant. */
	public static final DefectSecurityRoleType DefectResponsible = new DefectSecurityRoleType(_DefectResponsible);
	public static final String _DefectTeamMember = "Defect Team Member";
	/** Type safe Enum pattern constant. */
	public static final DefectSecurityRoleType DefectTeamMember = new DefectSecurityRoleType(_DefectTeamMember);
	public static final String _DefectVisitor = "Defect Visitor";
	/** Type safe Enum pattern constant. */
	public static final DefectSecurityRoleType DefectVisitor = new DefectSecurityRoleType(_DefectVisitor);
	public static final String _DefectWorkflowVisitor = "Defect Workflow Visitor";
	/** Type safe Enum pattern constant. */
	public static final DefectSecurityRoleType DefectWorkflowVisitor = new DefectSecurityRoleType(_DefectWorkflowVisitor);

	/** @return the string representation of this instance. */
	public String getValue() { return this.value; }

	/**
	 * Any string without an entry, including null, makes get return null, and that is turned into
	 * an IllegalStateException instead of a null result.
	 */
	public static DefectSecurityRoleType fromValue(String value) throws java.lang.IllegalStateException {
		DefectSecurityRoleType retVal = (DefectSecurityRoleType)values.get(value);
		if (retVal == null) throw new java.lang.IllegalStateException();
		return retVal;
	}

	public static DefectSecurityRoleType fromString(String value) throws java.lang.IllegalStateException {
		return fromValue(value);
	}

	@Override
	public String toString() { return this.value; }

	@Override
	public final boolean equals(Object obj) {
		return (obj instanceof DefectSecurityRoleType) && (this.ordinal == ((DefectSecurityRoleType)obj).ordinal);
	}

	/**
	 * Uses the ordinal, 0 to 5, as the hash, consistent with equals, which compares the same
	 * field.
	 */
	@Override
	public final int hashCode() { return this.ordinal; }

	public int compareTo(Object obj) { return this.ordinal - ((DefectSecurityRoleType)obj).ordinal; }

	private static int nextOrdinal = 0;
	/**
	 * Not transient, so this is the field that survives serialization and lets readResolves find
	 * the constant; DefectVisitor gets 4 as the fifth constant built.
	 */
	private final int ordinal = nextOrdinal++;

	private static final DefectSecurityRoleType[] VALUES = {
		DefectGroup,
		DefectParticipant,
		DefectResponsible,
		DefectTeamMember,
		DefectVisitor,
		DefectWorkflowVisitor
	};

	/**
	 * An ordinal outside 0 to 5 would raise ArrayIndexOutOfBoundsException here.
	 */
	Object readResolves() throws ObjectStreamException { return VALUES[this.ordinal]; }
	private Object readResolve() throws ObjectStreamException { return readResolves(); }
}
