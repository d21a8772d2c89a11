/*
 * Models ten work-contour kinds, from ASAP through Custom, as fixed objects in the typesafe-enum
 * pattern. Building each constant stores its string in a static map, so fromValue and fromString
 * return the registered instance for a name. An ordinal counted in declaration order backs equals,
 * hashCode and compareTo. On deserialization, readResolve replaces the object read from the stream
 * with the element of VALUES at that ordinal.
 */
package com.ibm.rpm.wbs.types;

//-----------------------------------------------------------------------
// ContourType.java - Enum Type class file
//-----------------------------------------------------------------------
public class ContourType implements java.lang.Comparable, java.io.Serializable
{
	// FIELDS --------------------------------------------------------------
	private final transient java.lang.String value;

	/**
	 * Must come before the constants, since each constructor writes into it during static
	 * initialization.
	 */
	private static java.util.Map values = new java.util.HashMap();
	
	// -- ASAP
	public static final java.lang.String _ASAP = "ASAP";
	public static final ContourType ASAP =
		new ContourType(_ASAP);

	// -- FixedDuration
	public static final java.lang.String _FixedDuration = "FixedDuration";
	public static final ContourType FixedDuration =
		new ContourType(_FixedDuration);

	// -- PercentilePerDay
	public static final java.lang.String _PercentilePerDay = "PercentilePerDay";
	public static final ContourType PercentilePerDay =
		new ContourType(_PercentilePerDay);
	
	// -- HoursPerDay
	public static final java.lang.String _HoursPerDay = "HoursPerDay";
	public static final ContourType HoursPerDay = new ContourType(_HoursPerDay);

	// -- HoursPerWeek
	public static final java.lang.String _HoursPerWeek = "HoursPerWeek";
	public static final ContourType HoursPerWeek = new ContourType(_HoursPerWeek);
	
	// -- HoursPerMonth
	public static final java.lang.String _HoursPerMonth = "HoursPerMonth";
	public static final ContourType HoursPerMonth =
		new ContourType(_HoursPerMonth);
	
	// -- DaysPerWeek
	public static final java.lang.String _DaysPerWeek = "DaysPerWeek";
	public static final ContourType DaysPerWeek = new ContourType(_DaysPerWeek);

	// -- DaysPerMonth
	public static final java.lang.String _DaysPerMonth = "DaysPerMonth";
	public static final ContourType DaysPerMonth = new ContourType(_DaysPerMonth);

	// -- WeeksPerMonth
	public static final java.lang.String _WeeksPerMonth = "WeeksPerMonth";
	public static final ContourType WeeksPerMonth =
		new ContourType(_WeeksPerMonth);

	// -- Custom
	public static final java.lang.String _Custom = "Custom";
	public static final ContourType Custom = new ContourType(_Custom);

	// METHODS -------------------------------------------------------------
	protected
		ContourType(java.lang.String value)
	{
		this.value = value;
		values.put(value, this);
	}

	public java.lang.String getValue()
	{
		return value;
	}

	public static ContourType
		fromValue(java.lang.String value)
			throws java.lang.IllegalStateException
	{
		// Matching is exact, so "asap" or null finds nothing and throws IllegalStateException,
		// while "ASAP" returns the constant.
		ContourType retVal = (ContourType)values.get(value);

		if (retVal == null)
		{
			throw new java.lang.IllegalStateException();
		}

		return retVal;
	}

	public static ContourType
		fromString(java.lang.String value)
			throws java.lang.IllegalStateException
	{
		return fromValue(value);
	}

	public java.lang.String
		toString()
	{
		// Returns the same string as getValue, so fromString(c.toString()) gives back c.
		return value;
	}

	public final boolean
		equals(java.lang.Object obj)
	{
		return obj instanceof ContourType && ordinal == ((ContourType)obj).ordinal;
	}

	public final int
		hashCode()
	{
		return ordinal;
	}

	public int
		compareTo(java.lang.Object obj)
	{
		// Gives the difference of positions; for example, ASAP (0) against Custom (9) gives -9.
		// The ordinals stay between 0 and 9, so the subtraction cannot overflow.
		return ordinal - ((ContourType)obj).ordinal;
	}

	private static int nextOrdinal = 0;
	/**
	 * Taken from the counter as each constant is built, counting up from 0 in declaration order.
	 */
	private final int ordinal = nextOrdinal++;

	/**
	 * The order must match the declarations exactly, since readResolve reads this array by
	 * ordinal.
	 */
	private static final ContourType[] VALUES = {
		ASAP,
		FixedDuration,
		PercentilePerDay,
		HoursPerDay,
		HoursPerWeek,
		HoursPerMonth,
		DaysPerWeek,
		DaysPerMonth,
		WeeksPerMonth,
		Custom
	};

	Object readResolve ()
		throws java.io.ObjectStreamException
	{
		return VALUES[ordinal];
	}

}
