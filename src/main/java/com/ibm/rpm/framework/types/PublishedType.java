package com.ibm.rpm.framework.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * @ibm-api
 * 
 * This enumeration type provides the published status of a template.
 * 
 */
@SuppressWarnings("serial")
public class PublishedType implements Comparable<Object>, Serializable {
	
	/**
	 * Must stay above the constants, because each constructor call puts itself into this map.
	 */
	private static Map<String, PublishedType> values = new HashMap<String, PublishedType>();
	/** None */
	public static final String _None = "None";
	
	/** None */
	public static final PublishedType None = new PublishedType(
																		_None);
	
	/** To Template */
	public static final String _ToTemplate = "ToTemplate";
	
	/** To Template */
	public static final PublishedType ToTemplate = new PublishedType(
																						_ToTemplate);
	
	/**
	 * @ibm-api
	 */
	public String getValue() {
	    return value;
	}
	
	/**
	 * @ibm-api
	 */
	public static PublishedType fromValue(String value) throws IllegalStateException {
	    // Unknown or null values throw IllegalStateException rather than returning null.
	    PublishedType retVal = values.get(value);
	    if (retVal == null) throw new IllegalStateException();
	    return retVal;
	}
	
	/**
	 * @ibm-api
	 */
	public static PublishedType fromString(String value) throws IllegalStateException {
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
	    // Instances compare by ordinal alone: None is 0 and ToTemplate is 1.
	    return (obj instanceof PublishedType) && 
	    						(ordinal == ((PublishedType)obj).ordinal);
	}
	
	/**
	 * @ibm-api
	 */
	public final int hashCode() {
	    return ordinal;
	}
	
	/**
	 * Protected Constructor
	 * @param value the value
	 */	
	protected PublishedType(String value) {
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
	    // Sorting follows declaration order; any argument that is not a PublishedType throws
	    // ClassCastException.
	    return ordinal - ((PublishedType)o).ordinal;
	}
	
	private static int nextOrdinal = 0;
	/**
	 * The counter advances once per constructor call, so inserting a constant between existing
	 * ones shifts every later ordinal.
	 */
	private final int ordinal = nextOrdinal++;
	private static final PublishedType[] VALUES = {None, ToTemplate };
	
	/**
	 * @return The object that was deserialized
	 */
	Object readResolves() throws ObjectStreamException {
	    // Relies on this array matching creation order, so that VALUES[ordinal] gives back the
	    // same constant.
	    return VALUES[ordinal];	// Canonicalize
	}
	
	private Object readResolve() throws ObjectStreamException {
	    return readResolves();
	}
}
