package com.ibm.rpm.framework.util;

/**
 * Provides utility methods to work with a bitfield. A bitfield is an <code>int</code> value in which
 * each bit represents a single on/off option.
 */
public class BitField {

  /**
   * Returns <code>true</code> if the <code>bit</code> is set, otherwise <code>false</code>
   * @param bitField Integer value
   * @param bit Bit that should be examined
   * @return <code>true</code> if the <code>bit</code> is set, otherwise <code>false</code>
   */
  public static boolean isSet(int bitField, int bit) {
    // With a multi-bit mask this is true only when every bit of the mask is set; a zero mask
    // always returns true.
    return ((bitField & bit) == bit);
  }

  /**
   * Returns <code>true</code> if the <code>bit</code> is set, otherwise <code>false</code>
   * @param bitField Integer value
   * @param bit Bit that should be examined
   * @return <code>true</code> if the <code>bit</code> is set, otherwise <code>false</code>
   */
  public static Boolean isSetBoolean(int bitField, int bit) {
    return new Boolean(isSet(bitField, bit));
  }

  /**
   * Sets or resets the <code>bit</code> in <code>bitField</code>.
   * @param bitField Source bitfield
   * @param bit The bit that will be set/reset
   * @param isSet If <code>true</code> <code>bit</code> will be set in <code>bitField</code>,
   *          otherwise <code>bit</code> will be reset in <code>bitField</code>
   * @return Altered <code>bitField</code>
   */
  public static int set(int bitField, int bit, boolean isSet) {
    if (isSet) {
      bitField |= bit;
    } else {
      // Clears every bit that is set in the mask and leaves all the others unchanged, e.g. 0b1111
      // with bit 0b0101 gives 0b1010.
      bitField &= ~bit;
    }

    return bitField;
  }

  /**
   * Sets or resets the <code>bit</code> in <code>bitField</code>.
   * @param bitField Source bitfield
   * @param bit The bit that will be set/reset
   * @param isSet If <code>true</code> <code>bit</code> will be set in <code>bitField</code>,
   *          otherwise <code>bit</code> will be reset in <code>bitField</code>
   * @return Altered <code>bitField</code>
   */
  public static int set(int bitField, int bit, Boolean isSet) {
    // A null Boolean causes a NullPointerException here.
    return set(bitField, bit, isSet.booleanValue());
  }
}
