package com.ibm.rpm.wbs.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeDeliverable;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeMilestone;
import com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask;
import com.ibm.rpm.scopemanagement.containers.ScopeTask;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.containers.WorkProduct;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkpoint class for Resource Task Assignment object.
 * 
 */
public class ResourceTaskAssignmentCheckpoint extends AbstractCheckpoint {

    /** List of possible parents for RESOURCE task assignment container. */
    private static final List RESOURCE_TASK_ASSIGNMENT_PARENT_LIST = new ArrayList();
    static {
        RESOURCE_TASK_ASSIGNMENT_PARENT_LIST.add(Proposal.class);
        RESOURCE_TASK_ASSIGNMENT_PARENT_LIST.add(Project.class);
        RESOURCE_TASK_ASSIGNMENT_PARENT_LIST.add(WorkOrganization.class);
        RESOURCE_TASK_ASSIGNMENT_PARENT_LIST.add(Deliverable.class);
        RESOURCE_TASK_ASSIGNMENT_PARENT_LIST.add(WorkProduct.class);
        RESOURCE_TASK_ASSIGNMENT_PARENT_LIST.add(SummaryTask.class);
        RESOURCE_TASK_ASSIGNMENT_PARENT_LIST.add(Milestone.class);
        RESOURCE_TASK_ASSIGNMENT_PARENT_LIST.add(Task.class);
        RESOURCE_TASK_ASSIGNMENT_PARENT_LIST.add(ChangeRequest.class);
        RESOURCE_TASK_ASSIGNMENT_PARENT_LIST.add(Defect.class);
        RESOURCE_TASK_ASSIGNMENT_PARENT_LIST.add(Requirement.class);
        RESOURCE_TASK_ASSIGNMENT_PARENT_LIST.add(Risk.class);
        RESOURCE_TASK_ASSIGNMENT_PARENT_LIST.add(Issue.class);
        RESOURCE_TASK_ASSIGNMENT_PARENT_LIST.add(ScopeTask.class);
        RESOURCE_TASK_ASSIGNMENT_PARENT_LIST.add(ServiceRequest.class);
        RESOURCE_TASK_ASSIGNMENT_PARENT_LIST.add(Action.class);
        RESOURCE_TASK_ASSIGNMENT_PARENT_LIST.add(ScopeDeliverable.class);
        RESOURCE_TASK_ASSIGNMENT_PARENT_LIST.add(ScopeSummaryTask.class);
        RESOURCE_TASK_ASSIGNMENT_PARENT_LIST.add(ScopeMilestone.class);
    }

    /** Unique instance of checkpoint. */
    protected static ResourceTaskAssignmentCheckpoint instance = new ResourceTaskAssignmentCheckpoint();

    /**
     * Gets unique instance of checkpoint.
     * 
     * @return unique instance
     */
    public static ResourceTaskAssignmentCheckpoint getInstance() {
        return instance;
    }

    /**
     * Invoked by framework for Save action. Contains checkpoint logic for saving in following order:
     * <ol>
     * <li>isValidParent() = Checks that a ResourceTaskAssignment is created under an allowed type of
     * container.</li>
     * <li>validateReadOnly() for assignmentStatus = Reports a modified assignmentStatus and restores
     * the value loaded from database.</li>
     * <li>validateReadOnly() for resourceType = Reports a modified resourceType.</li>
     * <li>validateMandatory() = Checks if securityRole field is set.</li>
     * <li>Checks if resource or profile is set when field id does not have a value (insert case).</li>
     * <li>When profile is set:
     * <ul>
     * <li>validateConditionalMandatory() for taskAssignment = Checks if taskAssignment is set.</li>
     * <li>Checks that resource and profile are not both set.</li>
     * <li>Checks that the parent has a project and that a profile is allowed for its assignment type,
     * then validates the profile with ProfileCheckpoint.</li>
     * </ul>
     * </li>
     * <li>Otherwise, when resource and taskAssignment are set:
     * <ul>
     * <li>Checks if the resource has a calendar.</li>
     * <li>Checks if a WorkElement parent has a containing project.</li>
     * </ul>
     * </li></ol>
     * 
     * @param object
     *            represents the content of the object as it came in
     * @param scope
     *            represents the customer scope, telling us what the customer would like to handle
     *            from the incoming object. Whatever scope is not set will have to be loaded from
     *            database.
     * @param context
     *            keeps exceptions that are thrown during the checkpoint run and any other global
     *            parameters
     */
    public void validateSave(RPMObject object, RPMObjectScope scope, MessageContext context) {
        // The parent is checked before the instance check, so a bad parent is reported even when
        // the object has the wrong type.
        super.isValidParent(object, context, true, true, RESOURCE_TASK_ASSIGNMENT_PARENT_LIST);
        // Stops here when the object is not a ResourceTaskAssignment, because every later step
        // casts to that type.
        if (!GenericValidator.validateInstance(object, ResourceTaskAssignment.class, context)) {
            return;
        }
        ResourceTaskAssignment resourceTaskAssignment = (ResourceTaskAssignment) object;
        // The scope is cast without a check and may be null; every use below checks rtaScope for
        // null before using it.
        ResourceTaskAssignmentScope rtaScope = (ResourceTaskAssignmentScope) scope;

        // A modified assignment status is reported as read-only and replaced by the stored value.
        if (rtaScope != null && rtaScope.isAssignmentStatus()) {
            if (resourceTaskAssignment.testAssignmentStatusModified()) {
                GenericValidator.validateReadOnly(resourceTaskAssignment, "assignmentStatus", context);
                // The assignment is reloaded so the stored status can overwrite the incoming one;
                // the reload only happens when the status was actually changed.
                ResourceTaskAssignment rtaFromDB = loadAssignment(resourceTaskAssignment, rtaScope, context);
                // When the reload fails or the assignment has no ID, loadAssignment returns an
                // empty object, so the status is set from that object's default value.
                resourceTaskAssignment.setAssignmentStatus(rtaFromDB.getAssignmentStatus());
            }
        }
        // The resource type follows from the resource or profile set (createObject sets it), so a
        // sent one is reported as read only.
        if (resourceTaskAssignment.testResourceTypeModified()) {
            GenericValidator.validateReadOnly(resourceTaskAssignment, "resourceType", context);
        }
        GenericValidator.validateMandatory(resourceTaskAssignment, "securityRole", resourceTaskAssignment
            .getSecurityRole(), context);
        // Checks if resource or profile was set.
        if (resourceTaskAssignment.getID() == null && resourceTaskAssignment.getResource() == null
                && resourceTaskAssignment.getProfile() == null) {
            String[] messageParameters = { new StringBuffer().append(
                StringUtil.getShortClassName(resourceTaskAssignment.getClass())).append(" ").append(
                "resource").append(" or ").append("profile")
                .toString() };
            RPMException e = new RPMException(ErrorCodes.MANDATORY, messageParameters,
                    resourceTaskAssignment.getClass().getName(), "resource or profile", resourceTaskAssignment
                        .getID());
            addException(e, context);
        }
        // A set profile takes precedence: the resource-only checks in the else branch are skipped,
        // even when a resource is also set and is reported as a conflict.
        if (resourceTaskAssignment.getProfile() != null) {
            GenericValidator.validateConditionalMandatory(resourceTaskAssignment,
                    "taskAssignment", resourceTaskAssignment.getTaskAssignment(),
                    "profile contains a value.", context);
            // Resource and profile exclude each other; both being set is reported but does not
            // stop the profile checks.
            if (resourceTaskAssignment.getResource() != null) {
                String[] messageParameters = {
                        StringUtil.getShortClassName(resourceTaskAssignment.getClass()),
                        "profile", "resource" };
                RPMException e = new RPMException(ErrorCodes.NULL_REQUIRED_WHEN_FIELD_VALUE_EXISTS, messageParameters,
                        resourceTaskAssignment.getClass().getName(), "profile",
                        resourceTaskAssignment.getID());
                addException(e, context);
            }
            // Profile checks run only when nothing has failed so far and the caller asked for the
            // profile scope; a failed earlier step, or a null scope, skips them entirely.
            if (context.isSuccessful() && rtaScope != null && rtaScope.getProfile() != null) {
                RPMObject parent = resourceTaskAssignment.getParent();
                // A parent that is not a WorkElement is cast to ScopeElement, so any other parent
                // type throws ClassCastException here rather than being reported through the
                // context.
                GenericProject project = parent == null ? null
                        : parent instanceof WorkElement ? (GenericProject) ((WorkElement) parent).getContainingProject()
                                : ((ScopeElement) parent).getProject();
                // With no parent the project lookup is skipped entirely, and no profile error is
                // raised for a missing project.
                if (parent != null) {
                    GenericValidator.validateMandatoryID(resourceTaskAssignment.getProfile(),
                            "- the project associated with the ResourceTaskAssignment's WorkElement or ScopeElement parent",
                            project, context);
                }
                // A profile is not allowed when the project has no assignment type, or when the
                // project is duration planned and the assignment is not placed directly on it.
                if (parent != null
                        && project != null
                        && (project.getAssignmentType() == null || project.getAssignmentType().getValue()
                            .equals("Duration")
                                && !(parent instanceof GenericProject))) {
                    // The exception carries only the profile's class name, so the message names
                    // the profile type, not this assignment.
                    RPMException e = new RPMException(com.ibm.rpm.wbs.constants.ErrorCodes.PROFILE_GRANDPARENT_ASSIGNMENT_TYPE_INVALID, resourceTaskAssignment.getProfile().getClass().getName());
                    addException(e, context);
                }
                // Marks the profile as modified before delegating, so ProfileCheckpoint validates
                // it as changed data even when only this assignment was edited.
                resourceTaskAssignment.getProfile().setModified();
                ProfileCheckpoint.getInstance().validateSave(resourceTaskAssignment.getProfile(),
                        ((ResourceTaskAssignmentScope) scope).getProfile(), context);
            }
        }
        else if (resourceTaskAssignment.getResource() != null && resourceTaskAssignment.getTaskAssignment() != null) {
            // A resource must have a calendar; errors 400007 here and below use the same code and
            // differ only in which field they name.
            if (resourceTaskAssignment.getResource().getCalendar() == null) {
                String[] messageParameters = {
                        new StringBuffer().append(StringUtil.getShortClassName(resourceTaskAssignment.getClass()))
                                .append(": ").append("Resource calendar").toString(),
                        "the ResourceTaskAssigment's resource field is not null" };
                RPMException e = new RPMException(ErrorCodes.CONDITIONAL_MANDATORY, messageParameters,
                        StringUtil.getShortClassName(resourceTaskAssignment.getClass()), "Resource calendar", resourceTaskAssignment.getID());
                addException(e, context);
            }
            // Only WorkElement parents need a containing project; scope-element parents are not
            // checked in this branch.
            if (resourceTaskAssignment.getParent() instanceof WorkElement) {
                if (((WorkElement) resourceTaskAssignment.getParent()).getContainingProject() == null) {
                    String[] messageParameters = {
                            new StringBuffer().append(StringUtil.getShortClassName(resourceTaskAssignment.getClass()))
                                    .append(": ").append("parent WorkElement's containingProject").toString(),
                            "the ResourceTaskAssigment's resource field is not null" };
                    RPMException e = new RPMException(ErrorCodes.CONDITIONAL_MANDATORY, messageParameters,
                            StringUtil.getShortClassName(resourceTaskAssignment.getClass()),
                            "parent WorkElement's containingProject", resourceTaskAssignment.getID());
                    addException(e, context);
                }
            }
        }
    }

    /**
     * Checks that the resource assignment can be replaced with a profile: it must hold the resource
     * and the task assignment that the replacement converts.
     * 
     * @param resourceTaskAssignment
     *            the resource assignment that is to be replaced.
     * @param rtaScope
     *            scope of the reloaded assignment.
     * @param context
     *            keeps exceptions that are thrown during the checkpoint run.
     * @return true if the replacement can go on.
     */
    public boolean canReplaceResourceWithProfile(ResourceTaskAssignment resourceTaskAssignment,
            ResourceTaskAssignmentScope rtaScope, MessageContext context) {
        GenericValidator.validateMandatory(resourceTaskAssignment, "resource", resourceTaskAssignment
            .getResource(), context);
        GenericValidator.validateMandatory(resourceTaskAssignment, "taskAssignment", resourceTaskAssignment
            .getTaskAssignment(), context);
        return context.isSuccessful();
    }

    /**
     * Checks that the profile assignment can be replaced with the resource: the assignment must
     * hold its parent and profile, and a resource must be given.
     * 
     * @param profileAssignment
     *            the profile assignment.
     * @param rtaScope
     *            scope of the reloaded assignment.
     * @param resource
     *            the resource that replaces the profile.
     * @param context
     *            keeps exceptions that are thrown during the checkpoint run.
     * @return true if the replacement can go on.
     */
    public boolean canReplaceProfileWithResource(ResourceTaskAssignment profileAssignment,
            ResourceTaskAssignmentScope rtaScope, Resource resource, MessageContext context) {
        GenericValidator.validateMandatory(profileAssignment, "parent", profileAssignment.getParent(), context);
        GenericValidator.validateMandatory(profileAssignment, "profile", profileAssignment.getProfile(), context);
        GenericValidator.validateMandatory(profileAssignment, "resource", resource, context);
        return context.isSuccessful();
    }

    /**
     * Loads resource task assignment from database with the given scope.
     * 
     * @param resourceTaskAssignment
     *            resource task assignment to be loaded from database.
     * @param rtaScope
     *            scope used for loading object from database.
     * @param context
     *            keeps exceptions that are thrown during the checkpoint run and any other global
     *            parameters.
     * @return ResourceTaskAssignment object loaded from database, or an empty one if it has no ID or
     *         could not be loaded.
     */
    private ResourceTaskAssignment loadAssignment(ResourceTaskAssignment resourceTaskAssignment,
            ResourceTaskAssignmentScope rtaScope, MessageContext context) {
        ResourceTaskAssignment objectLoadedFromdbwithALLscopes = null;
        if (resourceTaskAssignment.getID() != null) {
            try {
                RPMObjectManager manager = RPMManagerFactory.getInstance().getRPMObjectManager(
                    ResourceTaskAssignment.class);
                // Loads with the caller's scope, so only the fields that scope selects are filled
                // in.
                objectLoadedFromdbwithALLscopes = (ResourceTaskAssignment) manager.loadByPrimaryKey(
                    resourceTaskAssignment, rtaScope, context, false);
            }
            catch (Exception e) {
                RPMException rpmException = new RPMException(e);
                rpmException.assignContainer(resourceTaskAssignment);
                addException(rpmException, context);
            }
        }
        // Callers always get a non-null object, so they can read fields without a null check;
        // failures are reported through the context instead.
        if (objectLoadedFromdbwithALLscopes == null) {
            objectLoadedFromdbwithALLscopes = new ResourceTaskAssignment();
        }
        return objectLoadedFromdbwithALLscopes;
    }
}
