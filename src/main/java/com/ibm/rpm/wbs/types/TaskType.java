/*
 * Models two task kinds, DefaultTask and FixedDuration, as fixed objects in the typesafe-enum
 * pattern. Each constant registers its string in this class's own static map. So
 * fromValue("FixedDuration") here returns the TaskType, separate from any other class's constant
 * with the same string. Ordinals 0 and 1 back equality, hashing and ordering, and let readResolve
 * restore the constant after deserialization.
 */
package com.ibm.rpm.wbs.types;

//-----------------------------------------------------------------------
// TaskType.java - Enum Type class file
//-----------------------------------------------------------------------
public class TaskType implements java.lang.Comparable, java.io.Serializable
{
	// FIELDS --------------------------------------------------------------
	private final transient java.lang.String value;

	/**
	 * Must be declared above the constants, since their constructors write into it.
	 */
	private static java.util.Map values = new java.util.HashMap();

	// -- DefaultTask
	public static final java.lang.String _DefaultTask = "DefaultTask";
	public static final TaskType DefaultTask = new TaskType(_DefaultTask);
	
	// -- FixedDuration
	public static final java.lang.String _FixedDuration = "FixedDuration";
	public static final TaskType FixedDuration = new TaskType(_FixedDuration);


	// METHODS -------------------------------------------------------------
	protected
		TaskType(java.lang.String value)
	{
		this.value = value;
		values.put(value, this);
	}

	public java.lang.String getValue()
	{
		return value;
	}

	public static TaskType
		fromValue(java.lang.String value)
			throws java.lang.IllegalStateException
	{
		// Exact match only; null or an unknown string raises IllegalStateException.
		TaskType retVal = (TaskType)values.get(value);

		if (retVal == null)
		{
			throw new java.lang.IllegalStateException();
		}

		return retVal;
	}

	public static TaskType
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
		return obj instanceof TaskType
				&& ordinal == ((TaskType)obj).ordinal;
	}

	public final int
		hashCode()
	{
		return ordinal;
	}

	public int
		compareTo(java.lang.Object obj)
	{
		return ordinal - ((TaskType)obj).ordinal;
	}

	private static int nextOrdinal = 0;
	private final int ordinal = nextOrdinal++;

	private static final TaskType[] VALUES = {
		DefaultTask,
		FixedDuration
	};

	Object readResolve ()
		throws java.io.ObjectStreamException
	{
		// The stream keeps the ordinal but not the transient value; ordinal 1 resolves to
		// FixedDuration.
		return VALUES[ordinal];
	}

}
