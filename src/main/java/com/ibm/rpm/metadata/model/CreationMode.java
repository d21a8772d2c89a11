package com.ibm.rpm.metadata.model;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * This will provide public static constants for a type safe definition of all valid CreationMode
 * types
 * 
 */
public class CreationMode implements Comparable, Serializable {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 6697139129888599803L;

	/**
	 * This will contain the string value that matches this specific creation mode
	 */
	private final transient String value;

	/**
	 * This will contain a map that will track all created values
	 */
	private static Map values = new HashMap();

	/**
	 * Constructor, setups up this one instance for this specific value of this enumeration
	 * 
	 * @param value
	 *            This is the value that this specific instance represents
	 */
	protected CreationMode(String value) {
		// Registers each instance by its string so fromValue can find it; a second instance with
		// the same string replaces the first in the lookup.
		this.value = value;
		values.put(value, this);
	}

	/**
	 * This is the public static variable for the string value of this object type.
	 */
	public static final String _STATIC = "STATIC";

	/**
	 * This will define this specific type as being represented as a CreationMode
	 */
	public static final CreationMode STATIC = new CreationMode(_STATIC);

	/**
	 * This is the public static variable for the string value of this object type.
	 */
	public static final String _CREATE_BY_PARENT = "CREATE_BY_PARENT";

	/**
	 * This will define this specific type as being represented as a CreationMode
	 */
	public static final CreationMode CREATE_BY_PARENT = new CreationMode(_CREATE_BY_PARENT);

	/**
	 * This is the public static variable for the string value of this object type.
	 */
	public static final String _ABSTRACT_CREATION = "ABSTRACT_CREATION";

	/**
	 * This will define this specific type as being represented as a CreationMode
	 */
	public static final CreationMode ABSTRACT_CREATION = new CreationMode(_ABSTRACT_CREATION);

	/**
	 * This is the public static variable for the string value of this object type.
	 */
	public static final String _NORMAL = "NORMAL";

	/**
	 * This will define this specific type as being represented as a CreationMode
	 */
	public static final CreationMode NORMAL = new CreationMode(_NORMAL);

	/**
	 * This will return the uniquely defined instances string value
	 * 
	 * @return Will return the uniquely defined instances string value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * This factory will return the reference to the specified creation mode.
	 * 
	 * @param value
	 *            This is the string representation of the CreationMode that will be obtained.
	 * @return This will return a reference to the specified CreationMode for the specified string
	 *         value
	 * @exception IllegalStateException
	 *                thrown if a string representation of CreationMode is not found.
	 */
	public static CreationMode fromValue(String value) throws IllegalStateException {
		// Obtain the CreationModeType for the specified string value
		CreationMode retVal = (CreationMode) values.get(value);

		// This indicates an invalid value was specified, throw an exception
		if (retVal == null) {
			// Also thrown for a null value, since no instance is registered under null.
			throw new IllegalStateException("invalid creation mode: " + value);
		}

		// Return the specified value
		return retVal;
	}

	/**
	 * This factory will return the reference to the specified creation mode type.
	 * 
	 * @param value
	 *            This is the string representation of the CreationMode that will be obtained.
	 * @return Will return a reference to the specified CreationMode for the specified string value.
	 * @exception IllegalStateException
	 *                thrown if a string representation of CreationMode is not found.
	 */
	public static CreationMode fromString(String value) throws IllegalStateException {
		return fromValue(value);
	}

	/**
	 * This will return the string representation of this value.
	 * 
	 * @return Will return the string representation of this value.
	 */
	public String toString() {
		return value;
	}

	/**
	 * This will evaluate the argument for equality to this instance.
	 * 
	 * @param obj
	 *            The argument to this evaluation.
	 */
	public final boolean equals(Object obj) {
		// Equality and hashing use the ordinal, which reflects construction order: STATIC is 0,
		// CREATE_BY_PARENT 1, ABSTRACT_CREATION 2, NORMAL 3.
		return ((obj instanceof CreationMode) && (this.ordinal == ((CreationMode) obj).ordinal));
	}

	/**
	 * This will return a simple sequentially generated hashcode that is unique per instance value.
	 * 
	 * @return Will return a simple sequentially generated hashcode that is unique per instance
	 *         value.
	 */
	public final int hashCode() {
		return this.ordinal;
	}

	/**
	 * This will evaluate the ordinals for order.
	 * 
	 * @param o
	 *            The argument to this evaluation.
	 */
	public int compareTo(Object o) {
		// Return the ordering
		return this.ordinal - ((CreationMode) o).ordinal;
	}

	// Just maintains a static counter of the number of instances
	// created by a class, and uses the counter to assign ordinals
	// to each instance.
	private static int nextOrdinal = 0;

	// The ordinal of this enumeration instance.
	private final int ordinal = nextOrdinal++;

	// This is the list of all possible enumeration values, indexed by ordinal
	private static final CreationMode[] VALUES = { STATIC, CREATE_BY_PARENT, ABSTRACT_CREATION,
			NORMAL };

	/**
	 * This returns the canonical instance for this object's ordinal.
	 * 
	 * @return Will return the canonical instance for this ordinal.
	 * @throws ObjectStreamException thrown if there is an error resolving the object.
	 */
	Object readResolve() throws ObjectStreamException {
		// Maps a deserialized copy back to the shared instance with the same ordinal.
		return VALUES[ordinal]; // Canonicalize
	}
}
