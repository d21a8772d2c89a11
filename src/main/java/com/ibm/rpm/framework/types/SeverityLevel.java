package com.ibm.rpm.framework.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * @ibm-api
 * 
 * This enumeration type provides the severity level of a Message.
 * 
 */
@SuppressWarnings("serial")
public class SeverityLevel implements Comparable<Object>, Serializable {
	
	/**
	 * Declared ahead of the constants because each constructor registers into it; moved below
	 * them, it would still be null at that point.
	 */
	private static Map<String, SeverityLevel> values = new HashMap<String, SeverityLevel>();
	
	/** Information */
	public static final String _Information = "Information";
	
	/** Information */
	public static final SeverityLevel Information = new SeverityLevel(_Information);
	
	/** Warning */
	public static final String _Warning = "Warning";
	
	/** Warning */
	public static final SeverityLevel Warning = new SeverityLevel(_Warning);
	
	/** Error */
	public static final String _Error = "Error";
	
	/** Error */
	public static final SeverityLevel Error = new SeverityLevel(_Error);
	
	/** Severe Error */
	public static final String _SevereError = "SevereError";
	
	/** Severe Error */
	public static final SeverityLevel SevereError = new SeverityLevel(_SevereError);
	
	/** Critical Error */
	public static final String _CriticalError = "CriticalError";
	
	/** Critical Error */
	public static final SeverityLevel CriticalError = new SeverityLevel(_CriticalError);
	
	/** Fatal Error */
	public static final String _FatalError = "FatalError";
	
	/** Fatal Error */
	public static final SeverityLevel FatalError = new SeverityLevel(_FatalError);
	
	/**
	 * @ibm-api
	 */
	public String getValue() {
	    return value;
	}
	
	/**
	 * @ibm-api
	 */
	public static SeverityLevel fromValue(String value) throws IllegalStateException {
	    // Names are matched exactly, so "warning" or null throws IllegalStateException.
	    SeverityLevel retVal = values.get(value);
	    if (retVal == null) throw new IllegalStateException();
	    return retVal;
	}
	
	/**
	 * @ibm-api
	 */
	public static SeverityLevel fromString(String value) throws IllegalStateException {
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
	    // Equal only when ordinals match; ordinals run 0 for Information through 5 for FatalError.
	    return (obj instanceof SeverityLevel) && 
	    			   (ordinal == ((SeverityLevel)obj).ordinal);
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
	protected SeverityLevel(String value) {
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
	    // A positive result means the argument was declared earlier, so with declaration order,
	    // Warning minus Information gives 1 and FatalError sorts last.
	    return ordinal - ((SeverityLevel)o).ordinal;
	}
	
	private static int nextOrdinal = 0;
	/**
	 * The ordinal also serves as the severity rank, so new levels must be declared in their rank
	 * position.
	 */
	private final int ordinal = nextOrdinal++;
	/**
	 * Must list every constant in declaration order, or the lookup by ordinal returns the wrong
	 * level.
	 */
	private static final SeverityLevel[] VALUES = {
	    	Information, Warning, Error, SevereError, CriticalError, FatalError };
	
	/**
	 * @return The object that was deserialized
	 */
	Object readResolves() throws ObjectStreamException {
	    return VALUES[ordinal];	// Canonicalize
	}
	
	/**
	 * @return The object that was deserialized
	 */
	private Object readResolve() throws ObjectStreamException {
	    return readResolves();
	}
}
