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
 * Class which provides literal Java API for the RPM Application Services. Every call is delegated
 * to com.ibm.rpm.interfaces.Application and cyclic references are removed from the returned
 * objects.
 */
public class ApplicationLiteral {
  // Private RPM delegate that actually performs the tasks
  private Application application;

  // Constructor that initializes the delegate
  public ApplicationLiteral() {
    // Each instance owns its own delegate; nothing here shares or reuses it between wrappers.
    application = new Application();
  }

  /**
   * Method used for checking out of database certain object that is taken as method parameter.
   * 
   * @param sessionID Security token
   * @param rpmObject RPMObject to check out
   * @param isTimeless true for a timeless checkout
   * @return Result Result of operation, true or false
   */
  public Result checkOut(String sessionID, RPMObject rpmObject, boolean isTimeless) {
    // Passed straight through; the returned Result carries no object graph, so no cyclic cleanup
    // is applied.
    Result result = application.checkOut(sessionID, rpmObject, isTimeless);
    return result;
  }

  /**
   * Method used for checking object back into database.
   * 
   * @param sessionID Security token
   * @param rpmObject RPMObject to check in
   * @return Result Result of operation, true or false
   */
  public Result checkIn(String sessionID, RPMObject rpmObject) {
    Result result = application.checkIn(sessionID, rpmObject);
    return result;
  }

  /**
   * Method which is used for getting system time from database.
   * 
   * @param sessionID Security token
   * @return Calendar Timestamp
   * @throws com.ibm.rpm.framework.RPMException Thrown if Webservices operation fails
   */
  public Calendar getDatabaseTimestamp(String sessionID) throws RPMException {
    // No wrapping or cleanup here; any RPMException from the delegate reaches the caller
    // unchanged.
    return application.getDatabaseTimestamp(sessionID);
  }

  /**
   * Method used to determine the object's checkout status, i.e. if object has been checked out for
   * modification.
   * 
   * @param sessionID Security token
   * @param rpmObject RPMObject to check
   * @return AlreadyCheckedOutResult Result of operation
   */
  public AlreadyCheckedOutResult isCheckedOut(String sessionID, RPMObject rpmObject) {
    AlreadyCheckedOutResult result = application.isCheckedOut(sessionID, rpmObject);
    // The checking-out user's loaded rights point back at the user.
    CyclicReferenceRemover.remove(result.getCheckedOutBy());
    return result;
  }

  /**
   * forceCheckinOnSessionsCheckOut
   * This will clear all checkout for the target session
   *
   * @param sessionID String - Session id
   * @param targetSessionID String - Session whose checkouts are cleared
   * @return Result - SUCCESS or FALSE
   * @see com.ibm.rpm.framework.Result
   */
  public Result forceCheckinOnSessionsCheckOut(String sessionID, String targetSessionID) {
    // Clears checkouts held by targetSessionID, which may differ from the caller's own sessionID.
    return application.forceCheckinOnSessionsCheckOut(sessionID, targetSessionID);
  }

  /**
   * forceCheckinOnUsersCheckOut
   * This will clear all checkout for the user
   *
   * @param sessionID String - Session id
   * @param user Resource - user to clear the checkout
   * @return Result - SUCCESS or FALSE
   * @see com.ibm.rpm.framework.Result
   */
  public Result forceCheckinOnUsersCheckOut(String sessionID, Resource user) {
    // Acts on every checkout held by the given user rather than on one session.
    return application.forceCheckinOnUsersCheckOut(sessionID, user);
  }

  /**
   * forceCheckinOnRPMObjectCheckOut
   * This will remove the checked out for the rpmObject provided
   *
   * @param sessionID String - Session id
   * @param rpmObject RPMObject - object to remove the checked out
   * @return Result - SUCCESS or FALSE
   * @see com.ibm.rpm.framework.Result
   */
  public Result forceCheckinOnRPMObjectCheckOut(String sessionID, RPMObject rpmObject) {
    // Targets the checkout on one object regardless of which session holds it.
    return application.forceCheckinOnRPMObjectCheckOut(sessionID, rpmObject);
  }

  /**
   * Method used for saving/updating mutable database objects to database.
   * 
   * @param sessionID Security token
   * @param rpmObject RPMObject to save
   * @param scope The scope of RPMObject represented through boolean attributes
   * @param reloadType depth of reload
   * @return SingleResult Result of operation or saved element
   */
  public SingleResult save(String sessionID, RPMObject rpmObject, RPMObjectScope scope,
      ReloadType reloadType) {
    // The result is read before cleanup, so a null SingleResult would fail here with a
    // NullPointerException.
    final SingleResult result = application.save(sessionID, rpmObject, scope, reloadType);
    // Cycles are broken in place on the returned object so the caller gets a graph that can be
    // walked or serialized without looping; the same result instance is returned.
    CyclicReferenceRemover.remove(result.getRpmObject());
    return result;
  }

  /**
   * Method used for deleting of database objects from database.
   * 
   * @param sessionID Security token
   * @param rpmObject RPMObject to delete
   * @return Result Result of operation, true or false
   */
  public Result delete(String sessionID, RPMObject rpmObject) {
    // Delete returns only a status, so there is no object graph to strip.
    Result result = application.delete(sessionID, rpmObject);
    return result;
  }

  /**
   * Method used for loading of database objects selected by an XPath expression.
   * 
   * @param sessionID Security token
   * @param xpath XPath expression of the objects to load
   * @param scope The scope of RPMObject represented through boolean attributes
   * @return ArrayResult Result of operation or loaded elements
   */
  public ArrayResult loadFromXpath(String sessionID, String xpath, RPMObjectScope scope) {
    // Every object in the loaded list must be cleaned, not just the first one, since each may
    // point back into the others.
    final ArrayResult result = application.loadFromXpath(sessionID, xpath, scope);
    // List form of the remover; it is applied to the whole result list at once.
    CyclicReferenceRemover.remove(result.getRpmObjectList());
    return result;
  }

  /**
   * Method executes scoped loading of the object with given ID.
   * 
   * @param sessionID Security token
   * @param rpmObjectIDScope object carrying the ID to load
   * @param scope scoping of the properties to load
   * @return SingleResult loaded object
   */
  public SingleResult loadFromID(String sessionID, RPMObject rpmObjectIDScope, RPMObjectScope scope) {
    // The ID carrier object is sent as given; only the returned object is cleaned.
    final SingleResult result = application.loadFromID(sessionID, rpmObjectIDScope, scope);
    CyclicReferenceRemover.remove(result.getRpmObject());
    return result;
  }

  /**
   * Method executes scoped loading of ordered array of objects with given IDs.
   * 
   * @param sessionID Security token
   * @param rpmObjectIDScopeArray ordered array of objects which are needed to be loaded
   * @param scope scoping of the properties to load
   * @return ArrayResult array containing loaded objects
   */
  public ArrayResult loadArrayFromID(String sessionID, RPMObjectArray rpmObjectIDScopeArray,
      RPMObjectScope scope) {
    // Order of the input array is passed through unchanged to the delegate.
    final ArrayResult result =
        application.loadArrayFromID(sessionID, rpmObjectIDScopeArray, scope);
    // Cleans the whole returned list, like loadFromXpath.
    CyclicReferenceRemover.remove(result.getRpmObjectList());
    return result;
  }

  /**
   * Method for getting some system info from server.
   * 
   * @param sessionID Security token
   * @return PropertyArray System information provide through properties
   * @throws com.ibm.rpm.framework.RPMException Thrown if Webservices operation fails
   */
  public PropertyArray getSystemInfo(String sessionID) throws RPMException {
    // Returns properties directly; the delegate's RPMException is not caught here.
    return application.getSystemInfo(sessionID);
  }

  /**
   * Method used for setting of the checkout mechanism to manual mode for currently logged user.
   * 
   * @param sessionID Security token
   * @return Result Result of operation
   */
  public Result disableAutomaticCheckoutMode(String sessionID) {
    // Affects only the session's user, not other users' checkout mode.
    Result result = application.disableAutomaticCheckoutMode(sessionID);
    return result;
  }

  /**
   * Method used for setting of the checkout mechanism to automatic mode for currently logged user.
   * 
   * @param sessionID Security token
   * @return Result Result of operation
   */
  public Result enableAutomaticCheckoutMode(String sessionID) {
    Result result = application.enableAutomaticCheckoutMode(sessionID);
    return result;
  }

  /**
   * Method for starting instance of workflow for concrete object.
   * 
   * @param sessionID Security token
   * @param workflowProcessToBeLoaded Workflow process to start
   * @param genericProjectToBeAttached Object to where to attach instance of workflow
   * @param genericProjectScope Scope of the returned running process
   * @return SingleResult containing running workflow instance
   */
  public SingleResult startWorkflow(String sessionID, WorkflowProcess workflowProcessToBeLoaded,
      RPMObject genericProjectToBeAttached, RunningWorkflowProcessScope genericProjectScope) {
    // The returned running process may link back to the project it was attached to, hence the
    // cleanup below.
    final SingleResult result = application.startWorkflow(sessionID,
        workflowProcessToBeLoaded, genericProjectToBeAttached, genericProjectScope);
    CyclicReferenceRemover.remove(result.getRpmObject());
    return result;
  }

  /**
   * Method used for associating Workflow process with concrete GenericProject container.
   * 
   * @param sessionID Security token
   * @param workflowProcess Workflow process to be associated
   * @param genericProjectToBeAttached Generic project instance
   * @param associate true to associate, false to remove the association
   * @param isDefault true if process is the default one
   * @return Result Result of operation
   */
  public Result associateWorkflow(String sessionID, WorkflowProcess workflowProcess,
      GenericProject genericProjectToBeAttached, boolean associate, boolean isDefault) {
    // The same call both adds and removes the association, chosen by the associate flag.
    Result result = application.associateWorkflow(sessionID, workflowProcess,
      genericProjectToBeAttached, associate, isDefault);
    return result;
  }

  /**
   * Method used for suspending a running workflow process.
   * 
   * @param sessionID Security token
   * @param runningWorkflowProcess Specification of workflow process to be suspended
   * @param genericProjectScope Scope of process
   * @return SingleResult Suspended running workflow instance
   */
  public SingleResult suspendWorkflow(String sessionID,
      RunningWorkflowProcess runningWorkflowProcess,
      RunningWorkflowProcessScope genericProjectScope) {
    // The scope decides how much of the suspended process is loaded, and therefore how deep the
    // cleanup walks.
    final SingleResult result = application.suspendWorkflow(sessionID,
        runningWorkflowProcess, genericProjectScope);
    CyclicReferenceRemover.remove(result.getRpmObject());
    return result;
  }

  /**
   * Method used for resuming a suspended workflow process.
   * 
   * @param sessionID Security token
   * @param runningWorkflowProcess Specification of workflow process to be resumed
   * @param returnParameters Scope of process
   * @return SingleResult Resumed workflow process instance
   */
  public SingleResult resumeWorkflow(String sessionID,
      RunningWorkflowProcess runningWorkflowProcess,
      RunningWorkflowProcessScope returnParameters) {
    final SingleResult result = application.resumeWorkflow(sessionID,
      runningWorkflowProcess, returnParameters);
    CyclicReferenceRemover.remove(result.getRpmObject());
    return result;
  }

  /**
   * Method used for cancelling instance of workflow.
   * 
   * @param sessionID Security token
   * @param runningWorkflowProcess Specification of workflow process to be stopped
   * @return Result Result of operation
   */
  public Result cancelWorkflow(String sessionID,
      RunningWorkflowProcess runningWorkflowProcess) {
    // Cancelling returns only a status, so there is no cleanup.
    Result result = application.cancelWorkflow(sessionID, runningWorkflowProcess);
    return result;
  }

  /**
   * The sendNotification is used for sending notification about an object to the recipients.
   * 
   * @param sessionID Security token
   * @param returnParameters Scope of the returned notification object
   * @param messageObject Object for which notification is made
   * @param idList Recipients of the notification
   * @param subject Subject of the notification
   * @param comments Comments of the notification
   * @return SingleResult Constructed notification instance
   */
  public SingleResult sendNotification(String sessionID,
      GenericCommunicationScope returnParameters, RPMObject messageObject, ResourceArray idList,
      String subject, String comments) {
    // idList is forwarded as is; who receives the notification is decided by the delegate.
    final SingleResult result = application.sendNotification(sessionID,
        returnParameters, messageObject, idList, subject, comments);
    CyclicReferenceRemover.remove(result.getRpmObject());
    return result;
  }

  /**
   * The sendStaffingRequest is used for sending staffing request about an object to the
   * recipients.
   * 
   * @param sessionID Security token
   * @param returnParameters Scope of the returned request object
   * @param messageObject Object for which request is made
   * @param idList Recipients of the request
   * @param subject Subject of the request
   * @param comments Comments of the request
   * @param dueDate Due date of the request
   * @return SingleResult Constructed request instance
   */
  public SingleResult sendStaffingRequest(String sessionID,
      GenericCommunicationScope returnParameters, RPMObject messageObject, ResourceArray idList,
      String subject, String comments, Calendar dueDate) {
    // dueDate is passed without checking; a null or past date is left to the delegate.
    final SingleResult result = application.sendStaffingRequest(sessionID,
        returnParameters, messageObject, idList, subject, comments, dueDate);
    CyclicReferenceRemover.remove(result.getRpmObject());
    return result;
  }

  /**
   * The saveWorkflowResponse saves a WorkflowResponse object.
   *
   * @param sessionID Security token
   * @param responseToBeSaved WorkflowResponse instance to be saved
   * @param returnParameters Scoping information
   * @return SingleResult Saved WorkflowResponse instance
   */
  public SingleResult saveWorkflowResponse(String sessionID, WorkflowResponse responseToBeSaved,
      WorkflowResponseScope returnParameters) {
    // Every method that returns a SingleResult with an object follows the same two steps:
    // delegate, then clean in place.
    final SingleResult result = application.saveWorkflowResponse(sessionID, responseToBeSaved,
        returnParameters);
    CyclicReferenceRemover.remove(result.getRpmObject());
    return result;
  }

  /**
   * Interface method which is used for sending the response on related inbox message.
   * 
   * @param sessionID Security token
   * @param responseToBeSent WorkflowResponse instance to send
   * @param returnParameters Scoping information
   * @return SingleResult Result of operation
   */
  public SingleResult sendWorkflowResponse(String sessionID,
      WorkflowResponse responseToBeSent, WorkflowResponseScope returnParameters) {
    final SingleResult result = application.sendWorkflowResponse(sessionID, responseToBeSent,
        returnParameters);
    CyclicReferenceRemover.remove(result.getRpmObject());
    return result;
  }

  /**
   * Interface method which is used for updating read flag and folder association of the
   * corresponding message.
   * 
   * @param sessionID Security token
   * @param WorkflowResponseToBeUpdated Response to be updated
   * @param returnParameters Scoping information
   * @return SingleResult Updated instance
   */
  public SingleResult updateReadAndFolder(String sessionID,
      WorkflowResponse WorkflowResponseToBeUpdated, WorkflowResponseScope returnParameters) {
    final SingleResult result = application.updateReadAndFolder(sessionID,
      WorkflowResponseToBeUpdated, returnParameters);
    CyclicReferenceRemover.remove(result.getRpmObject());
    return result;
  }

  /**
   * Interface method for assigning a Scorecard to an object.
   * 
   * @param sessionID Security token
   * @param rpmObjectToAssign RPMObject which scorecard should be assigned to
   * @param rpmObjectToAssignScope scope for loading of rpmObjectToAssign argument
   * @param scorecardToAssign scorecard to be assigned to rpmObjectToAssign object
   * @param reloadType depth of reload
   * @return SingleResult assigned scorecard
   */
  public SingleResult assignScoreCard(String sessionID, RPMObject rpmObjectToAssign,
      RPMObjectScope rpmObjectToAssignScope, Scorecard scorecardToAssign,
      ReloadType reloadType) {
    // The returned object is cleaned whether it is the scorecard or the reloaded target.
    final SingleResult result = application.assignScoreCard(sessionID, rpmObjectToAssign,
        rpmObjectToAssignScope, scorecardToAssign, reloadType);
    CyclicReferenceRemover.remove(result.getRpmObject());
    return result;
  }

  /**
   * Method used for assigning a scorecard to a resource.
   * 
   * @param sessionID security token
   * @param genericProject generic project that represents the context of the assignment
   * @param rpmObjectToAssign resource that scorecard is being assigned to
   * @param rpmObjectToAssignScope scope for loading of rpmObjectToAssign argument
   * @param scorecardToAssign scorecard to be assigned to rpmObjectToAssign object
   * @param reloadType depth of reload
   * @return SingleResult the assigned scorecard
   */
  public SingleResult assignScoreCardToResource(String sessionID, GenericProject genericProject,
      Resource rpmObjectToAssign, ResourceScope rpmObjectToAssignScope,
      Scorecard scorecardToAssign, ReloadType reloadType) {
    // genericProject gives the context of the assignment and is passed untouched.
    final SingleResult result = application.assignScoreCardToResource(sessionID,
        genericProject, rpmObjectToAssign, rpmObjectToAssignScope, scorecardToAssign, reloadType);
    CyclicReferenceRemover.remove(result.getRpmObject());
    return result;
  }

  /**
   * Interface method for publishing scorecard changes.
   * 
   * @param sessionID Security token
   * @param assignedScorecard Scorecard whose changes should be published
   * @param returnParameters Scope of the returned object
   * @return SingleResult Result of operation
   */
  public SingleResult publishScorecard(String sessionID, AssignedScorecard assignedScorecard,
      AbstractScorecardScope returnParameters) {
    final SingleResult result = application.publishScorecard(sessionID, assignedScorecard,
        returnParameters);
    CyclicReferenceRemover.remove(result.getRpmObject());
    return result;
  }

  /**
   * Method used for accepting pending changes of TaskAssignment instance.
   * 
   * @param sessionID Security token
   * @param taskAssignmentID taskAssignment to update
   * @param returnParameters Scope of the returned object
   * @param acceptEETC true if changes for EETC should be accepted
   * @param acceptForecastDates true if changes for forecast dates should be accepted
   * @return SingleResult TaskAssignment instance with pending changes accepted
   */
  public SingleResult acceptTaskAssignmentChanges(String sessionID, TaskAssignment taskAssignmentID,
      TaskAssignmentScope returnParameters, boolean acceptEETC, boolean acceptForecastDates) {
    // The two flags are independent; passing false for both still calls the delegate.
    final SingleResult result = application.acceptTaskAssignmentChanges(sessionID,
        taskAssignmentID, returnParameters, acceptEETC, acceptForecastDates);
    CyclicReferenceRemover.remove(result.getRpmObject());
    return result;
  }

  /**
   * Method used for rejecting pending changes of TaskAssignment instance.
   * 
   * @param sessionID Security token
   * @param taskAssignmentID TaskAssignment to update
   * @param returnParameters Scope of the returned object
   * @param rejectEETC true if changes for EETC should be rejected
   * @param rejectForecastDates true if changes for forecast dates should be rejected
   * @return SingleResult TaskAssignment instance with pending changes rejected
   */
  public SingleResult rejectTaskAssignmentChanges(String sessionID, TaskAssignment taskAssignmentID,
      TaskAssignmentScope returnParameters, boolean rejectEETC, boolean rejectForecastDates) {
    // Mirrors acceptTaskAssignmentChanges, with flags that reject instead.
    final SingleResult result = application.rejectTaskAssignmentChanges(sessionID,
        taskAssignmentID, returnParameters, rejectEETC, rejectForecastDates);
    CyclicReferenceRemover.remove(result.getRpmObject());
    return result;
  }

  /**
   * Copies the proposed values of a work element to its plan values.
   * 
   * @param sessionID Security token
   * @param rowToBeCommitted Work element to be committed
   * @param returnParameters Scope of the returned object
   * @return SingleResult WorkElement committed
   */
  public SingleResult copyProposedToPlan(String sessionID, WorkElement rowToBeCommitted,
      WorkElementScope returnParameters) {
    final SingleResult result = application.copyProposedToPlan(sessionID, rowToBeCommitted,
        returnParameters);
    CyclicReferenceRemover.remove(result.getRpmObject());
    return result;
  }

  /**
   * Copies the proposed values of a resource task assignment to its plan values.
   * 
   * @param sessionID Security token
   * @param resourceTaskAssignment Resource task assignment to be committed
   * @param scope Scope of the returned object
   * @return SingleResult Resource task assignment committed
   */
  public SingleResult copyAssignmentProposedToPlan(String sessionID,
      ResourceTaskAssignment resourceTaskAssignment, ResourceTaskAssignmentScope scope) {
    final SingleResult result = application.copyAssignmentProposedToPlan(sessionID,
        resourceTaskAssignment, scope);
    CyclicReferenceRemover.remove(result.getRpmObject());
    return result;
  }

  /**
   * Commits the affected resources of a project.
   * 
   * @param sessionID String Security token
   * @param genericProject GenericProject the project whose affected resources are committed
   * @param returnParameters WorkElementScope Scope of the returned object
   * @return SingleResult Result of operation
   */
  public SingleResult commitAffectedResources(String sessionID,
      GenericProject genericProject, WorkElementScope returnParameters) {
    final SingleResult result = application.commitAffectedResources(sessionID, genericProject,
        returnParameters);
    CyclicReferenceRemover.remove(result.getRpmObject());
    return result;
  }

  /**
   * interface method for replacing the profile in a resource task assignment with the selected
   * resource.
   * 
   * @param sessionID security token
   * @param rowToBeCommitted rta instance from the selected grid row
   * @param rtaScope here so we know what to send back
   * @param resourceProfile the resource replacing the profile
   * @return committed rta on selected row
   */
  public SingleResult replaceProfileWithResource(String sessionID,
      ResourceTaskAssignment rowToBeCommitted, ResourceTaskAssignmentScope rtaScope,
      Resource resourceProfile) {
    // The result is not final, unlike most methods here, but it is treated the same way.
    SingleResult result = application.replaceProfileWithResource(sessionID,
      rowToBeCommitted, rtaScope, resourceProfile);
    CyclicReferenceRemover.remove(result.getRpmObject());
    return result;
  }

  /**
   * interface method for replacing the resource in a resource task assignment with a profile.
   * 
   * @param sessionID security token
   * @param rowToBeCommitted rta instance from the selected grid row
   * @param rtaScope here so we know what to send back
   * @return committed rta on selected row
   */
  public SingleResult replaceResourceWithProfile(String sessionID,
      ResourceTaskAssignment rowToBeCommitted, ResourceTaskAssignmentScope rtaScope) {
    SingleResult result =
        application.replaceResourceWithProfile(sessionID, rowToBeCommitted, rtaScope);
    CyclicReferenceRemover.remove(result.getRpmObject());
    return result;
  }

  /**
   * Method used for transferring selected work element under selected scope element
   * 
   * @param sessionID security token
   * @param scopeElement scope element under which the work element will transfer
   * @param workElementAdopt work element which will transfer under selected scope element
   * @return operation result
   */
  public Result transferUnderScope(String sessionID, AbstractAggregateScope scopeElement,
      WorkElement workElementAdopt) {
    // A transfer returns only a status, so the returned objects are not cleaned.
    Result result = application.transferUnderScope(sessionID, scopeElement, workElementAdopt);
    return result;
  }

  /**
   * Method used for transferring selected work element under selected WBS element
   * 
   * @param sessionID security token
   * @param workElementAdopt work element which will transfer
   * @param scopeElement element under which work element will be transferred
   * @return operation result
   */
  public Result transferUnderWBS(String sessionID, WorkElement workElementAdopt,
      AbstractScope scopeElement) {
    Result result = application.transferUnderWBS(sessionID, workElementAdopt, scopeElement);
    return result;
  }


  /**
   * moveUnderWBS
   * Moves the workElement presented from its parent to the new work package or project.
   * 
   * @param sessionID String - Session id
   * @param workElementToMove WorkElement - element to move
   * @param workPackageOrProject AbstractScope - Workpackage or project object where the element
   *        needs to be moved
   * @return operation result
   */
  public Result moveUnderWBS(String sessionID, WorkElement workElementToMove,
      AbstractScope workPackageOrProject) {
    // This is a move only; moveAndTransferUnderWBS also transfers the element.
    return application.moveUnderWBS(sessionID, workElementToMove, workPackageOrProject);
  }

  /**
   * moveAndTransferUnderWBS
   * Moves and transfers the workElement presented from its parent to the new work package or
   * project.
   *
   * @param sessionID String - Session id
   * @param workElementToMove WorkElement - element to move
   * @param workPackageOrProject AbstractScope - Workpackage or project object where the element
   *        needs to be moved and transferred
   * @return operation result
   */
  public Result moveAndTransferUnderWBS(String sessionID, WorkElement workElementToMove,
      AbstractScope workPackageOrProject) {
    return application.moveAndTransferUnderWBS(sessionID, workElementToMove, workPackageOrProject);
  }

  /**
   * Method used for converting one container into another.
   * 
   * @param sessionID security token
   * @param converted container to convert
   * @param convertTo container to convert to
   * @param returnScope scope
   * @return SingleResult converted container
   */
  public SingleResult convertContainer(String sessionID, RPMObject converted, RPMObject convertTo,
      RPMObjectScope returnScope) {
    // The returned object is the converted container, which may differ in type from the input.
    SingleResult result =
        application.convertContainer(sessionID, converted, convertTo, returnScope);
    CyclicReferenceRemover.remove(result.getRpmObject());
    return result;
  }

  /**
   * Method used for creating an object from a template.
   * 
   * @param sessionID security token
   * @param idsofObjectsToBeCreated the object which will be created
   * @param templateID the template from which the new object is created
   * @param scopeToReturn
   * @return SingleResult created object
   */
  public SingleResult createObjectFromTemplate(String sessionID, RPMObject idsofObjectsToBeCreated,
      RPMObject templateID, RPMObjectScope scopeToReturn) {
    SingleResult result = application.createObjectFromTemplate(sessionID,
      idsofObjectsToBeCreated, templateID, scopeToReturn);
    CyclicReferenceRemover.remove(result.getRpmObject());
    return result;
  }

  /**
   * Method used for saving instance of project baseline.
   * 
   * @param sessionID Security token
   * @param projectBaseline project whose baseline is saved
   * @param scope scope
   * @return SingleResult Result of operation
   */
  public SingleResult saveProjectBaseline(String sessionID, RPMObject projectBaseline,
      RPMObjectScope scope) {
    SingleResult result = application.saveProjectBaseline(
        sessionID, projectBaseline, scope);
    CyclicReferenceRemover.remove(result.getRpmObject());
    return result;
  }

  /**
   * Method used for activating the EV week delays.
   * 
   * @param sessionID Security token
   * @param evDelays value to set on the EVWeekDelays
   * @return Result
   */
  public Result activateEVWeekDelays(String sessionID, int evDelays) {
    // evDelays is forwarded without a range check.
    Result result = application.activateEVWeekDelays(sessionID, evDelays);
    return result;
  }

  /**
   * rollupProjectEV
   * this method will roll up the EV of the generic project.
   * @param sessionID session ID
   * @param rpmObject generic project object
   * @param scope
   * @return single result
   */
  public SingleResult rollupProjectEV(String sessionID, RPMObject rpmObject,
      RPMObjectScope scope) {
    // The rolled-up project is cleaned before it is returned, like the other calls that return
    // objects.
    final SingleResult result = application.rollupProjectEV(sessionID, rpmObject, scope);
    CyclicReferenceRemover.remove(result.getRpmObject());
    return result;
  }

  /**
   * enableProjectEVCalculation
   * this method will enable the EV calculation of the project.
   * @param sessionID session ID
   * @param rpmObject generic project object
   * @param scope
   * @return single result
   */
  public SingleResult enableProjectEVCalculation(String sessionID, RPMObject rpmObject,
      RPMObjectScope scope) {
    final SingleResult result = application.enableProjectEVCalculation(sessionID, 
        rpmObject, scope);
    CyclicReferenceRemover.remove(result.getRpmObject());
    return result;
  }
  
  /**
   * Method used for moving selected object in front of the next sibling object.
   * 
   * @param sessionID Security token
   * @param objecToMove Object to be moved
   * @param nextSibling Object in front of which the object is moved
   * @return Result Result of operation
   */
  public Result moveBeforeSibling(String sessionID, ScopeElement objecToMove, ScopeElement nextSibling) {
    // The object is placed directly before nextSibling within their shared parent ordering.
    Result result = application.moveBeforeSibling(sessionID, objecToMove, nextSibling);
    return result;
  }

  /**
   * Method locks selected document.
   * 
   * @param sessionID security token
   * @param document document from the database which will be locked
   * @return SingleResult GenericDocument
   */
  public SingleResult lockDocument(String sessionID, GenericDocument document) {
    // The locked document is returned cleaned, so it can be serialized safely.
    final SingleResult result = application.lockDocument(sessionID, document);
    CyclicReferenceRemover.remove(result.getRpmObject());
    return result;
  }

  /**
   * Method unlocks selected locked document.
   * 
   * @param sessionID security token
   * @param document document from the database which will be unlocked
   * @return SingleResult GenericDocument
   */
  public SingleResult unLockDocument(String sessionID, GenericDocument document) {
    // Same handling as lockDocument.
    final SingleResult result = application.unLockDocument(sessionID, document);
    CyclicReferenceRemover.remove(result.getRpmObject());
    return result;
  }

}
