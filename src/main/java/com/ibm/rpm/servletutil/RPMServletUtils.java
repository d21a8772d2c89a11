/*
 * Holds only a package-visible static commons-logging logger named after this class, and declares
 * no methods.
 */
package com.ibm.rpm.servletutil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RPMServletUtils {

    static Log logger = LogFactory.getLog(RPMServletUtils.class);
}
