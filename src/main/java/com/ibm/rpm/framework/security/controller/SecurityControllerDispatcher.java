/*
 * Routes every ISecurityController call to an implementation chosen per call by
 * getSecurityControllerImpl. If the message context is unsuccessful or web-services security is
 * off, it uses the shared NULL_CONTROLLER_IMPL. Otherwise it uses an instance of the configured
 * class (or the default), built by reflection and cached in two instance fields that persist
 * across calls. Most permission checks pass the result through handleResult, which records a FALSE
 * result's exception on the context without throwing and returns the result unchanged. canView,
 * applyFiltering, applyFieldFiltering and restoreRelevantFilteredFields skip that step.
 */
package com.ibm.rpm.framework.security.controller;

import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.RestoreRelevantFilteredFieldsParameter;
import com.ibm.rpm.framework.RpmLog;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @see com.ibm.rpm.framework.security.controller.ISecurityController
 * This class dispatches the call to apropriate implementation. See me like Singleton like class
 * which only forward calls.
 */
final class SecurityControllerDispatcher implements ISecurityController {
  /**
   * Dummy implemenation, used when security is not enforced or the message context
   * is not successful.
   */
  private static final ISecurityController NULL_CONTROLLER_IMPL = new BaseSecurityController();

  /**
   * Full class name where the defalt controler implemenation can be found.
   */
  private static final String DEFAULT_CONTROLLER_IMPL =
      "com.ibm.rpm.framework.security.controller.impl.rpm.RPMSecurityControllerImpl";

  /**
   * Instance to the security controller.
   */
  private ISecurityController securityControllerImpl = null;
  /**
   * Holds String.valueOf of the setting that produced securityControllerImpl, untrimmed. A null
   * setting is stored as the text "null", so a later null setting compares equal and the cached
   * instance is reused.
   */
  private String securityControllerClassName = null;

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public void fillContainerSecurityDescriptors(
      final Map containerSecurityDescriptorsMap, final MessageContext messageContext)
      throws RPMException {
    // Both arguments are checked before messageContext.getObjects() is called, so a null context
    // fails with a descriptive RPMException rather than a NullPointerException.
    if (null == messageContext
        || null == containerSecurityDescriptorsMap) {
      // The exception is built, passed through log(), and the result of that call is thrown.
      throw new RPMException(
          "Invalid parameters for SecurityController::fillContainerSecurityDescriptors(...)").log();
    }

    //no obejct, no need to fill map
    List rpmObjects = messageContext.getObjects();
    // A null list and an empty list are handled alike. The method returns before any
    // implementation is chosen, so no class is loaded and the map is left as it was.
    if (null == rpmObjects || rpmObjects.isEmpty()) {
      return;
    }

    // The map is handed to the chosen implementation, which fills it in place. This method returns
    // nothing, so callers read the filled map afterward.
    getSecurityControllerImpl(messageContext).fillContainerSecurityDescriptors(
        containerSecurityDescriptorsMap, messageContext);
  }


  /**
   * Based on {@link MessageContext}
   * returns proper security controller implementation
   *
   * @param messageContext current message context
   * @return security controller implemenation
   * @throws RPMException
   */
  private ISecurityController getSecurityControllerImpl(final MessageContext messageContext)
      throws RPMException {
    // This check runs first, so an unsuccessful context never reads factory options and never logs
    // the security warning below.
    if (!messageContext.isSuccessful()) {
      // No exception is thrown here; every dispatch method then forwards to this shared instance
      // instead of the configured controller.
      return NULL_CONTROLLER_IMPL;
    }

    //check to see if security is enabled first...if not, don't bother with
    //all the code below.
    if (!messageContext.isWebServicesSecurityEnabled()) { //security is not enabled
      // Nothing is cached on this path, so the warning is written on every call made while
      // security is disabled.
      RpmLog.getLog().warn("Security is not enforced");
      // The cached securityControllerImpl is left untouched. If security is enabled again later,
      // the cached instance is reused as long as the class name setting has not changed.
      return NULL_CONTROLLER_IMPL;
    }

    // The chosen implementation is cached in this field and created again when the configured
    // class name changes (a restarted factory with other options). The cache is used only when
    // the context is successful and security is enabled; the two earlier checks run on every call
    // and return the no-op controller without creating it.
    String className = messageContext.getFactory().getCurrentOptions().
        getWebServiceSecurityControllerClassName();
    // Example: the first call with setting "com.x.MyCtrl" finds the field null, loads that class
    // and stores "com.x.MyCtrl". A later call with the same setting skips loading. If the setting
    // becomes null, String.valueOf gives "null", which differs from "com.x.MyCtrl", so the default
    // class is loaded and "null" is stored.
    if (null == securityControllerImpl || !String.valueOf(className).equals(securityControllerClassName)) {
      // Any exception from loading, instantiating or casting is caught below. A ClassCastException
      // is raised when the class does not implement ISecurityController.
      try {
        // A setting that is only whitespace counts as not configured and falls back to
        // DEFAULT_CONTROLLER_IMPL. For example, "   " trims to length 0.
        if (null == className || className.trim().length() == 0) {
          // Class.newInstance needs an accessible no-argument constructor. Without one it throws,
          // and the error surfaces as the RPMException below.
          securityControllerImpl =
              (ISecurityController)Class.forName(DEFAULT_CONTROLLER_IMPL).newInstance();
        } else {//use user defined security controller
          securityControllerImpl =
              (ISecurityController)Class.forName(className.trim()).newInstance();
        }
        // The name is recorded only after the instance was created and cast successfully. On
        // failure, both fields keep their earlier values, and the next call tries again.
        securityControllerClassName = String.valueOf(className);
      } catch (Exception ex) {
        // The original exception is kept as the cause. Nothing is cached, so every later call with
        // the same bad setting fails the same way.
        throw new RPMException(
            "Security was enabled but an invalid security controller is specified.", ex).log();
      }
    }

    // This is either a freshly built instance or the one cached from an earlier call with the same
    // setting.
    return securityControllerImpl;
  }

  /**
   * Common handler for security result. Adds the security exception of a
   * FALSE result to the message context, and return passed result back!
   *
   * @param result security result to be handled
   * @param messageContext current {@link MessageContext}
   * @return the same security result
   */
  private SecurityValidationResult
      handleResult(final SecurityValidationResult result, final MessageContext messageContext) {
    // The comparison is by reference, which works because ValueType has only a private constructor
    // and the three constants are its instances. TRUE and UNDEFINED results pass through with no
    // side effect.
    if (result.type == SecurityValidationResult.FALSE) {
      // The exception is recorded on the context rather than thrown, so the caller still receives
      // the FALSE result and decides how to proceed.
      messageContext.addExceptionNoThrow(result.securityException);
    }
    // The same object is returned, so callers can keep comparing its type field with ==.
    return result;
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public SecurityValidationResult canRead(RPMObject rpmObject, String propertyName,
      MessageContext messageContext) throws RPMException {
    // This is a property-level check. propertyName is passed to the implementation unchanged, and
    // a FALSE result is recorded on the context.
    return handleResult(getSecurityControllerImpl(messageContext)
        .canRead(rpmObject, propertyName, messageContext), messageContext);
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public SecurityValidationResult canWrite(RPMObject rpmObject, String propertyName,
      MessageContext messageContext) throws RPMException {
    // This mirrors canRead for writes. A denied property adds its security exception to the
    // context via handleResult.
    return handleResult(getSecurityControllerImpl(messageContext)
        .canWrite(rpmObject, propertyName, messageContext), messageContext);
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public SecurityValidationResult canView(RPMObject rpmObject, MessageContext messageContext)
      throws RPMException {
    // The result bypasses handleResult, so a FALSE view result is returned to the caller without
    // adding its exception to the context.
    return getSecurityControllerImpl(messageContext).canView(rpmObject, messageContext);
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public SecurityValidationResult canAcceptTaskAssignmentChanges(MessageContext messageContext,
      TaskAssignment taskAssignment, TaskAssignmentScope taskAssignmentScope, boolean eETC,
      boolean forecasts) throws RPMException {
    // The eETC and forecasts flags are forwarded as given. The implementation decides what each
    // flag changes in the check.
    return handleResult(getSecurityControllerImpl(messageContext).
        canAcceptTaskAssignmentChanges(
            messageContext, taskAssignment, taskAssignmentScope, eETC, forecasts), messageContext);
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public SecurityValidationResult canAssignScoreCard(final MessageContext messageContext,
      final RPMObject objectToAssign, final RPMObjectScope objectToAssignScope,
      final Scorecard scoreCardToAssign, final ReloadType reloadType) throws RPMException {
    // reloadType is passed through untouched. A FALSE result records its exception before
    // returning.
    return handleResult(getSecurityControllerImpl(messageContext).
        canAssignScoreCard(
            messageContext, objectToAssign, objectToAssignScope, scoreCardToAssign, reloadType),
            messageContext);
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public SecurityValidationResult canAssociateWorkflow(MessageContext messageContext,
      WorkflowProcess workflowProcess, GenericProject genericProject,
      boolean associate, boolean isDefault) throws RPMException {
    // The associate and isDefault flags pass straight to the implementation. A refusal is recorded
    // on the context via handleResult.
    return handleResult(getSecurityControllerImpl(messageContext).
        canAssociateWorkflow(
            messageContext, workflowProcess, genericProject, associate, isDefault), messageContext);
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public SecurityValidationResult canCancelWorkflow(MessageContext messageContext,
      RunningWorkflowProcess runningWorkflowProcess) throws RPMException {
    // This takes only the running process, with no scope, unlike canResumeWorkflow and
    // canSuspendWorkflow.
    return handleResult(getSecurityControllerImpl(messageContext).
        canCancelWorkflow(messageContext, runningWorkflowProcess), messageContext);
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public SecurityValidationResult canCheckOut(MessageContext messageContext, RPMObject rpmObject,
      boolean asTimeless) throws RPMException {
    // asTimeless is forwarded unchanged. A FALSE result adds its exception to the context.
    return handleResult(getSecurityControllerImpl(messageContext).
        canCheckOut(messageContext, rpmObject, asTimeless), messageContext);
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public SecurityValidationResult canConvertContainer(MessageContext messageContext,
      RPMObject inputObject, RPMObject convertedObject, RPMObjectScope rpmObjectScope)
      throws RPMException {
    // Both the input object and the converted object reach the implementation, along with the
    // scope.
    return handleResult(getSecurityControllerImpl(messageContext).
        canConvertContainer(messageContext, inputObject, convertedObject, rpmObjectScope),
        messageContext);
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public SecurityValidationResult canCopyAssignmentProposedToPlan(MessageContext messageContext,
      ResourceTaskAssignment resourceTaskAssignment,
      ResourceTaskAssignmentScope resourceTaskAssignmentScope) throws RPMException {
    // This is the assignment-level variant of canCopyProposedToPlan and takes a
    // ResourceTaskAssignment and its scope.
    return handleResult(getSecurityControllerImpl(messageContext).
        canCopyAssignmentProposedToPlan(
            messageContext, resourceTaskAssignment, resourceTaskAssignmentScope), messageContext);
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public SecurityValidationResult canCopyProposedToPlan(MessageContext messageContext,
      WorkElement workElement, WorkElementScope workElementScope) throws RPMException {
    // This is the work-element variant. It follows the same dispatch-then-handleResult path as the
    // other checks.
    return handleResult(getSecurityControllerImpl(messageContext).
        canCopyProposedToPlan(messageContext, workElement, workElementScope), messageContext);
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public SecurityValidationResult canCreateObjectFromTemplate(MessageContext messageContext,
      RPMObject inputObject, RPMObject baseObject, RPMObjectScope rpmObjectScope)
      throws RPMException {
    // baseObject is the template source and inputObject is what is being created; both are
    // forwarded in that order.
    return handleResult(getSecurityControllerImpl(messageContext).canCreateObjectFromTemplate(
        messageContext, inputObject, baseObject, rpmObjectScope), messageContext);
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public SecurityValidationResult canDelete(MessageContext messageContext, RPMObject rpmObject)
      throws RPMException {
    // Only the object is passed, with no scope. A denial is recorded on the context and also
    // returned.
    return handleResult(getSecurityControllerImpl(messageContext).
        canDelete(messageContext, rpmObject), messageContext);
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public SecurityValidationResult canMoveAndTransferUnderWBS(MessageContext messageContext,
      WorkElement workElement, AbstractScope abstractScope) throws RPMException {
    // This uses the same arguments as canMoveUnderWBS and canTransferUnderWBS. Each is routed to
    // its own implementation method.
    return handleResult(getSecurityControllerImpl(messageContext).
        canMoveAndTransferUnderWBS(messageContext, workElement, abstractScope), messageContext);
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public SecurityValidationResult canMoveUnderWBS(MessageContext messageContext,
      WorkElement workElement, AbstractScope abstractScope) throws RPMException {
    // A FALSE result is recorded on the context before it is returned.
    return handleResult(getSecurityControllerImpl(messageContext).
        canMoveUnderWBS(messageContext, workElement, abstractScope), messageContext);
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public SecurityValidationResult canPublishScorecard(MessageContext messageContext,
      AssignedScorecard assignedScorecard, AbstractScorecardScope scorecardScope)
      throws RPMException {
    // The scorecard scope is forwarded with the assigned scorecard for the implementation to
    // evaluate.
    return handleResult(getSecurityControllerImpl(messageContext).
        canPublishScorecard(messageContext, assignedScorecard, scorecardScope), messageContext);
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public SecurityValidationResult canRejectTaskAssignmentChanges(MessageContext messageContext,
      TaskAssignment taskAssignment, TaskAssignmentScope taskAssignmentScope, boolean eETC,
      boolean forecasts) throws RPMException {
    // This takes the same arguments as canAcceptTaskAssignmentChanges, including both flags, but
    // is routed to the reject check.
    return handleResult(getSecurityControllerImpl(messageContext).
        canRejectTaskAssignmentChanges(
            messageContext, taskAssignment, taskAssignmentScope, eETC, forecasts), messageContext);
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public SecurityValidationResult canReplaceProfileWithResource(final MessageContext messageContext,
      final ResourceTaskAssignment currentAssignment,
      final ResourceTaskAssignmentScope currentAssignmentScope, final Resource resourceToAssign)
      throws RPMException {
    // The assignment, its scope and the resource to assign are forwarded together. A refusal is
    // recorded on the context.
    return handleResult(getSecurityControllerImpl(messageContext).
        canReplaceProfileWithResource(
            messageContext, currentAssignment, currentAssignmentScope, resourceToAssign),
            messageContext);
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public SecurityValidationResult canReplaceResourceWithProfile(final MessageContext messageContext,
      final ResourceTaskAssignment currentAssignment,
      final ResourceTaskAssignmentScope currentAssignmentScope) throws RPMException {
    // This is the reverse of canReplaceProfileWithResource and needs no resource argument.
    return handleResult(getSecurityControllerImpl(messageContext).
        canReplaceResourceWithProfile(messageContext, currentAssignment, currentAssignmentScope),
        messageContext);
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public SecurityValidationResult canResumeWorkflow(MessageContext messageContext,
      RunningWorkflowProcess runningWorkflowProcess, RunningWorkflowProcessScope scope)
      throws RPMException {
    // The scope accompanies the running process here, unlike canCancelWorkflow.
    return handleResult(getSecurityControllerImpl(messageContext).
        canResumeWorkflow(messageContext, runningWorkflowProcess, scope), messageContext);
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public SecurityValidationResult canRollupProjectEV(MessageContext messageContext,
      RPMObject rpmObject, RPMObjectScope rpmObjectScope) throws RPMException {
    // A FALSE result adds its exception to the context through handleResult.
    return handleResult(getSecurityControllerImpl(messageContext).
        canRollupProjectEV(messageContext, rpmObject, rpmObjectScope), messageContext);
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public SecurityValidationResult canUpdate(MessageContext messageContext, RPMObject rpmObject,
      RPMObjectScope rpmObjectScope) throws RPMException {
    // This is a generic object-and-scope check with the same dispatch pattern as canCreate and
    // canSaveProjectBaseline.
    return handleResult(getSecurityControllerImpl(messageContext).
        canUpdate(messageContext, rpmObject, rpmObjectScope), messageContext);
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public SecurityValidationResult canCreate(MessageContext messageContext, RPMObject rpmObject,
      RPMObjectScope rpmObjectScope) throws RPMException {
    // A denial is recorded on the context and the same result object is returned.
    return handleResult(getSecurityControllerImpl(messageContext).
        canCreate(messageContext, rpmObject, rpmObjectScope), messageContext);
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public SecurityValidationResult canSaveProjectBaseline(MessageContext messageContext,
      RPMObject rpmObject, RPMObjectScope rpmObjectScope) throws RPMException {
    // A FALSE result is recorded on the context, as with the other object-and-scope checks.
    return handleResult(getSecurityControllerImpl(messageContext).
        canSaveProjectBaseline(messageContext, rpmObject, rpmObjectScope), messageContext);
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public SecurityValidationResult canStartWorkflow(MessageContext messageContext,
      WorkflowProcess workflowProcess, RPMObject rpmObject,
      RunningWorkflowProcessScope runningWorkflowProcessScope) throws RPMException {
    // The workflow definition, the target object and the running-process scope are forwarded
    // together.
    return handleResult(getSecurityControllerImpl(messageContext).
        canStartWorkflow(
            messageContext, workflowProcess, rpmObject, runningWorkflowProcessScope),
            messageContext);
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public SecurityValidationResult canSuspendWorkflow(MessageContext messageContext,
      RunningWorkflowProcess runningWorkflowProcess,
      RunningWorkflowProcessScope runningWorkflowProcessScope) throws RPMException {
    // This follows the same pattern as canResumeWorkflow. A FALSE result is recorded on the
    // context.
    return handleResult(getSecurityControllerImpl(messageContext).
        canSuspendWorkflow(messageContext, runningWorkflowProcess, runningWorkflowProcessScope),
        messageContext);
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public SecurityValidationResult canTransferUnderScope(
      MessageContext messageContext, AbstractAggregateScope newParentWBS,
      WorkElement workElementToTransfer) throws RPMException {
    // The argument order differs from canTransferUnderWBS: the new parent scope comes before the
    // work element here.
    return handleResult(getSecurityControllerImpl(messageContext).
        canTransferUnderScope(messageContext, newParentWBS, workElementToTransfer), messageContext);
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public SecurityValidationResult canTransferUnderWBS(MessageContext messageContext,
      WorkElement workElement, AbstractScope abstractScope) throws RPMException {
    // A refusal adds its exception to the context through handleResult.
    return handleResult(getSecurityControllerImpl(messageContext).
        canTransferUnderWBS(messageContext, workElement, abstractScope), messageContext);
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public SecurityValidationResult canLockDocument(MessageContext messageContext,
      GenericDocument documentToLock) throws RPMException {
    // Only the document is needed. A FALSE result is recorded on the context.
    return handleResult(getSecurityControllerImpl(messageContext).
        canLockDocument(messageContext, documentToLock), messageContext);
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public SecurityValidationResult canUnlockDocument(MessageContext messageContext,
      GenericDocument documentToUnlock) throws RPMException {
    // This mirrors canLockDocument for unlocking.
    return handleResult(getSecurityControllerImpl(messageContext).
        canUnlockDocument(messageContext, documentToUnlock),
        messageContext);
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public ArrayList applyFiltering(MessageContext messageContext, ArrayList loadedObjects)
    throws RPMException
  {
    // This returns whatever list the implementation returns. No SecurityValidationResult is
    // involved, so nothing is added to the context here.
    return getSecurityControllerImpl(messageContext).applyFiltering(
      messageContext, loadedObjects);
  }

  public SecurityValidationResult applyFieldFiltering(RPMObject rpmObject, MessageContext messageContext)
    throws RPMException
  {
    // The result bypasses handleResult, so a FALSE field-filtering result leaves the context
    // unchanged.
    return getSecurityControllerImpl(messageContext).applyFieldFiltering(
      rpmObject, messageContext);
  }

  public SecurityValidationResult restoreRelevantFilteredFields(RestoreRelevantFilteredFieldsParameter param)
    throws RPMException
  {
    // The context used to choose the implementation comes from the parameter object, so param must
    // not be null. The result is returned without handleResult.
    return getSecurityControllerImpl(param.getMessageContext()).restoreRelevantFilteredFields(param);
  }

  /**
   * {@inheritDoc}
   * @throws RPMException anytime
   */
  public SecurityValidationResult canUpdateOnCreate(MessageContext messageContext,
      RPMObject rpmObject, RPMObjectScope rpmObjectScope)
      throws RPMException {
    // This is a separate check from canUpdate. A FALSE result is recorded on the context before
    // returning.
    return handleResult(getSecurityControllerImpl(messageContext).
        canUpdateOnCreate(messageContext, rpmObject, rpmObjectScope), messageContext);
  }
}
