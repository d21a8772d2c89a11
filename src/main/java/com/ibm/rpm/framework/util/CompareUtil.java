package com.ibm.rpm.framework.util;

import com.ibm.rpm.framework.RPMObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * The CompareUtil class is used to compare RPMObject for top-down serialization.
 */
public class CompareUtil {
	
	/**
	 * compare two objects and compare by id, if objects are rpmObjects
	 * @param obj1 Object to compare for
	 * @param obj2 Object to compare
	 * @return boolean with comparison
	 */
	public static boolean rpmObjectsEquals(Object obj1, Object obj2) {
		boolean isEqual = false;

		if (obj1 instanceof RPMObject && obj2 instanceof RPMObject) {
			// Two RPMObjects are equal only when the second has a non-null ID matching the first's
			// ID.
			if (((RPMObject) obj2).getID() != null) { 
				isEqual = ((RPMObject) obj2).getID().equals(((RPMObject) obj1).getID());
			}
		} else if (obj1 instanceof Calendar && obj2 instanceof Calendar){
			// Compares the instants only, so calendars with different time zones but the same
			// moment are equal.
			isEqual = ((Calendar) obj1).getTimeInMillis() == ((Calendar) obj2).getTimeInMillis();
		} else {
			// obj1 must be non-null here; the two-argument equals below checks this before
			// calling.
			isEqual = obj1.equals(obj2);
		}
		
		return isEqual;
	}
	
	/**
	 * This method checks if obj1 equals obj2 (both null counts as equal) and
	 * compares the object ids if obj1 and obj2 are of type RPMObject
	 * @param obj1 Object to compare for
	 * @param obj2 Object to compare
	 * @return boolean with comparison
	 */
	public static boolean equals(Object obj1, Object obj2) {
		boolean equals = false;
		
		if ((obj1 != null && obj2 != null && rpmObjectsEquals(obj1, obj2)) ||  
				(obj1 == null && obj2 == null)) equals = true;		
		return equals;
	}

	/**
	 * This method checks if both arrays contain the same elements, ignoring
	 * null elements of the second array
	 * @param array1 Object array to compare for
	 * @param array2 Object array to compare
	 * @return boolean with comparison
	 */	
	public static boolean equals(Object[] array1, Object[] array2) {
		boolean equals = false;
		
		// check if both are null
		if (array1 == null && array2 == null) {
			equals = true;
		} else {
			// Copied into an ArrayList because the null removal and add below need a modifiable
			// list.
			List newlist = new ArrayList(Arrays.asList(array2 == null ? new Object[0] : array2));
			if(compareArrayProperty(Arrays.asList(array1 == null ? new Object[0] : array1), newlist)) {
				equals = true;
			}
		}
		return equals;
	}
	
    private static boolean compareArrayProperty(List origlist, List newlist) {
		Iterator iter = origlist.iterator();
		// remove null references from newlist
		Iterator newIter = newlist.iterator();
		// Nulls in the second array are dropped before comparing.
		while (newIter.hasNext()) {
			if (newIter.next() == null) {
				newIter.remove();
			}
		}
		boolean identical = true;	
		List remaining = new ArrayList(newlist);
		while (iter.hasNext()) {
			Object obj = iter.next();
			// Membership is tested with equals, not rpmObjectsEquals, so RPMObjects match by their
			// own equals.
			if (!remaining.remove(obj)){
				// element is missing from newlist: mark the lists as different and add it
				identical = false;
				newlist.add(obj);
			}
		}
		boolean retVal = false;
		// The sizes must also match, so duplicates count: [a, a] vs [a] fails, while [a, null] vs
		// [a] passes.
		if (identical && origlist.size() == newlist.size()) {
    		retVal = true;
    	}
		return retVal;
    }

	/**
	 * This method compares the elements of the Boolean[] arrays
	 * @param array1 Boolean object array to compare for
	 * @param array2 Boolean object array to compare
	 * @return boolean with comparison
	 */		
	public static boolean equals(Boolean[] array1, Boolean[] array2) {
		boolean equals = false;
		
		// check if both are null
		if (array1 == null && array2 == null) {
			equals = true;
		} else if (array1 != null && array2 != null) {
			equals = true;
			
			int l1 = array1.length;
			int l2 = array2.length;
			
			// arrays of different length are not equal
			if (l1 != l2) equals = false;
				
			for (int i = 0; i < l1 && equals; i++) {
				// Compares Boolean values; two null elements also match.
				equals = equals(array1[i], array2[i]);
			}	
		}
		return equals;
	}
	
}
