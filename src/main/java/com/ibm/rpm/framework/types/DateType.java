package com.ibm.rpm.framework.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * @ibm-api
 * 
 * This enumeration type provides the DateType of a ContainerDate.
 * 
 */
@SuppressWarnings("serial")
public class DateType implements Comparable<Object>, Serializable {
	/**
	 * Filled by the constructor as each constant is created, so this map must be declared before
	 * the constants or it would still be null when the first one registers itself.
	 */
	private static Map<String, DateType> values = new HashMap<String, DateType>();
	public static final String _Actual = "Actual";
	
	public static final DateType Actual = new DateType(_Actual);
	
	public static final String _Forecasted = "Forecasted";
	
	public static final DateType Forecasted = new DateType(_Forecasted);
	
	public static final String _Planned = "Planned";
	
	public static final DateType Planned = new DateType(_Planned);
	
	public static final String _Proposed = "Proposed";
	
	public static final DateType Proposed = new DateType(_Proposed);
	
	/**
	 * @ibm-api
	 * 
	 */
	public String getValue() {
	    return value;
	}
	
	/**
	 * @ibm-api
	 * 
	 */
	public static DateType fromValue(String value) throws IllegalStateException {
	    // Lookup is exact and case-sensitive; an unknown string or null finds nothing and raises
	    // IllegalStateException.
	    DateType retVal = values.get(value);
	    if (retVal == null) throw new IllegalStateException();
	    return retVal;
	}
	
	/**
	 * @ibm-api
	 * 
	 */
	public static DateType fromString(String value) throws IllegalStateException {
	    return fromValue(value);
	}
	
	/**
	 * @ibm-api
	 * 
	 */
	public String toString() {
	    return value;
	}
	
	/**
	 * @ibm-api
	 * 
	 */
	public final boolean equals( Object obj) {
	    // Equality and hash rest only on the ordinal, given in declaration order: Actual 0,
	    // Forecasted 1, Planned 2, Proposed 3.
	    return (obj instanceof DateType) && (ordinal == ((DateType)obj).ordinal);
	}
	
	/**
	 * @ibm-api
	 * 
	 */
	public final int hashCode() {
	    return ordinal;
	}
	
	/**
	 * @ibm-api
	 * 
	 */
	protected  DateType( String value) {
	    this.value = value;
	    values.put(value, this);
	}
	
	private final transient String value;
	
	/**
	 * Compare two Enum objects
	 * @param obj
	 *            The object of the Enum type
	 * @return int with result (values on enum will be sorted by the order witch they have been defined)
	 */
	public int compareTo(Object obj){
	    // Orders by declaration position, so Actual sorts before Proposed; a non-DateType argument
	    // throws ClassCastException.
	    return ordinal - ((DateType)obj).ordinal;
	}
	private static int nextOrdinal = 0;
	/**
	 * Initialised before the constructor body runs, so each constant takes the next counter value
	 * in the order its field is declared.
	 */
	private final int ordinal = nextOrdinal++;
	private static final DateType[] VALUES = {Actual, Forecasted, Planned, Proposed };
	
	/**
	 * @return The object that was deserialized
	 */
	private Object readResolve() throws ObjectStreamException {
	    return readResolves();
	}
	
	Object readResolves() throws ObjectStreamException {
	    // The array lists the constants in the same order they were created, so an ordinal indexes
	    // its own instance.
	    return VALUES[ordinal];
	// Canonicalize
	}
}
