/*
 * Logs an exception with its trace, and also prints it to standard error while the public flag
 * stays true.
 */
package com.ibm.rpm.forms.server.exception;

import org.apache.commons.logging.Log;

public class ExceptionUtil {

	public static boolean PRINT_EXCEPTION_STACKTRACE = true;
	
	public static void logError(Log logger, Exception e) {
		logger.error(e.getMessage(), e);
		if (PRINT_EXCEPTION_STACKTRACE) {
			e.printStackTrace();
		}
	}

}
