/*
 * Enumerates five deliverable security roles, manager included, as fixed constants with display
 * strings. A string map built during construction backs fromValue. A declaration-order ordinal
 * backs equality, hashing and compareTo, and deserialized copies resolve to the stored constants
 * by ordinal.
 */
package com.ibm.rpm.security.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DeliverableSecurityRoleType  implements Comparable, Serializable {
	
	private final transient String value;
	private static Map values = new HashMap();

	/**
	 * Runs once per constant during class initialization, in declaration order; it records the
	 * string and, through the ordinal field initializer, takes the next ordinal.
	 */
	protected DeliverableSecurityRoleType(String value) {
		this.value = value;
		values.put(value, this);
	}

	public static final String _DeliverableGroup = "Deliverable Group";
	/** Type safe Enum pattern constant. */
	public static final DeliverableSecurityRoleType DeliverableGroup = new DeliverableSecurityRoleType(_DeliverableGroup);
	public static final String _DeliverableManager = "Deliverable Manager";
	/** Type safe Enum pattern constant. */
	public static final DeliverableSecurityRoleType DeliverableManager = new DeliverableSecurityRoleType(_DeliverableManager);
	public static final String _DeliverableParticipant = "Deliverable Participant";
	/** Type safe Enum pattern constant. */
	public static final DeliverableSecurityRoleType DeliverableParticipant = new DeliverableSecurityRoleType(_DeliverableParticipant);
	public static final String _DeliverableResponsible = "Deliverable Responsible";
	/** Type safe Enum pattern constant. */
	public static final DeliverableSecurityRoleType DeliverableResponsible = new DeliverableSecurityRoleType(_DeliverableResponsible);
	public static final String _DeliverableWorkflowVisitor = "Deliverable Workflow Visitor";
	/** Type safe Enum pattern constant. */
	public static final DeliverableSecurityRoleType DeliverableWorkflowVisitor = new DeliverableSecurityRoleType(_DeliverableWorkflowVisitor);

	/** @return the string representation of this instance. */
	public String getValue() { return this.value; }

	/**
	 * For example, "Deliverable Manager" yields DeliverableManager with ordinal 1; a misspelled or
	 * null string throws IllegalStateException.
	 */
	public static DeliverableSecurityRoleType fromValue(String value) throws java.lang.IllegalStateException {
		DeliverableSecurityRoleType retVal = (DeliverableSecurityRoleType)values.get(value);
		if (retVal == null) throw new java.lang.IllegalStateException();
		return retVal;
	}

	public static DeliverableSecurityRoleType fromString(String value) throws java.lang.IllegalStateException {
		return fromValue(value);
	}

	@Override
	public String toString() { return this.value; }

	@Override
	public final boolean equals(Object obj) {
		return (obj instanceof DeliverableSecurityRoleType) && (this.ordinal == ((DeliverableSecurityRoleType)obj).ordinal);
	}

	@Override
	public final int hashCode() { return this.ordinal; }

	/**
	 * Sorts in declaration order: DeliverableResponsible (3) minus DeliverableManager (1) is 2, so
	 * responsible sorts after manager; an argument of another type fails the cast.
	 */
	public int compareTo(Object obj) { return this.ordinal - ((DeliverableSecurityRoleType)obj).ordinal; }

	private static int nextOrdinal = 0;
	private final int ordinal = nextOrdinal++;

	/**
	 * Five entries, matching the five constants in the same order; adding a constant means
	 * appending it both above and here.
	 */
	private static final DeliverableSecurityRoleType[] VALUES = {
		DeliverableGroup,
		DeliverableManager,
		DeliverableParticipant,
		DeliverableResponsible,
		DeliverableWorkflowVisitor
	};

	Object readResolves() throws ObjectStreamException { return VALUES[this.ordinal]; }
	/**
	 * Private hook that Java serialization looks up by name; the work is done by readResolves.
	 */
	private Object readResolve() throws ObjectStreamException { return readResolves(); }
}
