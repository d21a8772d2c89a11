/*
 * Provides five folder security roles as fixed constants with display strings and ordinals
 * assigned in declaration order. fromValue maps strings back through a shared registry. Ordinals
 * drive equals, hashCode and compareTo, and serialization resolves incoming copies to the
 * constants by ordinal.
 */
package com.ibm.rpm.security.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FolderSecurityRoleType  implements Comparable, Serializable {
	
	private final transient String value;
	private static Map values = new HashMap();

	/**
	 * Protected, so new roles come only from this class or a subclass; each call adds a registry
	 * entry keyed by value.
	 */
	protected FolderSecurityRoleType(String value) {
		this.value = value;
		values.put(value, this);
	}

	public static final String _FolderGroup = "Folder Group";
	/** Type safe Enum pattern constant. */
	public static final FolderSecurityRoleType FolderGroup = new FolderSecurityRoleType(_FolderGroup);
	public static final String _FolderManager = "Folder Manager";
	/** Type safe Enum pattern constant. */
	public static final FolderSecurityRoleType FolderManager = new FolderSecurityRoleType(_FolderManager);
	public static final String _FolderParticipant = "Folder Participant";
	/** Type safe Enum pattern constant. */
	public static final FolderSecurityRoleType FolderParticipant = new FolderSecurityRoleType(_FolderParticipant);
	public static final String _FolderVisitor = "Folder Visitor";
	/** Type safe Enum pattern constant. */
	public static final FolderSecurityRoleType FolderVisitor = new FolderSecurityRoleType(_FolderVisitor);
	public static final String _FolderWorkflowVisitor = "Folder Workflow Visitor";
	/** Type safe Enum pattern constant. */
	public static final FolderSecurityRoleType FolderWorkflowVisitor = new FolderSecurityRoleType(_FolderWorkflowVisitor);

	/** @return the string representation of this instance. */
	public String getValue() { return this.value; }

	/**
	 * "Folder Workflow Visitor" resolves to FolderWorkflowVisitor; any string not registered
	 * throws IllegalStateException with no message.
	 */
	public static FolderSecurityRoleType fromValue(String value) throws java.lang.IllegalStateException {
		FolderSecurityRoleType retVal = (FolderSecurityRoleType)values.get(value);
		if (retVal == null) throw new java.lang.IllegalStateException();
		return retVal;
	}

	public static FolderSecurityRoleType fromString(String value) throws java.lang.IllegalStateException {
		return fromValue(value);
	}

	@Override
	public String toString() { return this.value; }

	@Override
	public final boolean equals(Object obj) {
		return (obj instanceof FolderSecurityRoleType) && (this.ordinal == ((FolderSecurityRoleType)obj).ordinal);
	}

	@Override
	public final int hashCode() { return this.ordinal; }

	public int compareTo(Object obj) { return this.ordinal - ((FolderSecurityRoleType)obj).ordinal; }

	private static int nextOrdinal = 0;
	/**
	 * Set from the static counter as each constant is built: FolderGroup 0, FolderManager 1, up to
	 * FolderWorkflowVisitor 4.
	 */
	private final int ordinal = nextOrdinal++;

	/**
	 * Its order mirrors the declarations, so VALUES[ordinal] is the constant that carried that
	 * ordinal.
	 */
	private static final FolderSecurityRoleType[] VALUES = {
		FolderGroup,
		FolderManager,
		FolderParticipant,
		FolderVisitor,
		FolderWorkflowVisitor
	};

	/**
	 * Looks up VALUES by the serialized ordinal, e.g. 3 returns FolderVisitor.
	 */
	Object readResolves() throws ObjectStreamException { return VALUES[this.ordinal]; }
	private Object readResolve() throws ObjectStreamException { return readResolves(); }
}
