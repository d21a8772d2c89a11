/*
 * Represents six issue security roles as constants pairing a display string with a
 * declaration-order ordinal. The constructor fills a string registry that fromValue and fromString
 * read. Ordinals decide equality, hashing and ordering, and readResolve keeps each deserialized
 * role the same object as its constant.
 */
package com.ibm.rpm.security.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class IssueSecurityRoleType  implements Comparable, Serializable {
	
	private final transient String value;
	/**
	 * Raw HashMap from display string to role; it must precede the constants in the source so it
	 * exists when their constructors run.
	 */
	private static Map values = new HashMap();

	protected IssueSecurityRoleType(String value) {
		this.value = value;
		values.put(value, this);
	}

	public static final String _IssueGroup = "Issue Group";
	/** Type safe Enum pattern constant. */
	public static final IssueSecurityRoleType IssueGroup = new IssueSecurityRoleType(_IssueGroup);
	public static final String _IssueParticipant = "Issue Participant";
	/** Type safe Enum pattern constant. */
	public static final IssueSecurityRoleType IssueParticipant = new IssueSecurityRoleType(_IssueParticipant);
	public static final String _IssueResponsible = "Issue Responsible";
	/** Type safe Enum pattern constant. */
	public static final IssueSecurityRoleType IssueResponsible = new IssueSecurityRoleType(_IssueResponsible);
	public static final String _IssueTeamMember = "Issue Team Member";
	/** Type safe Enum pattern constant. */
	public static final IssueSecurityRoleType IssueTeamMember = new IssueSecurityRoleType(_IssueTeamMember);
	public static final String _IssueVisitor = "Issue Visitor";
	/** Type safe Enum pattern constant. */
	public static final IssueSecurityRoleType IssueVisitor = new IssueSecurityRoleType(_IssueVisitor);
	public static final String _IssueWorkflowVisitor = "Issue Workflow Visitor";
	/** Type safe Enum pattern constant. */
	public static final IssueSecurityRoleType IssueWorkflowVisitor = new IssueSecurityRoleType(_IssueWorkflowVisitor);

	/** @return the string representation of this instance. */
	public String getValue() { return this.value; }

	/**
	 * Lookups are exact: "Issue Team Member" gives IssueTeamMember, but trailing spaces or
	 * different case find nothing and throw IllegalStateException.
	 */
	public static IssueSecurityRoleType fromValue(String value) throws java.lang.IllegalStateException {
		IssueSecurityRoleType retVal = (IssueSecurityRoleType)values.get(value);
		if (retVal == null) throw new java.lang.IllegalStateException();
		return retVal;
	}

	public static IssueSecurityRoleType fromString(String value) throws java.lang.IllegalStateException {
		return fromValue(value);
	}

	@Override
	public String toString() { return this.value; }

	@Override
	public final boolean equals(Object obj) {
		return (obj instanceof IssueSecurityRoleType) && (this.ordinal == ((IssueSecurityRoleType)obj).ordinal);
	}

	@Override
	public final int hashCode() { return this.ordinal; }

	/**
	 * Negative, zero or positive by ordinal: IssueParticipant (1) minus IssueTeamMember (3) gives
	 * -2.
	 */
	public int compareTo(Object obj) { return this.ordinal - ((IssueSecurityRoleType)obj).ordinal; }

	private static int nextOrdinal = 0;
	private final int ordinal = nextOrdinal++;

	/**
	 * Positions 0 to 5 line up with the ordinals, so VALUES[5] is IssueWorkflowVisitor.
	 */
	private static final IssueSecurityRoleType[] VALUES = {
		IssueGroup,
		IssueParticipant,
		IssueResponsible,
		IssueTeamMember,
		IssueVisitor,
		IssueWorkflowVisitor
	};

	Object readResolves() throws ObjectStreamException { return VALUES[this.ordinal]; }
	/**
	 * Returning the canonical constant keeps == and the ordinal-based equals agreeing after a
	 * round trip through serialization.
	 */
	private Object readResolve() throws ObjectStreamException { return readResolves(); }
}
