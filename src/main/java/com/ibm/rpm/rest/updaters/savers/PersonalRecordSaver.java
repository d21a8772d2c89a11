/*
 * After the generic save of each indexed object, changes the user's password when the saved object
 * is a resource and the request holds a password field for that index. The old and new values come
 * from sibling request parameters, and Authenticate performs the change against a fixed data
 * source name. A failure is added to the context, so the saved object is still returned.
 */
package com.ibm.rpm.rest.updaters.savers;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.interfaces.Authenticate;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.util.LoggingUtil;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Saver to use in my details view.
 */
public class PersonalRecordSaver extends GenericSaver {
    /** Log. */
    private static Log log = LogFactory.getLog(
            PersonalRecordSaver.class);
    
    /**
     * Saves object.
     * @param index index
     * @param request http servlet request
     * @return saved object
     */
    protected RPMObject saveObject(int index, HttpServletRequest request) {
	    // The generic save runs first, so the password change always follows a completed save
	    // call.
	    RPMObject object = super.saveObject(index, request);

        changePassword(index, request, object);
	    
	    return object;
	}
    
    /**
     * Changes password if needed.
     * @param index index
     * @param request http servlet request
     * @param object saved object
     */
    private void changePassword(int index, 
            HttpServletRequest request, 
            RPMObject object) {
        // A null result from the generic save also returns here, because null is never an instance
        // of Resource.
        if (!(object instanceof Resource)) {
            return;
        }
        Resource resource = (Resource) object;
        
        // Ends the scan after the first password parameter, so X_0_password_old and
        // X_0_password_new together lead to one change.
        boolean changedPassword = false;
        Enumeration paramNames = request.getParameterNames();
        while (paramNames.hasMoreElements() && !changedPassword) {
            String paramName = (String) paramNames.nextElement();
            String[] strings = paramName.split("_");
            if (strings.length > 1) {
                // Each parameter name with an underscore needs a number as its second part here,
                // or parseInt throws.
                int n = Integer.parseInt(strings[1]);
                if (n != index) {
                    // ignore attributes that are not for the index
                    continue;
                }
            }
            if (strings.length > 2 
                    && strings[2].equalsIgnoreCase("password")) {
                // Drops the last part, e.g. X_0_password_old becomes X_0_password, so both values
                // can be read by adding suffixes.
                String passwordParam = paramName.substring(0, 
                        paramName.lastIndexOf('_'));
                String oldValue = request.getParameter(passwordParam + 
                        "_" + "old");
                String newValue = request.getParameter(passwordParam + 
                        "_" + "new");
                Authenticate authenticate = new Authenticate();
                try {
                    long startTime = System.currentTimeMillis();
                    // The user name is taken from the saved resource, not from the request.
                    authenticate.changePassword(resource.getUserName(), 
                            oldValue, newValue, "jdbc/RPMDATASOURCE");
                    long endTime = System.currentTimeMillis();
                    log.debug(LoggingUtil.getDebugMessage(
                            "WS: Changed the password in " + 
                            (endTime - startTime) + " ms"));
                } catch (RPMException e) {
                    getContext().addException(e);
                }
                // Set even after a failure, so a failed change is not retried within this call.
                changedPassword = true;
            }
        }
    }
}
