package com.ibm.rpm.framework.util;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class ArrayUtil {

	/**
	 * Returns array which will contain all elements of specified list. Returns null if list is null or empty.
	 * @param type
	 * @param list
	 * @return array
	 */
	public static Object[] listToArray(Class type, ArrayList list) {
		
		Object[] array = null;
		
		// Empty and null lists both give null, never a zero-length array.
		if (list != null && !list.isEmpty()) {
			// The array is created with the requested element type, so callers can cast the result
			// to, for example, RPMException[]. Every element must be assignable to that type, or
			// toArray throws ArrayStoreException.
			array = (Object[]) Array.newInstance(type, list.size());
			array = (Object[]) list.toArray(array);
		}
		
		return array;
	}
	
	/**
	 * Returns true if array is null or its size is 0
	 * @param array
	 * @return true if array is null or its size is 0
	 */
	public static boolean isEmpty(Object[] array) {
		
		return (array == null || array.length == 0);
	}

	/**
	 * Returns the index of an object reference within an ArrayList, or -1 if it is not found.
	 * @param array
	 * @param object
	 * @return index
	 */
	public static int indexOfReference(ArrayList array, Object object) {
		int index = -1;

		if (array != null) {
			int size = array.size();
			
			// Null is handled separately so that a null element can be found without calling
			// anything on the argument. Both branches compare references, not equals().
			if (object == null) {
				for (int i = 0; i < size; i++) {
					if (array.get(i) == null) {
						index = i;
						break;
					}
				}
			} else {
				for (int i = 0; i < size; i++) {
					if (object == array.get(i)) {
						index = i;
						break;
					}
				}
			}
		}
		
		return index;
	}

	/**
	 * Checks whether the specified object reference is embedded in an ArrayList. 
	 * 
	 * @param array
	 * @param object
	 * @return <code>true</code> if <code>object</code> is an element of the 
	 * 		provided ArrayList, otherwise <code>false</code>
	 */
	public static boolean containsReference(ArrayList array, Object object) {
		return indexOfReference(array, object) >= 0;
	}
}
