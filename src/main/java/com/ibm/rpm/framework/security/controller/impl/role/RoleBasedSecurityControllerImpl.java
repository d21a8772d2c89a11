/*
 * Decides role-based permissions for RPM objects by sending each check to a per-class container
 * controller, registered once in a static map when the class loads. Most public checks follow the
 * same path: look up the controller for a chosen object's class, build that object's combined role
 * flags, then ask the controller whether a named operation may be performed.
 * getCombinedSecurityFlags turns the user's security roles for an object into flags and, for
 * objects that have an ID, stores them in the message context's per-object security cache so later
 * checks reuse them. When no controller is registered for the class, most checks return
 * UNDEFINED_RESULT rather than a verdict. canView and canDelete handle timesheets and steps here
 * and send everything else to the superclass.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.ContainerSecurityController;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerImpl;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.scope.AbstractScorecardScope;
import com.ibm.rpm.timesheet.containers.AbstractTimesheet;
import com.ibm.rpm.timesheet.containers.GenericStep;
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

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * <p style="font-family:Arial">Main class for role based security controller</p>
 *
 */

public class RoleBasedSecurityControllerImpl extends SecurityControllerImpl
{
    /**
     * Collection of role based ContainerSecurityControllers, keyed by RPM object class
     */
    static final Map ROLE_SECURITY_CONTROLLERS = new HashMap();

    /**
     * Public static entry to the shared registry, usable without an instance;
     * getContainerSecurityController routes through it, so every instance check resolves
     * controllers from the same static map that the static block fills.
     */
    public static final ContainerSecurityController getRoleBasedContainerSecurityController(
        Class rpmObjectClass)
    {
        // The lookup is delegated to SecurityControllerUtil.getValueFromMap with the class as key;
        // a null return is what makes the callers below skip their check and fall back to their
        // default result.
        return (ContainerSecurityController) SecurityControllerUtil
            .getValueFromMap(rpmObjectClass,
                ROLE_SECURITY_CONTROLLERS);
    }

    /**
     * Map of special operations on deletion
     */
    private Map specialDeletionOperations = new HashMap();

    /**
     * Map of special operations on view for RPMObject
     */
    private Map specialViewOperations = new HashMap();

    /**
     * Runs once when the class is initialised, before any instance exists. Each controller is
     * created a single time and stored in the static map, so all instances of this class share the
     * same controller objects. A container class whose controller is not added here gets no
     * controller from the lookup, and its checks return the fallback result.
     */
    static
    {
        addContainerController(
            new RoleBasedAbstractAggregateScopeSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedAbstractDocumentSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedAbstractFinancialSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedAbstractRequestSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedAbstractScopeSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedAbstractScopeTaskSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedAbstractScorecardCategorySecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedAbstractScorecardElementSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedAbstractScorecardEntitySecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedAbstractScorecardQuestionSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedAbstractScorecardResponseSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedAbstractScorecardSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedActionSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedAggregateNodeSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedAggregateScopeSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedApprovedCostBenefitsSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedAssetSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedAssignedScorecardCategorySecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedAssignedScorecardQuestionSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedAssignedScorecardResponseSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedAssignedScorecardSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedAssignedScorecardStateSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedAttributeAssignmentSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedAvailableWorkflowProcessSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedChangeRequestSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedChargeCodeCategorySecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedChargeCodeSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedChargeCodeStateSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedClientCostCenterSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedCurrencySecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedCustomFieldAssignmentSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedDatafieldCategorySecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedDatafieldRTFSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedDatafieldStateSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedDefectSecurityController(), ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedDeliverableSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedDocumentElementSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedDocumentFolderSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedDuplicateSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedElementDependencySecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedGenericChargeCodeSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedGenericClientSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedGenericDatafieldSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedGenericDocumentSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedGenericProjectSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedGenericTaskAssignmentSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedGenericWorkflowSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedImpactSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedIssueSecurityController(), ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedMilestoneSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedMitigationFactorSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedMitigationTriggerSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedNoteMinutesSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedOpportunitySecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedOrderOfMagnitudeCostBenefitsSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedProjectOrganizationalAssignmentSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedReqProIntegrationFolderSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedReqProRequirementSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedReqProScopeFolderSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedRequirementSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedResourceTaskAssignmentSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedRiskMatrixSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedRiskSecurityController(), ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedRtfAssignmentSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedScheduleDateSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedScopeElementSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedScopeFolderSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedScopeScheduleDateSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedScorecardCategorySecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedScorecardFolderSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedScorecardQuestionSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedScorecardResponseSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedScorecardSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedServiceRequestSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedSimpleNodeSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedStateSecurityController(), ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedSummaryTaskSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedTaskAssignmentSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedTaskSecurityController(), ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedTimeCodeAssignmentSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedTimePhasedFinancialSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedUrlDocumentSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedValueDatafieldSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedWbsScheduleDateSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedWorkElementSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedWorkflowProcessSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedWorkflowRoleMappingSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedWorkProductSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        // The last three registrations go into the same map as all the others; where they appear
        // in the list does not matter for lookup.
        addContainerController(
            new RoleBasedRunningWorkflowProcessSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedScopeTaskSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
        addContainerController(
            new RoleBasedScopeMilestoneSecurityController(),
            ROLE_SECURITY_CONTROLLERS);
    }

    /**
     * Helper method to get special view operation for given RPMObject. This method will lazily
     * create an entry for given RPM Object and cache it
     * @param rpmObject - RPM Object for which we need to get special operation.
     * @return ViewOperationMappingEntry - view operation mapping for RPMObject
     */
    private ViewOperationMappingEntry getSpecialViewOperationMappingEntry(
        RPMObject rpmObject)
    {
        // Looks up the entry by the object's runtime class, so all objects of one class share one
        // ViewOperationMappingEntry held by this controller instance.
        ViewOperationMappingEntry operation = (ViewOperationMappingEntry) specialViewOperations
            .get(rpmObject.getClass());
        // The first request for a class finds nothing; from then on the cached entry is returned.
        if (operation == null)
        {
            // The entry is built from the class alone and not from the object, which is why one
            // entry can serve every later object of that class.
            operation = new ViewOperationMappingEntry(rpmObject.getClass());
            // Stored under the same getClass() key used for the lookup above, so the next call for
            // this class takes the cached path.
            specialViewOperations.put(rpmObject.getClass(), operation);
        }
        return operation;
    }

    /**
     * Helper method to get special deletion operation for given RPMObject. This method will
     * lazily create an entry for given RPMObject and cache it
     * @param rpmObject - RPM Object for which we need to get special operation.
     * @return DeletionOperationMappingEntry - deletion operation mapping for RPMObject
     */
    private DeletionOperationMappingEntry getSpecialDeletionOperationMappingEntry(
        RPMObject rpmObject)
    {
        // Mirrors the view-entry helper but uses the separate deletion map, so view and deletion
        // entries for the same class never replace each other.
        DeletionOperationMappingEntry operation = (DeletionOperationMappingEntry) specialDeletionOperations
            .get(rpmObject.getClass());
        if (operation == null)
        {
            // As with view entries, the entry depends only on the class, so one instance per class
            // is built and reused.
            operation = new DeletionOperationMappingEntry(rpmObject.getClass());
            specialDeletionOperations.put(rpmObject.getClass(), operation);
        }
        return operation;
    }

    /**
     * Builds the role flags that every controller check in this class consumes. A role set with
     * members gives flags combined from those roles, a null set gives ALL_TRUE, and an empty set
     * gives ALL_FALSE. The method always returns a non-null value, either from the cache or from
     * one of those three branches. Results are cached per object only when the object has an ID,
     * so unsaved objects are re-evaluated on each call.
     */
    protected CombinedSecurityFlags getCombinedSecurityFlags(
        RPMObject rpmObject, MessageContext messageContext) throws RPMException
    {
        CombinedSecurityRoleFlags flags = null;
        // Stays null for objects without an ID; it is only dereferenced later under the same
        // getID() test, so both tests must see the same ID for the put below to be reached safely.
        Map cacheMap = null;
        // Objects without an ID cannot be keyed in the per-object security cache, so they skip
        // both the read here and the write below.
        if (rpmObject.getID() != null)
        {
            cacheMap = messageContext.getRPMSecurityCache()
                .getRPMObjectCacheMap(rpmObject);
            // The flags are stored under the fixed key "CombinedSecurityRoleFlags" in the object's
            // cache map; the put at the end of this method must use the same key or cached flags
            // would never be found.
            flags = (CombinedSecurityRoleFlags) cacheMap
                .get("CombinedSecurityRoleFlags");
            // A cache hit returns at once and skips the role lookup, so roles that change within
            // the same message context are not re-read for an object that has already been cached.
            if (flags != null)
            {
                return flags;
            }
        }
        // The roles come from the message context together with the object. The three branches
        // below depend on whether the returned set is null, empty or has members.
        Set securityRoles = SecurityControllerUtil.getSecurityRoles(
            messageContext, rpmObject);
        // Example: a set holding two roles takes this branch and the flags are combined from both.
        // A set with no elements falls through to the ALL_FALSE branch instead.
        if (securityRoles != null && !securityRoles.isEmpty())
        {
            flags = new CombinedSecurityRoleFlags(securityRoles);
        }
        else if (securityRoles == null)
        {
            // A null role set is treated differently from an empty one: null yields flags that are
            // all true, while an empty set yields flags that are all false.
            flags = CombinedSecurityRoleFlags.ALL_TRUE;
        }
        else
        {
            // Reached only for a non-null, empty role set. canView and canDelete test for this
            // state with isALL_FALSE to refuse timesheets and steps.
            flags = CombinedSecurityRoleFlags.ALL_FALSE;
        }
        if (rpmObject.getID() != null)
        {
            // Caches even the shared ALL_TRUE and ALL_FALSE constants, so a later call for the
            // same object returns them without asking for roles again.
            cacheMap.put("CombinedSecurityRoleFlags",
                flags);
        }
        return flags;
    }

    /**
     * Overrides the superclass hook so that the inherited checks, as well as the ones in this
     * class, resolve controllers from the role-based registry.
     */
    protected ContainerSecurityController getContainerSecurityController(
        Class rpmObjectClass)
    {
        return getRoleBasedContainerSecurityController(rpmObjectClass);
    }

    /**
     * The controller is chosen by the workflow's class, but the role flags come from the project,
     * so the project's roles decide whether its workflow associations may be edited. The attaching
     * and inProcess flags are not consulted.
     */
    public SecurityValidationResult canAssociateWorkflow(
        MessageContext messageContext, WorkflowProcess genericWorkflow,
        GenericProject genericProject, boolean attaching, boolean inProcess)
        throws RPMException
    {
        ContainerSecurityController controller = getContainerSecurityController(genericWorkflow
            .getClass());
        if (controller != null)
        {
            CombinedSecurityFlags securityFlags = getCombinedSecurityFlags(
                genericProject, messageContext);
            // getCombinedSecurityFlags in this class never returns null, so with it this branch is
            // always taken once a controller exists.
            if (securityFlags != null)
            {
                return controller
                    .canPerform(genericWorkflow,
                        "edit workflow elements associations",
                        securityFlags, messageContext);
            }
        }
        // Reached when no controller is registered for the workflow's class.
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * Creation is judged against the parent, not the new object: both the controller and the role
     * flags come from the parent's class and the parent itself. An object without a parent gets
     * UNDEFINED_RESULT without any check.
     */
    public SecurityValidationResult canCreate(MessageContext messageContext,
        RPMObject rpmObjectToCreate, RPMObjectScope rpmObjectToCreateScope)
        throws RPMException
    {
        if (rpmObjectToCreate.getParent() != null)
        {
            // Runs before the controller lookup, so the parent is handed to SecurityControllerUtil
            // even when no controller is registered for it and the method returns
            // UNDEFINED_RESULT.
            SecurityControllerUtil.cacheParentOfCreatedRPMObject(messageContext,
                rpmObjectToCreate, rpmObjectToCreate.getParent());
            ContainerSecurityController controller = getContainerSecurityController(rpmObjectToCreate
                .getParent().getClass());
            if (controller != null)
            {
                CombinedSecurityFlags securityFlags = getCombinedSecurityFlags(
                    rpmObjectToCreate.getParent(), messageContext);
                if (securityFlags != null)
                {
                    // Uses canCreateChild, not canPerform with an operation name, so the parent's
                    // controller decides from the child object itself.
                    return controller.canCreateChild(rpmObjectToCreate,
                        securityFlags, messageContext);
                }
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * Both the controller and the flags come from the scope being transferred; the target
     * aggregateNode is not consulted, so the transfer is judged only by rights on the source
     * scope.
     */
    public SecurityValidationResult canTransferUnderWBS(
        MessageContext messageContext, WorkElement aggregateNode,
        AbstractScope abstractScope) throws RPMException
    {
        ContainerSecurityController controller = getContainerSecurityController(abstractScope
            .getClass());
        if (controller != null)
        {
            CombinedSecurityFlags securityFlags = getCombinedSecurityFlags(
                abstractScope, messageContext);
            if (securityFlags != null)
            {
                // The operation name is passed as a plain string, and the controller's answer is
                // returned unchanged.
                return controller.canPerform(abstractScope,
                    "transfer scope elements to WBS view",
                    securityFlags, messageContext);
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * Lock and unlock are checked separately, with distinct operation names, against the
     * document's own controller and role flags.
     */
    public SecurityValidationResult canLockDocument(
        MessageContext messageContext, GenericDocument documentToLock)
        throws RPMException
    {
        ContainerSecurityController controller = getContainerSecurityController(documentToLock
            .getClass());
        if (controller != null)
        {
            CombinedSecurityFlags securityFlags = getCombinedSecurityFlags(
                documentToLock, messageContext);
            if (securityFlags != null)
            {
                return controller.canPerform(documentToLock,
                    "lock Document",
                    securityFlags, messageContext);
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * Same shape as canLockDocument; only the operation name differs, so the two rights can be
     * granted independently.
     */
    public SecurityValidationResult canUnlockDocument(
        MessageContext messageContext, GenericDocument documentToUnLock)
        throws RPMException
    {
        ContainerSecurityController controller = getContainerSecurityController(documentToUnLock
            .getClass());
        if (controller != null)
        {
            CombinedSecurityFlags securityFlags = getCombinedSecurityFlags(
                documentToUnLock, messageContext);
            if (securityFlags != null)
            {
                return controller.canPerform(documentToUnLock,
                    "unlock Document",
                    securityFlags, messageContext);
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * Checks the same operation name as canMoveUnderWBS, so a controller cannot tell these two
     * requests apart. The target work element is not consulted.
     */
    public SecurityValidationResult canMoveAndTransferUnderWBS(
        MessageContext messageContext, WorkElement toWorkElement,
        AbstractScope abstractScope) throws RPMException
    {
        ContainerSecurityController controller = getContainerSecurityController(abstractScope
            .getClass());
        if (controller != null)
        {
            CombinedSecurityFlags securityFlags = getCombinedSecurityFlags(
                abstractScope, messageContext);
            if (securityFlags != null)
            {
                return controller
                    .canPerform(
                        abstractScope,
                        "transfer or move scope elements across projects",
                        securityFlags, messageContext);
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * Identical to canMoveAndTransferUnderWBS in controller, flags and operation name; only the
     * method name differs.
     */
    public SecurityValidationResult canMoveUnderWBS(
        MessageContext messageContext, WorkElement toWorkElement,
        AbstractScope abstractScope) throws RPMException
    {
        ContainerSecurityController controller = getContainerSecurityController(abstractScope
            .getClass());
        if (controller != null)
        {
            CombinedSecurityFlags securityFlags = getCombinedSecurityFlags(
                abstractScope, messageContext);
            if (securityFlags != null)
            {
                return controller
                    .canPerform(
                        abstractScope,
                        "transfer or move scope elements across projects",
                        securityFlags, messageContext);
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * Here the direction is reversed: the work element being transferred supplies the controller
     * and flags, and the destination scope is not consulted.
     */
    public SecurityValidationResult canTransferUnderScope(
        MessageContext messageContext, AbstractAggregateScope abstractScope,
        WorkElement workElement) throws RPMException
    {
        ContainerSecurityController controller = getContainerSecurityController(workElement
            .getClass());
        if (controller != null)
        {
            CombinedSecurityFlags securityFlags = getCombinedSecurityFlags(
                workElement, messageContext);
            if (securityFlags != null)
            {
                return controller
                    .canPerform(
                        workElement,
                        "transfer WBSItems to scope management view",
                        securityFlags, messageContext);
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * Runs two checks in order. If viewing schedule information is refused, that FALSE result is
     * returned at once. Only when canAcceptForecastDates is true is the second right checked, and
     * its result is returned. Example: viewing allowed and canAcceptForecastDates false gives
     * UNDEFINED_RESULT, not the view result. canAcceptEETC is not consulted.
     */
    public SecurityValidationResult canAcceptTaskAssignmentChanges(
        MessageContext messageContext, TaskAssignment taskAssignment,
        TaskAssignmentScope scope, boolean canAcceptEETC,
        boolean canAcceptForecastDates) throws RPMException
    {
        ContainerSecurityController controller = getContainerSecurityController(taskAssignment
            .getClass());
        if (controller != null)
        {
            CombinedSecurityFlags securityFlags = getCombinedSecurityFlags(
                taskAssignment, messageContext);
            if (securityFlags != null)
            {
                SecurityValidationResult result;
                result = controller
                    .canPerform(
                        taskAssignment,
                        "view schedule information",
                        securityFlags, messageContext);
                // Only a FALSE type ends the method early; any other result from the view check
                // lets it continue.
                if (result.type == SecurityValidationResult.FALSE)
                {
                    return result;
                }
                // When this flag is false the method falls through to UNDEFINED_RESULT even though
                // the view check passed.
                if (canAcceptForecastDates)
                {
                    return controller
                        .canPerform(
                            taskAssignment,
                            "accept reject variance and forecast dates",
                            securityFlags, messageContext);
                }
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * Mirrors canAcceptTaskAssignmentChanges exactly, including the shared accept/reject operation
     * name, so accepting and rejecting forecast dates need the same right. canRejectEETC is not
     * consulted.
     */
    public SecurityValidationResult canRejectTaskAssignmentChanges(
        MessageContext messageContext, TaskAssignment taskAssignment,
        TaskAssignmentScope scope, boolean canRejectEETC,
        boolean canRejectForecastDates) throws RPMException
    {
        ContainerSecurityController controller = getContainerSecurityController(taskAssignment
            .getClass());
        if (controller != null)
        {
            CombinedSecurityFlags securityFlags = getCombinedSecurityFlags(
                taskAssignment, messageContext);
            if (securityFlags != null)
            {
                SecurityValidationResult result;
                result = controller
                    .canPerform(
                        taskAssignment,
                        "view schedule information",
                        securityFlags, messageContext);
                if (result.type == SecurityValidationResult.FALSE)
                {
                    return result;
                }
                // Without this flag the passing view result is discarded and UNDEFINED_RESULT is
                // returned.
                if (canRejectForecastDates)
                {
                    return controller
                        .canPerform(
                            taskAssignment,
                            "accept reject variance and forecast dates",
                            securityFlags, messageContext);
                }
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * Only the input container's class and roles are checked; rcContainer and the scope are not
     * consulted.
     */
    public SecurityValidationResult canConvertContainer(
        MessageContext messageContext, RPMObject inputContainer,
        RPMObject rcContainer, RPMObjectScope rpmScope) throws RPMException
    {
        ContainerSecurityController controller = getContainerSecurityController(inputContainer
            .getClass());
        if (controller != null)
        {
            CombinedSecurityFlags securityFlags = getCombinedSecurityFlags(
                inputContainer, messageContext);
            if (securityFlags != null)
            {
                return controller.canPerform(inputContainer,
                    "change element type",
                    securityFlags, messageContext);
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * Uses the same "copy proposed to plan" operation name as canCopyAssignmentProposedToPlan, but
     * against the work element's own controller.
     */
    public SecurityValidationResult canCopyProposedToPlan(
        MessageContext messageContext, WorkElement workElement,
        WorkElementScope workElementScope) throws RPMException
    {
        ContainerSecurityController controller = getContainerSecurityController(workElement
            .getClass());
        if (controller != null)
        {
            CombinedSecurityFlags securityFlags = getCombinedSecurityFlags(
                workElement, messageContext);
            if (securityFlags != null)
            {
                return controller.canPerform(workElement,
                    "copy proposed to plan",
                    securityFlags, messageContext);
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * Applies only to GenericProject objects; anything else, or a project class with no
     * controller, gets UNDEFINED_RESULT. The rights are checked in a fixed order and the first
     * FALSE result is returned. If none is FALSE, the result of the last check is returned as it
     * is.
     */
    public SecurityValidationResult canSaveProjectBaseline(
        MessageContext messageContext, RPMObject rpmObject,
        RPMObjectScope rpmObjectScope) throws RPMException
    {
        ContainerSecurityController controller = getContainerSecurityController(rpmObject
            .getClass());
        // The instanceof test is part of the same condition, so a controller registered for a
        // class other than GenericProject is never used here.
        if (controller != null && rpmObject instanceof GenericProject)
        {
            CombinedSecurityFlags securityFlags = getCombinedSecurityFlags(
                rpmObject, messageContext);
            if (securityFlags != null)
            {
                SecurityValidationResult result = null;
                // saving over an existing baseline needs the unlimited right
                if (((WorkElement) rpmObject).getPreviousBaselineDate() != null)
                {
                    // Only reached when the project already has a previous baseline date; a first
                    // baseline skips this right. Example: a project that has never been baselined
                    // goes straight to the cross-charges check.
                    result = controller
                        .canPerform(
                            rpmObject,
                            "save baseline unlimited amount of times",
                            securityFlags, messageContext);
                    if (result.type == SecurityValidationResult.FALSE)
                    {
                        return result;
                    }
                }
                // Checked for every project, whether or not a baseline already exists.
                result = controller
                    .canPerform(
                        rpmObject,
                        "save baseline cross charges",
                        securityFlags, messageContext);
                if (result.type == SecurityValidationResult.FALSE)
                {
                    return result;
                }
                result = controller
                    .canPerform(
                        rpmObject,
                        "save baseline WBS Dates in WBS inancials and in assignments",
                        securityFlags, messageContext);
                // A FALSE here stops the chain before the estimates check.
                if (result.type == SecurityValidationResult.FALSE)
                {
                    return result;
                }
                // The last result is returned without testing its type, so TRUE, FALSE or
                // UNDEFINED from this check becomes the method's answer.
                return controller
                    .canPerform(
                        rpmObject,
                        "save baseline estimates dates in WBS Financials and in affected assignments",
                        securityFlags, messageContext);
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * Unlike most checks here, the fallback is TRUE_RESULT, so rolling up EV is allowed for any
     * class that has no registered controller.
     */
    public SecurityValidationResult canRollupProjectEV(
        MessageContext messageContext, RPMObject rpmObject,
        RPMObjectScope rpmObjectScope) throws RPMException
    {
        ContainerSecurityController controller = getContainerSecurityController(rpmObject
            .getClass());
        if (controller != null)
        {
            CombinedSecurityFlags securityFlags = getCombinedSecurityFlags(
                rpmObject, messageContext);
            if (securityFlags != null)
            {
                return controller
                    .canPerform(
                        rpmObject,
                        "rollup EV",
                        securityFlags, messageContext);
            }
        }
        // The only method in this class that grants by default instead of returning
        // UNDEFINED_RESULT.
        return SecurityValidationResult.TRUE_RESULT;
    }

    /**
     * The right is checked on the object that receives the scorecard. The scorecard itself and the
     * reload type are not consulted.
     */
    public SecurityValidationResult canAssignScoreCard(
        MessageContext messageContext, RPMObject rpmObjectToAssign,
        RPMObjectScope rpmObjectToAssignScope, Scorecard scorecardToAssign,
        ReloadType scorecardElementAssignmentType) throws RPMException
    {
        ContainerSecurityController controller = getContainerSecurityController(rpmObjectToAssign
            .getClass());
        if (controller != null)
        {
            CombinedSecurityFlags securityFlags = getCombinedSecurityFlags(
                rpmObjectToAssign, messageContext);
            if (securityFlags != null)
            {
                return controller.canPerform(rpmObjectToAssign,
                    "assign scorecard",
                    securityFlags, messageContext);
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * Checked against the resource task assignment's own controller, with the operation name also
     * used by canCopyProposedToPlan.
     */
    public SecurityValidationResult canCopyAssignmentProposedToPlan(
        MessageContext messageContext,
        ResourceTaskAssignment resourceTaskAssignment,
        ResourceTaskAssignmentScope scope) throws RPMException
    {
        ContainerSecurityController controller = getContainerSecurityController(resourceTaskAssignment
            .getClass());
        if (controller != null)
        {
            CombinedSecurityFlags securityFlags = getCombinedSecurityFlags(
                resourceTaskAssignment, messageContext);
            if (securityFlags != null)
            {
                return controller.canPerform(resourceTaskAssignment,
                    "copy proposed to plan",
                    securityFlags, messageContext);
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * Publishing is judged on the assigned scorecard's controller and roles; the scope argument is
     * not consulted.
     */
    public SecurityValidationResult canPublishScorecard(
        MessageContext messageContext,
        AssignedScorecard assignedScorecardToPublishOrPremiminary,
        AbstractScorecardScope scorecardScope) throws RPMException
    {
        ContainerSecurityController controller = getContainerSecurityController(assignedScorecardToPublishOrPremiminary
            .getClass());
        if (controller != null)
        {
            CombinedSecurityFlags securityFlags = getCombinedSecurityFlags(
                assignedScorecardToPublishOrPremiminary, messageContext);
            if (securityFlags != null)
            {
                return controller.canPerform(
                    assignedScorecardToPublishOrPremiminary,
                    "publish scorecard",
                    securityFlags, messageContext);
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * The resource to be substituted is not consulted; only rights on the assignment decide.
     */
    public SecurityValidationResult canReplaceProfileWithResource(
        MessageContext messageContext,
        ResourceTaskAssignment resourceTaskAssignment,
        ResourceTaskAssignmentScope scope, Resource resource)
        throws RPMException
    {
        ContainerSecurityController controller = getContainerSecurityController(resourceTaskAssignment
            .getClass());
        if (controller != null)
        {
            CombinedSecurityFlags securityFlags = getCombinedSecurityFlags(
                resourceTaskAssignment, messageContext);
            if (securityFlags != null)
            {
                return controller
                    .canPerform(
                        resourceTaskAssignment,
                        "replace profile with resource",
                        securityFlags, messageContext);
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * Has its own operation name, distinct from canReplaceProfileWithResource, so the two
     * directions can be granted separately.
     */
    public SecurityValidationResult canReplaceResourceWithProfile(
        MessageContext messageContext,
        ResourceTaskAssignment resourceTaskAssignment,
        ResourceTaskAssignmentScope scope) throws RPMException
    {
        ContainerSecurityController controller = getContainerSecurityController(resourceTaskAssignment
            .getClass());
        if (controller != null)
        {
            CombinedSecurityFlags securityFlags = getCombinedSecurityFlags(
                resourceTaskAssignment, messageContext);
            if (securityFlags != null)
            {
                return controller
                    .canPerform(
                        resourceTaskAssignment,
                        "replace resource with profile",
                        securityFlags, messageContext);
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * Both the controller and the flags come from the workflow definition; associatedElement and
     * scope are not consulted.
     */
    public SecurityValidationResult canStartWorkflow(
        MessageContext messageContext, WorkflowProcess workflowProcess,
        RPMObject associatedElement, RunningWorkflowProcessScope scope)
        throws RPMException
    {
        ContainerSecurityController controller = getContainerSecurityController(workflowProcess
            .getClass());
        if (controller != null)
        {
            CombinedSecurityFlags securityFlags = getCombinedSecurityFlags(
                workflowProcess, messageContext);
            if (securityFlags != null)
            {
                return controller
                    .canPerform(
                        workflowProcess,
                        "start workflow",
                        securityFlags, messageContext);
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * Suspend, cancel and resume all check the single "manage workflow" operation on the running
     * process, so one right covers all three.
     */
    public SecurityValidationResult canSuspendWorkflow(
        MessageContext messageContext,
        RunningWorkflowProcess runningWorkflowProcess,
        RunningWorkflowProcessScope scope) throws RPMException
    {
        ContainerSecurityController controller = getContainerSecurityController(runningWorkflowProcess
            .getClass());
        if (controller != null)
        {
            CombinedSecurityFlags securityFlags = getCombinedSecurityFlags(
                runningWorkflowProcess, messageContext);
            if (securityFlags != null)
            {
                return controller
                    .canPerform(
                        runningWorkflowProcess,
                        "manage workflow",
                        securityFlags, messageContext);
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * Same check as canSuspendWorkflow and canResumeWorkflow; this overload takes no scope.
     */
    public SecurityValidationResult canCancelWorkflow(
        MessageContext messageContext,
        RunningWorkflowProcess runningWorkflowProcess) throws RPMException
    {
        ContainerSecurityController controller = getContainerSecurityController(runningWorkflowProcess
            .getClass());
        if (controller != null)
        {
            CombinedSecurityFlags securityFlags = getCombinedSecurityFlags(
                runningWorkflowProcess, messageContext);
            if (securityFlags != null)
            {
                return controller
                    .canPerform(
                        runningWorkflowProcess,
                        "manage workflow",
                        securityFlags, messageContext);
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * Identical to canSuspendWorkflow apart from the method name.
     */
    public SecurityValidationResult canResumeWorkflow(
        MessageContext messageContext,
        RunningWorkflowProcess runningWorkflowProcess,
        RunningWorkflowProcessScope scope) throws RPMException
    {
        ContainerSecurityController controller = getContainerSecurityController(runningWorkflowProcess
            .getClass());
        if (controller != null)
        {
            CombinedSecurityFlags securityFlags = getCombinedSecurityFlags(
                runningWorkflowProcess, messageContext);
            if (securityFlags != null)
            {
                return controller
                    .canPerform(
                        runningWorkflowProcess,
                        "manage workflow",
                        securityFlags, messageContext);
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * (non-Javadoc)
     * @see com.ibm.rpm.framework.security.controller.impl.SecurityControllerImpl#canView(com.ibm.rpm.framework.RPMObject,
     *      com.ibm.rpm.framework.MessageContext)
     */
    public SecurityValidationResult canView(RPMObject rpmObject,
        MessageContext messageContext) throws RPMException
    {
        // Timesheets and steps are decided here from role flags alone and never reach
        // super.canView.
        if (rpmObject instanceof AbstractTimesheet
            || rpmObject instanceof GenericStep)
        {
            CombinedSecurityFlags securityFlags = getCombinedSecurityFlags(
                rpmObject, messageContext);
            if (securityFlags != null)
            {
                // Viewing is refused only when the flags report all false. The message is "view "
                // followed by StringUtil's short name for the object's class.
                if (securityFlags.isALL_FALSE())
                {
                    return SecurityValidationResult
                        .makeFalseResult("view "
                            + StringUtil.getShortClassName(rpmObject.getClass()));
                }
                // Any other flags give UNDEFINED_RESULT rather than falling through to the
                // superclass, so no controller is consulted for these types.
                return SecurityValidationResult.UNDEFINED_RESULT;
            }
        }
        // Reached by every other type, and by a timesheet or step only if the flags were null,
        // which this class's getCombinedSecurityFlags never returns.
        return super.canView(rpmObject, messageContext);
    }

    /**
     * (non-Javadoc)
     * @see
     *  com.ibm.rpm.framework.security.controller.impl.SecurityControllerImpl#canDelete(com.ibm.rpm.framework.MessageContext,
     *      com.ibm.rpm.framework.RPMObject)
     */
    public SecurityValidationResult canDelete(MessageContext messageContext,
        RPMObject rpmObjectToDelete) throws RPMException
    {
        // Same special case as canView: timesheets and steps are judged only on whether their role
        // flags are all false.
        if (rpmObjectToDelete instanceof AbstractTimesheet
            || rpmObjectToDelete instanceof GenericStep)
        {
            CombinedSecurityFlags securityFlags = getCombinedSecurityFlags(
                rpmObjectToDelete, messageContext);
            if (securityFlags != null)
            {
                // The refusal message is "delete " followed by the short class name, matching the
                // form used by canView.
                if (securityFlags.isALL_FALSE())
                {
                    return SecurityValidationResult
                        .makeFalseResult("delete "
                            + StringUtil.getShortClassName(rpmObjectToDelete
                                .getClass()));
                }
                return SecurityValidationResult.UNDEFINED_RESULT;
            }
        }
        // All other types are handled by the superclass, which resolves controllers through
        // getContainerSecurityController and so through the role-based registry.
        return super.canDelete(messageContext, rpmObjectToDelete);
    }
}
