package com.ibm.rpm.interfaces.impl;

import com.ibm.rpm.communications.containers.Notification;
import com.ibm.rpm.communications.containers.StaffingRequest;
import com.ibm.rpm.communications.containers.WorkflowResponse;
import com.ibm.rpm.communications.managers.CommunicationManager;
import com.ibm.rpm.communications.managers.WorkflowResponseManager;
import com.ibm.rpm.communications.scope.GenericCommunicationScope;
import com.ibm.rpm.communications.scope.WorkflowResponseScope;
import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.document.managers.DocumentManager;
import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.financial.managers.TimecodeManager;
import com.ibm.rpm.framework.AlreadyCheckedOutResult;
import com.ibm.rpm.framework.LoadParams;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.Property;
import com.ibm.rpm.framework.PropertyArray;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.RpmResult;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.security.controller.ISecurityController;
import com.ibm.rpm.framework.util.ArrayUtil;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.framework.util.SystemInfo;
import com.ibm.rpm.framework.util.stats.StatsUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.managers.ScopeManager;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.scorecard.containers.AssignedScorecardState;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.managers.PublishedScorecardManager;
import com.ibm.rpm.scorecard.managers.ScorecardAssignmentManager;
import com.ibm.rpm.scorecard.scope.AbstractScorecardScope;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.managers.ResourceTaskAssignmentManager;
import com.ibm.rpm.wbs.managers.TaskAssignmentManager;
import com.ibm.rpm.wbs.managers.WbsManager;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;
import com.ibm.rpm.workflow.containers.WorkflowProcess;
import com.ibm.rpm.workflow.managers.RunningWorkflowProcessManager;
import com.ibm.rpm.workflow.managers.WorkflowManager;
import com.ibm.rpm.workflow.scope.RunningWorkflowProcessScope;
import com.ibm.rpm.xpathparser.Table;
import com.ibm.rpm.xpathparser.XPathToStack;
import com.ibm.rpm.xpathparser.XPathUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Stack;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * All RPM managers are proxied by this class in order to be called from WEB services.
 * This class munages handling with managers, resources and mapping between
 * interface parameters and manager parameters (most of time MessageContext).
 */
public class ManagerCaller {

    /**
     * name of load method
     */
    private static final String LOAD = "load";

    private static final Log logger = LogFactory.getLog(ManagerCaller.class);

    /**
     * When true, handleException also prints every handled exception's stack trace to standard
     * error, besides the log entry. It is public and static, so it affects every instance.
     */
    public static boolean PRINT_EXCEPTION_STACKTRACE = true;

    /**
     * Supplies the session used by fillSessionInformation and the data source lookup, and is
     * handed to every MessageContext this class creates.
     */
    private ServerFactory factory = null ;

    /**
     * Name passed to the session's getDataSource when a context has no data source yet.
     */
    private static final String DATASOURCE_NAME = "jdbc/RPMDATASOURCE";

    /**
     * Defaults to the shared factory. setManagerFactory can replace it, and every later getManager
     * call and XPath load uses the replacement.
     */
    private RPMManagerFactory managerFactory = RPMManagerFactory.getInstance();

    /**
     * Default constructor.
     *
     * @param useFactory The ServerFactory
     */
    public ManagerCaller(ServerFactory useFactory) {
        factory = useFactory;
    }

    /**
     * Getter for manager related to given <code>RPMObject</code>.
     *
     * @param rpmObject rpmObject for which the manager is wanted
     * @return related manager
     * @throws RPMException if the object is <code>null</code> or no manager is found
     */
    private RPMObjectManager getManager(RPMObject rpmObject) throws RPMException {
        // A null object is rejected here with INTERNAL_ERROR before any class lookup. Calling
        // getClass on it would throw NullPointerException instead.
        if (rpmObject == null)
        {
            throw new RPMException(ErrorCodes.INTERNAL_ERROR, new String[] {"Failed to get manager for null object"});
        }
        return getManager(rpmObject.getClass());
    }

    /**
     * Getter for manager for given class.
     *
     * @param rpmObjectClass class of RPMObject for which the manager is wanted
     * @return related manager
     * @throws RPMException if no manager is found
     */
    private RPMObjectManager getManager(Class rpmObjectClass) throws RPMException {
        // Callers pass either an argument's runtime class or a fixed class such as
        // GenericProject.class, so the manager chosen may differ from the object's own type.
        RPMObjectManager manager = managerFactory.getRPMObjectManager(rpmObjectClass);
        if (manager == null) {
            // The short class name is the message parameter, and the full class name goes along as
            // extra detail.
            throw new RPMException(ErrorCodes.MANAGER_NOT_IMPLEMENTED,
                    new String[]{StringUtil.getShortClassName(rpmObjectClass)},
                            rpmObjectClass.getName());
        }
        return manager;
    }

    /**
     * Returns the manager factory.
     */
    public RPMManagerFactory getManagerFactory() {
        return managerFactory;
    }

    /**
     * Sets the manager factory.
     */
    public void setManagerFactory(RPMManagerFactory factory) {
        managerFactory = factory;
    }

    /**
     * Handle exception
     * @param exception
     * @return RPMException
     */
    static RPMException handleException(Throwable exception) {
        // Every exception is logged at error level, even when it is passed back unchanged.
        logger.error(exception.getMessage(), exception);

        if (PRINT_EXCEPTION_STACKTRACE) {
            exception.printStackTrace();
        }

        // An RPMException is returned as it is, so its code and parameters reach the caller
        // unchanged.
        if (exception instanceof RPMException) {
            return (RPMException) exception;
        } else if (exception instanceof SQLException) {
            // map SQLException to RPMException so
            // codes are in acorrdance with RPMException
            SQLException sqlException = (SQLException)exception;
            // Only the vendor error code is carried over. The SQLException's message and the
            // exception itself are not passed on.
            return new RPMException(sqlException.getErrorCode());
        } else {
            // Anything else is wrapped whole.
            return new RPMException(exception);
        }
    }

    /**
     * Search time codes for given work element or scope element.
     *
     * @param sessionID          The SessionId
     * @param workElementID      The work element id
     * @param scopeElementID     The scope element id
     * @param isTimeCode1        Whether time code 1 is searched
     */
    public RpmResult searchTimeCodes(String sessionID,
                                     String workElementID,
                                     String scopeElementID,
                                     boolean isTimeCode1) {
        // Each operation gets its own context. It collects the results and the errors, and it is
        // itself the RpmResult returned.
        MessageContext messageContext = createMessageContext();

        try {
            // The manager is resolved before the session is filled in, so a missing manager is
            // reported whatever the session id.
            TimecodeManager timeCodeMgr = (TimecodeManager) getManager(TimeCode.class);

            fillSessionInformation(messageContext, sessionID, "searchTimeCodes");

            ArrayList timeCodes = timeCodeMgr.searchTimeCodes(workElementID, scopeElementID, isTimeCode1, messageContext);

            timeCodes = applyFiltering(messageContext, timeCodes);
            messageContext.addObjects(timeCodes);

        } catch (Throwable exception) {
            // Errors are stored in the returned context instead of being thrown. The finally block
            // still runs before the return takes effect.
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
            // Runs on success, on error and on the early return above, so a connection held by the
            // context is released on every path.
            commitAndCloseConnection(messageContext);
        }
        return messageContext;
    }

    /**
     * Returns the system info.
     *
     * @param sessionID The Session Id
     * @return The system info
     * @throws RPMException
     */
    public PropertyArray getSystemInfo(String sessionID) throws RPMException {
        // Unlike most operations here, failures are thrown as RPMException rather than stored in a
        // result.
        PropertyArray propertyArray = new PropertyArray();

        MessageContext messageContext = null;

        try
        {
            // Constructed inside the try with the session and operation given directly. If the
            // constructor throws, messageContext is still null, and commitAndCloseConnection
            // accepts that.
            messageContext = new MessageContext(factory,
                                       sessionID,
                                       "getSystemInfo");

            ArrayList properties = SystemInfo.getSystemInfo(messageContext);

            // Converts the list to a typed Property[] for the PropertyArray wrapper.
            Property[] propertyArr = (Property[]) ArrayUtil.listToArray(Property.class, properties);
            propertyArray.setProperties(propertyArr);
        }
        catch (Exception e)
        {
            throw  handleException(e);
        }
        finally
        {
            commitAndCloseConnection(messageContext);
        }
        return propertyArray;
    }

    /**
     * DEfault load operation for all RPM objects. It can be withLoadParams parameters.
     *
     * @param sessionID    The SessionId
     * @param xPath        The XPath to the item to load
     * @param scopeLevel   depth of scope to load
     * @param idType       type of ids (CONTROLLERS or OBJECTS)
     * @param idList       Ids of objects that should be loaded
     * @param attributesIdsList The IDs of the atributes to be loaded
     * @param viewType     type of view (current or timephase)
     * @param includedType Indicates what rewlations will be loaded
     * @param startIndex   start index of records to load
     * @param endIndex     end index of records to load
     * @param extraWhere   extra where clause condition that can be added to standard conditions for load
     * @param orderBy      order by option added to load
     */
    public RpmResult load(String sessionID,
                          String xPath,
                          RPMObjectScope scopeLevel,
                          Integer idType,
                          String idList,
                          String attributesIdsList,
                          Integer viewType,
                          Integer includedType,
                          Integer startIndex,
                          Integer endIndex,
                          String extraWhere,
                          String orderBy,
                          boolean buildSecurity) {
        MessageContext messageContext = createMessageContext();

        try {

            fillSessionInformation(messageContext, sessionID, LOAD);
            messageContext.setRootScope(scopeLevel);

            // Timing starts only after the session is set. An exception skips the endOperation
            // call below.
            long startTime = StatsUtil.initOperation(messageContext, "LOAD_FROM_XPATH", xPath);

            Stack stack = XPathToStack.parse(xPath);
            // The second argument is the index of the top element. For an XPath parsed into 3
            // tables it is 2.
            stack = XPathUtil.getinstance().validateAndPrepareTableStack(stack, stack.size() - 1);

            // The top of the validated stack is the table whose objects are loaded, and its object
            // name selects the manager.
            Table table = (Table)stack.peek();
            String objectName=table.getObjectName();

            // Looked up by object name directly on the factory rather than through getManager.
            RPMObjectManager manager = managerFactory.getRPMObjectManager(objectName);

            LoadParams loadParams = new LoadParams();

            // The values are passed on as given. Null Integers are left for LoadParams and the
            // manager to interpret.
            loadParams.setIdsType(idType);
            loadParams.setIdsList(idList);
            loadParams.setAttributesIdsList(attributesIdsList);
            loadParams.setViewType(viewType);
            loadParams.setInclusions(includedType);
            loadParams.setStartIndex(startIndex);
            loadParams.setEndIndex(endIndex);
            loadParams.setExtraWhere(extraWhere);
            loadParams.setOrderBy(orderBy);
            loadParams.setBuildSecurity(buildSecurity);

            // The parameters travel in the context, not as arguments to load, so they must be set
            // before manager.load is called.
            messageContext.setLoadParams(loadParams);

            ArrayList rpmObjectsList = manager.load(stack, scopeLevel, messageContext);
            // Filtering runs on the whole loaded list before it is added, so objects removed here
            // never reach the caller.
            rpmObjectsList = applyFiltering(messageContext, rpmObjectsList);

            messageContext.addObjects(rpmObjectsList);
            StatsUtil.endOperation(messageContext, startTime, logger);
        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
             commitAndCloseConnection(messageContext);
        }

        return messageContext;

    }

    /**
     * Loads the item identified by this xPath.
     *
     * @param sessionID    The SessionId
     * @param xPath        The XPath to the item to load
     * @param scopeLevel   depth of scope to load
     */
    public RpmResult load(String sessionID,
                          String xPath,
                          RPMObjectScope scopeLevel) {
        MessageContext messageContext = createMessageContext();

        // Timing starts before the try and ends in finally after the commit. It therefore also
        // covers failed loads and the time spent committing.
        long startTime = StatsUtil.initOperation(messageContext, "LOAD_FROM_XPATH", xPath);

        try {
            fillSessionInformation(messageContext, sessionID, LOAD);
            messageContext.setRootScope(scopeLevel);

            Stack stack = XPathToStack.parse(xPath);
            stack = XPathUtil.getinstance().validateAndPrepareTableStack(stack, stack.size() - 1);

            Table table = (Table)stack.peek();
            String objectName = table.getObjectName();

            RPMObjectManager manager = managerFactory.getRPMObjectManager(objectName);

            ArrayList loadedObjects = manager.load(stack, scopeLevel, messageContext);

            loadedObjects = applyFiltering(messageContext, loadedObjects);

            messageContext.addObjects(loadedObjects);

        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
            commitAndCloseConnection(messageContext);
            StatsUtil.endOperation(messageContext, startTime, logger);
        }

        return messageContext;

    }

    /**
     * Create a message context for operations
     *
     * @return messageContext
     */
    private MessageContext createMessageContext() {
        // Every context gets the same server factory. Session, operation and connection are added
        // later by each operation.
        return new MessageContext(factory);
    }

    /**
     * Load the RPMObject (must have defined id)
     *
     * @param sessionID   The SessionId
     * @param rpmObject   The RPMObject with id that needs to be loaded
     * @param scopeLevel  The scope level
     */
    public RpmResult load(String sessionID,
                          RPMObject rpmObject,
                          RPMObjectScope scopeLevel) {
        MessageContext messageContext = createMessageContext();

        // Timing brackets the whole call, commit included, as in the XPath load.
        long startTime = StatsUtil.initOperation(messageContext, "LOAD_FROM_ID", rpmObject);

        try {
            fillSessionInformation(messageContext, sessionID, LOAD);
            doLoad(messageContext, rpmObject, scopeLevel);
        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
             commitAndCloseConnection(messageContext);
             StatsUtil.endOperation(messageContext, startTime, logger);
        }

        return messageContext;

    }

    /**
     * Fills session information into MessageContexts (including logging current operation).
     *
     * @param messageContext MessageContext that needs to be filled with sessio information
     * @param sessionId The session id of the client
     * @param currentOperation The operation this message context is used for
     * @throws RPMException if error occurs
     */
    public void fillSessionInformation(MessageContext messageContext,
                                  String sessionId,
                                  String currentOperation) throws RPMException
    {
        // Whatever setSession throws is handled by the calling operation like any other error.
        messageContext.setSession(factory.getSession(), sessionId, currentOperation);
    }

    /**
     * Load the RPMObject (must have defined id)
     *
     * @param messageContext MessageContext that needs to be filled with sessio information
     * @param rpmObject   The RPMObject with id that needs to be loaded
     * @param scopeLevel  The scope level
     */
    private void doLoad(MessageContext messageContext,
                          RPMObject rpmObject,
                          RPMObjectScope scopeLevel) throws RPMException, SQLException, ParseException
    {
        // In the array load these are overwritten for every element, so after the loop they refer
        // to the last element.
        messageContext.setRootObject(rpmObject);
        messageContext.setRootScope(scopeLevel);

        //Get the manager for given object
        RPMObjectManager manager = getManager(rpmObject);

        //Load the object
        RPMObject loadedRpmObject = manager.load(rpmObject, scopeLevel, messageContext);

        // A single loaded object is filtered as a one-element list.
        ArrayList objects = applyFiltering(messageContext, loadedRpmObject);

        messageContext.addObjects(objects);
    }

    /**
     * Load the RPMObjects (must have defined id)
     *
     * @param sessionID   The SessionId
     * @param rpmObjects   The RPMObjects with id that needs to be loaded
     * @param scopeLevel  The scope level
     */
    public RpmResult load(String sessionID,
                          RPMObject[] rpmObjects,
                          RPMObjectScope scopeLevel) {
        MessageContext messageContext = createMessageContext();

        long startTime = StatsUtil.initOperation(messageContext, "LOAD_ARRAY_FROM_ID", "");

        try {
            fillSessionInformation(messageContext, sessionID, LOAD);

            // Null or empty input returns an empty result. The finally block still runs, but this
            // return skips StatsUtil.endOperation below.
            if (ArrayUtil.isEmpty(rpmObjects))
            {
                return messageContext;
            }

            for (int i = 0; i < rpmObjects.length; i++)
            {
                try
                {
                    // All elements share one context, so successful loads accumulate in it
                    // alongside the errors of failed ones.
                    doLoad(messageContext, rpmObjects[i], scopeLevel);
                }
                catch (Exception ex)
                {
                    // A failure of one element goes to addException. Anything that escapes it is
                    // caught by the outer handler, which ends the loop for the remaining elements.
                    messageContext.addException(ex);
                }
            }

        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
        } finally {
             commitAndCloseConnection(messageContext);
        }

        // Outside the finally block, so timing is ended after errors too, but not after the early
        // return for an empty array.
        StatsUtil.endOperation(messageContext, startTime, logger);

        return messageContext;

    }

    /**
     * Enable/disable automatic checkout.
     *
     * @param sessionID   The SessionId
     * @param autoCheckOut True or false
     */
    public RpmResult setAutomaticCheckout(String sessionID, boolean autoCheckOut) {
        MessageContext messageContext = createMessageContext();

        try {
            fillSessionInformation(messageContext, sessionID, "setAutomaticCheckout");
            // checkIn and checkOut refuse to run while isAutomaticCheckout reports true for this
            // session.
            factory.getSession().setAutomaticCheckout(messageContext, sessionID, autoCheckOut);
            if (autoCheckOut) {
                logger.debug("Automatic checkout is enabled");
            } else {
                logger.debug("Automatic checkout is disabled");
            }
        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
             commitAndCloseConnection(messageContext);
        }
        return messageContext;
    }

    /**
     * Save the rpmObject (can also insert or update)
     *
     * @param sessionID   The SessionId
     * @param rpmObject   The RPMObject with id that needs to be loaded
     * @param scopeLevel  The scope level
     */
    public RpmResult save(String sessionID,
                          RPMObject rpmObject,
                          RPMObjectScope scopeLevel,
                          ReloadType reloadType) {
        MessageContext messageContext = createMessageContext();

        try {
            fillSessionInformation(messageContext, sessionID, "save");
            messageContext.addReloadType(reloadType);
            messageContext.setRootObject(rpmObject);
            messageContext.setRootScope(scopeLevel);

            // Timing starts after the context is prepared. An exception skips endOperation.
            long startTime = StatsUtil.initOperation(messageContext, "SAVE", rpmObject);

            // A null object is rejected by getManager, and that error is stored in the result.
            RPMObjectManager manager = getManager(rpmObject);

            //Save the RPMObject
            RPMObject reloadedObject = manager.save(rpmObject, scopeLevel, messageContext);

            // Nothing is returned for ReloadType.None or when the manager returns null. A null
            // reloadType with a returned object still adds it.
            if ((reloadType != ReloadType.None) && (reloadedObject != null)) {
                ArrayList objects = applyFiltering(messageContext, reloadedObject);
                messageContext.addObjects(objects);
            }

            StatsUtil.endOperation(messageContext, startTime, logger);
        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
             commitAndCloseConnection(messageContext);
        }

        return messageContext;
    }

    /**
     * Deletes the item identified by this object
     *
     * @param sessionID   The SessionId
     * @param rpmObject   The RPMObject with id that needs to be deleted
     */
    public RpmResult delete(String sessionID, RPMObject rpmObject) {
        MessageContext messageContext = createMessageContext();

        try {
            fillSessionInformation(messageContext, sessionID, "delete");
            messageContext.setRootObject(rpmObject);

            long startTime = StatsUtil.initOperation(messageContext, "DELETE", rpmObject);

            RPMObjectManager manager = getManager(rpmObject);
            // Nothing is added to the result on success. Only errors are reported.
            manager.delete(rpmObject, messageContext);

            StatsUtil.endOperation(messageContext, startTime, logger);
        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
             commitAndCloseConnection(messageContext);
        }

        return messageContext;
    }

    /**
     * Check in the RPMObject.
     *
     * @param sessionID   The SessionId
     * @param rpmObject   The RPMObject with id that needs to be checked in
     */
    public RpmResult checkIn(String sessionID,
                             RPMObject rpmObject) {
        MessageContext messageContext = createMessageContext();

        try
        {
            fillSessionInformation(messageContext, sessionID, "checkIn");

            //Manual check in is not allowed while automatic checkout is enabled
            if (messageContext.isAutomaticCheckout())
            {
                // A fresh result is returned, not messageContext, so the refusal is the only
                // content the caller sees. The finally block still releases the context's
                // connection.
                RpmResult result = new RpmResult();
                // The two parameters name the service and the refused operation.
                String errorMessage[] = {"Application", "checkIn"};
                result.addExceptionNoThrow(new RPMException(ErrorCodes.MANUAL_CHECKOUT_UNAVAILABLE, errorMessage));
                return result;
            }

            long startTime = StatsUtil.initOperation(messageContext, "CHECKIN", rpmObject);

            RPMObjectManager manager = getManager(rpmObject);
            manager.internalCheckin(rpmObject, messageContext);

            StatsUtil.endOperation(messageContext, startTime, logger);
        }
        catch (Throwable exception)
        {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        }
        finally
        {
             commitAndCloseConnection(messageContext);
        }

        return messageContext;

    }

    /**
     * Check out the RPMObject.
     *
     * @param sessionID   The SessionId
     * @param rpmObject   The RPMObject with id that needs to be checked out
     * @param isTimeless  If the checkout is timeless
     */
    public RpmResult checkOut(String sessionID,
                         RPMObject rpmObject,
                         boolean isTimeless) {
        MessageContext messageContext = createMessageContext();

        try {

            fillSessionInformation(messageContext, sessionID, "checkOut");

            //Manual check out is not allowed while automatic checkout is enabled
            if (messageContext.isAutomaticCheckout())
            {
                RpmResult result = new RpmResult();
                String errorMessage[] = {"Application", "checkOut"};
                result.addExceptionNoThrow(new RPMException(ErrorCodes.MANUAL_CHECKOUT_UNAVAILABLE, errorMessage));
                return result;
            }

            long startTime = StatsUtil.initOperation(messageContext, "CHECKOUT", rpmObject);

            RPMObjectManager manager = getManager(rpmObject);
            // isTimeless is passed to the manager unchanged.
            manager.internalCheckout(rpmObject, isTimeless, messageContext);

            StatsUtil.endOperation(messageContext, startTime, logger);

        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
             commitAndCloseConnection(messageContext);
        }

        return messageContext;
    }

    /**
     * Method that returns information about an object.
     *
     * @param sessionID - the session id
     * @param rpmObject - the rpm oject to get the information for
     * @return AlreadyCheckedOutResult - containing all the information about the checked out object.
     */
    public AlreadyCheckedOutResult isCheckedOut(String sessionID,RPMObject rpmObject)
    {
        MessageContext messageContext = createMessageContext();

        // Stays false when the check fails, so the result then carries the error together with
        // false.
        boolean isCheckedOut = false;

        try
        {
            fillSessionInformation(messageContext, sessionID, "isCheckedOut");

            RPMObjectManager manager = getManager(rpmObject);
            isCheckedOut = manager.isCheckedOutBy(messageContext, rpmObject);
        }
        catch (Throwable exception)
        {
            messageContext.addExceptionNoThrow(exception);
        }
        finally
        {
             commitAndCloseConnection(messageContext);
        }

        AlreadyCheckedOutResult acr = new AlreadyCheckedOutResult();
        acr.setCheckedOut(isCheckedOut);
        // Read from the context after finally has released the connection, even when the check
        // failed.
        acr.setCheckedOutBy(messageContext.getCheckOutRecUser());
        acr.setCheckedOutSince(messageContext.getCheckOutRecDateTime());

        return messageContext.toAlreadyCheckedOutResult(acr);
    }

    /**
     * Force checkin on all the user's sessions who have checked out
     * the session with given targetSessionID
     *
     * @param sessionID The SessionId
     * @param targetSessionID session ID that is checked out
     */
    public RpmResult forceCheckinOnSessionsCheckOut(String sessionID,
                                                    String targetSessionID) {
        MessageContext messageContext = createMessageContext();

        try {
            fillSessionInformation(messageContext, sessionID, "forceCheckinOnSessionsCheckOut");

            // The literal "RPMObject" is the stats subject because no single object is involved.
            long startTime = StatsUtil.initOperation(messageContext, "FORCE_CHECKIN", "RPMObject");
            // A fixed Resource manager handles this call. No object of the checked-out type is
            // passed in.
            RPMObjectManager manager = getManager(Resource.class);
            manager.forceCheckinOnSessionsCheckOut(targetSessionID, messageContext);

            StatsUtil.endOperation(messageContext, startTime, logger);
        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
             commitAndCloseConnection(messageContext);
        }

        return messageContext;
    }

    /**
     * Force checkin on all the user's sessions who have checked out.
     *
     * @param sessionID The SessionId
     * @param user User resource for wich checkin is forced for all RPM objects
     */
    public RpmResult forceCheckinOnUsersCheckOut(String sessionID,
                                                 Resource user) {
        MessageContext messageContext = createMessageContext();

        try {
            fillSessionInformation(messageContext, sessionID,
                    "forceCheckinOnUsersCheckOut");

            // The manager is chosen from the user's class. A null user is rejected with
            // INTERNAL_ERROR by getManager.
            RPMObjectManager manager = getManager(user);

            long startTime = StatsUtil.initOperation(messageContext, "FORCE_CHECKIN", "RPMObject");

            manager.forceCheckinOnUsersCheckOut(user, messageContext);

            StatsUtil.endOperation(messageContext, startTime, logger);
        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
             commitAndCloseConnection(messageContext);
        }

        return messageContext;
    }

    /**
     * Force checkin on the RPMObject.
     *
     * @param sessionID The SessionId
     * @param rpmObject RPMObject which is checked out for which checkin is forced
     */
    public RpmResult forceCheckinOnRPMObjectCheckOut(String sessionID,
                                                     RPMObject rpmObject) {
        MessageContext messageContext = createMessageContext();

        try {
            fillSessionInformation(messageContext, sessionID,
                    "forceCheckinOnRPMObjectCheckOut");
            long startTime = StatsUtil.initOperation(messageContext, "FORCE_CHECKIN", rpmObject);
            RPMObjectManager manager = getManager(rpmObject);
            manager.forceCheckinOnRPMObjectCheckOut(rpmObject, messageContext);

            StatsUtil.endOperation(messageContext, startTime, logger);
        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
             commitAndCloseConnection(messageContext);
        }

        return messageContext;
    }

    /**
     * Returns default exception result for non implemented operation
     *
     * @param operationName
     * @return RpmResult
     */
    protected RpmResult notImplemented(String operationName) {
        RpmResult exceptionMessageContext = new RpmResult();
        // The parameters name the service and the operation, as in the manual checkout refusal.
        String errorMessage[] = {"Application", operationName};

        exceptionMessageContext.addExceptionNoThrow(new RPMException(ErrorCodes.NOT_IMPLEMENTED, errorMessage));

        return exceptionMessageContext;
    }

    /**
     * Assigns ScoreCard to Generic Project Container, Resource or Risk
     *
     * @param sessionID   The SessionId
     * @param rpmObject   The RPMObject which scorecard needs to be assigned to
     * @param genericProjectContainerScope The genericProjectContainer scope for objects in this container
     * @param scoreCard  Scorecard to be assigned
     * @param reloadType reloadtype
     */
    public RpmResult assignScoreCard(String sessionID, RPMObject rpmObject, RPMObjectScope genericProjectContainerScope,  Scorecard scoreCard, ReloadType reloadType) {
        MessageContext messageContext = createMessageContext();

        try {
            // The manager registered for AssignedScorecard is cast to PublishedScorecardManager.
            // Any other registration fails here with ClassCastException, which is stored as an
            // error. It is resolved before the session is filled in.
            PublishedScorecardManager assignedScoreCardManager = (PublishedScorecardManager) getManager(AssignedScorecard.class);

            fillSessionInformation(messageContext, sessionID, "assignScoreCard");
            messageContext.setRootObject(rpmObject);
            messageContext.setRootScope(genericProjectContainerScope);

            RPMObject reloadedObject = assignedScoreCardManager.assignScoreCard(rpmObject,
                                                                                genericProjectContainerScope,
                                                                                scoreCard,
                                                                                reloadType,
                                                                                messageContext);

            // Same rule as save: ReloadType.None or a null result adds nothing.
            if ((reloadType != ReloadType.None) && (reloadedObject != null)) {
                ArrayList objects = applyFiltering(messageContext, reloadedObject);
                messageContext.addObjects(objects);
            }

        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
             commitAndCloseConnection(messageContext);
        }

        return messageContext;
    }

    /**
     * Assigns ScoreCard to GenericProjectContainer Assignments 
     *
     * @param sessionID   The SessionId
     * @param genericProjectContainer The genericProjectContainer is the object that the Scorecard is assigned to
     * @param resource   The resource which scorecard needs to be assigned to
     * @param resourceScope   The scope for the resource
     * @param scoreCard  Scorecard to be assigned
     * @param reloadType reloadtype
     */
    public RpmResult assignScoreCardToResource(String sessionID, GenericProject genericProjectContainer, Resource resource, ResourceScope resourceScope, Scorecard scoreCard, ReloadType reloadType) {
        MessageContext messageContext = createMessageContext();
        
        try {
        	
            PublishedScorecardManager assignedScoreCardManager = (PublishedScorecardManager) getManager(AssignedScorecard.class);
            fillSessionInformation(messageContext, sessionID, "assignScoreCardToResource");
            // The resource, not the project, is the root object for this operation.
            messageContext.setRootObject(resource);
            messageContext.setRootScope(resourceScope);
            
			RPMObject reloadedObject = assignedScoreCardManager.assignScoreCardToResource(resource, genericProjectContainer, resourceScope,
																						  scoreCard, reloadType, messageContext);
            
            if ((reloadType != ReloadType.None) && (reloadedObject != null)) {
                ArrayList objects = applyFiltering(messageContext, reloadedObject);
                messageContext.addObjects(objects);
            }
            
        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
             commitAndCloseConnection(messageContext);
        }
        
        return messageContext;
    }
    
    /**
     * Replace profile task assignment with resource assignment.
     *
     * @param sessionID         The SessionID
     * @param taskAssignment    The task assignment to replace to profile with
     * @param rsmScope          The scope
     * @param oldResource       The resource to replace the profile with
     * @return                  The reloaded task assignment
     */
    public RpmResult replaceProfileWithResource(String sessionID,
            ResourceTaskAssignment taskAssignment,
            ResourceTaskAssignmentScope rsmScope, Resource oldResource) {
        MessageContext messageContext = createMessageContext();

        try
        {
            fillSessionInformation(messageContext, sessionID, "replaceProfileWithResource");
            // Resolved from the runtime class of taskAssignment and cast to
            // ResourceTaskAssignmentManager. A class registered with another manager type fails
            // with ClassCastException, which is stored as an error.
            ResourceTaskAssignmentManager manager = (ResourceTaskAssignmentManager) getManager(taskAssignment);

            ResourceTaskAssignment oldAssignment = manager.replaceProfileWithResource(taskAssignment, rsmScope, oldResource, messageContext);

            // Unlike save, there is no null check: a null return is passed to filtering as a
            // one-element list holding null.
            ArrayList objects = applyFiltering(messageContext, oldAssignment);
            messageContext.addObjects(objects);
        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
             commitAndCloseConnection(messageContext);
        }

        return messageContext;
    }

    /**
     * Replace task assignment with resource profile assignment.
     *
     * @param sessionID         The SessionID
     * @param taskAssignment    The task assignment to replace with profile assignment
     * @param rsmScope          The scope
     * @return                  The reloaded task assignment
     */
    public RpmResult replaceResourceWithProfile(String sessionID,
            ResourceTaskAssignment taskAssignment,
            ResourceTaskAssignmentScope rsmScope) {
        MessageContext messageContext = createMessageContext();

        try {
            fillSessionInformation(messageContext, sessionID, "replaceResourceWithProfile");

            ResourceTaskAssignmentManager manager = (ResourceTaskAssignmentManager) getManager(taskAssignment);

            ResourceTaskAssignment profileTaskAssignment = manager.replaceResourceWithProfile(taskAssignment, rsmScope, messageContext);

            ArrayList objects = applyFiltering(messageContext, profileTaskAssignment);
            messageContext.addObjects(objects);

        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
             commitAndCloseConnection(messageContext);
        }

        return messageContext;
    }


    /**
     * Starts workflow process for given GenericProjectContainer.
     *
     * @param sessionID The SessionId
     * @param workflow  Workflow that needs to be started
     * @param gpc GenericProjectContainer for which worflow needs to be started
     * @param scope Scope indicating which workflow attributes and relations needs to be populated
     * @see com.ibm.rpm.workflow.containers.WorkflowProcess
     * @see com.ibm.rpm.workflow.scope.RunningWorkflowProcessScope
     * @see com.ibm.rpm.wbs.containers.GenericProject
     */
    public RpmResult startWorkflow(String sessionID,  WorkflowProcess workflow, RPMObject gpc, RunningWorkflowProcessScope scope){
        MessageContext messageContext = createMessageContext();

        try {
            fillSessionInformation(messageContext, sessionID, "startWorkflow");

            long startTime = StatsUtil.initOperation(messageContext, "START_WORKFLOW", workflow);

            // Resolved from WorkflowProcess.class, not from gpc, so gpc may be any RPMObject the
            // manager accepts.
            WorkflowManager manager = (WorkflowManager) getManager(WorkflowProcess.class);

            RunningWorkflowProcess runningWorkflow = manager.startProcess(workflow, gpc, scope, messageContext);

            ArrayList objects = applyFiltering(messageContext, runningWorkflow);
            messageContext.addObjects(objects);

            StatsUtil.endOperation(messageContext, startTime, logger);
        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
             commitAndCloseConnection(messageContext);
        }

        return messageContext;
    }

    /**
     * Associates or unassociates workflow process to given GenericProjectContainer.
     *
     * @param sessionID The SessionId
     * @param workflow Workflow to be associated or unassociated
     * @param gpc GenericProjectContainer to which workflow needs to be associated or unassociated
     * @param isDefault If workflow needs to be default workflow for given gpc
     * @param isAssociate If workflow needs to be associated or unassociated
     * @see com.ibm.rpm.workflow.containers.WorkflowProcess
     * @see com.ibm.rpm.wbs.containers.GenericProject
     */
    public RpmResult associateWorkflow(String sessionID, WorkflowProcess workflow, GenericProject gpc, boolean isAssociate, boolean isDefault ) {
        MessageContext messageContext = createMessageContext();
        try {

            fillSessionInformation(messageContext, sessionID, "associateWorkflow");

            long startTime = StatsUtil.initOperation(messageContext, "ASSOCIATE_WORKFLOW", workflow);

            WorkflowManager manager = (WorkflowManager) getManager(WorkflowProcess.class);

            // Nothing is added to the result on success. Only errors are reported.
            manager.associateProcess(workflow, gpc, isAssociate, isDefault, messageContext);

            StatsUtil.endOperation(messageContext, startTime, logger);
        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
             commitAndCloseConnection(messageContext);
        }

        return messageContext;
    }

    /**
     * Suspends workflow process for given GenericProjectContainer.
     *
     * @param sessionID The SessionId
     * @param runningWorkflow  Workflow that needs to be suspended
     * @param scope Scope indicating which workflow attributes and relations needs to be populated after suspending process
     * @see com.ibm.rpm.workflow.containers.RunningWorkflowProcess
     * @see com.ibm.rpm.workflow.scope.RunningWorkflowProcessScope
     */
    public RpmResult suspendWorkflow(String sessionID, RunningWorkflowProcess runningWorkflow, RunningWorkflowProcessScope scope) {
        MessageContext messageContext = createMessageContext();

        try {
            fillSessionInformation(messageContext, sessionID, "suspendWorkflow");

            long startTime = StatsUtil.initOperation(messageContext, "SUSPEND_WORKFLOW", runningWorkflow);

            // Suspend, resume and cancel all use the manager registered for
            // RunningWorkflowProcess.
            RunningWorkflowProcessManager manager = (RunningWorkflowProcessManager) getManager(RunningWorkflowProcess.class);

            RunningWorkflowProcess workflow = manager.suspendProcess(runningWorkflow, scope, messageContext );

            ArrayList objects = applyFiltering(messageContext, workflow);
            messageContext.addObjects(objects);

            StatsUtil.endOperation(messageContext, startTime, logger);
        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
             commitAndCloseConnection(messageContext);
        }

        return messageContext;
    }

    /**
     * Resumes workflow process for given GenericProjectContainer.
     *
     * @param sessionID The SessionId
     * @param runningWorkflow  Workflow that needs to be resumed
     * @param scope Scope indicating which workflow attributes and relations needs to be populated after resuming process
     * @see com.ibm.rpm.workflow.containers.RunningWorkflowProcess
     * @see com.ibm.rpm.workflow.scope.RunningWorkflowProcessScope
     */
    public RpmResult resumeWorkflow(String sessionID, RunningWorkflowProcess runningWorkflow, RunningWorkflowProcessScope scope) {
        MessageContext messageContext = createMessageContext();

        try {
            fillSessionInformation(messageContext, sessionID, "resumeWorkflow");

            long startTime = StatsUtil.initOperation(messageContext, "RESUME_WORKFLOW", runningWorkflow);

            RunningWorkflowProcessManager manager = (RunningWorkflowProcessManager) getManager(RunningWorkflowProcess.class);

            RunningWorkflowProcess workflow = manager.resumeProcess(runningWorkflow, scope, messageContext );

            ArrayList objects = applyFiltering(messageContext, workflow);
            messageContext.addObjects(objects);

            StatsUtil.endOperation(messageContext, startTime, logger);
        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
             commitAndCloseConnection(messageContext);
        }

        return messageContext;
    }


    /**
     * Cancels workflow process for given GenericProjectContainer.
     *
     * @param sessionID The SessionId
     * @param runningWorkflow  Workflow that needs to be canceled
     * @see com.ibm.rpm.workflow.containers.RunningWorkflowProcess
     */
    public RpmResult cancelWorkflow(String sessionID, RunningWorkflowProcess runningWorkflow) {
        MessageContext messageContext = createMessageContext();

        try {
            fillSessionInformation(messageContext, sessionID, "cancelWorkflow");
            long startTime = StatsUtil.initOperation(messageContext, "CANCEL_WORKFLOW", runningWorkflow);
            RunningWorkflowProcessManager manager = (RunningWorkflowProcessManager) getManager(RunningWorkflowProcess.class);
            manager.cancelProcess(runningWorkflow, messageContext );

            StatsUtil.endOperation(messageContext, startTime, logger);
        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
             commitAndCloseConnection(messageContext);
        }

        return messageContext;
    }


    /**
     * Sends notification to given recipients with given subject and given body.
     *
     * @param sessionID The SessionId
     * @param scope Communication scope
     * @param attachment Attachment
     * @param recipients Recipients to which notification needs to be send
     * @param subject Subject of the message
     * @param body Body of the message
     * @see com.ibm.rpm.communications.scope.GenericCommunicationScope
     */
    public RpmResult sendNotification(String sessionID, GenericCommunicationScope scope, RPMObject attachment, Resource[] recipients, String subject, String body) {
        MessageContext messageContext = createMessageContext();

        try {
            fillSessionInformation(messageContext, sessionID, "sendNotification");

            // Notifications and staffing requests use the managers registered for Notification and
            // StaffingRequest, both cast to CommunicationManager.
            CommunicationManager manager = (CommunicationManager) getManager(Notification.class);

            // Nothing is added to the result on success. Only errors are reported.
            manager.sendNotification(scope, attachment, recipients, subject, body, messageContext );
        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
             commitAndCloseConnection(messageContext);
        }

        return messageContext;
    }

    /**
     * Sends staffing request to given recipients with given subject and given body.
     *
     * @param sessionID The SessionId
     * @param scope Communication scope
     * @param attachment Attachment
     * @param recipients Recipients to which staffing request needs to be send
     * @param subject Subject of the message
     * @param body Body of the message
     * @param dueDate Due date for staffing request'ws response
     * @see com.ibm.rpm.communications.scope.GenericCommunicationScope
     */
    public RpmResult sendStaffingRequest(String sessionID, GenericCommunicationScope scope, RPMObject attachment, Resource[] recipients, String subject, String body, Calendar dueDate) {
        MessageContext messageContext = createMessageContext();

        try {
            fillSessionInformation(messageContext, sessionID, "sendStaffingRequest");

            CommunicationManager manager = (CommunicationManager) getManager(StaffingRequest.class);

            manager.sendStaffingRequest(scope, attachment, recipients, subject, body, dueDate, messageContext );

        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
             commitAndCloseConnection(messageContext);
        }

        return messageContext;
    }

    /**
     * Saves workflow response.
     *
     * @param sessionID The SessionId
     * @param workflowResponse WorkflowResponse to save
     * @param scope WorkflowResponse's scope
     * @see com.ibm.rpm.communications.containers.WorkflowResponse
     * @see com.ibm.rpm.communications.scope.WorkflowResponseScope
     */
    public RpmResult saveWorkflowResponse(String sessionID, WorkflowResponse workflowResponse, WorkflowResponseScope scope){
        MessageContext messageContext = createMessageContext();

        try {
            fillSessionInformation(messageContext, sessionID, "saveWorkflowResponse");

            WorkflowResponseManager manager = (WorkflowResponseManager) getManager(WorkflowResponse.class);

            // Save, send and the read-and-folder update add no objects to the result. Only errors
            // are reported.
            manager.saveWorkflowResponse(workflowResponse, scope, messageContext );

        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
             commitAndCloseConnection(messageContext);
        }

        return messageContext;
    }


    /**
     * Sends workflow response.
     *
     * @param sessionID The SessionId
     * @param workflowResponse WorkflowResponse to send
     * @param scope WorkflowResponse's scope
     * @see com.ibm.rpm.communications.containers.WorkflowResponse
     * @see com.ibm.rpm.communications.scope.WorkflowResponseScope
     */
    public RpmResult sendWorkflowResponse(String sessionID, WorkflowResponse workflowResponse, WorkflowResponseScope scope){
        MessageContext messageContext = createMessageContext();

        try {

            fillSessionInformation(messageContext, sessionID, "sendWorkflowResponse");

            WorkflowResponseManager manager = (WorkflowResponseManager) getManager(WorkflowResponse.class);

            manager.sendWorkflowResponse(workflowResponse, scope, messageContext );

        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
             commitAndCloseConnection(messageContext);
        }

        return messageContext;
    }

    /**
     * Updates read and folder for workflow response.
     *
     * @param sessionID The SessionId
     * @param workflowResponse Workflow's response for which read and folder fields need to be updated
     * @param scope WorkflowResponse's scope
     * @see com.ibm.rpm.communications.containers.WorkflowResponse
     * @see com.ibm.rpm.communications.scope.WorkflowResponseScope
     */
    public RpmResult updateReadAndFolder(String sessionID, WorkflowResponse workflowResponse, WorkflowResponseScope scope){
        MessageContext messageContext = createMessageContext();

        try {
            fillSessionInformation(messageContext, sessionID, "updateReadAndFolder");

            WorkflowResponseManager manager = (WorkflowResponseManager) getManager(WorkflowResponse.class);

            manager.updateReadAndFolder(workflowResponse, scope, messageContext );

        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
             commitAndCloseConnection(messageContext);
        }

        return messageContext;
    }

    /**
     *  Publishes ScoreCard to ScoreCard Assignment
     *
     * @param sessionID The SessionId
     * @param assignedScorecard The assigned scorecard to publish
     * @param scorecardScope Scope for the scorecard
     * @see com.ibm.rpm.scorecard.containers.AssignedScorecard
     * @see com.ibm.rpm.scorecard.scope.AbstractScorecardScope
     */
    public RpmResult publishScorecard(String sessionID, AssignedScorecard assignedScorecard, AbstractScorecardScope scorecardScope) {
        MessageContext messageContext = createMessageContext();

        try {

            // Resolved from AssignedScorecardState.class although the argument is an
            // AssignedScorecard. This happens before the session is filled in.
            ScorecardAssignmentManager manager = (ScorecardAssignmentManager) getManager(AssignedScorecardState.class);

            fillSessionInformation(messageContext, sessionID, "publishScorecard");

            manager.publishScorecard(assignedScorecard, scorecardScope, messageContext);

            // The reload runs in the same context as the publish, before the commit in finally.
            // The caller thus receives the scorecard loaded with scorecardScope.
            doLoad(messageContext, assignedScorecard, scorecardScope);

        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
             commitAndCloseConnection(messageContext);
        }

        return messageContext;
    }

    /**
     *  Accept or reject staffing change according to user decision.
     *
     * @param sessionID the sessionID
     * @param taskAssignment the taskAssignment
     * @param taskAssignmentScope the taskAssignmentScope
     * @param accept to accept the staffing change otherwise to reject it
     * @param EParamETC to accept "Estimate Of Effort" parameter and "Estimate To Complete" parameter, the financial changes will be done accordingly
     * @param forecastDates to accept "Forecast Start" date and "Forecast End" dates for the assignment
     * @see com.ibm.rpm.wbs.containers.TaskAssignment
     * @see com.ibm.rpm.wbs.scope.TaskAssignmentScope
     */
	public RpmResult acceptRejectTaskAssignmentChanges(final String sessionID, final TaskAssignment taskAssignment,
			final TaskAssignmentScope taskAssignmentScope, final boolean accept, final boolean EParamETC,
			final boolean forecastDates) {
        MessageContext messageContext = createMessageContext();

        TaskAssignment reloadedTaskAssignment = null;
        try {
            fillSessionInformation(messageContext, sessionID, "acceptRejectTaskAssignmentChanges");

			messageContext.setRootObject(taskAssignment);
			messageContext.setRootScope(taskAssignmentScope);

			// Root object and scope are set on the context before the manager call, so the manager
			// can read them there.
			TaskAssignmentManager taskAssignmentManager = (TaskAssignmentManager) getManager(TaskAssignment.class);

			reloadedTaskAssignment = taskAssignmentManager.acceptRejectTaskAssignmentChanges(taskAssignment,
					taskAssignmentScope, accept, EParamETC, forecastDates, messageContext);
			ArrayList objects = applyFiltering(messageContext, reloadedTaskAssignment);
			messageContext.addObjects(objects);
        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
             commitAndCloseConnection(messageContext);
        }

        return messageContext;
    }

    /**
     *  Copy Proposed and Plan elements of  "Estimate of Effort" parameter  for all units of workElement and its children.
     *
     * @param sessionID the sessionID
     * @param workElement the workElement
     * @param workElementScope the workElementScope
     * @see com.ibm.rpm.wbs.containers.WorkElement
     * @see com.ibm.rpm.wbs.scope.WorkElementScope
     */
	public RpmResult copyProposedToPlan(final String sessionID, final WorkElement workElement,
			final WorkElementScope workElementScope) {
        MessageContext messageContext = createMessageContext();

        try {
            fillSessionInformation(messageContext, sessionID, "copyProposedToPlan");

			messageContext.setRootObject(workElement);
			messageContext.setRootScope(workElementScope);

			// The WbsManager is resolved from Project.class although the argument is a
			// WorkElement.
			WbsManager projectManager = (WbsManager) getManager(Project.class);

			WorkElement reloadedWorkElement = projectManager.copyProposedToPlan(workElement, workElementScope,
					messageContext);
			ArrayList objects = applyFiltering(messageContext, reloadedWorkElement);
			messageContext.addObjects(objects);
        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
             commitAndCloseConnection(messageContext);
        }

        return messageContext;
    }
    
	/**
	 * Copy Proposed and Plan elements of "Estimate of Effort" parameter
	 * for all units of a specific resource task assignment.
	 * 
	 * @param sessionID the sessionID
	 * @param resourceTaskAssignment the resource task assignment
     * @param resourceTaskAssignmentScope the resource task assignment scope
	 * @see com.ibm.rpm.wbs.containers.ResourceTaskAssignment
     * @see com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope
	 */
	public RpmResult copyAssignmentProposedToPlan(final String sessionID,
			final ResourceTaskAssignment resourceTaskAssignment,
			final ResourceTaskAssignmentScope resourceTaskAssignmentScope) {
		MessageContext messageContext = createMessageContext();

		try {
			fillSessionInformation(messageContext, sessionID, "copyAssignmentProposedToPlan");

			messageContext.setRootObject(resourceTaskAssignment);
			messageContext.setRootScope(resourceTaskAssignmentScope);

			// Resolved from the fixed ResourceTaskAssignment class, not from the argument's
			// runtime class.
			ResourceTaskAssignmentManager resourceTaskAssignmentManager = (ResourceTaskAssignmentManager) getManager(ResourceTaskAssignment.class);

			ResourceTaskAssignment reloadedResourceTaskAssignment = resourceTaskAssignmentManager
					.copyAssignmentProposedToPlan(resourceTaskAssignment, resourceTaskAssignmentScope, messageContext);
			ArrayList objects = applyFiltering(messageContext, reloadedResourceTaskAssignment);
			messageContext.addObjects(objects);
		} catch (Throwable exception) {
			messageContext.addExceptionNoThrow(exception);
			return messageContext;
		} finally {
			commitAndCloseConnection(messageContext);
		}
 
		return messageContext;
	}

    /**
     *  Commits affected resources from staffing change according to user decision.
     *
     * @param sessionID the sessionID
     * @param genericProject the genericProject
     * @param workElementScope the workElementScope
     * @see com.ibm.rpm.wbs.containers.GenericProject
     * @see com.ibm.rpm.wbs.scope.WorkElementScope
     */
	public RpmResult commitAffectedResources(final String sessionID, final GenericProject genericProject,
			final WorkElementScope workElementScope) {
        MessageContext messageContext = createMessageContext();

        try {
            fillSessionInformation(messageContext, sessionID, "commitAffectedResources");

			messageContext.setRootObject(genericProject);
			messageContext.setRootScope(workElementScope);

			// Resolved from Project.class although the argument is typed GenericProject.
			WbsManager projectManager = (WbsManager) getManager(Project.class);

			GenericProject reloadedProject = projectManager.commitAffectedResources(genericProject, workElementScope,
					messageContext);

			ArrayList objects = applyFiltering(messageContext, reloadedProject);
			messageContext.addObjects(objects);
        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
             commitAndCloseConnection(messageContext);
        }

        return messageContext;
    }

    /**
     * Transfers the work element under the given scope element.
     *
     * @param sessionID
     * @param workElement
     * @param virtualFolderScopeElement
     */
    public RpmResult transferUnderWBS(String sessionID, WorkElement workElement,AbstractScope virtualFolderScopeElement) {
        MessageContext messageContext = createMessageContext();

        try {
            // Resolved from the scope element's runtime class before the session is filled in. A
            // null scope element is rejected by getManager.
            ScopeManager manager = (ScopeManager) getManager(virtualFolderScopeElement);

            fillSessionInformation(messageContext, sessionID, "transferUnderWBS");
            manager.transferUnderWBS(workElement, virtualFolderScopeElement, messageContext);
        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
            commitAndCloseConnection(messageContext);
        }

        return messageContext;
    }

    /**
     * Moves the work element under the given scope element.
     *
     * @param sessionID
     * @param workElement
     * @param virtualFolderScopeElement
     */
    public RpmResult moveUnderWBS(String sessionID, WorkElement workElement,AbstractScope virtualFolderScopeElement) {
        MessageContext messageContext = createMessageContext();

        try {
            // Same resolution as in transferUnderWBS: the scope element's class picks the manager.
            ScopeManager manager = (ScopeManager) getManager(virtualFolderScopeElement);

            fillSessionInformation(messageContext, sessionID, "moveUnderWBS");
            manager.moveUnderWBS(workElement, virtualFolderScopeElement, messageContext);
        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
            commitAndCloseConnection(messageContext);
        }

        return messageContext;
    }

    /**
     * Moves and transfers the work element under the given scope element.
     *
     * @param sessionID
     * @param workElement
     * @param virtualFolderScopeElement
     */
    public RpmResult moveAndTransferUnderWBS(String sessionID, WorkElement workElement,AbstractScope virtualFolderScopeElement) {
        MessageContext messageContext = createMessageContext();

        try {
            ScopeManager manager = (ScopeManager) getManager(virtualFolderScopeElement);

            fillSessionInformation(messageContext, sessionID, "moveAndTransferUnderWBS");
            manager.moveAndTransferUnderWBS(workElement, virtualFolderScopeElement, messageContext);
        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
            commitAndCloseConnection(messageContext);
        }

        return messageContext;
    }

    /**
     * Transfers the work element under the given aggregate scope.
     *
     * @param sessionID
     * @param scopeElement
     * @param workElement
     */
    public RpmResult transferUnderScope(String sessionID, AbstractAggregateScope scopeElement,WorkElement workElement) {
        MessageContext messageContext = createMessageContext();

        try {
            fillSessionInformation(messageContext, sessionID, "transferUnderScope");

            // Resolved from WorkElement.class rather than from either argument.
            WbsManager manager = (WbsManager) getManager(WorkElement.class);

            manager.transferUnderScope(scopeElement, workElement, messageContext);
        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
            commitAndCloseConnection(messageContext);
        }

        return messageContext;
    }

    /**
     * Converts a work element or scope element into the given output container.
     *
     * @param sessionID
     * @param inputContainer
     * @param outputContainer
     * @param rpmObjectScope
     */
     public RpmResult convertContainer(String sessionID,RPMObject inputContainer,RPMObject outputContainer, RPMObjectScope rpmObjectScope) {
        MessageContext messageContext = createMessageContext();

        // A null input is reported with parameter "inputContainer". The session is never filled in
        // and commitAndCloseConnection is not called.
        if (inputContainer == null)    {
            String[] param = new String[]
            {"inputContainer"};
            RPMException rpmException = new RPMException(
                ErrorCodes.OBJECT_IS_NULL, param);
            messageContext.addExceptionNoThrow(rpmException);
        }
        else    {
            try {
                fillSessionInformation(messageContext, sessionID, "convertContainer");

                RPMObject convertedObject = null;

                // Work elements go to the GenericProject manager and scope elements to the
                // AbstractScope manager. A scope that is not a WorkElementScope makes the cast
                // throw ClassCastException, which is stored as an error.
                if (inputContainer instanceof WorkElement)  {
                    WbsManager manager = (WbsManager) getManager(GenericProject.class);
                    convertedObject = manager.convertWorkElement((WorkElement) inputContainer, outputContainer, (WorkElementScope)rpmObjectScope , messageContext);
                }
                else if (inputContainer instanceof AbstractScope)    {
                    ScopeManager manager = (ScopeManager) getManager(AbstractScope.class);
                    convertedObject = manager.convertScopeElement((AbstractScope)inputContainer, outputContainer, rpmObjectScope, messageContext);
                }
                else {
                    // For a Resource input the parameters read "WorkElement or AbstractScope" and
                    // "Resource".
                    String[] arguments = new String[]
                         {
                        new StringBuffer().append(StringUtil.getShortClassName(WorkElement.class)).append(" or ").append(StringUtil.getShortClassName(AbstractScope.class)).toString(),
                        StringUtil.getShortClassName(inputContainer.getClass())};
                    ExceptionUtil.createAndHandleRPMException(inputContainer.getClass(), ErrorCodes.INVALID_RPMOBJECT_TYPE, arguments);
                }

                ArrayList objects = applyFiltering(messageContext, convertedObject);
                messageContext.addObjects(objects);
            }
            catch (Throwable exception) {
                messageContext.addExceptionNoThrow(exception);
                return messageContext;
            }
            finally {
                commitAndCloseConnection(messageContext);
            }
        }

        return messageContext;
    }

     /**
      * Creates an object from the given template.
      *
      * @param sessionID
      * @param inputContainer the object to create
      * @param templateObject the template to create the object from
      * @param rpmObjectScope - the scope to reload object after the create object
      */
     public RpmResult createObjectFromTemplate(String sessionID, RPMObject inputContainer, RPMObject templateObject, RPMObjectScope rpmObjectScope) {
         MessageContext messageContext = createMessageContext();
         WbsManager manager = null;
         ScopeManager scopeMan = null;
         // A null input is reported with parameter "inputObject", without filling in the session.
         if (inputContainer == null)    {
             String[] param = new String[]
                                         {"inputObject"};
             RPMException rpmException = new RPMException(
                                             ErrorCodes.OBJECT_IS_NULL, param);
             messageContext.addExceptionNoThrow(rpmException);
         }
         else    {
             try {
                 fillSessionInformation(messageContext, sessionID, "createObjectFromTemplate");
                 // The template travels on the context, not as a manager argument, so it must be
                 // set before either manager call.
                 messageContext.setTemplate(templateObject);

                 // An input that is neither a WorkElement nor a ScopeElement returns the context
                 // with no objects and no error.
                 if (inputContainer instanceof WorkElement) {
                     manager = (WbsManager) getManager(GenericProject.class);

                     RPMObject rpmObject = manager.createObjectFromTemplate(inputContainer, rpmObjectScope, messageContext);

                     ArrayList objects = applyFiltering(messageContext, rpmObject);
                     messageContext.addObjects(objects);
                 }
                 else if (inputContainer instanceof ScopeElement){
                     scopeMan = (ScopeManager) getManager(AbstractScope.class);

                     RPMObject rpmObject = scopeMan.createObjectFromTemplate(inputContainer, rpmObjectScope, messageContext);

                     ArrayList objects = applyFiltering(messageContext, rpmObject);
                     messageContext.addObjects(objects);
                 }
                 }

             catch (Throwable exception) {
                 messageContext.addExceptionNoThrow(exception);
                 return messageContext;
             }
             finally {
                  commitAndCloseConnection(messageContext);
             }
         }

         return messageContext;
     }


     /**
      * Saves a baseline of the project.
      *
      * @param sessionID
      * @param projectObject
      * @param rpmObjectScope - the scope to reload object after the save
      */
     public RpmResult saveProjectBaseline(String sessionID, RPMObject projectObject, RPMObjectScope rpmObjectScope) {
         MessageContext messageContext = createMessageContext();
         WbsManager manager = null;
         // A null project is reported with parameter "projects", without filling in the session.
         if (projectObject == null)    {
             String[] param = new String[]
                                         {"projects"};
             RPMException rpmException = new RPMException(
                                             ErrorCodes.OBJECT_IS_NULL, param);
             messageContext.addExceptionNoThrow(rpmException);
         }
         else    {
             try {
                 fillSessionInformation(messageContext, sessionID, "saveProjectBaseline");

                // Baseline, earned value rollup and earned value enabling all use the manager
                // registered for GenericProject.
                manager = (WbsManager) getManager(GenericProject.class);


                 RPMObject project = manager.saveProjectBaseline(projectObject, rpmObjectScope, messageContext);
                 
                 ArrayList objects = applyFiltering(messageContext, project);
                 messageContext.addObjects(objects);
                 }

             catch (Throwable exception) {
                 messageContext.addExceptionNoThrow(exception);
                 return messageContext;
             }
             finally {
                  commitAndCloseConnection(messageContext);
             }
         }

         return messageContext;
     }

     /**
      * Rollup Eanrned Value from the WorkElements to the GenericProject
      * @param sessionID
      * @param projectObject
      * @param rpmObjectScope
      */
     public RpmResult rollupProjectEV(String sessionID, RPMObject projectObject, RPMObjectScope rpmObjectScope) {
         MessageContext messageContext = createMessageContext();
         WbsManager manager = null;
         if (projectObject == null)    {
             String[] param = new String[]
                                         {"projects"};
             RPMException rpmException = new RPMException(
                                             ErrorCodes.OBJECT_IS_NULL, param);
             messageContext.addExceptionNoThrow(rpmException);
         }
         else    {
             try {
                 fillSessionInformation(messageContext, sessionID, "rollupProjectEV");

                manager = (WbsManager) getManager(GenericProject.class);

                 RPMObject project = manager.rollupProjectEV(projectObject, rpmObjectScope, messageContext);
                 
                 ArrayList objects = applyFiltering(messageContext, project);
                 messageContext.addObjects(objects);
                 }

             catch (Throwable exception) {
                 messageContext.addExceptionNoThrow(exception);
                 return messageContext;
             }
             finally {
                  commitAndCloseConnection(messageContext);
             }
         }

         return messageContext;
     }

     /**
      * Enables earned value calculation for the project.
      *
      * @param sessionID
      * @param projectObject
      * @param rpmObjectScope
      */
     public RpmResult enableProjectEVCalculation(String sessionID, RPMObject projectObject, RPMObjectScope rpmObjectScope) {
         MessageContext messageContext = createMessageContext();
         WbsManager manager = null;
         if (projectObject == null)    {
             String[] param = new String[]
                                         {"projects"};
             RPMException rpmException = new RPMException(
                                             ErrorCodes.OBJECT_IS_NULL, param);
             messageContext.addExceptionNoThrow(rpmException);
         }
         else    {
             try {
                 fillSessionInformation(messageContext, sessionID, "EnableProjectEVCalculation");

                manager = (WbsManager) getManager(GenericProject.class);

                 RPMObject project = manager.enableProjectEVCalculation(projectObject, rpmObjectScope, messageContext);
                 
                 ArrayList objects = applyFiltering(messageContext, project);
                 messageContext.addObjects(objects);
                 }

             catch (Throwable exception) {
                 messageContext.addExceptionNoThrow(exception);
                 return messageContext;
             }
             finally {
                  commitAndCloseConnection(messageContext);
             }
         }

         return messageContext;
     }

     /**
      * Activates the earned value week delays.
      *
      * @param sessionID
      * @param evDelays
      */
     public RpmResult activateEVWeekDelays(String sessionID, int evDelays) {
         MessageContext messageContext = createMessageContext();
         WbsManager manager = null;
         try {
        	 fillSessionInformation(messageContext, sessionID, "activateEVWeekDelays");
   
        	 manager = (WbsManager) getManager(GenericProject.class);
   
        	 // The context returned by the manager replaces the local one, so that context's
        	 // connection is committed in finally and that context is the result. If the manager
        	 // throws, the original context is kept.
        	 messageContext = manager.activateEVWeekDelays(messageContext, evDelays);
   
         } catch (Throwable exception) {
             messageContext.addExceptionNoThrow(exception);
             return messageContext;
         } finally {
              commitAndCloseConnection(messageContext);
         }
   
         return messageContext;
     }

     /**
      * Method saves modified scope elements and sets the order at the new location.
      * @param sessionID
      * @param objectToMove
      * @param nextSibling
      */
     public MessageContext moveBeforeSibling(String sessionID, ScopeElement objectToMove, ScopeElement nextSibling)
     {
         MessageContext messageContext = createMessageContext();

         try
         {
             // Resolved before the session is set. A null objectToMove is rejected by getManager.
             ScopeManager manager = (ScopeManager) getManager(objectToMove);

             // The same call fillSessionInformation makes, written out directly.
             messageContext.setSession(factory.getSession(),sessionID,"moveBeforeSibling");
             manager.moveBeforeSibling(sessionID, objectToMove, nextSibling, messageContext);
         }
         catch(Throwable exception)
         {
             messageContext.addExceptionNoThrow(exception);
             return messageContext;
         }
         finally
         {
              commitAndCloseConnection(messageContext);
         }

         return messageContext;

     }

     /**
      * Lock a document for a resource
      * @param sessionID
      * @param documentToLock
      */
     public MessageContext lockDocument(String sessionID,GenericDocument documentToLock)
     {
         MessageContext messageContext =  createMessageContext();

         try
         {
             // Resolved from the document's runtime class and cast to DocumentManager. Another
             // manager type fails with ClassCastException, which is stored as an error.
             DocumentManager documentManager = (DocumentManager)
                 getManager(documentToLock);

             messageContext.setSession(factory.getSession(),sessionID,"lockDocument");
             RPMObject loadedObject = documentManager.lockDocument(documentToLock, messageContext);
             
             // The object returned by the manager, not the argument, is filtered and returned.
             ArrayList objects = applyFiltering(messageContext, loadedObject);
             messageContext.addObjects(objects);             
         }
         catch(Throwable exception)
         {
             messageContext.addExceptionNoThrow(exception);
             return messageContext;
         }
         finally
         {
              commitAndCloseConnection(messageContext);
         }

         return messageContext;
       }

     /**
      * Unlock a document for a resource
      * @param sessionID
      * @param documentToUnlock
      */
     public MessageContext unLockDocument(String sessionID,GenericDocument documentToUnlock)
     {
         MessageContext messageContext =  createMessageContext();

         try
         {
             DocumentManager documentManager = (DocumentManager)
                 getManager(documentToUnlock);

             messageContext.setSession(factory.getSession(),sessionID,"unLockDocument");
             RPMObject loadedObject = documentManager.unLockDocument(documentToUnlock, messageContext);
             
             ArrayList objects = applyFiltering(messageContext, loadedObject);
             messageContext.addObjects(objects);
         }
         catch(Throwable exception)
         {
             messageContext.addExceptionNoThrow(exception);
             return messageContext;
         }
         finally
         {
              commitAndCloseConnection(messageContext);
         }

         return messageContext;
     }

     /**
      * Returns timestamp of database.
      *
      * @param sessionId
      *     A valid session ID
      *
      * @return
      *     The Timestamp of the database
      *
      * @throws RPMException
      *     If anything goes wrong during fetching the database timestamp.
      */
     public Calendar getDatabaseTimestamp(String sessionId) throws RPMException
     {
         MessageContext messageContext = createMessageContext();

         // Outside any try, so a failure to set the session is thrown to the caller directly.
         fillSessionInformation(messageContext, sessionId, "getDatabaseTimestamp");
         setDatasourceIfNecessary(messageContext);

         // true forces commit and close, because this context is created here and nothing else
         // would release its connection.
         return getDatabaseTimestamp(messageContext, true);
     }

     /**
      * Returns timestamp of database.
      *
      * @param messageContext
      *     The MessageContext
      *
      * @return
      *     The Timestamp of the database
      *
      * @throws RPMException
      *     If anything goes wrong during fetching the database timestamp.
      *
      * @see #getDatabaseTimestamp(java.lang.String)
      */
     public Calendar getDatabaseTimestamp(MessageContext messageContext) throws RPMException
     {
         // false leaves the connection with the caller's context when connection caching is
         // enabled. Without caching it is closed anyway.
         return getDatabaseTimestamp(messageContext, false);
     }

     /**
      * Returns timestamp of database.
      *
      * @param messageContext
      *     The MessageContext
      * @param forceCommitAndCloseConnection
      *     Boolean value, which defines if the connection should be committed and closed.
      *
      * @return
      *     The Timestamp of the database
      *
      * @throws RPMException
      *     If anything goes wrong during fetching the database timestamp.
      *
      * @see #getDatabaseTimestamp(java.lang.String)
      */
     public Calendar getDatabaseTimestamp(MessageContext messageContext,
                                                 boolean forceCommitAndCloseConnection) throws RPMException
     {
         Timestamp dbTime = null;
         Connection c = null;
         ResultSet rs = null;
         Calendar ret = null;

         try
         {
             // Done inside the try, so a failed lookup is reported as the same timestamp error.
             setDatasourceIfNecessary(messageContext);

             // Fetch timestamp from database
             c = Manager.getConnection(messageContext);

             String query = null;
             // The SQL differs by database: SYSTIMESTAMP on Oracle, current_timestamp otherwise,
             // both selected from dual.
             if (Manager.isOracle(c))
             {
				query = "SELECT SYSTIMESTAMP FROM dual";
             } else {
            	 query = "SELECT current_timestamp FROM dual";
             }
             rs = ManagerUtil.executeSqlQuery(messageContext, c, query, null);


             // Only the first column of the first row is read.
             if (rs.next())
             {
                 dbTime = rs.getTimestamp(1);
             }

             ret = DateUtil.getCalendarInstance();
             // With no row dbTime is null, and this call throws. The catch reports that as the
             // same "Failed to fetch database timestamp." error.
             ret.setTimeInMillis(dbTime.getTime());
         }
         catch (Throwable e)
         {
             // Every failure, lookup and SQL included, becomes INTERNAL_ERROR with the original as
             // cause.
             throw new RPMException(ErrorCodes.INTERNAL_ERROR,
                     new String[]{"Failed to fetch database timestamp."}, e);
         }
         finally
         {
             // The result set is closed before the connection may be committed and closed.
             Manager.close(messageContext, rs);
             if (forceCommitAndCloseConnection || !MessageContext.isConnectionCachingEnabled(messageContext))
             {
                 Manager.commitAndCloseConnection(messageContext, c);
             }
         }
         return ret;
     }

    /**
     * Applies web services security filtering to a single object.
     *
     * @param messageContext
     * @param rpmObject
     * @return the filtered objects
     * @throws RPMException
     */
    protected ArrayList applyFiltering(MessageContext messageContext, RPMObject rpmObject) throws RPMException
    {
        // A null object becomes a one-element list holding null.
        ArrayList objects = new ArrayList();
        objects.add(rpmObject);

        return applyFiltering(messageContext, objects);
    }

    /**
     * Applies web services security filtering to the objects when it is enabled.
     *
     * @param messageContext
     * @param objects
     * @return the filtered objects
     * @throws RPMException
     */
    protected ArrayList applyFiltering(MessageContext messageContext, ArrayList objects) throws RPMException
    {
        // With web services security disabled, the same list comes back unchanged. Filtering may
        // remove objects, so callers add only the returned list.
        if (messageContext.isWebServicesSecurityEnabled())
            return ISecurityController.INSTANCE.applyFiltering(messageContext, objects);
        else
            return objects;
    }

    /**
     * Calls procedue with name called procedureName given object
     *
     * @param sessionId            The SessionId
     * @param callerClass           The class that is performing sql query
     * @param procedureName         Name of procedure to be execute
     * @param args                  Arguments for procedure
     */
    public RpmResult executeProcedure(
    		final String sessionId,
            final Class callerClass,
            final String procedureName,
            final Object[] args) {
        MessageContext messageContext = createMessageContext();

        try {
            fillSessionInformation(messageContext, sessionId, "executeProcedure");

            // callerClass, procedureName and args are passed through unchecked by this layer.
            ManagerUtil.executeProcedure(callerClass, messageContext,
                    procedureName, args);

        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
            commitAndCloseConnection(messageContext);
        }

        return messageContext;
    }

    /**
     * Executes update query on dataase
     *
     * @param sessionId            The SessionId
     * @param updateString         Query that needs to be executed
     * @param args                 Arguments for query
     */
    public RpmResult executeSqlUpdate(
    		final String sessionId,
            String updateString,
            final Object[] args) {
        Connection c = null;
        ResultSet rs = null;

        MessageContext messageContext = createMessageContext();

        try {
            fillSessionInformation(messageContext, sessionId, "executeSqlUpdate");

            // The connection is taken directly here and committed and closed in finally whatever
            // the outcome, instead of through the context helper.
            c = Manager.getConnection(messageContext);

            ManagerUtil.executeSqlUpdate(messageContext, c, updateString, args);

        } catch (Throwable exception) {
            messageContext.addExceptionNoThrow(exception);
            return messageContext;
        } finally {
            Manager.close(messageContext, rs);
            Manager.commitAndCloseConnection(messageContext, c);
        }

        return messageContext;
    }

   /**
    * Executes qeury on dataase
    *
    * @param sessionId            The SessionId
    * @param query                 Query that needs to be executed
    * @param args                 Arguments for query
    */
    public ArrayList executeSqlQuery(
    		final String sessionId,
            String query,
            final Object[] args) throws RPMException {
        Connection c = null;
        ResultSet rs = null;
        MessageContext messageContext = createMessageContext();

        try {
            fillSessionInformation(messageContext, sessionId, "executeSqlQuery");

            c = Manager.getConnection(messageContext);

            rs = ManagerUtil.executeSqlQuery(messageContext, c, query, args);

            ResultSetMetaData rsmd = rs.getMetaData();
            final int numberOfColumns = rsmd.getColumnCount();
            // Each row is a list of column values in column order, and JDBC columns start at 1.
            // For example, 3 rows of 2 columns give a list of 3 lists with 2 values each.
            ArrayList rowsList = new ArrayList();
            ArrayList row = null;
            while (rs.next()) {
                row = new ArrayList();
                for (int columnIndex = 1; columnIndex <= numberOfColumns; columnIndex++) {
                    row.add(rs.getObject(columnIndex));
                }
                rowsList.add(row);
            }
            // The finally block closes the result set and the connection after the rows are copied
            // out, so the returned lists stay usable.
            return rowsList;

        } catch (Throwable exception) {
            // Unlike most operations here, failures are thrown, wrapped whole in RPMException.
            throw new RPMException(exception);
        } finally {
            Manager.close(messageContext, rs);
            Manager.commitAndCloseConnection(messageContext, c);
        }
    }

    /**
     * Commits MessageContext's Connection (if it is not already committed or
     * closed).
     *
     * @param messageContext
     */
    private void commitAndCloseConnection(MessageContext messageContext)
    {
        // A null context and a context without a connection are both no-ops. Clearing the
        // connection afterward makes a second call a no-op too.
        if ((messageContext !=null) && (messageContext.getConnection() != null))
        {
            Manager.commitAndCloseConnection(messageContext, messageContext.getConnection());
            messageContext.setConnection(null);
        }
    }

    /**
     *  Sets the data source if necessary.<br />
     *
     *  If no datasource is available, a lookup is executed. The found datasource
     *  is added to the {@link MessageContext} instance. The looked up datasource
     *  is the one named by {@link ManagerCaller#DATASOURCE_NAME}.
     *
     * @param messageContext
     *     A valid {@link MessageContext} instance
     *
     * @throws RPMException
     *     If anything goes wrong during datasource lookup.
     */
    private void setDatasourceIfNecessary(MessageContext messageContext) throws RPMException
    {
        // The lookup runs only when the context has no data source yet. An existing one is kept.
        if (messageContext.getDatasource() == null)
        {
            DataSource ds = factory.getSession().getDataSource(DATASOURCE_NAME);
            messageContext.addDatasource(ds);
        }
    }

}
