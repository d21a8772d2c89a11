package com.ibm.rpm.servletutil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RPMServletUtils {

    /**
     * Loads a class by name, rethrowing a missing class as a
     * NoClassDefFoundError.
     * 
     * @param className
     *            fully qualified class name
     * @return Class object
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class class$com$ibm$rpm$servletutil$RPMServletUtils;

    /**
     * The logger is keyed by this class; class$ caches the Class object in the static field on
     * first use.
     */
    static Log logger = LogFactory.getLog((class$com$ibm$rpm$servletutil$RPMServletUtils == null ? (class$com$ibm$rpm$servletutil$RPMServletUtils = class$("com.ibm.rpm.servletutil.RPMServletUtils"))
            : class$com$ibm$rpm$servletutil$RPMServletUtils));
}
