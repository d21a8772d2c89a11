package com.ibm.rpm.applicationadministration.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Select type class implementing java typesafe enum.
 */
public class SelectType implements Comparable, Serializable
{
  /**
   * Not serialized; it is recovered only by resolving to the constant in VALUES.
   */
  private final transient String value;

  /**
   * Must precede the constants, which register themselves here as they are constructed.
   */
  private static Map values = new HashMap();
  
  /**
   * Constructor with attribute select type string value parameter.
   */
  protected SelectType(String value)
  {
    this.value = value;
    // Keyed by string, so a duplicate value would hide the earlier constant from fromValue.
    values.put(value, this);
  }

  /***************************** Enumeration items *****************************/

  /**
   * String constant for the Multi enum
   */
  public final static String _Multi = "Multi";

  /**
   * Multi is created first and gets ordinal 0; Single gets ordinal 1.
   */
  public final static SelectType Multi = new SelectType(_Multi);

  /**
   * String constant for the Single enum
   */
  public final static String _Single = "Single";

  public final static SelectType Single = new SelectType(_Single);
  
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
  public static SelectType fromValue(String value) throws IllegalStateException
  {
    SelectType retVal = (SelectType)values.get(value);
    // Null and unregistered strings both arrive here.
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
  public static SelectType fromString(String value) throws IllegalStateException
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
    // Equality and hashing use only the ordinal.
    return (obj instanceof SelectType && ordinal == ((SelectType)obj).ordinal);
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
    // The argument must be a SelectType, otherwise ClassCastException is thrown.
    return (ordinal - ((SelectType)obj).ordinal);
  }

  // Ordinal and serialization support
  private static int nextOrdinal = 0;
  /**
   * Assigned in construction order, one index per constant.
   */
  private final int ordinal = nextOrdinal++;
  /**
   * Must match the declaration order, so that VALUES[ordinal] is the same constant.
   */
  private static final SelectType[] VALUES =
  {
    Multi,
    Single,
  };

  Object readResolves() throws ObjectStreamException
  {
    // Returns the shared constant that has this instance's ordinal.
    return VALUES[ordinal];
  }

  private Object readResolve() throws ObjectStreamException
  {
    return readResolves();
  }
}
