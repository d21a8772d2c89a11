/*
 * Wraps the RPM server API so callers can log in, load, save, reorder and delete RPM objects using
 * an integration session id in place of an RPM session id. A static init builds one ServerFactory
 * and its Application and Authenticate interfaces, which every instance shares, while each
 * instance caches a single RPM session id. The cached id comes from the ReqproIntgSessionMapper
 * singleton and is checked with the server; if the server no longer has it, the stored resource is
 * re-added to a new context. Each data operation runs init if needed, fills the cached id if it is
 * empty, calls the Application interface and passes the result to logAndFailOperation, which logs
 * problems and throws on failure. logIntoRPMData must run first for an integration session so the
 * mapper holds an RPM session id, and logOutRPMData ends that session and clears the cache.
 */
package com.ibm.rpm.reqpro;

import com.ibm.rpm.comm.RPMException;
import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.RpmOptions;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.interfaces.Application;
import com.ibm.rpm.interfaces.Authenticate;
import com.ibm.rpm.interfaces.impl.ServerFactory;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RpmApiFacade
{
    private static final Log logger = LogFactory.getLog(RpmApiFacade.class);
    /**
     * Shared map from integration session ids to their RPM session ids and RPM resource ids, used
     * to find, refresh and remove sessions.
     */
    private ReqproIntgSessionMapper integration_session = ReqproIntgSessionMapper.getInstance();
    /**
     * Static, so a single Application and Authenticate pair serves every instance once init has
     * run.
     */
    private static Application rpmApplication = null;
    private static Authenticate rpmAuthenticate = null;
    private static ServerFactory serverFactory = null;
    /**
     * Upper bounds for the error codes that getRPMExceptionCode returns unchanged.
     */
    private static final int MW_OFFSET_MAX = 300000;
    private static final int DB_OFFSET_MAX = 400000;
    /**
     * Per-instance cache of the current RPM session id; null means the next operation must read it
     * from the mapper.
     */
    private String rpmSessionId = null;


    // Set once init() has run, so later calls can skip the initialization.
    private static boolean initialization = false;


    // Initializes the required RPM server classes
    private static void init()
    {
    	// Turns web services on and turns off the web services security flags before the server
    	// classes are built from these options.
    	RpmOptions rpmOptions = new RpmOptions();
    	rpmOptions.overrideOption ("webServicesEnabled", Boolean.TRUE);
    	rpmOptions.overrideOption ("webServicesUseApiSecurityFlagOnLogin", Boolean.FALSE);
    	rpmOptions.overrideOption ("webServicesSecurityEnabled", Boolean.FALSE);
    	
        serverFactory = new ServerFactory(rpmOptions);
        rpmApplication = serverFactory.getApplicationInterface();
        // Supporting classes to logging in and out
        rpmAuthenticate = serverFactory.getAuthenticateInterface();
        // Set only after both interfaces are obtained, so a failure in the factory leaves init to
        // be retried on the next call.
        initialization = true;
    }

    public void close(String integraion_sessionid) throws RPMException
    {
        closeSession(integraion_sessionid);
    }

    private void closeSession(String integration_sessionid) throws RPMException
    {
        // Fills and checks the cached id before logout; logOutRPMData then validates it again.
        if(rpmSessionId == null)
        {
            getValidRPMSessionId(integration_sessionid);
        }
        logOutRPMData(integration_sessionid);
    }

    /* region Helpers */
    private String getRPMResourceId(String integrationSessionId) throws RPMException
    {
        // A null here means the integration session was never given a resource, so a lost RPM
        // session cannot be rebuilt.
        String  rpmResourceId = integration_session.getRPMResourceId(integrationSessionId);
        if (rpmResourceId==null)
        {
            logger.error("NULL rpm resource id value or " + "rpm resource value is not initialized");
            throw new RPMException(ReqProIntg_ERRORS.INTG_SESSION_RPM_RESOURCE_NOT_SET);
        }
        return rpmResourceId;
    }

    private void getValidRPMSessionId(String integrationSessionId) throws RPMException
    {
        // Only an empty cache is refilled from the mapper; an id already cached is kept and goes
        // straight to the server check below.
        if(rpmSessionId == null)
        {
            rpmSessionId  =  integration_session.getRPMSessionid(integrationSessionId);
            if  (rpmSessionId == null)
            {
                logger.error("NULL rpmsession value / rpmSession is not initialized");
                throw new RPMException(ReqProIntg_ERRORS.INTG_SESSION_RPMSESSION_NOTSET);
            }
        }

        try
        {
          // The session id is stored as a string but the server check takes a long, so the id must
          // be numeric.
          boolean isValid =  serverFactory.getSession().isSessionRegistered(new MessageContext(serverFactory),Long.parseLong(rpmSessionId));
          if(!isValid)
          {
             logger.info("RPM Session Id '" + rpmSessionId + "' is timed out or invalid. Re-initializing the session");
             String rpmResourceId = getRPMResourceId(integrationSessionId);
             // Gets a new RPM session by adding the stored resource to a context on the
             // jdbc/RPMDATASOURCE data source, replacing the expired id in the cache.
             rpmSessionId  =  serverFactory.getSession().addResourceToContext(new MessageContext(serverFactory), rpmResourceId,"jdbc/RPMDATASOURCE");
             // Writes the new id back so later lookups for this integration session get the
             // refreshed session, not the expired one.
             integration_session.updateSessionRPMSessionid(integrationSessionId, rpmSessionId);
          }
        }
        catch (com.ibm.rpm.framework.RPMException e)
        {
            log("Checking RPM Session", e);
            // Converts the framework exception into the integration exception type with a mapped
            // code, such as 400548 becoming SESSION_INVALID_TIMEDOUT.
            throw new RPMException(getRPMExceptionCode(e));
        }
    }

    // Checks result object for success and logs any warning or error messages to the logger.
    private void logAndFailOperation(Result result, String operationName) throws RPMException
    {
        // A missing result is treated as a failure with no detail, so it throws UNKNOWN_EXCEPTION
        // without logging anything.
        if (result == null)
        {
            throw new RPMException(ReqProIntg_ERRORS.RPM_DATA_Errors.UNKNOWN_EXCEPTION);
        }

        String errorMessage = null;
        if (!result.isSuccessful())
        {
            // Errors are logged at error level and warnings at warn level, so a call that succeeds
            // with warnings still leaves a log entry.
            errorMessage = logRpmExceptions(true, result.getErrors(), operationName);
        }
        if (!result.isWarningFree())
        {
            logRpmExceptions(false, result.getWarnings(), operationName);
        }
        // Throws only after both errors and warnings are logged; the code comes from the first
        // error, or UNKNOWN_EXCEPTION when the error list is null.
        if (!result.isSuccessful())
        {
            // only the first error in the list is reported
            if(result.getErrors()!=null) throw new RPMException(getRPMExceptionCode(result.getErrors()[0]));
            else throw new RPMException(ReqProIntg_ERRORS.RPM_DATA_Errors.UNKNOWN_EXCEPTION);
        }
    }

    /// Maps an RPM framework error code to the integration error code
    private int getRPMExceptionCode(com.ibm.rpm.framework.RPMException e) throws RPMException
    {
        // The two range checks together pass through every code from 100001 to 399999, so 250000
        // is returned as is, while 400548 drops to the switch.
        int error_code = e.getErrorID();

        // Codes in these ranges are passed through unchanged.
        if( (error_code > 100000 && error_code < MW_OFFSET_MAX) ||
                (error_code > 200000 && error_code < DB_OFFSET_MAX) )
        {
            // do NOT take away the offset
            return error_code;
        }

        switch (error_code)
        {
            case 100: error_code = ReqProIntg_ERRORS.RPM_DATA_Errors.SQL_RECORD_NOT_FOUND; break;
            case 400007:
            case 400006: error_code = ReqProIntg_ERRORS.RPM_DATA_Errors.SAVE_FIELD_MANDATORY; break;
            case 400017:
            case 400562: error_code = ReqProIntg_ERRORS.RPM_DATA_Errors.SAVE_EXCEPTION; break;
            case 400026: error_code = ReqProIntg_ERRORS.RPM_DATA_Errors.UNAVAILABLE_CHECKIN_CHECKOUT; break;
            case 400088:
            case 400089:
            case 400090: error_code = ReqProIntg_ERRORS.RPM_DATA_Errors.ALREADY_CHECKED_OUT; break;
            case 400091: error_code = ReqProIntg_ERRORS.RPM_DATA_Errors.ALREADY_CHECKED_IN; break;
            case 400092: error_code = ReqProIntg_ERRORS.RPM_DATA_Errors.EXT_AUTH_CONFIG_EXCEPTION; break;
            case 400547: error_code = ReqProIntg_ERRORS.RPM_DATA_Errors.REGISTER_SESSION_FAILED; break;
            case 400548: error_code = ReqProIntg_ERRORS.RPM_DATA_Errors.SESSION_INVALID_TIMEDOUT; break;
            case 400550: error_code = ReqProIntg_ERRORS.RPM_DATA_Errors.NO_DELETE; break;
            case 400551: error_code = ReqProIntg_ERRORS.RPM_DATA_Errors.CREATE_PROHIBITED; break;
            case 400553: error_code = ReqProIntg_ERRORS.RPM_DATA_Errors.UPDATE_PROHIBITED; break;
            case 404001:
            case 404002: error_code = ReqProIntg_ERRORS.RPM_DATA_Errors.SAVE_DUPLICATES; break;
            case 404004: error_code = ReqProIntg_ERRORS.RPM_DATA_Errors.CANNOT_DELETE_TRANSFERRED_ELEMENTS; break;
            // Any code outside the ranges and not listed here, for example 500, becomes
            // INTERNAL_EXCEPTION.
            default: error_code = ReqProIntg_ERRORS.RPM_DATA_Errors.INTERNAL_EXCEPTION; break; // various other errors
        }
        return error_code;
    }


    private String logRpmExceptions(boolean isError, com.ibm.rpm.framework.RPMException[] exceptions, String operationName)
    {
        String exceptionType = isError ? "error" : "warning";
        // Builds a header such as "save operation has generated error(s). See log for details."
        // and then adds each entry on its own indented line, numbered from 0, as in "error 0:
        // ...".
        StringBuffer msg = new StringBuffer(
                new StringBuffer().append(operationName).append(" operation has generated ").append(exceptionType).append("(s). See log for details.").toString());
        for (int i = 0; i < exceptions.length; i++)
        {
            com.ibm.rpm.framework.RPMException currentException = exceptions[i];
            String currentMessage = new StringBuffer().append(exceptionType).append(' ').append(i).append(": ").append(rpmExceptionToString(currentException)).toString();
            msg.append("\n    ");
            msg.append(currentMessage);
        }

        // in case of errors, log into error level
        if (isError)
        {
            logger.error(msg);
        }
        // in case of warnings log only as warnings
        else
        {
            logger.warn(msg);
        }
        return msg.toString();
    }

    private String rpmExceptionToString(com.ibm.rpm.framework.RPMException x)
    {
        // Begins with the RPM message and severity, then adds class, object ID, field names and
        // error ID only when each is present; an error ID of 0 is treated as absent.
        StringBuffer msg = new StringBuffer(x.getRpmMessage());
        msg.append(" - Severity: ");
        msg.append(x.getSeverity().getValue());
        String className = x.getClassName();
        if (className != null)
        {
            msg.append(" - Class: ");
            msg.append(className);
        }
        String containerID = x.getContainerID();
        if (containerID != null)
        {
            msg.append(" - Object ID: ");
            msg.append(containerID);
        }
        String fieldName = x.getFieldName();
        if (fieldName != null)
        {
            msg.append(" - Field name: ");
            msg.append(fieldName);
        }
        String secondaryFieldName = x.getSecondaryFieldName();
        if (secondaryFieldName != null)
        {
            msg.append(" - Other field name: ");
            msg.append(secondaryFieldName);
        }
        int errorID = x.getErrorID();
        if (errorID != 0)
        {
            msg.append(" - Error ID: ");
            msg.append(errorID);
        }
        return msg.toString();
    }

    public final String log(Throwable x)
    {
        return log(null, x);
    }

    public final String log(String message, Throwable x)
    {
        // Returns the logged text as well, so callers can reuse it as an error message.
        String exMessage = x.getMessage();

        // If the exception is SQLException, add error code so we can check if java exception or from DB.
        if(x instanceof java.sql.SQLException)
        {
            // SQL exceptions get their vendor error code added, so database failures can be told
            // apart from plain Java ones in the log.
            exMessage = exMessage + " - SQL code: " + ((java.sql.SQLException) x).getErrorCode();
        }

        // With no caller message, the exception message alone is logged; otherwise the two are
        // joined with " - ".
        if (message == null)
        {
            message = exMessage;
        }
        else
        {
            message = message + " - " + exMessage;
        }
        // Logs with the throwable attached, so the stack trace is written as well as the message.
        logger.error(message, x);
        return message;
    }
    /* endregion */

    public final void logIntoRPMData(String integrationSessionId, String username, String password, String rpmDataSourceName) throws RPMException
    {
        try
        {
            // init must run before the session check or login below, since both use the static
            // server interfaces it creates.
            if(initialization == false)
            {
             // initialize all relevant classes
             init();
            }
            /* first check if something valid has been mapped */
            if (integration_session.getRPMSessionid(integrationSessionId) != null)
            {
             /* rpmSession is not null, must go through the process of verifying its validity */
                getValidRPMSessionId(integrationSessionId);
            }
            else
            {
                // Login user to RPM server
                rpmSessionId = rpmAuthenticate.login(username, password, rpmDataSourceName);
                /** Map the RPM session id to the integration session **/
                integration_session.updateSessionRPMSessionid(integrationSessionId, rpmSessionId);
            }
        }
        catch (com.ibm.rpm.framework.RPMException e)
        {
            // Logged under "RPMLoginException" for both a failed login and a failed session
            // refresh, then rethrown with a mapped code.
            log("RPMLoginException", e);
            throw new RPMException(getRPMExceptionCode(e));
        }
    }

    public final void logOutRPMData(String integrationSessionId) throws RPMException
    {
        try
        {
            if(initialization == false)
            {
             init();
            }
               // Validates first, so an expired session is re-registered and that new session is
               // the one that gets logged out.
               getValidRPMSessionId(integrationSessionId);
                // Logs out the cached id, which belongs to whichever integration session filled
                // the cache.
                rpmAuthenticate.logout(rpmSessionId);
                integration_session.removeRPMSession(integrationSessionId);
                // Clearing the cache makes the next operation read the mapper again instead of
                // reusing an id that has been logged out.
                rpmSessionId = null;

        }
        catch (com.ibm.rpm.framework.RPMException x)
        {
            // Unlike login, this path rethrows without logging the framework exception.
            throw new RPMException(getRPMExceptionCode(x));
        }
    }

    public final RPMObject loadFromID(String integrationSessionId, RPMObject rpmObject, RPMObjectScope scope) throws RPMException
    {
        if(initialization == false)
        {
         // initialize all relevant classes
         init();
        }
        // The server check runs only when the cache is empty; once an id is cached, this and the
        // other operations reuse it without checking its registration.
        if(rpmSessionId == null)
        {
            getValidRPMSessionId(integrationSessionId);
        }
        // A failed load throws from logAndFailOperation, so the returned object comes only from a
        // successful result.
        SingleResult result = rpmApplication.loadFromID(rpmSessionId, rpmObject, scope);
        logAndFailOperation(result, "loadFromID");
        return result.getRpmObject();
    }

    public final RPMObject[] loadFromXpath(String integrationSessionId, String xpath, RPMObjectScope scope) throws RPMException
    {
        if(initialization == false)
        {
         // initialize all relevant classes
         init();
        }
        if(rpmSessionId == null)
        {
            getValidRPMSessionId(integrationSessionId);
        }
        // Returns the array of objects that match the XPath, after logAndFailOperation has checked
        // the result.
        ArrayResult result = rpmApplication.loadFromXpath(rpmSessionId, xpath, scope);
        logAndFailOperation(result, "loadFromXpath");
        return result.getRpmObjectList();
    }

    public final RPMObject save(String integrationSessionId, RPMObject rpmObject, RPMObjectScope rpmObjectScope) throws RPMException
    {
        if(initialization == false)
        {
         // initialize all relevant classes
         init();
        }
        if(rpmSessionId == null)
        {
            getValidRPMSessionId(integrationSessionId);
        }
        // Uses ReloadType.ReloadResult, so the returned object is the one the save result hands
        // back.
        return save(integrationSessionId, rpmObject, rpmObjectScope, ReloadType.ReloadResult);
    }

    /**
     * Saves an RPM object - calls the RPM 'save' API function
     * @param rpmObject the RPM object to save.
     * @param rpmObjectScope Scope of the containers to be saved.
     * @param reloadType Reload type passed to the RPM save call
     * @return RPMObject
     */
    public final RPMObject save(String integrationSessionId, RPMObject rpmObject, RPMObjectScope rpmObjectScope, ReloadType reloadType) throws RPMException
    {
        if(initialization == false)
        {
         // initialize all relevant classes
         init();
        }
        if(rpmSessionId == null)
        {
            getValidRPMSessionId(integrationSessionId);
        }
        // The RPMObjectScope decides which containers are saved together with the object.
        SaveResult result = rpmApplication.save(rpmSessionId, rpmObject, rpmObjectScope, reloadType);
        logAndFailOperation(result, "save");
        return result.getRpmObject();
    }

    public final void  moveBeforeSibling(String integrationSessionId, ScopeElement objectToMove, ScopeElement nextSibling) throws RPMException
    {
        if(initialization == false)
        {
         // initialize all relevant classes
         init();
        }
        if(rpmSessionId == null)
        {
            getValidRPMSessionId(integrationSessionId);
        }
        // Places objectToMove just before nextSibling; there is nothing to return, so only success
        // or failure is checked.
        Result result = rpmApplication.moveBeforeSibling(rpmSessionId, objectToMove,nextSibling);
        logAndFailOperation(result, "moveBeforeSibling");
    }

    public final void delete(String integrationSessionId, RPMObject objectToDelete) throws RPMException
    {
        if(initialization == false)
        {
         // initialize all relevant classes
         init();
        }
        if(rpmSessionId == null)
        {
            getValidRPMSessionId(integrationSessionId);
        }
        // Any error from the server, such as code 400550 or 404004, reaches the caller as an
        // RPMException with the mapped code.
        Result result = rpmApplication.delete(rpmSessionId, objectToDelete);
        logAndFailOperation(result, "delete");
    }
}
