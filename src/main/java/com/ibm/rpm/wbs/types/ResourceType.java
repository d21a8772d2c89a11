/*
 * Models two resource kinds, Resource and Profile, as fixed objects in the typesafe-enum pattern.
 * Constants register their strings in a static map that fromValue and fromString read. Ordinals 0
 * and 1, given in declaration order, drive equality, hashing and ordering, and let readResolve
 * return the matching constant after deserialization.
 */
package com.ibm.rpm.wbs.types;

//-----------------------------------------------------------------------
// ResourceType.java - Enum Type class file
//-----------------------------------------------------------------------
public class ResourceType implements java.lang.Comparable, java.io.Serializable
{
	// FIELDS --------------------------------------------------------------
	private final transient java.lang.String value;

	/**
	 * Must be set up before the constants, since their constructors put into it.
	 */
	private static java.util.Map values = new java.util.HashMap();

	// -- Resource
	public static final java.lang.String _Resource = "Resource";
	public static final ResourceType Resource = new ResourceType(_Resource);

	// -- Profile
	public static final java.lang.String _Profile = "Profile";
	public static final ResourceType Profile = new ResourceType(_Profile);


	// METHODS -------------------------------------------------------------
	protected
		ResourceType(java.lang.String value)
	{
		this.value = value;
		values.put(value, this);
	}

	public java.lang.String getValue()
	{
		return value;
	}

	public static ResourceType
		fromValue(java.lang.String value)
			throws java.lang.IllegalStateException
	{
		// The lookup is exact; null or any other string throws IllegalStateException.
		ResourceType retVal = (ResourceType)values.get(value);

		if (retVal == null)
		{
			throw new java.lang.IllegalStateException();
		}

		return retVal;
	}

	public static ResourceType
		fromString(java.lang.String value)
			throws java.lang.IllegalStateException
	{
		return fromValue(value);
	}

	public java.lang.String
		toString()
	{
		return value;
	}

	public final boolean
		equals(java.lang.Object obj)
	{
		return obj instanceof ResourceType
				&& ordinal == ((ResourceType)obj).ordinal;
	}

	public final int
		hashCode()
	{
		return ordinal;
	}

	public int
		compareTo(java.lang.Object obj)
	{
		return ordinal - ((ResourceType)obj).ordinal;
	}

	private static int nextOrdinal = 0;
	private final int ordinal = nextOrdinal++;

	private static final ResourceType[] VALUES = {
		Resource,
		Profile
	};

	Object readResolve ()
		throws java.io.ObjectStreamException
	{
		// The string field is transient, so readResolve swaps the deserialized object for the
		// constant at its ordinal; 1 gives Profile.
		return VALUES[ordinal];
	}

}
