package com.ibm.rpm.applicationadministration.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Calendar exception type class implementing java typesafe enum.
 */
public class CalendarExceptionType implements Comparable, Serializable
{
  /**
   * Not serialized; a deserialized copy gets its value only by being swapped for the shared
   * constant through VALUES.
   */
  private final transient String value;

  /**
   * Must stay declared above the constants, because each constructor call registers itself here
   * during static initialization.
   */
  private static Map values = new HashMap();
  
  /**
   * Constructor with Calendar exception type string value parameter.
   */
  protected CalendarExceptionType(String value)
  {
    this.value = value;
    // Registration is keyed by the string, so a second constant with the same string would replace
    // the first in fromValue lookups.
    values.put(value, this);
  }

  /***************************** Enumeration items *****************************/

  /**
   * String constant for the NonWorking enum
   */
  public final static String _NonWorking = "NonWorking";

  /**
   * The declaration order of the constants fixes their ordinals: NonWorking is 0 and
   * NonDefaultWorking is 1.
   */
  public final static CalendarExceptionType NonWorking = new CalendarExceptionType(_NonWorking);

  /**
   * String constant for the NonDefaultWorking enum
   */
  public final static String _NonDefaultWorking = "NonDefaultWorking";

  public final static CalendarExceptionType NonDefaultWorking = new CalendarExceptionType(_NonDefaultWorking);
  
  /**
   * Returns the value of this enum constant
   *
   * @return the value of this enum constant
   */
  public String getValue()
  {
    return value;
  }

  /**
   * Creates an enum constant from the given value string
   *
   * @param value - the value string
   * @return the resulting enum constant
   * @throws IllegalStateException if <code>value</code> doesn't match any of the available
   *         enum values for this type
   */
  public static CalendarExceptionType fromValue(String value) throws IllegalStateException
  {
    CalendarExceptionType retVal = (CalendarExceptionType)values.get(value);
    // Unknown strings, and null, match no registered constant and end here.
    if (retVal == null)
    {
      throw new IllegalStateException();
    }
    return retVal;
  }

  /**
   * Creates an enum constant from the given string
   *
   * @param value - the <code>String</code> value
   * @return the resulting enum constant
   * @throws IllegalStateException if <code>value</code> doesn't match any of the available
   *         enum values for this type
   */
  public static CalendarExceptionType fromString(String value) throws IllegalStateException
  {
    return fromValue(value);
  }

  /**
   * Overrides <code>Object.toString()</code> and returns <code>this</code> enum constant's
   * value string
   *
   * @return the <code>String</code> representation of this enum constant
   */
  public String toString()
  {
    return value;
  }

  /**
   * Checks if <code>this</code> instance is equals to the parameter instance
   *
   * @param obj - the instance to check against <code>this</code>
   * @return <code>true</code> if <code>this</code> instance is equals to the specified
   *         instance
   */
  public final boolean equals(Object obj)
  {
    // Equality and hashing use the ordinal, not the string, so they depend only on declaration
    // order.
    return (obj instanceof CalendarExceptionType && ordinal == ((CalendarExceptionType)obj).ordinal);
  }

  /**
   * Gets the hashcode of <code>this</code>
   *
   * @return <code>this</code> instance's associated hashcode
   */
  public final int hashCode()
  {
    return ordinal;
  }

  // Implement Comparable
  public int compareTo(Object obj)
  {
    // The argument must be a CalendarExceptionType; anything else throws ClassCastException.
    return (ordinal - ((CalendarExceptionType)obj).ordinal);
  }

  // Ordinal and serialization support
  private static int nextOrdinal = 0;
  /**
   * This runs once per constructor call, so each constant takes the next index in order of
   * creation.
   */
  private final int ordinal = nextOrdinal++;
  /**
   * The entries must list the constants in declaration order, so that VALUES[ordinal] is the same
   * constant.
   */
  private static final CalendarExceptionType[] VALUES =
  {
    NonWorking,
    NonDefaultWorking,
  };

  /**
   * Maps an instance back to the shared constant that has the same ordinal.
   */
  Object readResolves() throws ObjectStreamException
  {
    return VALUES[ordinal];
  }

  /**
   * Serialization hook that replaces a deserialized copy with the shared constant.
   */
  private Object readResolve() throws ObjectStreamException
  {
    return readResolves();
  }
}
