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
 * This class implements the base security controller. All checks return an undefined result so
 * that the default security is used, and filtering leaves the objects unchanged.
 * 
 */
public class BaseSecurityController implements ISecurityController {

	/**
	 * {@inheritDoc} Fills the provided map with the container security descriptors based on the
	 * user security settings from the provided message context.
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
			throws RPMException {
		// do nothing
	}

	/**
	 * {@inheritDoc} Returns the result of the specified field filtering based on the user security
	 * settings from the provided message context.
	 * 
	 * @param rpmObject
	 *            the rpm object
	 * @param messageContext
	 *            the message context
	 * 
	 * @return the result of the specified field filtering
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult applyFieldFiltering(RPMObject rpmObject, MessageContext messageContext)
			throws RPMException {
		// The object is left exactly as loaded, with no field cleared or masked. The undefined
		// result tells the caller that this controller made no filtering decision of its own.
		return SecurityValidationResult.UNDEFINED_RESULT;
	}

	/**
	 * {@inheritDoc} Returns the result of the specified object/field read security permission based
	 * on the user security settings from the provided message context.
	 * 
	 * @param rpmObject
	 *            the rpm object
	 * @param fieldName
	 *            the field path
	 * @param messageContext
	 *            the message context
	 * 
	 * @return the result of the specified object/field read security permission
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canRead(RPMObject rpmObject, String fieldName, MessageContext messageContext)
			throws RPMException {
		// Nothing in the object or the field path is inspected, so every field, including a null
		// or empty field name, gets the same undefined answer.
		return SecurityValidationResult.UNDEFINED_RESULT; // undefined, use default security
	}

	/**
	 * {@inheritDoc} Returns the result of the specified object/field write security permission based
	 * on the user security settings from the provided message context.
	 * 
	 * @param rpmObject
	 *            the rpm object
	 * @param fieldName
	 *            the field path
	 * @param messageContext
	 *            the message context
	 * 
	 * @return the result of the specified object/field write security permission
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canWrite(RPMObject rpmObject, String fieldName, MessageContext messageContext)
			throws RPMException {
		// The answer is undefined for every field, so no write is granted or refused here. Any
		// restriction has to come from the default security or from a subclass override.
		return SecurityValidationResult.UNDEFINED_RESULT; // undefined, use default security
	}

	/**
	 * {@inheritDoc} Returns the result of the specified object view security permission based on
	 * the user security settings from the provided message context.
	 * 
	 * @param rpmObject
	 *            the rpm object
	 * @param messageContext
	 *            the message context
	 * 
	 * @return the result of the specified object view security permission
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canView(RPMObject rpmObject, MessageContext messageContext) throws RPMException {
		// The object is never read, so view rights come only from the default security unless a
		// subclass overrides this.
		return SecurityValidationResult.UNDEFINED_RESULT; // undefined, use default security
	}

	/**
	 * The parameter is never read, so a null parameter is accepted and no filtered field is put
	 * back on the updated object. Returning the undefined result leaves the restore step to the
	 * default behaviour. A subclass that overrides applyFieldFiltering to strip fields will likely
	 * need to override this as well, or the stripped values will not be put back on update.
	 */
	public SecurityValidationResult restoreRelevantFilteredFields(RestoreRelevantFilteredFieldsParameter param)
			throws RPMException {
		// This is the same undefined result the checks return, not a success flag. A caller that
		// treats undefined as "nothing restored" sees no change to the object.
		return SecurityValidationResult.UNDEFINED_RESULT; // undefined, use default security
	}

	/**
	 * {@inheritDoc} Returns the result of the specified security check based on the user security
	 * settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context
	 * @param taskAssignment
	 *            the task assignment
	 * @param scope
	 *            the scope
	 * @param acceptEETC
	 *            the accept eetc
	 * @param acceptForecastDates
	 *            the accept forecast dates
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
			throws RPMException {
		// Both flags are ignored here, so accepting EETC and accepting forecast dates get the same
		// undefined result in every combination.
		return SecurityValidationResult.UNDEFINED_RESULT; // undefined, use default security
	}

	/**
	 * {@inheritDoc} Returns the result of the specified assign scorecard check based on the user
	 * security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context
	 * @param objectToAssign
	 *            the rpm object
	 * @param objectToAssignScope
	 *            the scope container
	 * @param scoreCardToAssign
	 *            the scorecard to assign
	 * @param reloadType
	 *            the reload type
	 * 
	 * @return the result of the specified assign scorecard check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canAssignScoreCard(MessageContext messageContext, RPMObject objectToAssign,
			RPMObjectScope objectToAssignScope, Scorecard scoreCardToAssign, ReloadType reloadType)
			throws RPMException {
		// The reload type and the scorecard are not examined. Assigning any scorecard to any
		// object falls back to the default security.
		return SecurityValidationResult.UNDEFINED_RESULT; // undefined, use default security
	}

	/**
	 * {@inheritDoc} Returns the result of the specified associate workflow check based on the user
	 * security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context
	 * @param process
	 *            the workflow process
	 * @param genericProject
	 *            the project
	 * @param associate
	 *            the associate flag
	 * @param isDefault
	 *            the isDefault flag
	 * 
	 * @return the result of the specified associate workflow check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canAssociateWorkflow(MessageContext messageContext, WorkflowProcess process,
			GenericProject genericProject, boolean associate, boolean isDefault) throws RPMException {
		// The associate and isDefault flags make no difference here, so associating and
		// dissociating a workflow, default or not, are judged only by the default security.
		return SecurityValidationResult.UNDEFINED_RESULT; // undefined, use default security
	}

	/**
	 * {@inheritDoc} Returns the result of the specified cancel workflow check based on the user
	 * security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context
	 * @param runningProcess
	 *            the running process to cancel
	 * 
	 * @return the result of the specified cancel workflow check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canCancelWorkflow(MessageContext messageContext,
			RunningWorkflowProcess runningProcess) throws RPMException {
		// No scope argument is taken here, unlike the resume and suspend checks. The running
		// process is never read.
		return SecurityValidationResult.UNDEFINED_RESULT; // undefined, use default security
	}

	/**
	 * {@inheritDoc} Returns the result of the specified check-out check based on the user security
	 * settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context
	 * @param rpmObject
	 *            the rpm object
	 * @param isTimeless
	 *            the isTimeless flag
	 * 
	 * @return the result of the specified check-out check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canCheckOut(MessageContext messageContext, RPMObject rpmObject, boolean isTimeless)
			throws RPMException {
		// The isTimeless flag does not change the outcome, so timeless and time-based check-outs
		// are treated alike.
		return SecurityValidationResult.UNDEFINED_RESULT; // undefined, use default security
	}

	/**
	 * {@inheritDoc} Returns the result of the specified copy or convert an object check based on
	 * the user security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context
	 * @param inputContainer
	 *            the input container
	 * @param outputContainer
	 *            the output container
	 * @param rpmScope
	 *            the scope
	 * 
	 * @return the result of the specified convert check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canConvertContainer(MessageContext messageContext, RPMObject inputContainer,
			RPMObject outputContainer, RPMObjectScope rpmScope) throws RPMException {
		// The input and output containers are not compared, so a copy and a convert between
		// different types get the same undefined result.
		return SecurityValidationResult.UNDEFINED_RESULT; // undefined, use default security
	}

	/**
	 * {@inheritDoc} Returns the result of the specified create a resource task assignment from a
	 * proposed task assignment or copy a proposed task assignment to a planned task assignment
	 * check based on the user security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context
	 * @param resourceTaskAssignment
	 *            the resource task assignment
	 * @param scope
	 *            the scope
	 * 
	 * @return the result of the specified copyAssignmentProposedToPlan check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canCopyAssignmentProposedToPlan(MessageContext messageContext,
			ResourceTaskAssignment resourceTaskAssignment, ResourceTaskAssignmentScope scope) throws RPMException {
		// The assignment is not inspected, so creating and copying a proposed assignment to plan
		// share one undefined answer.
		return SecurityValidationResult.UNDEFINED_RESULT; // undefined, use default security
	}

	/**
	 * {@inheritDoc} Returns the result of the specified create a planned work element from a
	 * proposed work element or copy a proposed work element to a planned work element check based
	 * on the user security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context
	 * @param workElement
	 *            the work element
	 * @param workElementScope
	 *            the work element scope
	 * 
	 * @return the result of the specified copy check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canCopyProposedToPlan(MessageContext messageContext, WorkElement workElement,
			WorkElementScope workElementScope) throws RPMException {
		// The work element and its scope are not inspected when a proposed element is copied to
		// plan.
		return SecurityValidationResult.UNDEFINED_RESULT; // undefined, use default security
	}

	/**
	 * {@inheritDoc} Returns the result of the specified create an object from template check based
	 * on the user security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context
	 * @param inputObject
	 *            the input object
	 * @param template
	 *            the template
	 * @param scope
	 *            the scope
	 * 
	 * @return the result of the specified create an object check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canCreateObjectFromTemplate(MessageContext messageContext, RPMObject inputObject,
			RPMObject template, RPMObjectScope scope) throws RPMException {
		// The template is not compared with the input object, so creating from any template defers
		// to the default security.
		return SecurityValidationResult.UNDEFINED_RESULT; // undefined, use default security
	}

	/**
	 * {@inheritDoc} Returns the result of the specified create object check based on the user
	 * security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context
	 * @param rpmObject
	 *            the rpm object
	 * @param rpmObjectScope
	 *            the rpm object scope
	 * 
	 * @return the result of the specified create object check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canCreate(MessageContext messageContext, RPMObject rpmObject,
			RPMObjectScope rpmObjectScope) throws RPMException {
		// Creation is left entirely to the default security. canUpdateOnCreate answers separately
		// for updates made during creation, so overriding one does not cover the other.
		return SecurityValidationResult.UNDEFINED_RESULT; // undefined, use default security
	}

	/**
	 * {@inheritDoc} Returns the result of the specified delete object check based on the user
	 * security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context
	 * @param rpmObject
	 *            the rpm object
	 * 
	 * @return the result of the specified delete object check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canDelete(MessageContext messageContext, RPMObject rpmObject) throws RPMException {
		// No check is made for children or references of the object being deleted.
		return SecurityValidationResult.UNDEFINED_RESULT; // undefined, use default security
	}

	/**
	 * {@inheritDoc} Returns the result of the specified Work Element move and transfer under WBS
	 * check based on the user security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context
	 * @param workElement
	 *            the work element to transfer
	 * @param abstractScope
	 *            the target scope
	 * 
	 * @return the result of the specified move and transfer under WBS check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canMoveAndTransferUnderWBS(MessageContext messageContext, WorkElement workElement,
			AbstractScope abstractScope) throws RPMException {
		// Move-and-transfer has its own method and is not routed through canMoveUnderWBS or
		// canTransferUnderWBS. A subclass has to override it separately to keep the three
		// consistent.
		return SecurityValidationResult.UNDEFINED_RESULT; // undefined, use default security
	}

	/**
	 * {@inheritDoc} Returns the result of the specified move entity check based on the user
	 * security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context
	 * @param workElement
	 *            the work element
	 * @param abstractScope
	 *            the scope
	 * 
	 * @return the result of the specified move entity check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canMoveUnderWBS(MessageContext messageContext, WorkElement workElement,
			AbstractScope abstractScope) throws RPMException {
		// The target scope is not read. The undefined result here is independent of
		// canTransferUnderWBS and canMoveAndTransferUnderWBS.
		return SecurityValidationResult.UNDEFINED_RESULT; // undefined, use default security
	}

	/**
	 * {@inheritDoc} Returns the result of the specified publish scorecard check based on the user
	 * security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context
	 * @param assignedScorecard
	 *            the assigned scorecard
	 * @param scorecardScope
	 *            the scorecard scope
	 * 
	 * @return the result of the specified publish scorecard check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canPublishScorecard(MessageContext messageContext,
			AssignedScorecard assignedScorecard, AbstractScorecardScope scorecardScope) throws RPMException {
		// The assigned scorecard and its scope are not read when publishing is checked.
		return SecurityValidationResult.UNDEFINED_RESULT; // undefined, use default security
	}

	/**
	 * {@inheritDoc} Returns the result of the specified reject task assignment changes check based
	 * on the user security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context
	 * @param taskAssignment
	 *            the task assignment
	 * @param scope
	 *            the scope
	 * @param rejectEETC
	 *            the reject EETC
	 * @param rejectForecastDates
	 *            the reject forecast dates
	 * 
	 * @return the result of the specified reject task assignment changes check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canRejectTaskAssignmentChanges(MessageContext messageContext, TaskAssignment taskAssignment,
			TaskAssignmentScope scope, boolean rejectEETC, boolean rejectForecastDates) throws RPMException {
		// Both reject flags are ignored here, mirroring canAcceptTaskAssignmentChanges, so the two
		// checks stay symmetric.
		return SecurityValidationResult.UNDEFINED_RESULT; // undefined, use default security
	}

	/**
	 * {@inheritDoc} Returns the result of the specified replace profile with resource check based
	 * on the user security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context
	 * @param rta
	 *            the resource task assignment
	 * @param rtaScope
	 *            the resource task assignment scope
	 * @param resource
	 *            the resource
	 * 
	 * @return the result of the specified replace check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canReplaceProfileWithResource(MessageContext messageContext,
			ResourceTaskAssignment rta, ResourceTaskAssignmentScope rtaScope, Resource resource) throws RPMException {
		// The replacement resource is not checked against the profile it replaces.
		return SecurityValidationResult.UNDEFINED_RESULT; // undefined, use default security
	}

	/**
	 * {@inheritDoc} Returns the result of the specified replace resource with profile check based
	 * on the user security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context
	 * @param assignment
	 *            the assignment
	 * @param rtaScope
	 *            the RTA scope
	 * 
	 * @return the result of the specified replace check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canReplaceResourceWithProfile(MessageContext messageContext,
			ResourceTaskAssignment assignment, ResourceTaskAssignmentScope rtaScope) throws RPMException {
		// The undefined, use default security note applies to this return as well.
		return SecurityValidationResult.UNDEFINED_RESULT;
	} // undefined, use default security

	/**
	 * {@inheritDoc} Returns the result of the specified resume workflow check based on the user
	 * security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context
	 * @param runningProcess
	 *            the running process to resume
	 * @param scope
	 *            the scope
	 * 
	 * @return the result of the specified resume workflow check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canResumeWorkflow(MessageContext messageContext, RunningWorkflowProcess runningProcess,
			RunningWorkflowProcessScope scope) throws RPMException {
		// The running process and its scope are not examined, so resuming is left to the default
		// security.
		return SecurityValidationResult.UNDEFINED_RESULT; // undefined, use default security
	}

	/**
	 * {@inheritDoc} Returns the result of the specified rollup earned value check based on the user
	 * security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context
	 * @param rpmObject
	 *            the project
	 * @param scope
	 *            the scope
	 * 
	 * @return the result of the specified rollup earned value check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canRollupProjectEV(MessageContext messageContext, RPMObject rpmObject,
			RPMObjectScope scope) throws RPMException {
		// The project and scope are not examined for an earned value rollup.
		return SecurityValidationResult.UNDEFINED_RESULT; // undefined, use default security
	}

	/**
	 * {@inheritDoc} Returns the result of the specified update object check based on the user
	 * security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context
	 * @param rpmObject
	 *            the rpm object
	 * @param rpmObjectScope
	 *            the rpm object scope
	 * 
	 * @return the result of the specified update object check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canUpdate(MessageContext messageContext, RPMObject rpmObject,
			RPMObjectScope rpmObjectScope) throws RPMException {
		// The scope argument is ignored, so updates at any depth defer to the default security.
		return SecurityValidationResult.UNDEFINED_RESULT; // undefined, use default security
	}

	/**
	 * {@inheritDoc} Returns the result of the specified save as baseline check based on the user
	 * security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context
	 * @param rpmObject
	 *            the project
	 * @param scope
	 *            the scope
	 * 
	 * @return the result of the specified save as baseline check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canSaveProjectBaseline(MessageContext messageContext, RPMObject rpmObject,
			RPMObjectScope scope) throws RPMException {
		// Saving a baseline is answered the same way for every project and scope.
		return SecurityValidationResult.UNDEFINED_RESULT; // undefined, use default security
	}

	/**
	 * {@inheritDoc} Returns the result of the specified start workflow check based on the user
	 * security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context
	 * @param process
	 *            the workflow process
	 * @param object
	 *            the rpm object
	 * @param scope
	 *            the scope
	 * 
	 * @return the result of the specified start workflow check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canStartWorkflow(MessageContext messageContext, WorkflowProcess process,
			RPMObject object, RunningWorkflowProcessScope scope) throws RPMException {
		// The workflow process, the target object and the scope are all ignored, so starting any
		// process on any object defers to the default security.
		return SecurityValidationResult.UNDEFINED_RESULT; // undefined, use default security
	}

	/**
	 * {@inheritDoc} Returns the result of the specified suspend workflow check based on the user
	 * security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context
	 * @param runningProcess
	 *            the running process to suspend
	 * @param scope
	 *            the scope
	 * 
	 * @return the result of the specified suspend workflow check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canSuspendWorkflow(MessageContext messageContext, RunningWorkflowProcess runningProcess,
			RunningWorkflowProcessScope scope) throws RPMException {
		// Suspending is answered separately from resuming and cancelling. All three return the
		// undefined result here.
		return SecurityValidationResult.UNDEFINED_RESULT; // undefined, use default security
	}

	/**
	 * {@inheritDoc} Returns the result of the specified transfer under scope check based on the
	 * user security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context
	 * @param scopeElement
	 *            the scope element
	 * @param workElement
	 *            the work element
	 * 
	 * @return the result of the specified transfer under scope check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canTransferUnderScope(MessageContext messageContext, AbstractAggregateScope scopeElement,
			WorkElement workElement) throws RPMException {
		// The scope element comes before the work element here, the reverse of the WBS transfer
		// checks.
		return SecurityValidationResult.UNDEFINED_RESULT; // undefined, use default security
	}

	/**
	 * {@inheritDoc} Returns the result of the specified transfer under WBS check based on the user
	 * security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context
	 * @param workElement
	 *            the work element
	 * @param abstractScope
	 *            the scope
	 * 
	 * @return the result of the specified transfer under WBS check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canTransferUnderWBS(MessageContext messageContext, WorkElement workElement,
			AbstractScope abstractScope) throws RPMException {
		// This check stays independent of canTransferUnderScope, which takes its arguments in the
		// opposite order, with the scope element first and the work element second.
		return SecurityValidationResult.UNDEFINED_RESULT; // undefined, use default security
	}

	/**
	 * {@inheritDoc} Returns the result of the specified lock document check based on the user
	 * security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context
	 * @param documentToLock
	 *            the document
	 * 
	 * @return the result of the specified lock document check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canLockDocument(MessageContext messageContext, GenericDocument documentToLock)
			throws RPMException {
		// Locking and unlocking are answered by separate methods. Overriding only one leaves the
		// other on the default security.
		return SecurityValidationResult.UNDEFINED_RESULT; // undefined, use default security
	}

	/**
	 * {@inheritDoc} Returns the result of the specified unlock document check based on the user
	 * security settings from the provided message context.
	 * 
	 * @param messageContext
	 *            the message context
	 * @param documentToUnlock
	 *            the document
	 * 
	 * @return the result of the specified unlock document check
	 * 
	 * @see com.ibm.rpm.framework.security.controller.SecurityValidationResult
	 * 
	 * @throws RPMException
	 *             if any error occurred
	 */
	public SecurityValidationResult canUnlockDocument(MessageContext messageContext, GenericDocument documentToUnlock)
			throws RPMException {
		// The document is not read, so an unlock request gets the same undefined result whoever
		// holds the lock.
		return SecurityValidationResult.UNDEFINED_RESULT; // undefined, use default security
	}

	/**
	 * The same list instance that was passed in is handed back, neither copied nor reordered, so
	 * the caller keeps ownership and any later change to the result also changes loadedObjects. A
	 * null list comes back as null and an empty list as the same empty list. A subclass that drops
	 * objects should build and return its own list unless callers are known to expect in-place
	 * removal.
	 */
	public ArrayList applyFiltering(MessageContext messageContext, ArrayList loadedObjects) throws RPMException {
		return loadedObjects;
	}

	/**
	 * No javadoc sits on this override. Like the other checks it returns the undefined result, so
	 * the framework's own rule for updating fields while an object is being created decides. The
	 * arguments are never read, so null values pass through without error.
	 */
	public SecurityValidationResult canUpdateOnCreate(MessageContext messageContext, RPMObject rpmObject,
			RPMObjectScope rpmScope) throws RPMException {
		return SecurityValidationResult.UNDEFINED_RESULT;
	}
}
