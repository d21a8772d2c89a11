package com.ibm.rpm.resource.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.resource.containers.ResourceRoleAssignment;

import java.util.ArrayList;
import java.util.List;

/**
 * <code>ResourceRoleAssignmentCheckpoint</code> - extends Abstract Checkpoint class and implements the CRUD validation for resource role assignment.
 */
public class ResourceRoleAssignmentCheckpoint extends AbstractCheckpoint
{
    /**
     * Filled once in the static block below with the 24 container classes that may own a role
     * assignment: document, pool, scope management and WBS types.
     */
    private static final List RESOURCEROLEASSIGNMENT_PARENTS  = new ArrayList();
    protected static ResourceRoleAssignmentCheckpoint instance;
    static Class abstractDocumentClass;
    static Class documentElementClass;
    static Class documentFolderClass;
    static Class noteMinutesClass;
    static Class poolClass;
    static Class actionClass;
    static Class changeRequestClass;
    static Class defectClass;
    static Class issueClass;
    static Class requirementClass;
    static Class riskClass;
    static Class scopeDeliverableClass;
    static Class scopeElementClass;
    static Class scopeFolderClass;
    static Class scopeMilestoneClass;
    static Class scopeSummaryTaskClass;
    static Class scopeTaskClass;
    static Class serviceRequestClass;
    static Class deliverableClass;
    static Class genericProjectClass;
    static Class milestoneClass;
    static Class summaryTaskClass;
    static Class taskClass;
    static Class workProductClass;
    static Class resourceRoleAssignmentClass;
    static{
        // Each entry is resolved by name and cached in its own static field; a single missing
        // class fails initialization of this checkpoint with NoClassDefFoundError, and every later
        // access then fails too.
        RESOURCEROLEASSIGNMENT_PARENTS.add(abstractDocumentClass == null                 ? (abstractDocumentClass = loadClass("com.ibm.rpm.document.containers.AbstractDocument"))               : abstractDocumentClass); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(documentElementClass == null                 ? (documentElementClass = loadClass("com.ibm.rpm.document.containers.DocumentElement"))               : documentElementClass); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(documentFolderClass == null                 ? (documentFolderClass = loadClass("com.ibm.rpm.document.containers.DocumentFolder"))               : documentFolderClass); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(noteMinutesClass == null                 ? (noteMinutesClass = loadClass("com.ibm.rpm.document.containers.NoteMinutes"))               : noteMinutesClass); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(poolClass == null                 ? (poolClass = loadClass("com.ibm.rpm.resource.containers.Pool"))               : poolClass); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(actionClass == null                 ? (actionClass = loadClass("com.ibm.rpm.scopemanagement.containers.Action"))               : actionClass); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(changeRequestClass == null                 ? (changeRequestClass = loadClass("com.ibm.rpm.scopemanagement.containers.ChangeRequest"))               : changeRequestClass); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(defectClass == null                 ? (defectClass = loadClass("com.ibm.rpm.scopemanagement.containers.Defect"))               : defectClass); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(issueClass == null                 ? (issueClass = loadClass("com.ibm.rpm.scopemanagement.containers.Issue"))               : issueClass); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(requirementClass == null                 ? (requirementClass = loadClass("com.ibm.rpm.scopemanagement.containers.Requirement"))               : requirementClass); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(riskClass == null                 ? (riskClass = loadClass("com.ibm.rpm.scopemanagement.containers.Risk"))               : riskClass); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(scopeDeliverableClass == null                 ? (scopeDeliverableClass = loadClass("com.ibm.rpm.scopemanagement.containers.ScopeDeliverable"))               : scopeDeliverableClass); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(scopeElementClass == null                 ? (scopeElementClass = loadClass("com.ibm.rpm.scopemanagement.containers.ScopeElement"))               : scopeElementClass); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(scopeFolderClass == null                 ? (scopeFolderClass = loadClass("com.ibm.rpm.scopemanagement.containers.ScopeFolder"))               : scopeFolderClass); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(scopeMilestoneClass == null                 ? (scopeMilestoneClass = loadClass("com.ibm.rpm.scopemanagement.containers.ScopeMilestone"))               : scopeMilestoneClass); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(scopeSummaryTaskClass == null                 ? (scopeSummaryTaskClass = loadClass("com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask"))               : scopeSummaryTaskClass); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(scopeTaskClass == null                 ? (scopeTaskClass = loadClass("com.ibm.rpm.scopemanagement.containers.ScopeTask"))               : scopeTaskClass); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(serviceRequestClass == null                 ? (serviceRequestClass = loadClass("com.ibm.rpm.scopemanagement.containers.ServiceRequest"))               : serviceRequestClass); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(deliverableClass == null                 ? (deliverableClass = loadClass("com.ibm.rpm.wbs.containers.Deliverable"))               : deliverableClass); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(genericProjectClass == null                 ? (genericProjectClass = loadClass("com.ibm.rpm.wbs.containers.GenericProject"))               : genericProjectClass); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(milestoneClass == null                 ? (milestoneClass = loadClass("com.ibm.rpm.wbs.containers.Milestone"))               : milestoneClass); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(summaryTaskClass == null                 ? (summaryTaskClass = loadClass("com.ibm.rpm.wbs.containers.SummaryTask"))               : summaryTaskClass); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(taskClass == null                 ? (taskClass = loadClass("com.ibm.rpm.wbs.containers.Task"))               : taskClass); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(workProductClass == null                 ? (workProductClass = loadClass("com.ibm.rpm.wbs.containers.WorkProduct"))               : workProductClass); 
        // The singleton is created only after all parent classes are in the list, so getInstance
        // never returns a checkpoint with a partial parent list.
        instance = new ResourceRoleAssignmentCheckpoint();
}

    /**
     * Get instance of ResourceRoleAssignmentCheckpoint.
     * 
     * @return instance
     */
    public static ResourceRoleAssignmentCheckpoint getInstance()
    {
        return instance;
    }

    /**
     * 
     * @param rpmObject this is a Object of rpm
     * @param rpmScope this is a Instance of RPM Object Scope
     * @param msgCtx this is a Instance of MessageContext
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx)
    {
        // Parent check runs before the type check; an invalid parent does not stop the checks that
        // follow.
        super.isValidParent(rpmObject, msgCtx, false, RESOURCEROLEASSIGNMENT_PARENTS);
        // The assignment class is loaded only on the first save and cached afterwards; when the
        // object is not a ResourceRoleAssignment, validation stops here, before the cast.
        if (!GenericValidator.validateInstance(rpmObject, resourceRoleAssignmentClass == null ? (resourceRoleAssignmentClass = loadClass("com.ibm.rpm.resource.containers.ResourceRoleAssignment")) : resourceRoleAssignmentClass, msgCtx))
        {
            return;
        }
        // The cast is safe only because validateInstance returned true above.
        ResourceRoleAssignment mainRRA = (ResourceRoleAssignment) rpmObject;
        // A role assignment must name a resource; a missing one is reported through msgCtx and
        // does not throw.
        GenericValidator.validateMandatory( mainRRA, "resource", mainRRA.getResource(), msgCtx );
    }
    
    /**
     * Changes ClassNotFoundException into NoClassDefFoundError with the cause attached, so the
     * static block can use it without a checked exception.
     */
    static Class loadClass(final String className){
        try{
            return Class.forName(className);
        }  catch(ClassNotFoundException e){
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }

    }

}
