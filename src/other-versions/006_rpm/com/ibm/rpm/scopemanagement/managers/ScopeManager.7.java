/*
 * Persists scope elements (requests, scopes, aggregate scopes, scope tasks and folders) through a
 * set of SP_* calls, choosing the calls from the runtime type of the object and from which of its
 * fields report a modification. Creation either assigns the ID straight from SP_I_CRI, or, from a
 * template, gathers validation results in the message context, continues only while it stays
 * successful, assigns the ID from SP_C_CRI and reloads the result. updateObject first issues
 * field-level updates. When a scope is supplied, it then saves children and related data and the
 * custom field assignments. Last, it may switch the stored type between task and non-task forms.
 * Check-in, check-out and undo pass any SQLException to ExceptionUtil, and the two status queries
 * read one record status through ManagerUtil.
 */
package com.ibm.rpm.scopemanagement.managers;

import com.ibm.rpm.applicationadministration.containers.ActionState;
import com.ibm.rpm.applicationadministration.containers.ChangeRequestState;
import com.ibm.rpm.applicationadministration.containers.DatafieldState;
import com.ibm.rpm.applicationadministration.containers.DefectState;
import com.ibm.rpm.applicationadministration.containers.DeliverableState;
import com.ibm.rpm.applicationadministration.containers.IssueState;
import com.ibm.rpm.applicationadministration.containers.RequirementState;
import com.ibm.rpm.applicationadministration.containers.RiskState;
import com.ibm.rpm.applicationadministration.containers.ServiceRequestState;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ContainerToCheckpointMap;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scopemanagement.checkpoints.AbstractRequestCheckpoint;
import com.ibm.rpm.scopemanagement.checkpoints.AbstractScopeCheckpoint;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.scopemanagement.containers.AbstractRequest;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScopeTask;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ScopeScheduleDate;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.scopemanagement.util.ScopeManagementUtil;
import java.sql.SQLException;
import java.text.ParseException;

/**
 * Declares no fields in the shown code, so every method works only from its arguments, the message
 * context and inherited helpers.
 */
public class ScopeManager extends AbstractRPMObjectManager {
    
    /**
	 * Creates the state container matching the type of the given object.
	 * @param object
	 * @return the state, or null if the type has no state
	 */
	private DatafieldState createState (RPMObject object) {
		// Stays null when none of the type tests below match, which is the documented null return.
		DatafieldState state = null;
		// The tests run in order and the first match decides the state. Each state type covers
		// both the plain element and its task form, except DeliverableState, which has no task
		// test.
		if (isAction(object) || isActionTask(object))
			state = new ActionState ();
		else if (isChangeRequest(object) || isChangeRequestTask (object))
			state = new ChangeRequestState ();
		else if (isDefect (object) || isDefectTask (object))
			state = new DefectState ();
		else if (isDeliverable (object))
			state = new DeliverableState ();
		else if (isIssue (object) || isIssueTask (object))
			state = new IssueState ();
		else if (isRequirement (object) || isRequirementTask (object))
			state = new RequirementState ();
		else if (isRisk (object) || isRiskTask (object))
			state = new RiskState ();
		else if (isServiceRequest (object) || isServiceRequestTask (object))
			state = new ServiceRequestState ();
		return state;
	}
	
    /**
     * @param object     not null
     * @param msgCtx     not null
     * @exception SQLException     database error
     * @exception RPMException     specific error for the failure of the method
     */
    public void createObject (RPMObject object, MessageContext msgCtx) throws SQLException, RPMException {
        // The object must be a ScopeElement or the cast throws ClassCastException. The ID returned
        // by SP_I_CRI becomes the object's ID.
        object.setID (SP_I_CRI ((ScopeElement) object, msgCtx));
    }

    /**
     * @param inputObject              input object; the template is taken from the message context
     * @param scope                    scope used to load the created object
     * @param msgCtx                   message context
     * @return                         the created object, or null if validation failed
     */
    public RPMObject createObjectFromTemplate (RPMObject inputObject, RPMObjectScope scope,
            MessageContext msgCtx)
            throws RPMException, SQLException, ParseException {
        // Stays null and is returned as null whenever a validation fails or the message context is
        // not successful.
        RPMObject outputProject = null;
        // Both the input and the template must be one of these seven types. Folders, aggregate
        // scopes and tasks are therefore rejected on this path.
        Class[] expectedClassList = { Risk.class,
                Requirement.class,
                Issue.class,
                Defect.class,
                ChangeRequest.class,
                Action.class,
                ServiceRequest.class
        };

        // Only these two null checks gate the rest. The later validators record failures in msgCtx
        // without stopping, and the isSuccessful check below collects them.
        if (GenericValidator.validateNotNull(inputObject, "inputObject", inputObject, msgCtx) &&
                GenericValidator.validateNotNull(inputObject, "scopeElementTemplate", msgCtx.getTemplate(), msgCtx)) {
            GenericValidator.validateMandatoryID(inputObject, "scopeElementTemplate", msgCtx.getTemplate(), msgCtx);
            // A template-based create must not carry an ID, because the ID is assigned by SP_C_CRI
            // further down.
            GenericValidator.validateMustBeNull(inputObject, "id", inputObject.getID(),
                    "creating an object with template",
                    msgCtx);
            GenericValidator.validateMandatory(inputObject, "parent", inputObject.getParent(), msgCtx);

            // Checks the template against the exact runtime class of the input, so a Risk input
            // needs a Risk template and not just any of the listed types.
            GenericValidator.validateExactType(inputObject, inputObject.getClass(), "inputObject",
                    msgCtx.getTemplate(), msgCtx);
            GenericValidator.validateType(inputObject, expectedClassList,
                    "inputObject", inputObject, msgCtx);
            GenericValidator.validateType(msgCtx.getTemplate(), expectedClassList,
                    "scopeElementTemplate", msgCtx.getTemplate(), msgCtx);

            // Any failure recorded by the validators above leaves the method returning null, and
            // no stored procedure runs.
            if (msgCtx.isSuccessful()) {
                // Requests and all other listed types use different checkpoint classes and
                // validation methods. Anything that is not an AbstractRequest is cast to
                // AbstractScope.
                if (inputObject instanceof AbstractRequest) {
                    AbstractRequest inputARObject = (AbstractRequest) inputObject;
                    inputARObject.setModified ();
                    // The checkpoint is looked up from the container's class, and the cast assumes
                    // the map returns a request checkpoint for request containers.
                    AbstractRequestCheckpoint checkpoint = (AbstractRequestCheckpoint) ContainerToCheckpointMap.getCheckpoint (
                            inputObject);
                    checkpoint.validateAbstractRequestCreation (inputARObject, msgCtx);
                    // The ID is set before load so that load can read back the newly created row.
                    inputARObject.setID (SP_C_CRI (inputARObject, msgCtx));
                    outputProject = load (inputARObject, scope, msgCtx);
                } else {
                    // Same sequence as the request branch: mark modified, validate with the scope
                    // checkpoint, create through SP_C_CRI, then load with the caller's scope.
                    AbstractScope inputASObject = (AbstractScope) inputObject;
                    inputASObject.setModified ();
                    AbstractScopeCheckpoint checkpoint = (AbstractScopeCheckpoint) ContainerToCheckpointMap.getCheckpoint (
                            inputObject);
                    checkpoint.validateAbstractScopeCreation (inputASObject, msgCtx);
                    inputASObject.setID (SP_C_CRI (inputASObject, msgCtx));
                    outputProject = load (inputASObject, scope, msgCtx);
                }

            }
        }
        return outputProject;
    }

	public void checkIn (RPMObject rpmObject, MessageContext messageContext) throws RPMException {
		try {
			// Any SQLException is handed to ExceptionUtil.handleException. This method declares
			// only RPMException, so nothing SQL-specific escapes here directly.
			SP_CKIN_CRI (rpmObject, messageContext);
		} catch (SQLException s) {
			ExceptionUtil.handleException(this, s);
		}
	}
	
	public void checkOut (RPMObject rpmObject, MessageContext messageContext) throws RPMException {
		try {
			// A workflow ID in the message context selects the workflow check-out call. Without
			// one, the plain SP_CKOUT_CRI call is used.
			String workflowId = messageContext.getWorkflowId ();
			if (workflowId == null) {
				SP_CKOUT_CRI (rpmObject, messageContext);
			}
			else {
				SP_CHECK_OUT_WKF (rpmObject, workflowId, messageContext);
			}
		} catch (SQLException s) {
			ExceptionUtil.handleException(this, s);
		}
	}
	
	public void undoCheckOut (RPMObject rpmObject, MessageContext messageContext) throws RPMException {
		// nothing to undo for an object without an id
		if (rpmObject.getID () == null)
			return;
		try {
			// Reached only for objects that already have an ID.
			SP_UCKOUT_CRI (rpmObject, messageContext);
			
		} catch (SQLException s) {
			ExceptionUtil.handleException(this, s);
		}
	}

    /**
     * checkingOut
     *
     * @param context MessageContext
     * @param rpmObject ScopeElement
     * @throws RPMException
     * @throws SQLException
     * @return boolean
     */
    public boolean isCheckedOut (MessageContext context, RPMObject rpmObject) throws RPMException, SQLException {        
        // Status "O" marks a checked-out record, compared case-insensitively, so "o" also counts.
        String status = ManagerUtil.retrieveRecStatus(this, context, rpmObject);
        // A null status yields false, so a record with no status is reported as neither checked
        // out nor checked in.
        if (status != null)
        	return status.equalsIgnoreCase("O");
        else return false;
    }
    
    /**
     * checkedIn
     *
     * @param context MessageContext
     * @param rpmObject ScopeElement
     * @throws RPMException
     * @throws SQLException
     * @return boolean
     */
    public boolean isCheckedIn (MessageContext context, RPMObject rpmObject) throws RPMException, SQLException {          
        // Any non-null status other than "O" or "o" counts as checked in. A null status returns
        // false, just as in isCheckedOut.
        String status = ManagerUtil.retrieveRecStatus(this, context, rpmObject);
        if (status != null)
        	return !status.equalsIgnoreCase("O");
        else return false;
    }
    

    /**
     * rpmObject must be a ScopeElement and rpmScope either null or a ScopeElementScope. Every
     * field-level SP call below is gated by the matching test*Modified flag, so unchanged fields
     * cause no database work.
     */
    public RPMObject updateObject (RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext)
            throws SQLException, RPMException, ParseException {
        ScopeElementScope scope = (ScopeElementScope) rpmScope;

        ScopeElement scopeElement = (ScopeElement) rpmObject;

        // The name update applies to every scope element type, before the type-specific branches.
        if (scopeElement.testNameModified ())
            SP_U_CRI_NAME (rpmObject, messageContext);

        if (rpmObject instanceof AbstractScope) {
            AbstractScope abstractScope = (AbstractScope) rpmObject;

            if (abstractScope.testDefaultScopeModified ())
                SP_U_DEFAULT_CRI (abstractScope, messageContext);

            if (abstractScope.testTargetDateModified ())
                SP_U_CRI_TARGET_DATE (abstractScope, messageContext);

            // All five identification fields share one SP_U_CRI_IDEN call, so changing any one of
            // them rewrites that group.
            if (abstractScope.testPriorityModified () ||
                    abstractScope.testProposedByNameModified () ||
                    abstractScope.testProposedByDateModified () ||
                    abstractScope.testExternalReferenceNumberModified () ||
                    abstractScope.testRankModified ()
                    ) {
                SP_U_CRI_IDEN (abstractScope, messageContext);
            }
            // Impact only counts when a scope is given and asks for impact. Example: with rpmScope
            // null and only the impact changed, SP_U_CRI_ESTIMATED is skipped, while a changed
            // start date still triggers it.
            if (abstractScope.testEstimatedStartDateModified () ||
                    abstractScope.testEstimatedFinishDateModified () ||
                    ((rpmScope != null) &&
                            ((ScopeElementScope) rpmScope).isImpact () && abstractScope.testImpactModified ()
                    )) {
                SP_U_CRI_ESTIMATED (abstractScope, (ScopeElementScope) rpmScope, messageContext);
            }

            // The high and low estimates are updated only for a changed impact that the scope
            // requests, and never for date changes alone.
            if ((rpmScope != null && (((ScopeElementScope) rpmScope).isImpact () && abstractScope.testImpactModified      ()))) {
                SP_U_CRI_ESTIMATED_HIGH (abstractScope, (ScopeElementScope) rpmScope, messageContext);
                SP_U_CRI_ESTIMATED_LOW (abstractScope, (ScopeElementScope) rpmScope, messageContext);
            }

            // Precedence makes this (scope asks for impact and impact changed) OR (scope asks for
            // order-of-magnitude cost benefits and they changed). Either one triggers the single
            // SP_U_CRI_QUAN call.
            if (rpmScope != null && (((ScopeElementScope) rpmScope).isImpact () && abstractScope.testImpactModified())
                    ||
                    ((rpmScope != null) && (((ScopeElementScope) rpmScope).isOrderOfMagnitudeCostBenefits () &&
                            abstractScope.testOrderOfMagnitudeCostBenefitsModified ()))) {
                SP_U_CRI_QUAN (abstractScope, (ScopeElementScope) rpmScope, messageContext);
            }

            // Non-request scopes get their approval and closure update here, plus type-specific
            // extras. Requests are handled in the else branch with their own conditions.
            if (!(abstractScope instanceof AbstractRequest)) {
                if (abstractScope.testApprovedByDateModified () ||
                        abstractScope.testApprovedByNameModified () ||
                        abstractScope.testClosedByDateModified () ||
                        abstractScope.testClosedByNameModified ()) {
                    SP_U_CRI_RESP (abstractScope, (ScopeElementScope) rpmScope, messageContext);
                }
                if (isIssue (abstractScope)) {
                    if (((Issue) abstractScope).testNumberTimesReassignedModified () ||
                            ((Issue) abstractScope).testOccuredDateTimeModified ()
                            ) {
                        SP_U_CRI_PROP ((Issue) abstractScope, messageContext);
                    }
                } // issue
                else if (isAction (abstractScope)) {
                    // For actions and requirements, the approved cost benefits are written only
                    // when the scope requests them. SP_U_CRI_APPROVED further requires non-null
                    // work hours, so cost benefits without hours update only through
                    // SP_U_CRI_RESP.
                    Action action = (Action) rpmObject;
                    if (action.testApprovedCostBenefitsModified () && rpmScope != null && ((ScopeElementScope) rpmScope).isApprovedCostBenefits ()) {
                        SP_U_CRI_RESP (action, (ScopeElementScope) rpmScope, messageContext);
                    }
                    if (action.testApprovedCostBenefitsModified () && rpmScope != null && ((ScopeElementScope) rpmScope).isApprovedCostBenefits () &&
                            action.getApprovedCostBenefits ().getWorkInHours () != null) {

                        SP_U_CRI_APPROVED (action, (ScopeElementScope) rpmScope, messageContext);
                    }
                } // action
                else if (isRequirement (abstractScope)) {
                    Requirement requirement = (Requirement) rpmObject;
                    if (requirement.testApprovedCostBenefitsModified () && rpmScope != null && ((ScopeElementScope) rpmScope).isApprovedCostBenefits ()) {
                        SP_U_CRI_RESP (requirement, (ScopeElementScope) rpmScope, messageContext);
                    }
                    if (requirement.testApprovedCostBenefitsModified () && rpmScope != null && ((ScopeElementScope) rpmScope).isApprovedCostBenefits () &&
                            requirement.getApprovedCostBenefits ().getWorkInHours () != null) {
                        SP_U_CRI_APPROVED (requirement, (ScopeElementScope) rpmScope, messageContext);
                    }
                } // requirement
                else if (isRisk (abstractScope)) {
                    // Risks update SP_U_CRI_PROP only for the occurred date. Issues above also
                    // include the reassignment count.
                    if (((Risk) abstractScope).testOccuredDateTimeModified ()) {
                        SP_U_CRI_PROP ((Risk) abstractScope, messageContext);
                    }
                }
            }
            // abstract request
            else {
                AbstractRequest abstractRequest = (AbstractRequest) rpmObject;
                // For requests, changed approved cost benefits count only when the scope requests
                // them, while the approved-by and closed-by fields trigger SP_U_CRI_RESP on their
                // own.
                if (
                        (abstractRequest.testApprovedCostBenefitsModified () &&
                                ((rpmScope != null) && ((ScopeElementScope) rpmScope).isApprovedCostBenefits ()))

                    || abstractRequest.testApprovedByDateModified () || abstractRequest.testApprovedByNameModified ()
					|| abstractRequest.testClosedByDateModified () || abstractRequest.testClosedByNameModified ()) {
                    SP_U_CRI_RESP (abstractRequest, (ScopeElementScope) rpmScope, messageContext);
                }
                // This condition does not consult the scope. A changed approved date alone, or
                // changed cost benefits with non-null work hours, triggers SP_U_CRI_APPROVED.
                if (
                        abstractRequest.testApprovedDateModified () || ((abstractRequest.testApprovedCostBenefitsModified () &&
                                abstractRequest
                                        .getApprovedCostBenefits ().getWorkInHours () != null))) {
                    SP_U_CRI_APPROVED (abstractRequest, (ScopeElementScope) rpmScope, messageContext);
                }
                if (abstractRequest.testNumberTimesReassignedModified () || abstractRequest.testOccuredDateTimeModified ())
                    SP_U_CRI_PROP (abstractRequest, messageContext);
            }
        } // abstract scope
        else if (rpmObject instanceof AbstractAggregateScope) {
            // Aggregate scopes get a reduced set of updates: identification without reference
            // number or rank, estimated dates without impact, and closure fields only.
            AbstractAggregateScope abstractAggregateScope = (AbstractAggregateScope) rpmObject;

            if ((abstractAggregateScope.testPriorityModified () ||
                    abstractAggregateScope.testProposedByNameModified () ||
                    abstractAggregateScope.testProposedByDateModified ()
            )) {
                SP_U_CRI_IDEN (abstractAggregateScope, messageContext);
            }
            if (abstractAggregateScope.testEstimatedStartDateModified () ||
                    abstractAggregateScope.testEstimatedFinishDateModified ()) {
                SP_U_CRI_ESTIMATED (abstractAggregateScope, (ScopeElementScope) rpmScope, messageContext);
            }

            if (abstractAggregateScope.testClosedByDateModified () ||
                    abstractAggregateScope.testClosedByNameModified () ) {
                SP_U_CRI_RESP (abstractAggregateScope, (ScopeElementScope) rpmScope, messageContext);
            }
        }
        else if (rpmObject instanceof AbstractScopeTask) {
            // Scope tasks update identification, the mandatory flag through SP_U_ELEMENT_CONFIG,
            // and closure fields. No estimate or quantity calls are made for them.
            AbstractScopeTask abstractScopeTask = (AbstractScopeTask) rpmObject;
            if (abstractScopeTask.testPriorityModified () ||
                    abstractScopeTask.testProposedByNameModified () ||
                    abstractScopeTask.testProposedByDateModified ()) {
                SP_U_CRI_IDEN (abstractScopeTask, messageContext);
            }

            if (abstractScopeTask.testMandatoryModified ()) {
                SP_U_ELEMENT_CONFIG (abstractScopeTask, messageContext);
            }

            if (abstractScopeTask.testClosedByDateModified () ||
                    abstractScopeTask.testClosedByNameModified ()) {
                SP_U_CRI_RESP (abstractScopeTask, (ScopeElementScope) rpmScope, messageContext);
            }
        }

        // Checked independently of the branches above, so a folder gets its published update
        // whatever other type tests it passes.
        if (isScopeFolder (rpmObject)) {
            ScopeFolder scopeFolder = (ScopeFolder) rpmObject;
            if (scopeFolder.testPrivateFolderModified ()) {
                SP_U_CRI_PUBLISHED (scopeFolder, messageContext);
            }
        }
        if (scope != null) {
            // The returned object becomes the method's result. The saves below still use
            // scopeElement, which refers to the object passed in.
            rpmObject = updateChildren (rpmObject, scope, messageContext);
        }

        if (scope != null) {
            // All of these helpers receive a non-null scope. saveAssetAndAssetCode depends on
            // that, because it calls scope.isAsset() without a null check.
            updateScopeScheduleDates (scopeElement, scope, messageContext);
            saveAssetAndAssetCode (scopeElement, scope, messageContext);
            saveAttributeAssignments (scopeElement, scope, messageContext);
            saveClientCostCenter (scopeElement, scope, messageContext);
            saveDuplicates (scopeElement, scope, messageContext);
            saveMitigationFactors (scopeElement, scope, messageContext);
            savePublished (scopeElement, scope, messageContext);
            saveResourceTaskAssignments (scopeElement, scope, messageContext);
            saveRiskMatrix (scopeElement, scope, messageContext);
            saveRtfAssignments (scopeElement, scope, messageContext);
            saveStatusUpdate (scopeElement, scope, messageContext);
            saveScorecardAssignment (scopeElement, scope, messageContext);
            saveState (scopeElement, scope, messageContext);
            saveWorkSheetFinancials (scopeElement, scope, messageContext);
            saveWBSFinancials (scopeElement, scope, messageContext);
            saveDocumentFolder (scopeElement, scope, messageContext);

            // Runs on the assignments before they go to updateChildren below.
            propagateContextName (scopeElement, scopeElement.getCustomFieldAssignments ());

            // custom field assignments
            scopeElement
                    .setCustomFieldAssignments (
                            (CustomFieldAssignment[]) updateChildren (scopeElement,
                                    scopeElement.getCustomFieldAssignments (),
                                    scope.isCustomFieldAssignments (), messageContext, null));
        }

        // A null task flag means no conversion is requested. The flag is compared with what
        // ScopeManagementUtil reports for the stored element.
        if (scopeElement instanceof AbstractScope &&
                ((AbstractScope) scopeElement).getTask () != null) {
            AbstractScope abstractScope = (AbstractScope) scopeElement;
            Integer convertToTypeId = null;
            boolean isTask = ScopeManagementUtil.isAbstractScopeTask (abstractScope, messageContext);
            // Example: the flag is TRUE but the element is not yet a task, so the target becomes
            // the task type ID. A FALSE flag on a task converts back to the plain type ID. A flag
            // that already matches leaves convertToTypeId null and skips SP_CHANGE_OBJ_TYPE.
            if (abstractScope.getTask ().booleanValue () && !isTask) {
                convertToTypeId = ScopeManagementUtil.getAbstractScopeTaskTypeID (abstractScope);
            }
            else if (!abstractScope.getTask ().booleanValue () && isTask) {
                convertToTypeId = ScopeManagementUtil.getAbstractScopeTypeIDFromTask (abstractScope);
            }
            if (convertToTypeId != null) {
                // Passes the current type from retrieveTypeID together with the target type, and
                // runs last, after every field and child save above.
                SP_CHANGE_OBJ_TYPE (abstractScope.getID (), null, abstractScope.retrieveTypeID (), convertToTypeId,
                        messageContext);
            }
        }

        return rpmObject;
    }

    /**
     * Saves the proposed and approved schedule dates of the element when the
     * scope asks for schedule dates.
     *
     * @param object
     *            not null
     * @param scope
     *            may be null; only schedule dates are considered here
     * @param messageContext
     *            not null
     * @exception RPMException
     *                if saving a schedule date fails
     * @exception SQLException
     *                if saving a schedule date fails
     */

    private void updateScopeScheduleDates (final ScopeElement object, final ScopeElementScope scope,
            MessageContext messageContext) throws RPMException, SQLException, ParseException {
        // A null scope, or one that does not request schedule dates, saves nothing.
        if (scope != null && scope.isScheduleDates ()) {
            ScopeScheduleDate proposedDate;
            // The dates are saved through the ScopeScheduleDate manager instead of SP calls in
            // this class.
            RPMObjectManager scopeScheduleDateManager = getManagerInstance (ScopeScheduleDate.class.getName ());
            // The proposed and approved checks are separate ifs, not else-if, so an object passing
            // both type tests would have both dates saved.
            if (object instanceof AbstractAggregateScope) {
                proposedDate = ((AbstractAggregateScope) object).getProposedDate ();
                if (proposedDate != null) {
                    // The context name marks which of the two date roles is being saved, and the
                    // parent links the date to this element before internalSave, which is called
                    // with a null scope.
                    proposedDate.setContextName (ScopeScheduleDate.PROPOSED);
                    proposedDate.setParent (object);
                    proposedDate = (ScopeScheduleDate) scopeScheduleDateManager.internalSave (proposedDate, null,
                            messageContext);
                }
            }
            // approved date only for abstract scopes
            if (object instanceof AbstractScope) {
                ScopeScheduleDate approvedDate =
                        ((AbstractScope) object).getApprovedDate ();
                if (approvedDate != null) {
                    // Approved dates use the same sequence as proposed dates, with the APPROVED
                    // context name.
                    approvedDate.setContextName (ScopeScheduleDate.APPROVED);
                    approvedDate.setParent (object);
                    approvedDate = (ScopeScheduleDate) scopeScheduleDateManager.internalSave (approvedDate, null,
                            messageContext);
                }
            }
        } // is scheduledates
    } // updateScopeScheduleDates(...)

    private void saveAssetAndAssetCode (ScopeElement pObject, ScopeElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException {
        // only for abstract scope objects
        if (!(pObject instanceof AbstractScope)) {
            return;
        }

        // scope must be non-null here; the only shown caller guarantees this. Either flag is
        // enough to continue.
        if (!(scope.isAsset () || scope.isAssetCode ())) {
            return;
        }
        AbstractScope element = (AbstractScope) pObject;

        // Either changed field triggers the same single SP_U_CRI_ASSET call. Example: the scope
        // requests only the asset, and only the asset code changed; the call still runs.
        if (!(element.testAssetModified () || element.testAssetCodeModified ())) {
            return;
        }

        SP_U_CRI_ASSET (element, messageContext);

    } // saveAssetAndAssetCode

} // ScopeManager
