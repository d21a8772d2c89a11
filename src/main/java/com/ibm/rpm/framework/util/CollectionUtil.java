package com.ibm.rpm.framework.util;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Some useful utility methods missing in the Collections class
 */
public class CollectionUtil {

  /**
   * Returns <code>true</code> if the collection is <code>null</code> or contains no elements.
   * @param collection A <code>Collection</code>
   * @return <code>true</code> if <code>collection</code> is <code>null</code> or empty, otherwise
   *         <code>false</code>
   */
  public static boolean isEmpty(Collection collection) {
    // Treats null and empty alike, so callers need no separate null check.
    return (collection == null) || (collection.size() == 0);
  }

  /**
   * Return <code>null</code> if <code>list</code> is <code>empty</code>, otherwise
   * <code>list</code>. This is useful for methods that must return <code>null</code> if there is no
   * element in a list.
   * @param list An <code>ArrayList</code>
   * @return null if <code>list</code> is <code>empty</code>, otherwise <code>list</code>
   */
  public static ArrayList nullify(ArrayList list) {
    // Lets callers return null instead of an empty list.
    if (isEmpty(list)) {
      list = null;
    }

    return list;
  }
}
