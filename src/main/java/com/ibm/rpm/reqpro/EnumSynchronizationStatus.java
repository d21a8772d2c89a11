/*
 * Integer codes for a synchronization status, from 0 (EMPTY) to 4 (NEW_IMPORT).
 */
package com.ibm.rpm.reqpro;

public interface EnumSynchronizationStatus
{
	public static final int EMPTY = 0;

	public static final int SYNCHRONIZED = 1;

	public static final int OUT_OF_SYNCH = 2;

	public static final int DEL_IN_REQPRO = 3;

	public static final int NEW_IMPORT = 4;
}
