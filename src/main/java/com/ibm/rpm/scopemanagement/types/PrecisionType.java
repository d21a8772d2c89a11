/*
 * Defines three precision levels, Low, Medium and High, each registered under its string in a
 * shared map so fromValue can look it up. Equality, hashing and ordering use an ordinal given at
 * construction, and deserialization swaps the stream copy for the matching constant.
 */
package com.ibm.rpm.scopemanagement.types;

/**
* A value type for PrecisionType.
*/
public class PrecisionType implements java.lang.Comparable, java.io.Serializable {
	private final transient java.lang.String value;
	/**
	 * This must be initialized before the constants below, because each constructor registers
	 * itself here; static fields initialize in textual order.
	 */
	private static java.util.Map values =
		new java.util.HashMap();
	protected PrecisionType (java.lang.String value) {
		this.value = value;
		values.put (value, this);
	}

	public final static java.lang.String _Low = "Low";
	public final static PrecisionType Low =
		new PrecisionType (_Low);
	public final static java.lang.String _Medium = "Medium";
	public final static PrecisionType Medium =
		new PrecisionType (_Medium);
	public final static java.lang.String _High = "High";
	public final static PrecisionType High =
		new PrecisionType (_High);
	public java.lang.String getValue() {
		return value;
	}
	public static PrecisionType fromValue (java.lang.String value)
	throws java.lang.IllegalStateException {
		// Any unregistered string, including null, makes get return null, so an
		// IllegalStateException is thrown.
		PrecisionType retVal = (PrecisionType) values.get (value);
		if (retVal == null)
			throw new java.lang.IllegalStateException();
		return retVal;
	}
	public static PrecisionType fromString (java.lang.String value)
	throws java.lang.IllegalStateException {
		return fromValue (value);
	}

	public java.lang.String toString() {
		return value;
	}


	public final boolean equals(java.lang.Object obj) {
		return ((obj instanceof PrecisionType) && (ordinal == ((PrecisionType)obj).ordinal));
	}
	public final int hashCode() {
		return ordinal;
	}
	/**
	 * Orders by declaration, so Low.compareTo(High) is 0 - 2 = -2.
	 */
	public int compareTo(Object obj) {
		return ordinal - ((PrecisionType)obj).ordinal;
	}

	private static int nextOrdinal = 0;
	/**
	 * Low, Medium and High receive 0, 1 and 2 in declaration order, matching their positions in
	 * VALUES.
	 */
	private final int ordinal = nextOrdinal++;

	private static final PrecisionType [] VALUES =
		{ Low, Medium, High, };

	Object readResolves() throws java.io.ObjectStreamException {
		return VALUES[ordinal];
	}

	/**
	 * Since value is transient, a deserialized instance keeps only its ordinal, and this returns
	 * the canonical constant whose value is set.
	 */
	private Object readResolve() throws java.io.ObjectStreamException {
		return readResolves();
	}
}
