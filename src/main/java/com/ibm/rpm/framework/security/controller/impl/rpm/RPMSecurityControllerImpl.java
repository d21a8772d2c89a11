/*
 * Answers each permission question by asking a role-based and a resource-based delegate and
 * merging their three-valued answers. A FALSE from either side denies, a definite resource answer
 * otherwise wins, and the role answer is the fallback. Most checks ask the role delegate first and
 * return on its FALSE without calling the resource delegate; canCreate and
 * canCreateObjectFromTemplate reverse that order. Descriptor filling runs both delegates into
 * separate maps and merges them, and field filtering and field restoring let both delegates act on
 * the same input. The two delegates are the only state, held per instance.
 */
package com.ibm.rpm.framework.security.controller.impl.rpm;

import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.RestoreRelevantFilteredFieldsParameter;
import com.ibm.rpm.framework.security.SecurityDescriptorUtil;
import com.ibm.rpm.framework.security.controller.ISecurityController;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.security.controller.impl.resource.ResourceBasedSecurityControllerImpl;
import com.ibm.rpm.framework.security.controller.impl.role.RoleBasedSecurityControllerImpl;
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
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * RPM security controller implementation. This controller is designed to work with ResourceBased
 * and RoleBased security controllers. All security validation is delegated to Resource and Role
 * security controllers.
 * In case of validate method these controllers sets the result: TRUE, FALSE or UNDEFINED. Mapping
 * of these logic outcomes to combined result is following:
 * Resource\Role | false | true | undefined
 * false         | false | false| false
 * true          | false | true | true
 * undefined     | false | true | undefined
 */
public class RPMSecurityControllerImpl implements ISecurityController {

    /**
     * Role-based delegate, created with this object and never reassigned, so every check on one
     * instance reaches the same delegate. It is asked first in every check except canCreate and
     * canCreateObjectFromTemplate.
     */
    private RoleBasedSecurityControllerImpl roleSecurityController =
            new RoleBasedSecurityControllerImpl();
    /**
     * Resource-based delegate, also created eagerly and never reassigned. In the role-first checks
     * its TRUE or FALSE overrides the role answer. In the resource-first checks its FALSE alone
     * ends the check.
     */
    private ResourceBasedSecurityControllerImpl resourceSecurityController =
            new ResourceBasedSecurityControllerImpl();

    private ResourceBasedSecurityControllerImpl getResourceSecurityController() {
        return resourceSecurityController;
    }

    private RoleBasedSecurityControllerImpl getRoleSecurityController() {
        return roleSecurityController;
    }

    /**
     * {@inheritDoc}
     */
    public void fillContainerSecurityDescriptors(Map containerSecurityDescriptorsMap,
                                                 MessageContext messageContext)
            throws RPMException {
        // Prefers the object infos recorded by an earlier filtering step, asked for with this
        // combined controller rather than with either delegate.
        Set flatRPMObjectInfos =
                SecurityControllerUtil.getFilteringResultFlatRPMObjectInfos(messageContext, this);
        // A null answer falls back to the flat object infos built from the message context, so
        // both delegates below receive the same set whichever source it came from.
        if (flatRPMObjectInfos == null) {
            flatRPMObjectInfos = SecurityControllerUtil.getFlatRPMObjectInfos(messageContext);
        }
        // Each delegate fills its own fresh map, so role and resource entries for the same
        // container cannot overwrite one another before they are combined.
        Map roleDescrsMap = new HashMap();
        getRoleSecurityController().
                doFillContainerSecurityDescriptors(roleDescrsMap, flatRPMObjectInfos,
                        messageContext);
        Map resourceDescrsMap = new HashMap();
        getResourceSecurityController().
                doFillContainerSecurityDescriptors(resourceDescrsMap, flatRPMObjectInfos,
                        messageContext);
        // Merges both delegate maps into the caller's map, which is the only output of this
        // method. The role map is passed before the resource map, and the false flag is forwarded
        // unchanged.
        SecurityDescriptorUtil.combineSecurityDescriptorsMaps(containerSecurityDescriptorsMap,
                roleDescrsMap, resourceDescrsMap, false);
    }

    /**
     * Field read check. A role FALSE returns at once, so the resource delegate is not called.
     * Otherwise a resource TRUE or FALSE wins, and a resource UNDEFINED falls back to the role
     * result. Example: role TRUE with resource FALSE gives the resource FALSE; role UNDEFINED with
     * resource UNDEFINED returns the role's own result instance.
     */
    public SecurityValidationResult canRead(RPMObject rpmObject, String fieldName,
                                            MessageContext messageContext)
            throws RPMException {
        SecurityValidationResult result =
                getRoleSecurityController().canRead(rpmObject, fieldName, messageContext);
        // Only the type is compared. A role TRUE or UNDEFINED continues to the resource delegate,
        // so whenever the role side does not deny, both delegates run.
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult resourceResult =
                getResourceSecurityController().canRead(rpmObject, fieldName, messageContext);
        // Which instance comes back matters if the result carries more than its type: a definite
        // resource answer returns the resource delegate's object, not the role's.
        if (resourceResult.type != SecurityValidationResult.UNDEFINED) {
            return resourceResult;
        }
        // Reached only when the role answer is TRUE or UNDEFINED and the resource answer is
        // UNDEFINED. The role instance is returned, so a double UNDEFINED yields the role's
        // UNDEFINED.
        return result;
    }

    /**
     * Whole-object view check with the same role-first merge as canRead. applyFieldFiltering
     * repeats this pair of canView calls before it filters fields.
     */
    public SecurityValidationResult canView(RPMObject rpmObject,
                                            MessageContext messageContext)
            throws RPMException {
        SecurityValidationResult result =
                getRoleSecurityController().canView(rpmObject, messageContext);
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult resourceResult =
                getResourceSecurityController().canView(rpmObject, messageContext);
        if (resourceResult.type != SecurityValidationResult.UNDEFINED) {
            return resourceResult;
        }
        return result;
    }

    /**
     * Field write check, merged the same way. A role UNDEFINED with a resource TRUE grants the
     * write, while a role TRUE with a resource FALSE denies it.
     */
    public SecurityValidationResult canWrite(RPMObject rpmObject, String fieldName,
                                             MessageContext messageContext)
            throws RPMException {
        SecurityValidationResult result =
                getRoleSecurityController().canWrite(rpmObject, fieldName, messageContext);
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult resourceResult =
                getResourceSecurityController().canWrite(rpmObject, fieldName, messageContext);
        if (resourceResult.type != SecurityValidationResult.UNDEFINED) {
            return resourceResult;
        }
        return result;
    }

    // actions

    public SecurityValidationResult canAcceptTaskAssignmentChanges(
            MessageContext messageContext, TaskAssignment taskAssignment,
            TaskAssignmentScope scope, boolean acceptEETC, boolean acceptForecastDates)
            throws RPMException {
        // Both delegates receive identical arguments, including the acceptEETC and
        // acceptForecastDates flags, so the merge compares two answers to the same question. The
        // role delegate is asked first.
        SecurityValidationResult result = getRoleSecurityController().
                canAcceptTaskAssignmentChanges(messageContext, taskAssignment, scope,
                        acceptEETC, acceptForecastDates);
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult resourceResult = getResourceSecurityController().
                canAcceptTaskAssignmentChanges(messageContext, taskAssignment, scope,
                        acceptEETC, acceptForecastDates);
        if (resourceResult.type != SecurityValidationResult.UNDEFINED) {
            return resourceResult;
        }
        return result;
    }

    /**
     * Scorecard assignment check, role first. Example: role TRUE with resource UNDEFINED returns
     * the role TRUE; a role FALSE returns without invoking the resource delegate for this
     * scorecard at all.
     */
    public SecurityValidationResult canAssignScoreCard(
            MessageContext messageContext, RPMObject objectToAssign,
            RPMObjectScope objectToAssignScope, Scorecard scoreCardToAssign,
            ReloadType reloadType) throws RPMException {
        SecurityValidationResult result = getRoleSecurityController().
                canAssignScoreCard(messageContext, objectToAssign, objectToAssignScope,
                        scoreCardToAssign, reloadType);
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult resourceResult = getResourceSecurityController().
                canAssignScoreCard(messageContext, objectToAssign, objectToAssignScope,
                        scoreCardToAssign, reloadType);
        if (resourceResult.type != SecurityValidationResult.UNDEFINED) {
            return resourceResult;
        }
        return result;
    }

    /**
     * Workflow association check. The associate and isDefault flags go unchanged to both
     * delegates, and a role FALSE skips the resource call.
     */
    public SecurityValidationResult canAssociateWorkflow(
            MessageContext messageContext, WorkflowProcess process,
            GenericProject genericProject, boolean associate, boolean isDefault)
            throws RPMException {
        SecurityValidationResult result = getRoleSecurityController().
                canAssociateWorkflow(messageContext, process, genericProject, associate, isDefault);
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult resourceResult = getResourceSecurityController().
                canAssociateWorkflow(messageContext, process, genericProject, associate, isDefault);
        if (resourceResult.type != SecurityValidationResult.UNDEFINED) {
            return resourceResult;
        }
        return result;
    }

    /**
     * Cancel check for a running workflow, merged role first. Each delegate receives only the
     * message context and the running process, with no scope.
     */
    public SecurityValidationResult canCancelWorkflow(MessageContext messageContext,
                                                      RunningWorkflowProcess runningProcess)
            throws RPMException {
        SecurityValidationResult result = getRoleSecurityController().
                canCancelWorkflow(messageContext, runningProcess);
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult resourceResult = getResourceSecurityController().
                canCancelWorkflow(messageContext, runningProcess);
        if (resourceResult.type != SecurityValidationResult.UNDEFINED) {
            return resourceResult;
        }
        return result;
    }

    /**
     * Checkout check; the isTimeless flag reaches both delegates. A resource FALSE denies the
     * checkout even when the role delegate says TRUE.
     */
    public SecurityValidationResult canCheckOut(MessageContext messageContext,
                                                RPMObject rpmObject, boolean isTimeless)
            throws RPMException {
        SecurityValidationResult result =
                getRoleSecurityController().canCheckOut(messageContext, rpmObject, isTimeless);
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult resourceResult =
            getResourceSecurityController().canCheckOut(messageContext, rpmObject, isTimeless);
        if (resourceResult.type != SecurityValidationResult.UNDEFINED) {
            return resourceResult;
        }
        return result;
    }

    /**
     * Conversion check. Both containers and the scope go unchanged to each delegate; the role
     * delegate is asked first and a definite resource answer wins.
     */
    public SecurityValidationResult canConvertContainer(
                            MessageContext messageContext, RPMObject inputContainer,
                            RPMObject outputContainer, RPMObjectScope rpmScope) throws RPMException {
        SecurityValidationResult result = getRoleSecurityController().
                canConvertContainer(messageContext, inputContainer, outputContainer, rpmScope);
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult resourceResult = getResourceSecurityController().
                canConvertContainer(messageContext, inputContainer, outputContainer, rpmScope);
        if (resourceResult.type != SecurityValidationResult.UNDEFINED) {
            return resourceResult;
        }
        return result;
    }

    /**
     * Role-first check for copying proposed values to plan on a single resource task assignment
     * with its scope.
     */
    public SecurityValidationResult canCopyAssignmentProposedToPlan(
                    MessageContext messageContext, ResourceTaskAssignment resourceTaskAssignment,
                    ResourceTaskAssignmentScope scope)
            throws RPMException {
        SecurityValidationResult result = getRoleSecurityController().
                canCopyAssignmentProposedToPlan(messageContext, resourceTaskAssignment, scope);
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult resourceResult = getResourceSecurityController().
                canCopyAssignmentProposedToPlan(messageContext, resourceTaskAssignment, scope);
        if (resourceResult.type != SecurityValidationResult.UNDEFINED) {
            return resourceResult;
        }
        return result;
    }

    /**
     * Same role-first merge for copying proposed values to plan on a work element and its scope.
     */
    public SecurityValidationResult canCopyProposedToPlan(
                    MessageContext messageContext, WorkElement workElement,
                    WorkElementScope workElementScope) throws RPMException {
        SecurityValidationResult result = getRoleSecurityController().
                canCopyProposedToPlan(messageContext, workElement, workElementScope);
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult resourceResult = getResourceSecurityController().
                canCopyProposedToPlan(messageContext, workElement, workElementScope);
        if (resourceResult.type != SecurityValidationResult.UNDEFINED) {
            return resourceResult;
        }
        return result;
    }

    /**
     * The resource delegate is asked first here, and a resource FALSE returns without calling the
     * role delegate. The merged type still follows the class table: resource TRUE with role
     * UNDEFINED gives TRUE, and resource UNDEFINED with role FALSE gives FALSE. Only two things
     * change: which delegate may be skipped, and which instance is returned.
     */
    public SecurityValidationResult canCreateObjectFromTemplate(MessageContext messageContext,
                                                                RPMObject inputObject,
                                                                RPMObject template,
                                                                RPMObjectScope scope)
            throws RPMException {
        SecurityValidationResult result = getResourceSecurityController().
                canCreateObjectFromTemplate(messageContext, inputObject, template, scope);
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult roleResult =
            getRoleSecurityController().canCreateObjectFromTemplate(messageContext,
                    inputObject, template, scope);
        // A role TRUE or FALSE overrides the resource answer. Only a role UNDEFINED falls back to
        // the resource result, which at this point can only be TRUE or UNDEFINED.
        if (roleResult.type != SecurityValidationResult.UNDEFINED) {
            return roleResult;
        }
        return result;
    }

    /**
     * Creation check, resource first like canCreateObjectFromTemplate. Example: resource UNDEFINED
     * with role TRUE returns the role TRUE; a double UNDEFINED returns the resource delegate's
     * UNDEFINED instance.
     */
    public SecurityValidationResult canCreate(MessageContext messageContext,
                                              RPMObject rpmObject,
                                              RPMObjectScope rpmObjectScope)
            throws RPMException {
        SecurityValidationResult result =
                getResourceSecurityController().canCreate(messageContext, rpmObject, rpmObjectScope);
        // On a resource FALSE the role delegate's canCreate never runs for this object.
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult roleResult =
                getRoleSecurityController().canCreate(messageContext, rpmObject, rpmObjectScope);
        if (roleResult.type != SecurityValidationResult.UNDEFINED) {
            return roleResult;
        }
        return result;
    }

    /**
     * Delete check, back to role first. The resource delegate is called only when the role answer
     * is TRUE or UNDEFINED.
     */
    public SecurityValidationResult canDelete(MessageContext messageContext, RPMObject rpmObject)
            throws RPMException {
        SecurityValidationResult result =
                getRoleSecurityController().canDelete(messageContext, rpmObject);
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult resourceResult =
                getResourceSecurityController().canDelete(messageContext, rpmObject);
        if (resourceResult.type != SecurityValidationResult.UNDEFINED) {
            return resourceResult;
        }
        return result;
    }

    /**
     * Combined move-and-transfer check under a WBS. It uses the role-first merge, with the work
     * element and scope passed unchanged to both delegates.
     */
    public SecurityValidationResult canMoveAndTransferUnderWBS(MessageContext messageContext,
                                                    WorkElement workElement,
                                                    AbstractScope abstractScope) throws RPMException {
        SecurityValidationResult result = getRoleSecurityController().
                canMoveAndTransferUnderWBS(messageContext, workElement, abstractScope);
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult resourceResult = getResourceSecurityController().
                canMoveAndTransferUnderWBS(messageContext, workElement, abstractScope);
        if (resourceResult.type != SecurityValidationResult.UNDEFINED) {
            return resourceResult;
        }
        return result;
    }

    /**
     * Move-only variant of the check above, merged identically with the same arguments.
     */
    public SecurityValidationResult canMoveUnderWBS(MessageContext messageContext,
                                                    WorkElement workElement,
                                                    AbstractScope abstractScope) throws RPMException {
        SecurityValidationResult result = getRoleSecurityController().
                canMoveUnderWBS(messageContext, workElement, abstractScope);
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult resourceResult = getResourceSecurityController().
                canMoveUnderWBS(messageContext, workElement, abstractScope);
        if (resourceResult.type != SecurityValidationResult.UNDEFINED) {
            return resourceResult;
        }
        return result;
    }

    /**
     * Scorecard publish check. A role FALSE blocks publishing without asking the resource
     * delegate; otherwise a definite resource answer decides.
     */
    public SecurityValidationResult canPublishScorecard(
                MessageContext messageContext, AssignedScorecard assignedScorecard,
                AbstractScorecardScope scorecardScope) throws RPMException {
        SecurityValidationResult result =
                getRoleSecurityController().canPublishScorecard(messageContext, assignedScorecard,
                        scorecardScope);
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult resourceResult =
                getResourceSecurityController().canPublishScorecard(messageContext,
                        assignedScorecard, scorecardScope);
        if (resourceResult.type != SecurityValidationResult.UNDEFINED) {
            return resourceResult;
        }
        return result;
    }

    /**
     * Rejection counterpart of canAcceptTaskAssignmentChanges. The rejectEETC and
     * rejectForecastDates flags go unchanged to both delegates, and the role delegate is asked
     * first.
     */
    public SecurityValidationResult canRejectTaskAssignmentChanges(
            MessageContext messageContext, TaskAssignment taskAssignment,
            TaskAssignmentScope scope, boolean rejectEETC, boolean rejectForecastDates)
            throws RPMException {
        SecurityValidationResult result = getRoleSecurityController().
                canRejectTaskAssignmentChanges(messageContext, taskAssignment,
                        scope, rejectEETC, rejectForecastDates);
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult resourceResult = getResourceSecurityController().
                canRejectTaskAssignmentChanges(messageContext, taskAssignment, scope,
                        rejectEETC, rejectForecastDates);
        if (resourceResult.type != SecurityValidationResult.UNDEFINED) {
            return resourceResult;
        }
        return result;
    }

    /**
     * Profile-to-resource replacement check. The assignment, its scope and the target resource all
     * reach both delegates, role first.
     */
    public SecurityValidationResult canReplaceProfileWithResource(MessageContext messageContext,
                                                                  ResourceTaskAssignment rta,
                                                                  ResourceTaskAssignmentScope
                                                                          rtaScope,
                                                                  Resource resource)
            throws RPMException {
        SecurityValidationResult result = getRoleSecurityController().
                canReplaceProfileWithResource(messageContext, rta, rtaScope, resource);
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult resourceResult = getResourceSecurityController().
                canReplaceProfileWithResource(messageContext, rta, rtaScope, resource);
        if (resourceResult.type != SecurityValidationResult.UNDEFINED) {
            return resourceResult;
        }
        return result;
    }

    /**
     * Resource-to-profile replacement check on an assignment and its scope, merged role first.
     */
    public SecurityValidationResult canReplaceResourceWithProfile(
            MessageContext messageContext, ResourceTaskAssignment assignment,
            ResourceTaskAssignmentScope rtaScope) throws RPMException {
        SecurityValidationResult result = getRoleSecurityController().
                    canReplaceResourceWithProfile(messageContext, assignment, rtaScope);
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult resourceResult = getResourceSecurityController().
                canReplaceResourceWithProfile(messageContext, assignment, rtaScope);
        if (resourceResult.type != SecurityValidationResult.UNDEFINED) {
            return resourceResult;
        }
        return result;
    }

    /**
     * Workflow resume check with a running process and its scope, merged role first.
     */
    public SecurityValidationResult canResumeWorkflow(
            MessageContext messageContext, RunningWorkflowProcess runningProcess,
            RunningWorkflowProcessScope scope) throws RPMException {
        SecurityValidationResult result = getRoleSecurityController().
                canResumeWorkflow(messageContext, runningProcess, scope);
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult resourceResult = getResourceSecurityController().
                canResumeWorkflow(messageContext, runningProcess, scope);
        if (resourceResult.type != SecurityValidationResult.UNDEFINED) {
            return resourceResult;
        }
        return result;
    }

    /**
     * Earned value rollup check on an object and scope. It is role first, and a definite resource
     * answer wins.
     */
    public SecurityValidationResult canRollupProjectEV(MessageContext messageContext,
                                                       RPMObject rpmObject,
                                                       RPMObjectScope scope) throws RPMException {
        SecurityValidationResult result =
                getRoleSecurityController().canRollupProjectEV(messageContext, rpmObject, scope);
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult resourceResult =
                getResourceSecurityController().canRollupProjectEV(messageContext, rpmObject,
                        scope);
        if (resourceResult.type != SecurityValidationResult.UNDEFINED) {
            return resourceResult;
        }
        return result;
    }

    /**
     * Update check, role first. Unlike canCreate, a role FALSE here skips the resource delegate.
     */
    public SecurityValidationResult canUpdate(MessageContext messageContext,
                                              RPMObject rpmObject,
                                              RPMObjectScope rpmObjectScope)
            throws RPMException {
        SecurityValidationResult result =
                getRoleSecurityController().canUpdate(messageContext, rpmObject, rpmObjectScope);
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult resourceResult =
                getResourceSecurityController().canUpdate(messageContext, rpmObject, rpmObjectScope);
        if (resourceResult.type != SecurityValidationResult.UNDEFINED) {
            return resourceResult;
        }
        return result;
    }

    /**
     * Update check on an object being created. It is merged role first like canUpdate, not
     * resource first like canCreate.
     */
    public SecurityValidationResult canUpdateOnCreate(MessageContext messageContext,
                                              RPMObject rpmObject,
                                              RPMObjectScope rpmObjectScope)
            throws RPMException {
        SecurityValidationResult result =
                getRoleSecurityController().canUpdateOnCreate(messageContext, rpmObject, rpmObjectScope);
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult resourceResult =
                getResourceSecurityController().canUpdateOnCreate(messageContext, rpmObject, rpmObjectScope);
        if (resourceResult.type != SecurityValidationResult.UNDEFINED) {
            return resourceResult;
        }
        return result;
    }

    /**
     * Project baseline save check on an object and scope, merged role first.
     */
    public SecurityValidationResult canSaveProjectBaseline(MessageContext messageContext,
                                                           RPMObject rpmObject,
                                                           RPMObjectScope scope)
            throws RPMException {
        SecurityValidationResult result =
                getRoleSecurityController().canSaveProjectBaseline(messageContext, rpmObject,
                        scope);
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult resourceResult =
                getResourceSecurityController().canSaveProjectBaseline(messageContext, rpmObject,
                        scope);
        if (resourceResult.type != SecurityValidationResult.UNDEFINED) {
            return resourceResult;
        }
        return result;
    }

    /**
     * Workflow start check. The process, target object and scope are forwarded unchanged to both
     * delegates, role first.
     */
    public SecurityValidationResult canStartWorkflow(
            MessageContext messageContext, WorkflowProcess process, RPMObject object,
            RunningWorkflowProcessScope scope) throws RPMException {
        SecurityValidationResult result =
                getRoleSecurityController().canStartWorkflow(messageContext, process, object,
                        scope);
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult resourceResult =
                getResourceSecurityController().canStartWorkflow(messageContext, process, object,
                        scope);
        if (resourceResult.type != SecurityValidationResult.UNDEFINED) {
            return resourceResult;
        }
        return result;
    }

    /**
     * Workflow suspend check, with the same role-first merge and arguments as the resume check.
     */
    public SecurityValidationResult canSuspendWorkflow(MessageContext messageContext,
                                                       RunningWorkflowProcess runningProcess,
                                                       RunningWorkflowProcessScope scope)
            throws RPMException {
        SecurityValidationResult result =
                getRoleSecurityController().canSuspendWorkflow(messageContext, runningProcess,
                        scope);
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult resourceResult =
                getResourceSecurityController().canSuspendWorkflow(messageContext, runningProcess,
                        scope);
        if (resourceResult.type != SecurityValidationResult.UNDEFINED) {
            return resourceResult;
        }
        return result;
    }

    /**
     * Transfer check under an aggregate scope. The scope comes before the work element here and is
     * passed in that order to both delegates.
     */
    public SecurityValidationResult canTransferUnderScope(MessageContext messageContext,
                                                          AbstractAggregateScope scopeElement,
                                                          WorkElement workElement)
            throws RPMException {
        SecurityValidationResult result =
                getRoleSecurityController().canTransferUnderScope(messageContext, scopeElement,
                        workElement);
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult resourceResult =
                getResourceSecurityController().canTransferUnderScope(messageContext, scopeElement,
                        workElement);
        if (resourceResult.type != SecurityValidationResult.UNDEFINED) {
            return resourceResult;
        }
        return result;
    }

    /**
     * Transfer check under a WBS, with the work element before the scope, merged role first.
     */
    public SecurityValidationResult canTransferUnderWBS(MessageContext messageContext,
                                                        WorkElement workElement,
                                                        AbstractScope abstractScope)
            throws RPMException {
        SecurityValidationResult result = getRoleSecurityController().
                canTransferUnderWBS(messageContext, workElement, abstractScope);
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult resourceResult = getResourceSecurityController().
                canTransferUnderWBS(messageContext, workElement, abstractScope);
        if (resourceResult.type != SecurityValidationResult.UNDEFINED) {
            return resourceResult;
        }
        return result;
    }

    /**
     * Document lock check, role first. A resource FALSE refuses the lock even after a role TRUE.
     */
    public SecurityValidationResult canLockDocument(MessageContext messageContext,
                                                    GenericDocument documentToLock)
            throws RPMException {
        SecurityValidationResult result =
                getRoleSecurityController().canLockDocument(messageContext, documentToLock);
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult resourceResult =
                getResourceSecurityController().canLockDocument(messageContext, documentToLock);
        if (resourceResult.type != SecurityValidationResult.UNDEFINED) {
            return resourceResult;
        }
        return result;
    }

    /**
     * Document unlock check, with the same merge as the lock check.
     */
    public SecurityValidationResult canUnlockDocument(MessageContext messageContext,
                                                      GenericDocument documentToUnlock)
            throws RPMException {
        SecurityValidationResult result = getRoleSecurityController().
                canUnlockDocument(messageContext, documentToUnlock);
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult resourceResult =
                getResourceSecurityController().canUnlockDocument(messageContext, documentToUnlock);
        if (resourceResult.type != SecurityValidationResult.UNDEFINED) {
            return resourceResult;
        }
        return result;
    }

    /**
     * Hands list filtering to SecurityControllerUtil, passing this combined controller rather than
     * either delegate.
     */
    public ArrayList applyFiltering(MessageContext messageContext,
                                    ArrayList loadedObjects)
            throws RPMException {
        ArrayList filteringResult = SecurityControllerUtil.
                applyFiltering(messageContext, loadedObjects, this);
        // A null result means the utility produced no filtered list, and the input list is
        // returned unchanged.
        if (filteringResult != null) {
            return filteringResult;
        }
        return loadedObjects;
    }

    /**
     * Both view checks run before any filtering. A FALSE from either returns at once and leaves
     * the object's fields untouched; otherwise each delegate filters fields on the same object,
     * role first.
     */
    public SecurityValidationResult applyFieldFiltering(RPMObject rpmObject,
                                                        MessageContext messageContext)
            throws RPMException {
        SecurityValidationResult result =
                getRoleSecurityController().canView(rpmObject, messageContext);
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        SecurityValidationResult resourceResult =
                getResourceSecurityController().canView(rpmObject, messageContext);
        // A resource FALSE is returned directly here, with the same type outcome as in the
        // validate checks. A resource UNDEFINED does not stop the filtering.
        if (resourceResult.type == SecurityValidationResult.FALSE) {
            return resourceResult;
        }
        // apply field filtering independently by Role and Resource controllers
        getRoleSecurityController().applyFieldFiltering(rpmObject, messageContext, true);
        getResourceSecurityController().applyFieldFiltering(rpmObject, messageContext, true);
        // Prefers a resource TRUE, else returns the role result. Example: role UNDEFINED with
        // resource TRUE returns the resource TRUE; role TRUE with resource UNDEFINED returns the
        // role TRUE; a double UNDEFINED returns the role's UNDEFINED.
        return resourceResult.type == SecurityValidationResult.TRUE ? resourceResult : result;
    }

    /**
     * Both delegates restore fields before either result is examined. Unlike the checks above, the
     * resource delegate runs even when the role answer is FALSE.
     */
    public SecurityValidationResult restoreRelevantFilteredFields(
            RestoreRelevantFilteredFieldsParameter param)
            throws RPMException {
        SecurityValidationResult result =
                getRoleSecurityController().restoreRelevantFilteredFields(param);
        SecurityValidationResult resourceResult =
                getResourceSecurityController().restoreRelevantFilteredFields(param);
        // The merge after both calls matches the role-first checks: a role FALSE wins, then a
        // definite resource answer, then the role result.
        if (result.type == SecurityValidationResult.FALSE) {
            return result;
        }
        if (resourceResult.type != SecurityValidationResult.UNDEFINED) {
            return resourceResult;
        }
        return result;
    }
}
