package com.ibm.rpm.framework.util;

import java.util.Comparator;

/**
 * this class makes a comparison of two Containers by the ContainerName of two
 * ContainerTypeIds
 */

class CompareContainerNames implements Comparator {

	/**
	 * Compare two object on the ContainerName of the containerTypeId
	 * 
	 * @param obj0
	 *            containerTypeId
	 * @param obj1
	 *            containerTypeId
	 * @return int
	 */
	public int compare(Object obj0, Object obj1) {
		int result = 0;
		try {
			// A null first name gives 0 (equal); a null second name makes compareTo throw, which
			// is caught and also gives 0.
			if (((ContainerTypeId) obj0).getContainerName() != null) {
				result = ((ContainerTypeId) obj0).getContainerName()
						.compareTo(((ContainerTypeId) obj1).getContainerName());
			}
		} catch (Exception e) {
			// Casting errors and nulls are treated as equal rather than failing the sort.
			result = 0;
		}
		return result;
	}
}
