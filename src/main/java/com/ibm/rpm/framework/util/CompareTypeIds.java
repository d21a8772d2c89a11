package com.ibm.rpm.framework.util;

import java.util.Comparator;

/**
 * this class makes a sorting of predecessors or summays by the typeId
 */
class CompareTypeIds implements Comparator {

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(Object obj0, Object obj1) {
		int result = 0;
		try {
			// Compared explicitly instead of by subtraction, which could overflow for typeIds far
			// apart.
			if (((ContainerTypeId) obj0).getTypeId() < ((ContainerTypeId) obj1)
					.getTypeId()) {
				result = -1;
			} else if (((ContainerTypeId) obj0).getTypeId() == ((ContainerTypeId) obj1)
					.getTypeId()) {
				result = 0;
			} else {
				result = 1;
			}
		} catch (Exception e) {
			// Non-ContainerTypeId or null elements compare as equal.
			result = 0;
		}
		return result;
	}
}
