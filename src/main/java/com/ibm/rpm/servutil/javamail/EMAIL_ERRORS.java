package com.ibm.rpm.servutil.javamail;

/**
 * Error codes for all service methods in this package.  error will always be 0
 * for a successful operation.
 */

public interface EMAIL_ERRORS
{

	/**
	 * Every failure code is negative, so a caller of MonitorMailbox can tell them apart from a
	 * non-negative message count.
	 */
	int EMAIL_ERROR_NONE					= 0;	// success
	int EMAIL_ERROR_NODEFAULTFOLDER			=-1;	// no default folder
	int	EMAIL_ERROR_INVALIDFOLDER			=-2;	// invalid folder
	int EMAIL_ERROR_EXCEPTION				=-3;	// other error
}
