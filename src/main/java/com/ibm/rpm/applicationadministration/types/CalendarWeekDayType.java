package com.ibm.rpm.applicationadministration.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Calendar week day type class implementing java typesafe enum.
 */
public class CalendarWeekDayType implements Comparable, Serializable
{
  /**
   * Not serialized; the string is restored only by swapping the instance for the shared constant
   * in VALUES.
   */
  private final transient String value;

  /**
   * Must stay declared above the constants, because each constructor call registers itself here
   * while the class is initialized.
   */
  private static Map values = new HashMap();
  
  /**
   * Constructor with Calendar week day type string value parameter.
   */
  protected CalendarWeekDayType(String value)
  {
    this.value = value;
    // Registration is keyed by the string, so two constants with the same string would leave only
    // the later one reachable from fromValue.
    values.put(value, this);
  }

  /***************************** Enumeration items *****************************/

  /**
   * String constant for the UseDefault enum
   */
  public final static String _UseDefault = "UseDefault";

  /**
   * Declaration order fixes the ordinals: UseDefault is 0, NonWorking is 1 and NonDefaultWorking
   * is 2.
   */
  public final static CalendarWeekDayType UseDefault = new CalendarWeekDayType(_UseDefault);

  /**
   * String constant for the NonWorking enum
   */
  public final static String _NonWorking = "NonWorking";

  public final static CalendarWeekDayType NonWorking = new CalendarWeekDayType(_NonWorking);

  /**
   * String constant for the NonDefaultWorking enum
   */
  public final static String _NonDefaultWorking = "NonDefaultWorking";

  public final static CalendarWeekDayType NonDefaultWorking = new CalendarWeekDayType(_NonDefaultWorking);
  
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
  public static CalendarWeekDayType fromValue(String value) throws IllegalStateException
  {
    CalendarWeekDayType retVal = (CalendarWeekDayType)values.get(value);
    // Unknown strings, and null, are not in the map and end here.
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
  public static CalendarWeekDayType fromString(String value) throws IllegalStateException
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
    // Equality and hashing compare the ordinal alone, so reordering the constants changes both.
    return (obj instanceof CalendarWeekDayType && ordinal == ((CalendarWeekDayType)obj).ordinal);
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
    // The argument must be a CalendarWeekDayType, otherwise ClassCastException is thrown.
    return (ordinal - ((CalendarWeekDayType)obj).ordinal);
  }

  // Ordinal and serialization support
  private static int nextOrdinal = 0;
  /**
   * Assigned as each constant is constructed, in the same order as the declarations.
   */
  private final int ordinal = nextOrdinal++;
  /**
   * The order here must match the declaration order, or readResolves would return the wrong
   * constant.
   */
  private static final CalendarWeekDayType[] VALUES =
  {
    UseDefault,
    NonWorking,
    NonDefaultWorking,
  };

  Object readResolves() throws ObjectStreamException
  {
    // Returns the shared constant whose index equals this instance's ordinal.
    return VALUES[ordinal];
  }

  private Object readResolve() throws ObjectStreamException
  {
    return readResolves();
  }
}
