/*
 * Lists six document security roles, ending with the unrestricted visitor, as singleton constants
 * keyed by display string. Strings come in through fromValue, and comparisons go through ordinals
 * set in declaration order. The VALUES table keeps deserialized instances mapped onto the same
 * singletons.
 */
package com.ibm.rpm.security.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DocumentSecurityRoleType  implements Comparable, Serializable {
	
	private final transient String value;
	/**
	 * Must be initialized before the constants, since each constructor call writes into it; its
	 * declaration above the constants guarantees that.
	 */
	private static Map values = new HashMap();

	protected DocumentSecurityRoleType(String value) {
		this.value = value;
		values.put(value, this);
	}

	public static final String _DocumentGroup = "Document Group";
	/** Type safe Enum pattern constant. */
	public static final DocumentSecurityRoleType DocumentGroup = new DocumentSecurityRoleType(_DocumentGroup);
	public static final String _DocumentParticipant = "Document Participant";
	/** Type safe Enum pattern constant. */
	public static final DocumentSecurityRoleType DocumentParticipant = new DocumentSecurityRoleType(_DocumentParticipant);
	public static final String _DocumentResponsible = "Document Responsible";
	/** Type safe Enum pattern constant. */
	public static final DocumentSecurityRoleType DocumentResponsible = new DocumentSecurityRoleType(_DocumentResponsible);
	public static final String _DocumentVisitor = "Document Visitor";
	/** Type safe Enum pattern constant. */
	public static final DocumentSecurityRoleType DocumentVisitor = new DocumentSecurityRoleType(_DocumentVisitor);
	public static final String _DocumentWorkflowVisitor = "Document Workflow Visitor";
	/** Type safe Enum pattern constant. */
	public static final DocumentSecurityRoleType DocumentWorkflowVisitor = new DocumentSecurityRoleType(_DocumentWorkflowVisitor);
	public static final String _DocumentUnrestrictedVisitor = "Document Unrestricted Visitor";
	/** Type safe Enum pattern constant. */
	public static final DocumentSecurityRoleType DocumentUnrestrictedVisitor = new DocumentSecurityRoleType(_DocumentUnrestrictedVisitor);

	/** @return the string representation of this instance. */
	public String getValue() { return this.value; }

	/**
	 * Returns the registered singleton, so "Document Unrestricted Visitor" gives the same object
	 * as DocumentUnrestrictedVisitor; unmatched input, null included, throws
	 * IllegalStateException.
	 */
	public static DocumentSecurityRoleType fromValue(String value) throws java.lang.IllegalStateException {
		DocumentSecurityRoleType retVal = (DocumentSecurityRoleType)values.get(value);
		if (retVal == null) throw new java.lang.IllegalStateException();
		return retVal;
	}

	public static DocumentSecurityRoleType fromString(String value) throws java.lang.IllegalStateException {
		return fromValue(value);
	}

	@Override
	public String toString() { return this.value; }

	@Override
	public final boolean equals(Object obj) {
		return (obj instanceof DocumentSecurityRoleType) && (this.ordinal == ((DocumentSecurityRoleType)obj).ordinal);
	}

	@Override
	public final int hashCode() { return this.ordinal; }

	/**
	 * DocumentGroup (0) against DocumentUnrestrictedVisitor (5) returns -5; passing null throws
	 * NullPointerException when the ordinal is read.
	 */
	public int compareTo(Object obj) { return this.ordinal - ((DocumentSecurityRoleType)obj).ordinal; }

	private static int nextOrdinal = 0;
	private final int ordinal = nextOrdinal++;

	/**
	 * Index i holds the constant with ordinal i; DocumentUnrestrictedVisitor sits last at 5,
	 * matching its place in the declarations.
	 */
	private static final DocumentSecurityRoleType[] VALUES = {
		DocumentGroup,
		DocumentParticipant,
		DocumentResponsible,
		DocumentVisitor,
		DocumentWorkflowVisitor,
		DocumentUnrestrictedVisitor
	};

	Object readResolves() throws ObjectStreamException { return VALUES[this.ordinal]; }
	/**
	 * Because value is transient, this replacement is what gives a deserialized role its display
	 * string back.
	 */
	private Object readResolve() throws ObjectStreamException { return readResolves(); }
}
