package com.ibm.rpm.framework.util;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class ArrayUtil {

  /**
   * Method converts an ArrayList to an array. The parameter type indicates the class which should
   * be used in the new array.
   * @param type class of the instances in the array
   * @param list The ArrayList
   * @return the converted array, or <code>null</code> if the list is <code>null</code> or empty
   */
  public static Object[] listToArray(Class type, ArrayList list) {
    Object[] array = null;

    if ((list != null) && (!list.isEmpty())) {
      // The target array is created with the requested component type so callers can cast the
      // result to that array type.
      array = (Object[]) Array.newInstance(type, list.size());
      array = list.toArray(array);
    }

    return array;
  }

  /**
   * Method to determine whether an <CODE>Object</CODE> array is empty.
   * <P>Object arrays are considered empty if they are either <code>null</code> or an array of
   * length 0.</P>
   * @param array the <CODE>Object</CODE> array
   * @return <code>true</code> if the array was found empty, <code>false</code> if not
   */
  public static boolean isEmpty(Object[] array) {
    return (array == null) || (array.length == 0);
  }

  /**
   * Gets the index of the first occurrence of the specified object in the ArrayList.
   * <p>
   * The meaning of "occurrence" in this method is different from what it's normally thought to be. 
   * Because in RPM sometimes we have multiple instances of equivalent objects (e.g. multiple 
   * <code>Clients</code> with the same ID), a normal <code>indexOf()</code> search may work 
   * against you because for every different object instance this method will return the same object 
   * index. Use this method only when you're sure that this is the behavior you want.
   * @param array ArrayList containing objects
   * @param object Object to be found
   * @return The first index found, or -1 if the object is not found
   * @see #containsReference(ArrayList, Object)
   */
  public static int indexOfReference(ArrayList array, Object object) {
    if (array == null) {
      return -1;
    }

    int size = array.size();

    // A null target matches the first null element, since comparing identity to null needs no
    // separate equality rule.
    if (object == null) {
      // null elements can occur in arrays
      for (int i = 0; i < size; i++) {
        if (array.get(i) == null) {
          return i;
        }
      }
    } else {
      for (int i = 0; i < size; i++) {
        // Compares identity, not equals(), so two equal but distinct instances get different
        // indexes.
        if (object == array.get(i)) {
          return i;
        }
      }
    }

    return -1;
  }

  /**
   * Determines if the specified object is in the ArrayList.
   * <p>
   * The meaning of "occurence" in this method is different from what it's normally thought to be.
   * Because in RPM sometimes we have multiple instances of equivalent objects this method is more
   * likely to return a correct result than <code>{@link ArrayList#contains(Object)
   * ArrayList#contains(object)}</code>. Use this method only when you're sure that this is the
   * behavior you want.
   * @param array ArrayList of <code>RPMObject</code>s
   * @param object Object to be found
   * @return <code>true</code> if the object is found otherwise <code>false</code>
   * @see #indexOfReference(ArrayList, Object)
   */
  public static boolean containsReference(ArrayList array, Object object) {
    return indexOfReference(array, object) >= 0;
  }
}
