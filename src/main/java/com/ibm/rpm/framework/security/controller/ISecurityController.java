package com.ibm.rpm.framework.security.controller;

import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.RestoreRelevantFilteredFieldsParameter;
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
import java.util.Map;

/**
 * This interface represents the basic method declaration of a RPM security controller.
 * 
 */
public interface ISecurityController {

	/**
	 * Singleton static master security controller instance.
	 */
	public static final ISecurityController INSTANCE = new SecurityControllerDispatcher();

	/**
	 * Fills the provided map with the container security descriptors based on the user security
	 * settings from the provided message context.
	 * 
	 * @param containerSecurityDescriptorsMap
	 *            the map containing the container primary types and corresponding omit masks that
	 *            should be taken
	 * @param messageContext
	 *            the message context holding the current user
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public void fillContainerSecurityDescriptors(Map containerSecurityDescriptorsMap, MessageContext messageContext)
			throws RPMException;

	/**
	 * Returns the result of the specified read security permission for an object/field based on the
	 * user security settings from the provided message context.
	 * 
	 * @param rpmObject
	 *            the RPM object holding the data to be checked
	 * @param fieldName
	 *            the field whose read permission is required
	 * @param messageContext
	 *            the message context holding the current user
	 * 
	 * @return the result of the specified security check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canRead(RPMObject rpmObject, String fieldName, MessageContext messageContext)
			throws RPMException;

	/**
	 * Returns the result of the specified write security permission for an object/field based on the
	 * user security settings from the provided message context.
	 * 
	 * @param rpmObject
	 *            the RPM object holding the old data to be checked
	 * @param fieldName
	 *            the field whose write permission is required
	 * @param messageContext
	 *            the message context holding the current user
	 * 
	 * @return the result of the specified security check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canWrite(RPMObject rpmObject, String fieldName, MessageContext messageContext)
			throws RPMException;

	/**
	 * Returns the result of the specified delete security check based on the user security settings
	 * from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context holding the current user
	 * @param rpmObject
	 *            the RPM object to be deleted
	 * 
	 * @return the result of the specified security check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canDelete(MessageContext messageContext, RPMObject rpmObject) throws RPMException;

	/**
	 * Returns the result of the specified update security check based on the user security settings
	 * from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context holding the current user
	 * @param rpmObject
	 *            the RPM object to be updated
	 * @param rpmObjectScope
	 *            the RPM object scope of the updated object
	 * 
	 * @return the result of the specified security check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @see com.ibm.rpm.framework.RPMObjectScope
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canUpdate(MessageContext messageContext, RPMObject rpmObject, RPMObjectScope rpmObjectScope)
			throws RPMException;

	/**
	 * Returns the result of the specified creation security check based on the user security
	 * settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context holding the current user
	 * @param rpmObject
	 *            the RPM object to be created
	 * @param rpmObjectScope
	 *            the RPM object scope of the created object
	 * 
	 * @return the result of the specified security check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @see com.ibm.rpm.framework.RPMObjectScope
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canCreate(MessageContext messageContext, RPMObject rpmObject, RPMObjectScope rpmObjectScope)
			throws RPMException;

	/**
	 * Returns the result of the specified view security check based on the user security settings
	 * from the provided message context.
	 * 
	 * @param rpmObject
	 *            the RPM object to be viewed
	 * @param messageContext
	 *            the message context holding the current user
	 * 
	 * @return the result of the specified security check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canView(RPMObject rpmObject, MessageContext messageContext)
			throws RPMException;

	/**
	 * Returns the result of the specified update on create security check based on the user
	 * security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context holding the current user
	 * @param rpmObject
	 *            the RPM object to be created
	 * @param rpmScope
	 *            the RPM object scope of the created object
	 * 
	 * @return the result of the specified security check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canUpdateOnCreate(MessageContext messageContext, RPMObject rpmObject,
			RPMObjectScope rpmScope) throws RPMException;

	/**
	 * Returns the filtered ArrayList of RPMObjects if supported by the particular Security
	 * Controller.
	 * 
	 * @param messageContext
	 *            the message context holding the current user
	 * @param loadedObjects
	 *            the resulting ArrayList after the getObjects has been finished
	 * 
	 * @return the filtered ArrayList
	 */
	public ArrayList applyFiltering(MessageContext messageContext, ArrayList loadedObjects) throws RPMException;

	/**
	 * Applies the field filtering to the RPMObject if supported by the particular Security Controller
	 * 
	 * @param rpmObject
	 *            the RPMObject that should be filtered
	 * @param messageContext
	 *            the message context holding the current user
	 * 
	 * @return the result of the field filtering
	 */
	public SecurityValidationResult applyFieldFiltering(RPMObject rpmObject, MessageContext messageContext) throws RPMException;

	/**
	 * Restores the relevant filtered fields on the updated object
	 * 
	 * @param parameter
	 *            the input parameter
	 * 
	 */
	public SecurityValidationResult restoreRelevantFilteredFields(RestoreRelevantFilteredFieldsParameter parameter) throws RPMException;

	/**
	 * Returns the result of the specified security check based on the user security settings from
	 * the provided message context.
	 * 
	 * @param messageContext
	 *            the message context holding the current user
	 * @param taskAssignment
	 *            the task assignment
	 * @param scope
	 *            the scope container
	 * @param acceptEETC
	 *            the accept eetc flag
	 * @param acceptForecastDates
	 *            the accept forecast dates flag
	 * 
	 * @return the result of the specified security check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canAcceptTaskAssignmentChanges(MessageContext messageContext,
			TaskAssignment taskAssignment, TaskAssignmentScope scope, boolean acceptEETC, boolean acceptForecastDates)
			throws RPMException;

	/**
	 * Returns the result of the specified assign scorecard check based on the user security settings
	 * from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context holding the current user
	 * @param objectToAssign
	 *            the objectToAssign
	 * @param objectToAssignScope
	 *            the objectToAssignScope
	 * @param scoreCardToAssign
	 *            the scoreCardToAssign
	 * @param reloadType
	 *            the reloadType
	 * 
	 * @return the result of the specified security check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canAssignScoreCard(MessageContext messageContext, RPMObject objectToAssign,
			RPMObjectScope objectToAssignScope, Scorecard scoreCardToAssign, ReloadType reloadType) throws RPMException;

	/**
	 * Returns the result of the specified associate workflow check based on the user security
	 * settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context holding the current user
	 * @param process
	 *            the process
	 * @param genericProject
	 *            the genericProject
	 * @param associate
	 *            the associate flag
	 * @param isDefault
	 *            the isDefault flag
	 * 
	 * @return the result of the specified security check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canAssociateWorkflow(MessageContext messageContext, WorkflowProcess process,
			GenericProject genericProject, boolean associate, boolean isDefault) throws RPMException;

	/**
	 * Returns the result of the specified cancel workflow check based on the user security settings
	 * from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context holding the current user
	 * @param runningProcess
	 *            the runningProcess
	 * 
	 * @return the result of the specified security check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canCancelWorkflow(MessageContext messageContext, RunningWorkflowProcess runningProcess)
			throws RPMException;

	/**
	 * Returns the result of the specified check-out object check based on the user security
	 * settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context holding the current user
	 * @param rpmObject
	 *            the RPMObject
	 * @param isTimeless
	 *            the isTimeless flag
	 * 
	 * @return the result of the specified security check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canCheckOut(MessageContext messageContext, RPMObject rpmObject, boolean isTimeless)
			throws RPMException;

	/**
	 * Returns the result of the specified copy or convert object check based on the user security
	 * settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context holding the current user
	 * @param inputContainer
	 *            the object to convert
	 * @param outputContainer
	 *            the converted object
	 * @param rpmScope
	 *            the scope
	 * 
	 * @return the result of the specified security check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canConvertContainer(MessageContext messageContext, RPMObject inputContainer,
			RPMObject outputContainer, RPMObjectScope rpmScope) throws RPMException;

	/**
	 * Returns the result of the specified is allowed to create a resource task assignment from a
	 * proposed task assignment or copy a proposed task assignment to a planned task assignment
	 * check based on the user security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context holding the current user
	 * @param resourceTaskAssignment
	 *            the resourceTaskAssignment
	 * @param scope
	 *            the scope
	 * 
	 * @return the result of the specified security check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canCopyAssignmentProposedToPlan(MessageContext messageContext,
			ResourceTaskAssignment resourceTaskAssignment, ResourceTaskAssignmentScope scope) throws RPMException;

	/**
	 * Returns the result of the specified create a planned work element from a proposed work element
	 * or copy a proposed work element to a planned work element check based on the user security
	 * settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context holding the current user
	 * @param workElement
	 *            the workElement
	 * @param workElementScope
	 *            the workElementScope
	 * 
	 * @return the result of the specified security check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canCopyProposedToPlan(MessageContext messageContext, WorkElement workElement,
			WorkElementScope workElementScope) throws RPMException;

	/**
	 * Returns the result of the specified create an object from template check based on the user
	 * security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context holding the current user
	 * @param inputObject
	 *            the InputObject
	 * @param template
	 *            the Template
	 * @param scope
	 *            the scope
	 * 
	 * @return the result of the specified security check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canCreateObjectFromTemplate(MessageContext messageContext, RPMObject inputObject,
			RPMObject template, RPMObjectScope scope) throws RPMException;

	/**
	 * Returns the result of the specified move and transfer under WBS check based on the user
	 * security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context holding the current user
	 * @param workElement
	 *            the workElement
	 * @param abstractScope
	 *            the abstractScope
	 * 
	 * @return the result of the specified security check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canMoveAndTransferUnderWBS(MessageContext messageContext, WorkElement workElement,
			AbstractScope abstractScope) throws RPMException;

	/**
	 * Returns the result of the specified move entity check based on the user security settings from
	 * the provided message context.
	 * 
	 * @param messageContext
	 *            the message context holding the current user
	 * @param workElement
	 *            the workElement
	 * @param abstractScope
	 *            the abstractScope
	 * 
	 * @return the result of the specified security check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canMoveUnderWBS(MessageContext messageContext, WorkElement workElement,
			AbstractScope abstractScope) throws RPMException;

	/**
	 * Returns the result of the specified publish scorecard check based on the user security
	 * settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context holding the current user
	 * @param assignedScorecard
	 *            the assignedScorecard
	 * @param scorecardScope
	 *            the scorecardScope
	 * 
	 * @return the result of the specified security check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canPublishScorecard(MessageContext messageContext, AssignedScorecard assignedScorecard,
			AbstractScorecardScope scorecardScope) throws RPMException;

	/**
	 * Returns the result of the specified reject task assignment changes check based on the user
	 * security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context holding the current user
	 * @param taskAssignment
	 *            the taskAssignment
	 * @param scope
	 *            the scope
	 * @param rejectEETC
	 *            the rejectEETC flag
	 * @param rejectForecastDates
	 *            the rejectForecastDates flag
	 * 
	 * @return the result of the specified security check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canRejectTaskAssignmentChanges(MessageContext messageContext, TaskAssignment taskAssignment,
			TaskAssignmentScope scope, boolean rejectEETC, boolean rejectForecastDates) throws RPMException;

	/**
	 * Returns the result of the specified replace profile with resource check based on the user
	 * security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context holding the current user
	 * @param rta
	 *            the resourceTaskAssignment
	 * @param rtaScope
	 *            the rtaScope
	 * @param resource
	 *            the resource
	 * 
	 * @return the result of the specified security check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canReplaceProfileWithResource(MessageContext messageContext, ResourceTaskAssignment rta,
			ResourceTaskAssignmentScope rtaScope, Resource resource) throws RPMException;

	/**
	 * Returns the result of the specified replace resource with profile check based on the user
	 * security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context holding the current user
	 * @param assignment
	 *            the assignment
	 * @param rtaScope
	 *            the rtaScope
	 * 
	 * @return the result of the specified security check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canReplaceResourceWithProfile(MessageContext messageContext, ResourceTaskAssignment assignment,
			ResourceTaskAssignmentScope rtaScope) throws RPMException;

	/**
	 * Returns the result of the specified resume workflow check based on the user security settings
	 * from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context holding the current user
	 * @param runningProcess
	 *            the runningProcess
	 * @param scope
	 *            the scope
	 * 
	 * @return the result of the specified security check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canResumeWorkflow(MessageContext messageContext,
			RunningWorkflowProcess runningProcess, RunningWorkflowProcessScope scope) throws RPMException;

	/**
	 * Returns the result of the specified rollup earned value check based on the user security
	 * settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context holding the current user
	 * @param rpmObject
	 *            the RPMObject
	 * @param scope
	 *            the scope
	 * 
	 * @return the result of the specified security check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canRollupProjectEV(MessageContext messageContext, RPMObject rpmObject, RPMObjectScope scope)
			throws RPMException;

	/**
	 * Returns the result of the specified save as baseline check based on the user security
	 * settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context holding the current user
	 * @param rpmObject
	 *            the RPMObject
	 * @param scope
	 *            the scope
	 * 
	 * @return the result of the specified security check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canSaveProjectBaseline(MessageContext messageContext, RPMObject rpmObject, RPMObjectScope scope)
			throws RPMException;

	/**
	 * Returns the result of the specified start workflow check based on the user security settings
	 * from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context holding the current user
	 * @param process
	 *            the process
	 * @param object
	 *            the object
	 * @param scope
	 *            the scope
	 * 
	 * @return the result of the specified security check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canStartWorkflow(MessageContext messageContext, WorkflowProcess process, RPMObject object,
			RunningWorkflowProcessScope scope) throws RPMException;

	/**
	 * Returns the result of the specified suspend workflow check based on the user security settings
	 * from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context holding the current user
	 * @param runningProcess
	 *            the runningProcess
	 * @param scope
	 *            the scope
	 * 
	 * @return the result of the specified security check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canSuspendWorkflow(MessageContext messageContext,
			RunningWorkflowProcess runningProcess, RunningWorkflowProcessScope scope) throws RPMException;

	/**
	 * Returns the result of the specified transfer under scope check based on the user security
	 * settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context holding the current user
	 * @param scopeElement
	 *            the scopeElement
	 * @param workElement
	 *            the workElement
	 * 
	 * @return the result of the specified security check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canTransferUnderScope(MessageContext messageContext, AbstractAggregateScope scopeElement,
			WorkElement workElement) throws RPMException;

	/**
	 * Returns the result of the specified transfer under WBS check based on the user security
	 * settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context holding the current user
	 * @param workElement
	 *            the workElement
	 * @param abstractScope
	 *            the abstractScope
	 * 
	 * @return the result of the specified security check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canTransferUnderWBS(MessageContext messageContext, WorkElement workElement,
			AbstractScope abstractScope) throws RPMException;
	/**
	 * Returns the result of the specified lock document check based on the user security settings
	 * from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context holding the current user
	 * @param documentToLock
	 *            the documentToLock
	 * 
	 * @return the result of the specified security check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canLockDocument(MessageContext messageContext, GenericDocument documentToLock)
			throws RPMException;

	/**
	 * Returns the result of the specified unlock document check based on the user security settings
	 * from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context holding the current user
	 * @param documentToUnlock
	 *            the documentToUnlock
	 * 
	 * @return the result of the specified security check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canUnlockDocument(MessageContext messageContext, GenericDocument documentToUnlock)
			throws RPMException;

}
