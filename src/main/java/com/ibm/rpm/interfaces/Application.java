package com.ibm.rpm.interfaces;

import com.ibm.rpm.communications.containers.WorkflowResponse;
import com.ibm.rpm.communications.scope.GenericCommunicationScope;
import com.ibm.rpm.communications.scope.WorkflowResponseScope;
import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.framework.AlreadyCheckedOutResult;
import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.PropertyArray;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectArray;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.interfaces.impl.ManagerCaller;
import com.ibm.rpm.interfaces.impl.ServerFactory;
import com.ibm.rpm.interfaces.wrapper.ResourceArray;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.scope.AbstractScorecardScope;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;
import com.ibm.rpm.workflow.containers.WorkflowProcess;
import com.ibm.rpm.workflow.scope.RunningWorkflowProcessScope;

import java.util.Calendar;

/**
 * Application API comprises a set of various methods to support  advance RPM
 * object manipulation. Application API includes the following groups of
 * functionality:
 * <ol>
 * <li>check-in/check-out operations</li>
 * <li>workflow operations</li>
 * <li>save with metadata loading</li>
 * <li>convert/transfer/move/create from template/roll-up/calculate/copy/replace/
 * commit/publish operations</li>
 * </ol> 
 */
public class Application
{
    /**
     * This is the only state this class keeps. Every public method reads it through
     * getManagerCaller, so replacing the factory changes the back end for all operations.
     */
    private ServerFactory factory;

    /**
     * Creates Application API using default <code>ServerFactory</code>.
     */
    public Application()
    {
        // Delegates to the factory constructor with the shared default instance, so both
        // constructors end in the same state.
        this( ServerFactory.getInstance() );
    }

    /**
     * The caller is fetched from the factory on every API call and never cached in this class.
     * Whatever the factory returns at call time is what each method uses.
     */
    private ManagerCaller getManagerCaller()
    {
        return factory.getManagerCaller();
    }

    /**
     * Creates Application API using given <code>ServerFactory</code>.
     */
    public Application( ServerFactory factoryToUse )
    {
        // The factory is stored as given, without a null check. A null factory does not fail here;
        // it fails with a NullPointerException on the first API call, when getManagerCaller
        // dereferences it.
        factory = factoryToUse;
    }

    /**
     * Performs check out operation Checks out given RPM object.
     * 
     * @param session 
     *    session of user who tries to check out object.
     * @param rpmObject 
     *    RPM object for which check out operation is  to be performed.
     * @param isTimeless 
     *    whether the check out is timeless.
     * 
     * @return result of invocation 
     */
    public Result checkOut(
        String session,
        RPMObject rpmObject,
        boolean isTimeless )
    {
        // Every method in this class follows the same pattern. It forwards to the manager caller
        // and converts the raw reply into the public result type. toResult is used where no object
        // is returned, toSingleResult where one object is reloaded, and toArrayResult where
        // several are.
        return getManagerCaller()
            .checkOut( session, rpmObject, isTimeless )
            .toResult();
    }

    /**
     * Performs check in operation  Checks in given RPM object.
     * 
     * @param session 
     *    session of user who tries to check in object.
     * @param rpmObject 
     *    RPM object for which check in operation is to be performed.
     * 
     * @return result of invocation 
     */
    public Result checkIn(
        String session,
        RPMObject rpmObject )
    {
        return getManagerCaller()
            .checkIn( session, rpmObject )
            .toResult();
    }

    /**
     * Retrieves the current database time stamp.
     * 
     * @param session 
     *    session of user
     * 
     * @return current database time 
     * 
     * @throws RPMException
     *     thrown when the database time stamp can't be retrieved
     */
    public Calendar getDatabaseTimestamp(String session) throws RPMException
    {
        // Unlike most methods here, this does not wrap its answer in a Result. Failure reaches the
        // caller as an RPMException, so callers must catch it rather than inspect a result.
        return getManagerCaller().getDatabaseTimestamp(session);
    }

    /**
     * Retrieves the check out status for the server.
     * 
     * @param session 
     *    session of user
     * @param rpmObject 
     *    object for which status is to be retrieved
     * 
     * @return status of checked out object 
     */
    public AlreadyCheckedOutResult isCheckedOut(
        String session,
        RPMObject rpmObject )
    {
        // The manager caller's return value is handed back as is, with no toResult conversion.
        // Callers get the AlreadyCheckedOutResult type directly.
        return getManagerCaller().isCheckedOut( session, rpmObject );
    }

    /**
    * Forces check in operation on the session.
    * 
    * @param session the current session
    * @param forceSession the session for which method should be performed
    * 
    * @return result of invocation
    */
    public Result forceCheckinOnSessionsCheckOut(
        String session,
        String forceSession )
    {
        return getManagerCaller()
            .forceCheckinOnSessionsCheckOut( session, forceSession )
            .toResult();
    }

    /**
    * Forces check in operation on the user.
    * 
    * @param session the current session
    * @param forceUser the resource for which method should be performed
    * 
    * @return result of invocation 
    */
    public Result forceCheckinOnUsersCheckOut(
        String session,
        Resource forceUser )
    {
        return getManagerCaller()
            .forceCheckinOnUsersCheckOut( session, forceUser )
            .toResult();
    }

    /**
    * Forces check in operation on the rpm object.
    * 
    * @param session the current session
    * @param forceRPMObject the RPM object for which method should be performed
    * 
    * @return result of invocation
    */
    public Result forceCheckinOnRPMObjectCheckOut(
        String session,
        RPMObject forceRPMObject )
    {
        return getManagerCaller()
            .forceCheckinOnRPMObjectCheckOut( session, forceRPMObject )
            .toResult();
    }

    /**
     * Saves the given object and reloads it as requested.
     * 
     * @param session 
     *    session in which the object is to be saved
     * @param rpmObject 
     *    Object to be saved
     * @param rpmObjectScope 
     *    scope of object to receive all object's properties and arrays
     * @param reloadType 
     *    type for reloading
     * 
     * @return result of invocation
     */
    public SingleResult save(
        String session,
        RPMObject rpmObject,
        RPMObjectScope rpmObjectScope, 
        ReloadType reloadType )
    {
        // The save result is converted to a SingleResult, so the reloaded object, shaped by
        // rpmObjectScope and reloadType, comes back in the same result as the status.
        return getManagerCaller()
            .save( session, rpmObject, rpmObjectScope, reloadType )
            .toSingleResult();
    }

    /**
    * Deletes the RPM object.
    * 
    * @param session the current session
    * @param rpmObject RPM object for delete operation
    * 
    * @return result of invocation
    */
    public Result delete(
        String session,
        RPMObject rpmObject )
    {
        return getManagerCaller().delete( session, rpmObject ).toResult();
    }

    /**
    * Loads specified objects into scope.
    * 
    * @param session Session ID.
    * @param xpath xpath, user defined, determines objects.
    * @param scope RPM scope.
    * @return result of invocation.
    */
    public ArrayResult loadFromXpath(
        String session,
        String xpath,
        RPMObjectScope scope )
    {
        // This uses the xpath overload of load, one of three; the other two take a single object
        // or a list. Its result is converted to an ArrayResult because an xpath may match any
        // number of objects.
        return getManagerCaller()
            .load( session, xpath, scope )
            .toArrayResult();
    }

    /**
    * Loads single object by ID.
    * 
    * @param session RPM session ID.
    * @param rpmObject container with ID.
    * @param scope scope for loading metadata
    * @return result of invocation
    */
    public SingleResult loadFromID(
        String session,
        RPMObject rpmObject,
        RPMObjectScope scope )
    {
        // This uses the single-object overload of load, so the result is converted with
        // toSingleResult rather than toArrayResult.
        return getManagerCaller()
            .load( session, rpmObject, scope )
            .toSingleResult();
    }

    /**
    * Loads array of objects by IDs.
    * 
    * @param session current session
    * @param rpmObjectArray array of RPM objects
    * @param scope scope of data for loading
    * @return result of invocation
    */
    public ArrayResult loadArrayFromID(
        String session,
        RPMObjectArray rpmObjectArray,
        RPMObjectScope scope )
    {
        // The array is dereferenced here before the call is made. A null rpmObjectArray throws
        // NullPointerException in this method instead of producing a result. Only the extracted
        // object list reaches the manager caller.
        return getManagerCaller()
            .load( session, 
                   rpmObjectArray.getRPMObjectList(), 
                   scope )
            .toArrayResult();
    }

    /**
     * Gets system info.
     * 
     * @param session session of user
     * @return system info
     * @throws RPMException
     *     thrown when system info can't be retrieved
     */
    public PropertyArray getSystemInfo(String session) throws RPMException
    {
        // Like getDatabaseTimestamp, this returns the value directly and reports failure by
        // throwing RPMException, not through a Result.
        return getManagerCaller().getSystemInfo(session);
    }

    /**
     * Starts workflow on <code>genericProject</code> The <code>scope</code>
     * indicates what has to be sent in <code>Result</code>
     * 
     * @param session session in RPM on which operation will be invoked
     * @param process workflow process to be started
     * @param genericProject object to start workflow on
     * @param scope scope of object to receive all or part of properties
     * 
     * @return result of invocation 
     */
    public SingleResult startWorkflow(
        String session,
        WorkflowProcess process,
        RPMObject genericProject,
        RunningWorkflowProcessScope scope )
    {
        // The target is typed as a general RPMObject here, while associateWorkflow requires a
        // GenericProject. The type check is left to the manager caller.
        return getManagerCaller()
            .startWorkflow( session, process, genericProject, scope )
            .toSingleResult();
    }

    /**
     * Associates or disassociates specified process to a GenericProject.
     * 
     * @param session session in RPM on which operation will be invoked
     * @param process workflow to associate/disassociate
     * @param genericProject object to work with
     * @param value <code>true</code> for association,
     *      <code>false</code> for dis-association
     * @param defaultProcess <code>true</code> indicates that process is default
     * 
     * @return result of invocation 
     */
    public Result associateWorkflow(
        String session,
        WorkflowProcess process,
        GenericProject genericProject,
        boolean value,
        boolean defaultProcess )
    {
        // Both flags go through unchanged. value chooses association (true) or disassociation
        // (false), and defaultProcess marks the process as default.
        return getManagerCaller()
            .associateWorkflow(
                session,
                process,
                genericProject,
                value,
                defaultProcess )
            .toResult();
    }

    /**
     * Suspends the running workflow process.
     * 
     * <p>The <code>scope</code> indicates what has to be sent in 
     * <code>Result</code>.
     * 
     * @param session session in RPM on which operation will be invoked
     * @param runningProcess process to be suspended
     * @param scope scope of the running process
     * 
     * @return result of invocation 
     */
    public SingleResult suspendWorkflow(
        String session,
        RunningWorkflowProcess runningProcess,
        RunningWorkflowProcessScope scope )
    {
        return getManagerCaller()
            .suspendWorkflow( session, runningProcess, scope )
            .toSingleResult();
    }

    /**
     * Resumes the running workflow process.
     * 
     * <p>The <code>scope</code> indicates what has to be sent in 
     * <code>Result</code>.
     * 
     * @param session session in RPM on which operation will be invoked
     * @param runningProcess process to be resumed
     * @param scope scope of the running process
     * 
     * @return result of invocation 
     */
    public SingleResult resumeWorkflow(
        String session,
        RunningWorkflowProcess runningProcess,
        RunningWorkflowProcessScope scope )
    {
        return getManagerCaller()
            .resumeWorkflow( session, runningProcess, scope )
            .toSingleResult();
    }

    /**
     * Cancels the running workflow process.
     * 
     * @param session session in RPM on which operation will be invoked
     * @param runningProcess process to be canceled
     * 
     * @return result of invocation 
     */
    public Result cancelWorkflow(
        String session,
        RunningWorkflowProcess runningProcess )
    {
        return getManagerCaller()
            .cancelWorkflow( session, runningProcess )
            .toResult();
    }

    private Resource[] getResourceArrayFromWrapper(ResourceArray x)
    {
        // A null wrapper maps to a null array rather than an empty one, so the manager caller sees
        // "no recipients given" and not "zero recipients". Callers that want an empty list must
        // pass a wrapper holding an empty array.
        return (x == null) ? null : x.getResourceArray();
    }

    /**
     * Sends notification to the resource recipients
     * 
     * @param session
     *            current session
     * @param scope
     *            scope of notification for response
     * @param attachment
     *            attachment if exits
     * @param recipients
     *            the recipient resources
     * @param subject
     *            the subject
     * @param comments
     *            the comments   
     * @return result of invocation 
     */
    public SingleResult sendNotification(
        String session,
        GenericCommunicationScope scope,
        RPMObject attachment,
        ResourceArray recipients,
        String subject,
        String comments )
    {
        // Recipients are unwrapped before the call. The manager caller takes a plain Resource
        // array, not the wrapper type used in this public signature.
        return getManagerCaller()
                .sendNotification(
                    session,
                    scope,
                    attachment,
                    getResourceArrayFromWrapper( recipients ),
                    subject,
                    comments )
                .toSingleResult();
    }

    /**
     * Sends staffing request to the resource recipients
     * 
     * @param session
     *            current session
     * @param scope
     *            scope of staffing request for response
     * @param attachment
     *            attachment if exits
     * @param recipients
     *            the recipient resources
     * @param subject
     *            the subject
     * @param comments
     *            the comments 
     * @param dueDate
     *            the dueDate      
     * @return result of invocation 
     */
    public SingleResult sendStaffingRequest(
        String session,
        GenericCommunicationScope scope,
        RPMObject attachment,
        ResourceArray recipients,
        String subject,
        String comments,
        Calendar dueDate )
    {
        // Recipients are unwrapped the same way as in sendNotification, so a null wrapper again
        // becomes a null array. The due date is passed through unchanged.
        return getManagerCaller()
                .sendStaffingRequest(
                    session,
                    scope,
                    attachment,
                    getResourceArrayFromWrapper( recipients ),
                    subject,
                    comments,
                    dueDate )
                .toSingleResult();
    }
    
    /**
     * Saves workflow response
     * 
     * @param session
     *            current session
     * @param workflowResponse
     *            the workflow response to save
     * @param workflowResponseScope the scope for dependent objects
     * @return result of invocation
     */
    public SingleResult saveWorkflowResponse(
        String session,
        WorkflowResponse workflowResponse,
        WorkflowResponseScope workflowResponseScope )
    {
        return getManagerCaller().saveWorkflowResponse( session, workflowResponse, workflowResponseScope ).toSingleResult();
    }

    /**
     * Sends  workflow response
     * 
     * @param session
     *            current session
     * @param workflowResponse
     *            the workflow response to send
     * @param workflowResponseScope the scope for dependent objects
     * 
     * @return result of invocation
     */
    public SingleResult sendWorkflowResponse(
        String session,
        WorkflowResponse workflowResponse,
        WorkflowResponseScope workflowResponseScope )
    {
        return getManagerCaller().sendWorkflowResponse( session, workflowResponse, workflowResponseScope ).toSingleResult();
    }

    /**
     * Updates read and folder properties of the workflow response
     * 
     * @param session
     *            current session
     * @param workflowResponse
     *            the workflow response  for which the read and folder is to be updated
     * @param workflowResponseScope the scope for dependent objects
     * 
     * @return result of invocation
     */
    public SingleResult updateReadAndFolder(
        String session,
        WorkflowResponse workflowResponse,
        WorkflowResponseScope workflowResponseScope )
    {
        return getManagerCaller().updateReadAndFolder( session, workflowResponse, workflowResponseScope ).toSingleResult();	
    }

    /**
     * Assigns a scorecard to the given object
     * 
     * @param session
     *            for this operation
     * @param objectToAssign
     *            the object to which scorecard is assigned
     * @param objectToAssignScope
     *            the object having all its dependent objects to which scorecard needs to be assigned
     * @param scoreCardToAssign
     *            the scorecard which needs to be assigned
     * @param reloadType
     *            the type containing objects which needs to be loaded after
     *            operation performed
     * 
     * @return result of invocation
     */
    public SingleResult assignScoreCard(
        String session,
        RPMObject objectToAssign,
        RPMObjectScope objectToAssignScope,
        Scorecard scoreCardToAssign,
        ReloadType reloadType )
    {
        // The scope and reload type both travel with the call, so the returned SingleResult holds
        // the object as reloaded after the scorecard is assigned.
        return getManagerCaller()
                .assignScoreCard( 
                    session, 
                    objectToAssign, 
                    objectToAssignScope, 
                    scoreCardToAssign, 
                    reloadType )
                .toSingleResult();
    }

    /**
     * Assigns a scorecard to the given resource
     * 
     * @param session
     *            for this operation
     * @param scorecardProject
     *            the generic project which needs to be affected
     * @param objectToAssign
     *            the resource to which scorecard is assigned
     * @param objectToAssignScope
     *            the resource having all its dependent objects to which
     *            scorecard needs to be assigned
     * @param scoreCardToAssign
     *            the scorecard which needs to be assigned
     * @param reloadType
     *            the object containing objects which needs to be loaded after
     *            operation performed
     * 
     * @return result of invocation
     */
    public SingleResult assignScoreCardToResource(
        String session,
        GenericProject scorecardProject,
        Resource objectToAssign,
        ResourceScope objectToAssignScope,
        Scorecard scoreCardToAssign,
        ReloadType reloadType )
    {
        // This differs from assignScoreCard in the extra project argument and in taking a Resource
        // with its ResourceScope. It uses a separate manager caller method, not the general
        // overload.
        return getManagerCaller()
                .assignScoreCardToResource( 
                    session, 
                    scorecardProject, 
                    objectToAssign, 
                    objectToAssignScope, 
                    scoreCardToAssign, 
                    reloadType )                
                .toSingleResult();
    }

    /**
     * Publishes the updated scorecard object
     * 
     * @param session
     *            for this operation
     * @param assignedScorecard
     *            the AssignedScorecard to update
     * @param scorecardScope
     *            the scope having all its dependent objects to which scorecard needs to be assigned
     * 
     * @return result of invocation
     */
    public SingleResult publishScorecard(
        String session,
        AssignedScorecard assignedScorecard,
        AbstractScorecardScope scorecardScope )
    {
        return getManagerCaller().publishScorecard( session, assignedScorecard, scorecardScope ).toSingleResult();
    }

    /**
     * Accepts changes made in the task assignments
     * 
     * @param session
     *            session of user who tries to accept changes
     * @param taskAssignment
     *            the task assignment for which the changes has to be applied
     * @param scope
     *            object having all its required elements which needs to be returned after
     *            accepting the changes
     * @param updateActualEtc
     *            whether the EETC changes are accepted
     * @param updateActualDate
     *            whether the forecast date changes are accepted
     *            
     * @return result of invocation            
     */
    public SingleResult acceptTaskAssignmentChanges(
        String session,
        TaskAssignment taskAssignment,
        TaskAssignmentScope scope,
        boolean updateActualEtc,
        boolean updateActualDate )
    {
        // Accept and reject share one server call. The fourth argument selects the direction: true
        // accepts here, and rejectTaskAssignmentChanges passes false. The two update flags are
        // passed through unchanged, so they mean "apply" here and "discard" in the reject path.
        return getManagerCaller()
                .acceptRejectTaskAssignmentChanges(
                    session,
                    taskAssignment,
                    scope,
                    true,
                    updateActualEtc,
                    updateActualDate )                
                .toSingleResult();
    }
    
    /**
     * Rejects changes made in the task assignments
     * 
     * @param session
     *            session of user who tries to reject changes     
     * @param taskAssignment
     *            the task assignment for which the changes has to be applied
     * @param scope
     *            object having all its required elements which needs to be returned after
     *            rejecting the changes
     * @param updateActualEtc
     *            whether the EETC changes are rejected
     * @param updateActualDate
     *            whether the forecast date changes are rejected
     *            
     * @return result of invocation           
     */
    public SingleResult rejectTaskAssignmentChanges(
        String session,
        TaskAssignment taskAssignment,
        TaskAssignmentScope scope,
        boolean updateActualEtc,
        boolean updateActualDate )
    {
        // This is the reject path of the shared call, with false as the direction flag. Keep it in
        // step with acceptTaskAssignmentChanges if the argument order of
        // acceptRejectTaskAssignmentChanges ever changes.
        return getManagerCaller()
                .acceptRejectTaskAssignmentChanges(
                        session,
                        taskAssignment,
                        scope,
                        false,
                        updateActualEtc,
                        updateActualDate )                 
                .toSingleResult();       
    }

    /**
     * Copies the proposed values to plan
     * 
     * @param session
     *            session of user who tries to copy proposed values
     * @param workElement
     *            the workElement for proposed values to be copied
     * @param workElementScope
     *            object having all its dependent elements including workElement
     *            
     * @return result of invocation
     */
    public SingleResult copyProposedToPlan(
        String session,
        WorkElement workElement,
        WorkElementScope workElementScope )
    {
        return getManagerCaller()
                .copyProposedToPlan(
                    session,
                    workElement,
                    workElementScope )                
                .toSingleResult();
    }
    
    /**
     * Copies the proposed values to plan for the given resourceTaskAssignment
     * 
     * @param session
     *            session of user who tries to copy proposed values for resources
     * @param resourceTaskAssignment
     *            the resourceTaskAssignment for which proposed needs to be copied
     * @param resourceTaskAssignmentScope
     *            object having all its required elements
     *               
     * @return result of invocation   
     */
    public SingleResult copyAssignmentProposedToPlan(
        String session,
        ResourceTaskAssignment resourceTaskAssignment,
        ResourceTaskAssignmentScope resourceTaskAssignmentScope )
    {
        return getManagerCaller()
            .copyAssignmentProposedToPlan(
                session,
                resourceTaskAssignment,
                resourceTaskAssignmentScope )                
            .toSingleResult();
    }

    /**
     * Commits the affected resources for the given project
     * 
     * @param session
     *            session of user who tries to commit changes     
     * @param genericProject
     *            the genericProject for which the affected resources needs to be committed
     * @param workElementScope 
     *            the scope of object that contain all its required properties and objects
     *
     * @return result of invocation            
     */
    public SingleResult commitAffectedResources( 
        String session, 
        GenericProject genericProject,
        WorkElementScope workElementScope )
    {
        return getManagerCaller()
            .commitAffectedResources( session, genericProject, workElementScope )                
            .toSingleResult();
    }

    /**
     * Replaces the profile assignment on a resource task assignment with the given resource.
     * 
     * @param session
     *            session of user who tries to replace the profile     
     * @param resourceTaskAssignment
     *            the resourceTaskAssignment for which the changes needs to be made
     * @param resourceTaskAssignmentScope
     *              scope of the resourceTaskAssignment
     * @param resource
     *              new resource to be assigned
     *
     * @return result of invocation            
     */
    public SingleResult replaceProfileWithResource(
        String session, 
        ResourceTaskAssignment resourceTaskAssignment,
        ResourceTaskAssignmentScope resourceTaskAssignmentScope, 
        Resource resource )
    {
        return getManagerCaller()
            .replaceProfileWithResource( session, resourceTaskAssignment, resourceTaskAssignmentScope, resource )                
            .toSingleResult();
    }

    /**
     * Replaces the resource on a resource task assignment with profile
     * 
     * @param session
     *            session of user who tries to replace the resource     
     * @param resourceTaskAssignment
     *            the resourceTaskAssignment for which the changes needs to be made
     * @param resourceTaskAssignmentScope
     *              scope of the resourceTaskAssignment
     *
     * @return result of invocation            
     */
    public SingleResult replaceResourceWithProfile(
        String session, 
        ResourceTaskAssignment resourceTaskAssignment,
        ResourceTaskAssignmentScope resourceTaskAssignmentScope )
    {
        return getManagerCaller()
            .replaceResourceWithProfile( session, resourceTaskAssignment, resourceTaskAssignmentScope )                
            .toSingleResult();
    }

    /**
     * Transfers WBS elements under their scopes
     * @param session  the current session
     * @param abstractAggregateScope the scope of the tree of elements which needs to be transferred
     * @param parentWorkElement the parent from which the tree has to be transferred
     * @return invocation result
     */
    public Result transferUnderScope(
        String session,
        AbstractAggregateScope abstractAggregateScope,
        WorkElement parentWorkElement )
    {           
        // Returns only a Result and no reloaded object, as do the other transfer and move methods
        // below.
        return getManagerCaller()
                .transferUnderScope( session, abstractAggregateScope, parentWorkElement )                
                .toResult();      
    }   
    
    /**
     * Transfers WBS elements under WBS
     * @param session  the current session
     * @param childWorkElement the work element to be transferred as children
     * @param parentScope the scope under which the work element has to be transferred
     * @return invocation result
     */
    public Result transferUnderWBS(
        String session,
        WorkElement childWorkElement,
        AbstractScope parentScope )
    {           
        return getManagerCaller()
                .transferUnderWBS( session, childWorkElement, parentScope )                
                .toResult();      
    }    
    
    /**
     * Moves WBS elements under WBS
     * @param session  the current session
     * @param childWorkElement the work element to be moved as children
     * @param parentScope the scope under which the work element has to be moved
     * @return invocation result
     */
    public Result moveUnderWBS(
        String session,
        WorkElement childWorkElement,
        AbstractScope parentScope )
    {           
        return getManagerCaller()
                .moveUnderWBS( session, childWorkElement, parentScope )                
                .toResult();      
    }   
    
    /**
     * Moves and transfers WBS elements under WBS.
     * @param session  the current session
     * @param childWorkElement the work element to be moved and transferred as children
     * @param parentScope the scope under which the work element has to be moved
     * @return invocation result
     */
    public Result moveAndTransferUnderWBS(
        String session,
        WorkElement childWorkElement,
        AbstractScope parentScope )
    {           
        return getManagerCaller()
                .moveAndTransferUnderWBS( session, childWorkElement, parentScope )                
                .toResult();      
    }   
    
    /**
     * Converts the inputObject into outputObject and returns that filtered by scope.
     * @param session  the current session
     * @param inputObject the object whose data needs to be passed on to outputObject
     * @param outputObject the object into which inputObject is converted
     * @param rpmObjectScope the scope object containing all its desired properties
     * @return result of invocation
     */
    public SingleResult convertContainer(
        String session,
        RPMObject inputObject,
        RPMObject outputObject,
        RPMObjectScope rpmObjectScope )
    {           
        // Both the source and target containers are sent as they are. The returned object is the
        // converted one, filtered by rpmObjectScope.
        return getManagerCaller()
                .convertContainer( session, inputObject, outputObject, rpmObjectScope )                
                .toSingleResult();      
    } 
    
    /**
     * Saves the baseline of the work element object and return its filtered version specified by the scope
     * @param session  the current session
     * @param workElementObject the work element object for which baselines needs to be calculated
     * @param workElementObjectScope the scope containing the desired properties of the container
     * @return filtered object of type of input object
     */
    public SingleResult saveProjectBaseline(
        String session,
        RPMObject workElementObject,
        RPMObjectScope workElementObjectScope )
    {           
        return getManagerCaller()
                .saveProjectBaseline( session, workElementObject, workElementObjectScope )                
                .toSingleResult();      
    } 
    
    /**
     * Rolls up the work element EV data and return its filtered version specified by the scope
     * @param session  the current session
     * @param workElementObject the work element object for which EV needs to be calculated
     * @param workElementObjectScope the scope containing the desired properties of the container
     * @return filtered object of type of input object
     */    
    public SingleResult rollupProjectEV(
        String session,
        RPMObject workElementObject,
        RPMObjectScope workElementObjectScope )
    {
        return getManagerCaller()
            .rollupProjectEV( session, workElementObject, workElementObjectScope )                
            .toSingleResult();      
    }
    
    /**
     * Enables the Earned Value (EV) calculation of the work element object and return its filtered version 
     * specified by the scope
     * @param session  the current session
     * @param workElementObject the work element object for which EV needs to be calculated
     * @param workElementObjectScope the scope containing the desired properties of the container
     * @return filtered object of type of input object
     */
    public SingleResult enableProjectEVCalculation(
        String session,
        RPMObject workElementObject,
        RPMObjectScope workElementObjectScope )
    {
        return getManagerCaller()
            .enableProjectEVCalculation( session, workElementObject, workElementObjectScope )                
            .toSingleResult();      
    }    
    
    /**
     * Activates the earned value week delays.
     * 
     * @param session  the current session
     * @param earnedValueWeekDelays the number of week delays
     * @return {@code Result} instance
     */
    public Result activateEVWeekDelays(
        String session,
        int earnedValueWeekDelays )
    {
        // The week delay count is passed through without any range check in this class. Any int,
        // including zero or negative values, reaches the manager caller.
        return getManagerCaller()
            .activateEVWeekDelays( session, earnedValueWeekDelays )                
            .toResult();      
    }    
    
    /**
     * Creates object from template and return filtered object specified by scope
     * @param session  the current session
     * @param inputObject the object to be created from the template
     * @param templateObject the template object
     * @param rpmObjectScope the scope containing the desired properties of the container
     * @return filtered object of type of input object
     */
    public SingleResult createObjectFromTemplate(
        String session,
        RPMObject inputObject,
        RPMObject templateObject,
        RPMObjectScope rpmObjectScope )
    {           
        // The argument order is the object to create, then the template. Swapping the two would
        // treat the template as the new object.
        return getManagerCaller()
                .createObjectFromTemplate( session, inputObject, templateObject, rpmObjectScope )                
                .toSingleResult();      
    }

    /**
     * Disables automatic check out mode for session.
     * In manual mode the object must be checked out explicitly
     * before any data modification.
     * 
     * @param session the current session
     * 
     * @return {@code Result} instance 
     */
    public Result disableAutomaticCheckoutMode(String session)
    {      	
        // Manual and automatic mode share one server call. Only the boolean differs: false here,
        // true in enableAutomaticCheckoutMode.
        return getManagerCaller().setAutomaticCheckout( session, false ).toResult();
    }

    /**
     * Enables automatic check out mode for session.
     * 
     * @param session the current session
     * 
     * @return {@code Result} instance 
     */
    public Result enableAutomaticCheckoutMode(String session)
    {
        // This is the same call as disableAutomaticCheckoutMode, with true as the flag.
        return getManagerCaller().setAutomaticCheckout( session, true ).toResult();
    }

    /**
     * Moves object before the next sibling
     * 
     * @param session  the current session
     * @param objectToMove the object to move
     * @param otherSibling the sibling, before which the object needs to be moved
     * @return {@code Result} instance 
     */
    public Result moveBeforeSibling(
        String session,
        ScopeElement objectToMove,
        ScopeElement otherSibling )
    {
        // The object and its sibling are passed in this order. Swapping them would move the
        // sibling before the object instead.
        return getManagerCaller().moveBeforeSibling( session, objectToMove, otherSibling ).toResult();
    }
    
    /**
     * Locks the <code>GenericDocument</code>.
     * 
     * @param session
     * The session ID
     * @param documentToLock
     * The document which is going to be locked.
     * 
     * @return result of invocation 
     */
    public SingleResult lockDocument(
        String session,
        GenericDocument documentToLock )
    {
        return getManagerCaller()
            .lockDocument( session, documentToLock )                
            .toSingleResult();
    }    
    
    /**
     * Unlocks the <code>GenericDocument</code>.
     * 
     * @param session
     * The session ID
     * @param documentToUnlock
     * The document which is going to be unlocked.
     * 
     * @return result of invocation 
     */
    public SingleResult unLockDocument(
        String session,
        GenericDocument documentToUnlock )
    {
        return getManagerCaller()
            .unLockDocument( session, documentToUnlock )                
            .toSingleResult();
    }    
}
