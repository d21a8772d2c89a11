package com.ibm.rpm.framework.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * @ibm-api
 * 
 * This enumeration type provides the TimeUnitType of a Container.
 * 
 */
@SuppressWarnings("serial")
public class TimeUnitType implements Comparable<Object>, Serializable {
	
	/**
	 * Constructors write into this map, so it must be initialised before the constants below.
	 */
	private static Map<String, TimeUnitType> values = new HashMap<String, TimeUnitType>();
	
	/** Days */
	public static final String _Days = "Days";
	
	/** Days */
	public static final TimeUnitType Days = new TimeUnitType(_Days);
	
	/** Hours */
	public static final String _Hours = "Hours";
	
	/** Hours */
	public static final TimeUnitType Hours = new TimeUnitType(_Hours);
	
	/**
	 * @ibm-api
	 */
	public String getValue() {
	    return value;
	}
	
	/**
	 * @ibm-api
	 */
	public static TimeUnitType fromValue(String value) throws IllegalStateException {
	    // Returns the registered instance or throws IllegalStateException for an unregistered or
	    // null string.
	    TimeUnitType retVal = values.get(value);
	    if (retVal == null) throw new IllegalStateException();
	    return retVal;
	}
	
	/**
	 * @ibm-api
	 */
	public static TimeUnitType fromString(String value) throws IllegalStateException {
	    return fromValue(value);
	}
	
	/**
	 * @ibm-api
	 */
	public String toString() {
	    return value;
	}
	
	/**
	 * @ibm-api
	 */
	public final boolean equals(Object obj) {
	    // Days has ordinal 0 and Hours has ordinal 1; equality and hashing use only this number.
	    return (obj instanceof TimeUnitType) && 
	    						(ordinal == ((TimeUnitType)obj).ordinal);
	}
	
	/**
	 * @ibm-api
	 */
	public final int hashCode() {
	    return ordinal;
	}
	
	/**
	 * Protected Constructor, internally used to construct the enumeration
	 * @param value the value
	 */	
	protected TimeUnitType(String value) {
	    this.value = value;
	    values.put(value, this);
	}
	
	private final transient String value;
	
	/**
	 * Does the comparison of two values of the Enumeration
	 * @param o
	 *            Object to compare to
	 * @return int with result
	 */	
	public int compareTo(Object o){
	    // Days sorts before Hours by declaration order, not by duration.
	    return ordinal - ((TimeUnitType)o).ordinal;
	}
	
	private static int nextOrdinal = 0;
	private final int ordinal = nextOrdinal++;
	/**
	 * The order must match the constant declarations so that VALUES[ordinal] picks the same
	 * instance.
	 */
	private static final TimeUnitType[] VALUES = {
	    	Days, Hours };
	
	/**
	 * @return The object that was deserialized
	 */
	Object readResolves() throws ObjectStreamException {
	    return VALUES[ordinal];
	}
	
	private Object readResolve() throws ObjectStreamException {
	    return readResolves();
	}
}
