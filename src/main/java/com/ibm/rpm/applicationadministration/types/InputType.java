package com.ibm.rpm.applicationadministration.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Input type class implementing java typesafe enum.
 */
public class InputType implements Comparable, Serializable
{
  /**
   * Not serialized; a copy gets its string back only through the VALUES lookup by ordinal.
   */
  private final transient String value;

  /**
   * Declared before the constants, because each constructor call puts itself into this map during
   * class initialization.
   */
  private static Map values = new HashMap();
  
  /**
   * Constructor with input type string value parameter.
   */
  protected InputType(String value)
  {
    this.value = value;
    // A duplicate string would replace the earlier constant in fromValue lookups.
    values.put(value, this);
  }

  /***************************** Enumeration items *****************************/

  /**
   * String constant for the Date enum
   */
  public final static String _Date = "Date";

  /**
   * The ordinals follow declaration order: Date is 0, None 1, Numeric 2, RiskAppetite 3,
   * RiskTolerance 4 and Text 5.
   */
  public final static InputType Date = new InputType(_Date);

  /**
   * String constant for the None enum
   */
  public final static String _None = "None";

  public final static InputType None = new InputType(_None);

  /**
   * String constant for the Numeric enum
   */
  public final static String _Numeric = "Numeric";

  public final static InputType Numeric = new InputType(_Numeric);

  /**
   * String constant for the RiskAppetite enum
   */
  public final static String _RiskAppetite = "RiskAppetite";

  public final static InputType RiskAppetite = new InputType(_RiskAppetite);

  /**
   * String constant for the RiskTolerance enum
   */
  public final static String _RiskTolerance = "RiskTolerance";

  public final static InputType RiskTolerance = new InputType(_RiskTolerance);

  /**
   * String constant for the Text enum
   */
  public final static String _Text = "Text";

  public final static InputType Text = new InputType(_Text);
  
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
  public static InputType fromValue(String value) throws IllegalStateException
  {
    InputType retVal = (InputType)values.get(value);
    // Reached for any string not registered above, including null.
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
  public static InputType fromString(String value) throws IllegalStateException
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
    // Compares ordinals, so two instances with the same index count as equal.
    return (obj instanceof InputType && ordinal == ((InputType)obj).ordinal);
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
    // Orders constants by declaration position; a non-InputType argument throws
    // ClassCastException.
    return (ordinal - ((InputType)obj).ordinal);
  }

  // Ordinal and serialization support
  private static int nextOrdinal = 0;
  /**
   * Each constant takes the next index as it is created.
   */
  private final int ordinal = nextOrdinal++;
  /**
   * Must list every constant in declaration order, because readResolves indexes this array by
   * ordinal.
   */
  private static final InputType[] VALUES =
  {
    Date,
    None,
    Numeric,
    RiskAppetite,
    RiskTolerance,
    Text,
  };

  private Object readResolve() throws ObjectStreamException
  {
    return readResolves();
  }

  Object readResolves() throws ObjectStreamException
  {
    // Looks up the shared constant whose index equals this instance's ordinal.
    return VALUES[ordinal];
  }
}
