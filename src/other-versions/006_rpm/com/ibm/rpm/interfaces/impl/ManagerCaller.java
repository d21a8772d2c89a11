package com.ibm.rpm.interfaces.impl;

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
import com.ibm.rpm.framework.util.ArrayUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.framework.util.SystemInfo;
import com.ibm.rpm.framework.util.stats.StatsUtil;
import com.ibm.rpm.resource.containers.Resource;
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
import com.ibm.rpm.workflow.containers.WorkflowProcess;
import com.ibm.rpm.workflow.managers.WorkflowManager;
import com.ibm.rpm.xpathparser.Table;
import com.ibm.rpm.xpathparser.XPathToStack;
import com.ibm.rpm.xpathparser.XPathUtil;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Stack;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Gateway between external(presentation layer) and internal(business layer of API).
 * 
 */
public class ManagerCaller {
    private static final Log logger = LogFactory.getLog(ManagerCaller.class);

    /**
     * Single shared instance; the manager factory it holds can be replaced at runtime through
     * setManagerFactory, which affects all callers.
     */
    private static final ManagerCaller INSTANCE = new ManagerCaller();

    /**
     * Public mutable static: changing it affects every caller of handleException in the process.
     */
    public static boolean PRINT_EXCEPTION_STACKTRACE = true;

    private RPMManagerFactory managerFactory = RPMManagerFactory.getInstance();

    public static ManagerCaller getInstance() {
        return INSTANCE;
    }

    /**
     * Find the manager of the object through the manager factory.
     * 
     * @param object rpm object
     * @return rpm object manager
     * @throws RPMException
     */
    private RPMObjectManager getManager(final RPMObject object) throws RPMException {
        if (object == null) {
            throw new RPMException("Object is null");
        }
        return getManager(object.getClass());
    }

    /**
     * Find the manager of the object through the manager factory.
     * 
     * @param managerClass object class
     * @return rpm object manager
     * @throws RPMException
     */
    private RPMObjectManager getManager(final Class managerClass) throws RPMException {
        // The factory returns null when no manager is registered for the class, which is turned
        // into an RPMException carrying the short class name.
        final RPMObjectManager manager = managerFactory.getRPMObjectManager(managerClass);
        if (manager == null) {
            throw new RPMException(
                    400544,
                    new String[] { StringUtil.getShortClassName(managerClass) },
                    managerClass.getName());
        } else {
            return manager;
        }
    }

    /**
     * @return RPMManagerFactory
     */
    public RPMManagerFactory getManagerFactory() {
        return managerFactory;
    }

    /**
     * @param newManagerFactory
     */
    public void setManagerFactory(final RPMManagerFactory newManagerFactory) {
        this.managerFactory = newManagerFactory;
    }

    /**
     * Logs the exception and converts it to an RPMException. Optionally prints
     * exception stack trace.
     * 
     * @param t the exception
     * @return the exception as RPMException
     */
    static RPMException handleException(final Throwable t) {
        // Every exception is logged here, and also printed to standard error while
        // PRINT_EXCEPTION_STACKTRACE is set, before conversion.
        logger.error(t.getMessage(), t);
        if (PRINT_EXCEPTION_STACKTRACE) {
            t.printStackTrace();
        }
        // An RPMException is passed on unchanged; a SQLException keeps only its vendor error code,
        // so its message and cause are not carried over.
        if (t instanceof RPMException) {
            return (RPMException) t;
        } else if (t instanceof SQLException) {
            final SQLException se = (SQLException) t;

            return new RPMException(se.getErrorCode());
        } else {
            return new RPMException(t);
        }
    }

    public PropertyArray getSystemInfo(final String sessionID) throws RPMException {
        final PropertyArray systemInfo = new PropertyArray();
        try {
            final MessageContext messageContext = new MessageContext(
                    sessionID);
            final ArrayList systemInfoList = SystemInfo.getSystemInfo(messageContext);
            final Property[] systemInfoArray = (Property[]) ArrayUtil
                    .listToArray(Property.class,
                            systemInfoList);
            systemInfo.setProperties(systemInfoArray);
        } catch (final Exception e) {
            throw ManagerCaller.handleException(e);
        }
        return systemInfo;
    }

    /**
     * Loads objects specified by the given xpath expression.
     * 
     * @param sessionID the sessionId for the security
     * @param scope the scope for this operation
     * @param xpath the xpath expression for the data to be loaded.
     * 
     * @return objects specified by xpath expressions
     */
    public RpmResult load(final String sessionID, final String xpath, final RPMObjectScope scope) {
        // Every public operation returns its MessageContext instead of throwing: failures are
        // recorded on the context with addExceptionNoThrow, so callers must inspect the result for
        // exceptions.
        final MessageContext messageContext = new MessageContext();
        try {
            messageContext.setSession(sessionID);
            messageContext.setRootScope(scope);
            // The start time returned here must be passed to endOperation; if an exception is
            // thrown before that call, no end of the operation is recorded.
            final long operationStartTime = StatsUtil.initOperation(
                    messageContext, "LOAD_FROM_XPATH", xpath);
            // The parsed stack is validated up to its last index; the table left on top names the
            // object type whose manager performs the load.
            Stack stack = XPathToStack.parse(xpath);
            stack = XPathUtil.getinstance().validateAndPrepareTableStack(stack,
                    stack.size() - 1);
            final Table peek = (Table) stack.peek();
            final RPMObjectManager objectManager = managerFactory
                    .getRPMObjectManager(peek.getObjectName());
            final ArrayList objects = objectManager.load(stack, scope, messageContext);
            messageContext.addObjects(objects);
            StatsUtil.endOperation(messageContext, operationStartTime, logger);
        } catch (final Throwable e) {
            // Throwable is caught, so errors as well as checked exceptions end up in the result
            // rather than propagating to the caller.
            messageContext.addExceptionNoThrow(e);
        }
        return messageContext;
    }

    /**
     * Loads one object. Loads only attributes defined in scope.
     * 
     * @param sessionID the sessionId for security
     * @param scope
     * @param ifId object to load
     * @return loaded object
     */
    public RpmResult load(final String sessionID, final RPMObject ifId, final RPMObjectScope scope) {
        final MessageContext messageContext = new MessageContext();
        try {
            messageContext.setSession(sessionID);
            doLoad(messageContext, ifId, scope);
        } catch (final Throwable e) {
            messageContext.addExceptionNoThrow(e);
        }
        return messageContext;
    }

    private void doLoad(final MessageContext messageContext, final RPMObject ifId,
            final RPMObjectScope scope) throws RPMException, SQLException, ParseException {
        // The root object and scope are overwritten on every call, so after a batch load they
        // refer to the last object loaded.
        messageContext.setRootObject(ifId);
        messageContext.setRootScope(scope);
        // The manager is chosen from the runtime class of the object; a null object fails here
        // before any load is attempted.
        final RPMObjectManager manager = getManager(ifId);
        final RPMObject loaded = manager.load(ifId, scope, messageContext);
        messageContext.addObject(loaded);
    }

    /**
     * Loads the objects data.
     * 
     * @param sessionID the sessionId for security
     * @param objects the array of objects to load
     * @param scope the scope for data the objects to load
     * 
     * @return MessageContext object containing RPM objects or exception occured during the
     *         function execution
     */
    public RpmResult load(final String sessionID, final RPMObject[] objects,
            final RPMObjectScope scope) {
        final MessageContext messageContext = new MessageContext();
        try {
            // A null or empty array is reported as one exception on the result; null entries
            // inside a non-empty array are skipped silently.
            if (ArrayUtil.isEmpty(objects)) {
                throw new RPMException("Objects argument is null or empty");
            }
            messageContext.setSession(sessionID);
            for (int i = 0; i < objects.length; i++) {
                // Each object is loaded in its own try block, so one failing object does not stop
                // the remaining ones; loaded objects and per-object exceptions accumulate on the
                // same context.
                try {
                    if (objects[i] != null) {
                        doLoad(messageContext, objects[i], scope);
                    }
                } catch (final Exception ex) {
                    messageContext.addException(ex);
                }
            }
        } catch (final Throwable e) {
            messageContext.addExceptionNoThrow(e);
        }
        return messageContext;
    }

    /**
     * Create or update the given object.
     * 
     * @param sessionID the sessionId for security
     * @param scope
     * @param reloadType type of reload to be performed
     * @param rpmObject the object to perform the save operation on
     * @return MessageContext object containing RPM objects or exception occured during the
     *         function execution
     */

    public RpmResult save(final String sessionID, final RPMObject rpmObject,
            final RPMObjectScope scope, final ReloadType reloadType) {
        final MessageContext messageContext = new MessageContext();
        try {
            messageContext.setSession(sessionID);
            // The reload type is registered on the context before the manager runs, so the save
            // can decide what to reload into the result.
            messageContext.addReloadType(reloadType);
            messageContext.setRootObject(rpmObject);
            messageContext.setRootScope(scope);
            final long operationStartTime = StatsUtil.initOperation(
                    messageContext, "SAVE", rpmObject);

            final RPMObjectManager manager = getManager(rpmObject);
            // The object returned by the manager, not the argument, is added to the result, so
            // callers should read the saved state from the result.
            final RPMObject returnedObject = manager.save(rpmObject, scope, messageContext);
            messageContext.addObject(returnedObject);
            StatsUtil.endOperation(messageContext, operationStartTime, logger);
        } catch (final Throwable e) {
            messageContext.addExceptionNoThrow(e);
        }
        return messageContext;
    }

    /**
     * Deletes the object.
     * 
     * @param sessionID the sessionId for security
     * @param rpmObject RPM object to be deleted
     * @return MessageContext object containing RPM objects or exception occured during the
     *         function execution
     */
    public RpmResult delete(final String sessionID, final RPMObject rpmObject) {
        final MessageContext messageContext = new MessageContext();
        try {
            messageContext.setSession(sessionID);
            messageContext.setRootObject(rpmObject);
            final long operationStartTime = StatsUtil.initOperation(
                    messageContext, "DELETE", rpmObject);
            final RPMObjectManager manager = getManager(rpmObject);
            // Delete adds no object to the result; success is indicated only by the absence of
            // exceptions.
            manager.delete(rpmObject, messageContext);
            StatsUtil.endOperation(messageContext, operationStartTime, logger);
        } catch (final Throwable e) {
            messageContext.addExceptionNoThrow(e);
        }
        return messageContext;
    }

    /**
     * @param sessionID
     * @param object
     * @return result containing the unsupported operation exception
     */
    public RpmResult checkIn(final String sessionID, final RPMObject object) {
        return notImplemented("checkIn");
    }

    /**
     * @param sessionID
     * @param object
     * @return result containing the unsupported operation exception
     */
    public RpmResult checkOut(final String sessionID, final RPMObject object) {
        return notImplemented("checkOut");
    }

    /**
     * @param sessionID
     * @param object
     * @return result containing the unsupported operation exception
     */
    public RpmResult undoCheckOut(final String sessionID, final RPMObject object) {
        return notImplemented("undoCheckOut");
    }

    /**
     * Create an RpmResult object and add an exception to it.
     * 
     * @param operationName The name of the operation.
     * @return The RpmResult containing an exception.
     */
    private RpmResult notImplemented(final String operationName) {
        final RpmResult result = new RpmResult();
        final String mbi[] = new String[] { "Application", operationName };
        result.addExceptionNoThrow(new RPMException(
                400514, mbi));
        return result;
    }

    /**
     * Assigns a scorecard to the given object.
     * 
     * @param sessionID session ID
     * @param objectToAssign The object to be assigned to a scorecard.
     * @param objectToAssignScope The scope for all the data to be loaded for the assigned object.
     * @param scoreCardToAssign The scorecard object to be assigned.
     * @param reloadType The type of reload to be performed.
     */
    public RpmResult assignScoreCard(final String sessionID, final RPMObject objectToAssign,
            final RPMObjectScope objectToAssignScope, final Scorecard scoreCardToAssign,
            final ReloadType reloadType) {
        final MessageContext messageContext = new MessageContext();
        try {
            // The manager is looked up through the AssignedScorecard class, and the cast fails
            // with a ClassCastException, caught below, if the factory maps that class to another
            // manager type.
            final PublishedScorecardManager manager =
                    (PublishedScorecardManager) getManager(AssignedScorecard.class);
            messageContext.setSession(sessionID);
            messageContext.setRootObject(objectToAssign);
            messageContext.setRootScope(objectToAssignScope);
            final RPMObject returnedObject = manager.assignScoreCard(objectToAssign,
                    objectToAssignScope, scoreCardToAssign, reloadType, messageContext);
            messageContext.addObject(returnedObject);
        } catch (final Throwable e) {
            messageContext.addExceptionNoThrow(e);
        }
        return messageContext;
    }

    /**
     * Replaces the assigned profile with the proposed assigned resource.
     * 
     * @param sessionID session ID
     * @param taskAssignment
     * @param resource actually assigned resource
     * @return MessageContext object containing RPM objects or exception occured during the function
     *         execution
     */
    public RpmResult replaceProfileByResource(final String sessionID,
            final ResourceTaskAssignment taskAssignment, final Resource resource) {
        final MessageContext messageContext = new MessageContext();
        try {
            messageContext.setSession(sessionID);
            final ResourceTaskAssignmentManager manager =
                    (ResourceTaskAssignmentManager) getManager(taskAssignment);
            manager.replaceProfileByResource(taskAssignment, resource, messageContext);
        } catch (final Throwable e) {
            messageContext.addExceptionNoThrow(e);
        }
        return messageContext;
    }

    /**
     * Replaces the assigned resource with the assigned profile.
     * 
     * @param sessionID session ID
     * @param taskAssignment
     * @return MessageContext object containing RPM objects or exception occured during the function
     *         execution
     */
    public RpmResult replaceResourceByProfile(final String sessionID,
            final ResourceTaskAssignment taskAssignment) {
        final MessageContext messageContext = new MessageContext();
        try {
            messageContext.setSession(sessionID);
            final ResourceTaskAssignmentManager manager =
                    (ResourceTaskAssignmentManager) getManager(taskAssignment);
            manager.replaceResourceByProfile(taskAssignment, messageContext);
        } catch (final Throwable e) {
            messageContext.addExceptionNoThrow(e);
        }
        return messageContext;
    }

    /**
     * Starts the workflow process for the given workflow definition.
     * 
     * @param sessionID session ID
     * @param workflowProcess workflow process definition
     * @param objectForProcessing The object which is being processed.
     * @param processOwner The resource which is the process owner.
     * @return MessageContext object containing RPM objects or exception occured during the function
     *         execution
     */
    public RpmResult startWorkflow(final String sessionID,
            final WorkflowProcess workflowProcess,
            final RPMObject objectForProcessing, final Resource processOwner) {
        final MessageContext messageContext = new MessageContext();
        try {
            messageContext.setSession(sessionID);

            final long operationStartTime = StatsUtil.initOperation(
                    messageContext, "START_WORKFLOW", objectForProcessing);

            final WorkflowManager manager =
                    (WorkflowManager) getManager(WorkflowProcess.class);
            manager.startProcess(workflowProcess, objectForProcessing, processOwner,
                    messageContext);

            StatsUtil.endOperation(messageContext, operationStartTime, logger);
        } catch (final Throwable e) {
            messageContext.addExceptionNoThrow(e);
        }
        return messageContext;
    }

    /**
     * Publishes the assigned scorecard and reloads it.
     * 
     * @param sessionID session ID
     * @param assignedScorecard assigned scorecard to publish
     * @param scorecardScope The scope for all the data to be loaded for the assigned scorecard
     *            publishing.
     * @return MessageContext object containing RPM objects or exception occurred during the function
     *         execution
     */
    public RpmResult publishScorecard(final String sessionID,
            final AssignedScorecard assignedScorecard,
            final AbstractScorecardScope scorecardScope) {
        final MessageContext messageContext = new MessageContext();
        try {
            // Publishing goes through the manager registered for AssignedScorecardState; the
            // scorecard is then reloaded with the given scope so the result holds its published
            // state.
            final ScorecardAssignmentManager manager =
                    (ScorecardAssignmentManager) getManager(AssignedScorecardState.class);
            messageContext.setSession(sessionID);
            manager.publishScorecard(assignedScorecard, messageContext);
            // Reload runs only if publishing did not throw; a failed publish leaves the result
            // without any object.
            doLoad(messageContext, assignedScorecard, scorecardScope);
        } catch (final Throwable e) {
            messageContext.addExceptionNoThrow(e);
        }
        return messageContext;
    }

    /**
     * Method to accept/reject value changes in task assignment.
     * 
     * @param sessionID Session ID.
     * @param taskAssignment Task assignment object to be saved.
     * @param scope Scope object for all the data to be loaded for this operation.
     * @param accept <code>true</code> accept, <code>false</code> reject.
     * @param EETC flag passed to the task assignment manager
     * @param forecastDates flag passed to the task assignment manager
     */
    public RpmResult acceptRejectTaskAssignmentChanges(final String sessionID,
            final TaskAssignment taskAssignment,
            final TaskAssignmentScope scope, final boolean accept, final boolean EETC,
            final boolean forecastDates) {
        final MessageContext messageContext = new MessageContext();
        try {
            messageContext.setSession(sessionID);
            messageContext.setRootObject(taskAssignment);
            messageContext.setRootScope(scope);
            final TaskAssignmentManager manager =
                    (TaskAssignmentManager) getManager(TaskAssignment.class);
            final TaskAssignment returnedObject =
                    manager.acceptRejectTaskAssignmentChanges(taskAssignment, scope,
                            accept, EETC, forecastDates, messageContext);
            messageContext.addObject(returnedObject);
        } catch (final Throwable e) {
            messageContext.addExceptionNoThrow(e);
        }
        return messageContext;
    }

    /**
     * Copies the Proposed settings of the work element to the plan settings.
     * 
     * @param sessionID session ID
     * @param workElement the work element to process
     * @param workElementScope scope for the loading the MessageContext object
     * @return MessageContext object containing RPM objects or exception occured during the function
     *         execution
     */
    public RpmResult copyProposedToPlan(final String sessionID, final WorkElement workElement,
            final WorkElementScope workElementScope) {
        final MessageContext messageContext = new MessageContext();
        try {
            messageContext.setSession(sessionID);
            messageContext.setRootObject(workElement);
            messageContext.setRootScope(workElementScope);
            // The WBS manager is obtained through the Project class even though any WorkElement
            // may be passed in.
            final WbsManager manager = (WbsManager) getManager(Project.class);
            final WorkElement returnedWorkElement =
                    manager.copyProposedToPlan(workElement, workElementScope, messageContext);
            messageContext.addObject(returnedWorkElement);
        } catch (final Throwable e) {
            messageContext.addExceptionNoThrow(e);
        }
        return messageContext;
    }

    /**
     * Copies the Proposed settings of the Task Assignment to the plan settings.
     * 
     * @param sessionID session ID
     * @param resourceTaskAssignment the task assignment for which the operation should be performed
     *            on
     * @param scope data scope
     * @return MessageContext object containing RPM objects or exception occured during the function
     *         execution
     */
    public RpmResult copyAssignmentProposedToPlan(final String sessionID,
            final ResourceTaskAssignment resourceTaskAssignment, final ResourceTaskAssignmentScope scope) {
        final MessageContext messageContext = new MessageContext();
        try {
            messageContext.setSession(sessionID);
            messageContext.setRootObject(resourceTaskAssignment);
            messageContext.setRootScope(scope);
            final ResourceTaskAssignmentManager manager = (ResourceTaskAssignmentManager) getManager(ResourceTaskAssignment.class);
            final ResourceTaskAssignment returnedResource = manager.copyAssignmentProposedToPlan(
                    resourceTaskAssignment,
                    scope, messageContext);
            messageContext.addObject(returnedResource);
        } catch (final Throwable e) {
            messageContext.addExceptionNoThrow(e);
        }
        return messageContext;
    }

    /**
     * Commits the affected resources of the project.
     * 
     * @param sessionID session ID
     * @param workElement
     *            project to which the operation should be performed
     * @param scope
     *            Data scope
     *
     * @return MessageContext object containing the reloaded project or exception occured during
     *         the function execution
     */
    public RpmResult commitAffectedResources(final String sessionID, final GenericProject workElement,
            final WorkElementScope scope) {
        final MessageContext messageContext = new MessageContext();
        try {
            messageContext.setSession(sessionID);
            messageContext.setRootObject(workElement);
            messageContext.setRootScope(scope);

            final WbsManager manager = (WbsManager) getManager(Project.class);
            final GenericProject reload = manager.commitAffectedResources(workElement, scope, messageContext);
            messageContext.addObject(reload);
        } catch (final Throwable e) {
            messageContext.addExceptionNoThrow(e);
        }
        return messageContext;
    }

    /**
     * <pre>
     * Transfers the work element
     * under a scope element.
     * </pre>
     * 
     * @param sessionID session ID
     * @param workElement WorkElement to transfer
     * @param scopeElement Parent of the WorkElement
     * @return MessageContext object containing RPM objects or exception occured during the function
     *         execution
     */
    public RpmResult transferUnderWBS(final String sessionID, final WorkElement workElement,
            final RPMObject scopeElement) {
        final MessageContext messageContext = new MessageContext();
        try {
            // The manager is selected from the runtime class of scopeElement, which must also be a
            // ScopeElement for the cast below to succeed.
            final ScopeManager manager = (ScopeManager) getManager(scopeElement);
            messageContext.setSession(sessionID);
            manager.transferUnderWBS(workElement, (ScopeElement) scopeElement,
                    messageContext);
        } catch (final Throwable e) {
            messageContext.addExceptionNoThrow(e);
        }
        return messageContext;
    }

    /**
     * <pre>
     * Transfers the element
     * under other scope element.
     * </pre>
     * 
     * @param sessionID session ID
     * @param element work element which will be transfered
     * @param scopeElement Scope parent
     *
     * @return MessageContext Object containing exception occured during the function execution
     */
    public RpmResult transferUnderScope(final String sessionID, final RPMObject element,
            final ScopeElement scopeElement) {
        final MessageContext messageContext = new MessageContext();
        try {
            messageContext.setSession(sessionID);
            final ScopeManager manager =
                    (ScopeManager) getManager(ScopeElement.class);
            // The element must be a WorkElement; any other type causes a ClassCastException that
            // ends up on the result.
            manager.transferUnderScope((WorkElement) element, scopeElement, messageContext);
        } catch (final Throwable e) {
            messageContext.addExceptionNoThrow(e);
        }
        return messageContext;
    }

    /**
     * Converts the work element.
     * 
     * @param sessionID session ID
     * @param inputWorkElement the work element for conversion
     * @param outputWorkElement the target of the conversion
     * @param workElementScope data scope
     * @return MessageContext object containing RPM objects or exception occured during the function
     *         execution
     */
    public RpmResult convertWorkElement(final String sessionID,
            final WorkElement inputWorkElement, final WorkElement outputWorkElement,
            final WorkElementScope workElementScope) {
        final MessageContext messageContext = new MessageContext();
        try {
            messageContext.setSession(sessionID);
            final WbsManager manager = (WbsManager) getManager(GenericProject.class);
            final WorkElement returnedObject = manager.convertWorkElement(inputWorkElement,
                    outputWorkElement, workElementScope, messageContext);
            messageContext.addObject(returnedObject);
        } catch (final Throwable e) {
            messageContext.addExceptionNoThrow(e);
        }
        return messageContext;
    }

    /**
     * Converts a work element or scope container.
     * 
     * @param sessionID The session ID.
     * @param inputContainer The container for conversion.
     * @param outputContainer The target of the conversion.
     * @param rpmScope The data scope.
     * @return MessageContext Object containing the operation result.
     */
    public RpmResult convertContainer(final String sessionID, final RPMObject inputContainer,
            final RPMObject outputContainer, final RPMObjectScope rpmScope) {
        final MessageContext messageContext = new MessageContext();
        // A null input container is reported as an exception without setting the session or
        // looking up a manager.
        if (inputContainer != null) {
            try {
                messageContext.setSession(sessionID);
                RPMObject returnedObject = null;
                // Work elements are checked first, so an object that is both a WorkElement and an
                // AbstractScope is converted by the WBS manager.
                if (inputContainer instanceof WorkElement) {
                    final WbsManager manager = (WbsManager) getManager(GenericProject.class);
                    returnedObject =
                            manager.convertWorkElement((WorkElement) inputContainer,
                                    outputContainer, (WorkElementScope) rpmScope,
                                    messageContext);
                } else if (inputContainer instanceof AbstractScope) {
                    final ScopeManager manager =
                            (ScopeManager) getManager(AbstractScope.class);
                    returnedObject =
                            manager.convertScopeElement((AbstractScope) inputContainer,
                                    outputContainer, rpmScope, messageContext);
                } else {
                    final String mbi[] = {
                        StringUtil.getShortClassName(WorkElement.class) + " or " +
                        StringUtil.getShortClassName(AbstractScope.class),
                        StringUtil.getShortClassName(inputContainer.getClass())
                    };
                    // If this helper returns without throwing, the null returnedObject is still
                    // added to the result below.
                    ExceptionUtil.createAndHandleRPMException(inputContainer.getClass(),
                            400013, mbi);
                }
                messageContext.addObject(returnedObject);
            } catch (final Throwable e) {
                messageContext.addExceptionNoThrow(e);
            }
        } else {
            final String mbi[] = {"inputContainer"};
            final RPMException rpmexception =
                    new RPMException(400525, mbi);
            messageContext.addExceptionNoThrow(rpmexception);
        }
        return messageContext;
    }

    /**
     * Creates a WorkElement or Scope element from template object.
     * 
     * @param sessionID session ID
     * @param inputObject
     * @param template template
     * @param scope data scope
     * @return MessageContext object containing RPM objects or exception occured during the function
     *         execution
     */
    public RpmResult createObjectFromTemplate(final String sessionID,
            final RPMObject inputObject, final RPMObject template,
            final RPMObjectScope scope) {
        RPMObject returnedObject;
        final MessageContext messageContext = new MessageContext();
        WbsManager manager = null;
        ScopeManager scopeMan = null;
        // A null input object is reported as an exception; the template is only attached to the
        // context when the input is non-null.
        if (inputObject != null) {
            try {
                messageContext.setSession(sessionID);
                messageContext.setTemplate(template);
                // Input that is neither a WorkElement nor a ScopeElement adds nothing to the
                // result and reports no exception.
                if (inputObject instanceof WorkElement) {
                    manager = (WbsManager) getManager(GenericProject.class);
                    returnedObject = manager.createObjectFromTemplate(inputObject, scope,
                            messageContext);
                    messageContext.addObject(returnedObject);
                } else if (inputObject instanceof ScopeElement) {
                    scopeMan = (ScopeManager) getManager(AbstractScope.class);
                    returnedObject = scopeMan.createObjectFromTemplate(inputObject, scope,
                            messageContext);
                    messageContext.addObject(returnedObject);
                }

            } catch (final Throwable e) {
                messageContext.addExceptionNoThrow(e);
            }
        } else { // inputObject is null
            final String[] mbi = {"inputObject"};
            final RPMException exc =
                    new RPMException(400525, mbi);
            messageContext.addExceptionNoThrow(exc);
        }
        return messageContext;
    }

}
