/*
 * Models four publication states for a project as fixed objects in the typesafe-enum pattern. Each
 * constructor registers its string in a static map that fromValue and fromString search. The
 * ordinal, taken in declaration order from None (0) to ToPartialTemplate (3), backs equals,
 * hashCode and compareTo. readResolve maps a deserialized object back to the constant at that
 * position.
 */
package com.ibm.rpm.wbs.types;

//-----------------------------------------------------------------------
// ProjectPublishedType.java - Enum Type class file
//-----------------------------------------------------------------------
public class ProjectPublishedType implements java.lang.Comparable,
		java.io.Serializable
{
	// FIELDS --------------------------------------------------------------
	private final transient java.lang.String value;

	/**
	 * Initialized before the constants because each constructor adds an entry to it.
	 */
	private static java.util.Map values = new java.util.HashMap();

	// -- None
	public static final java.lang.String _None = "None";
	public static final ProjectPublishedType None =
		new ProjectPublishedType(_None);

	// -- ToTeam
	public static final java.lang.String _ToTeam = "ToTeam";
	public static final ProjectPublishedType ToTeam =
		new ProjectPublishedType(_ToTeam);

	// -- ToTemplate
	public static final java.lang.String _ToTemplate = "ToTemplate";
	public static final ProjectPublishedType ToTemplate =
		new ProjectPublishedType(_ToTemplate);
	
	// -- ToPartialTemplate
	public static final java.lang.String _ToPartialTemplate = "ToPartialTemplate";
	public static final ProjectPublishedType ToPartialTemplate =
		new ProjectPublishedType(_ToPartialTemplate);


	// METHODS -------------------------------------------------------------
	protected
		ProjectPublishedType(java.lang.String value)
	{
		this.value = value;
		values.put(value, this);
	}

	public java.lang.String getValue()
	{
		return value;
	}

	public static ProjectPublishedType
		fromValue(java.lang.String value)
			throws java.lang.IllegalStateException
	{
		// Null or an unregistered string finds no entry and raises IllegalStateException.
		ProjectPublishedType retVal = (ProjectPublishedType)values.get(value);

		if (retVal == null)
		{
			throw new java.lang.IllegalStateException();
		}

		return retVal;
	}

	public static ProjectPublishedType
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
		// Compares ordinals only; an object of another class, or null, fails the instanceof test
		// and gives false.
		return obj instanceof ProjectPublishedType
				&& ordinal == ((ProjectPublishedType)obj).ordinal;
	}

	public final int
		hashCode()
	{
		return ordinal;
	}

	public int
		compareTo(java.lang.Object obj)
	{
		return ordinal - ((ProjectPublishedType)obj).ordinal;
	}

	private static int nextOrdinal = 0;
	private final int ordinal = nextOrdinal++;

	/**
	 * Must list the constants in declaration order, because readResolve indexes it by ordinal; for
	 * example, ordinal 2 resolves to ToTemplate.
	 */
	private static final ProjectPublishedType[] VALUES = {
		None,
		ToTeam,
		ToTemplate, 
		ToPartialTemplate
	};

	Object readResolve ()
		throws java.io.ObjectStreamException
	{
		return VALUES[ordinal];
	}

}
