/*
 * Validates a resource role assignment before it is saved. A static initializer fills a list of
 * permitted parent classes and creates the one shared checkpoint that getInstance returns.
 * validateSave checks the object's parent against that list through the inherited isValidParent,
 * then confirms the object is a ResourceRoleAssignment, and only then requires its resource to be
 * set. Every problem found is reported into the supplied MessageContext rather than thrown.
 */
package com.ibm.rpm.resource.checkpoints;

import com.ibm.rpm.document.containers.AbstractDocument;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.containers.NoteMinutes;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.ResourceRoleAssignment;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeDeliverable;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ScopeMilestone;
import com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask;
import com.ibm.rpm.scopemanagement.containers.ScopeTask;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * <code>ResourceRoleAssignmentCheckpoint</code> - extends Abstract Checkpoint class and implements the CRUD validation for resource role assignment.
 */
public class ResourceRoleAssignmentCheckpoint extends AbstractCheckpoint
{
    /**
     * Raw list of Class objects naming the types a role assignment may sit under; it is filled
     * once in the static block below and only read afterwards, by validateSave.
     */
    private static final List RESOURCEROLEASSIGNMENT_PARENTS  = new ArrayList();
    protected static ResourceRoleAssignmentCheckpoint instance;
    static{
        // The list holds 24 parent types, covering documents, pools, scope management items and
        // work breakdown items; a new parent type must be added here or its assignments will fail
        // the parent check.
        RESOURCEROLEASSIGNMENT_PARENTS.add(AbstractDocument.class); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(DocumentElement.class); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(DocumentFolder.class); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(NoteMinutes.class); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(Pool.class); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(Action.class); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(ChangeRequest.class); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(Defect.class); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(Issue.class); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(Requirement.class); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(Risk.class); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(ScopeDeliverable.class); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(ScopeElement.class); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(ScopeFolder.class); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(ScopeMilestone.class); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(ScopeSummaryTask.class); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(ScopeTask.class); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(ServiceRequest.class); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(Deliverable.class); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(GenericProject.class); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(Milestone.class); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(SummaryTask.class); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(Task.class); 
        RESOURCEROLEASSIGNMENT_PARENTS.add(WorkProduct.class); 
        // Created last in the static block, so any caller reaching the instance through
        // getInstance sees the parent list already filled.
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
        // Execution continues after this check whatever it finds, so a single save can collect
        // parent, type and mandatory-field messages together in msgCtx.
        super.isValidParent(rpmObject, msgCtx, false, RESOURCEROLEASSIGNMENT_PARENTS);
        // When the object is not a ResourceRoleAssignment, validation stops here, before the cast.
        if (!GenericValidator.validateInstance(rpmObject, ResourceRoleAssignment.class, msgCtx))
        {
            return;
        }
        ResourceRoleAssignment mainRRA = (ResourceRoleAssignment) rpmObject;
        // The string "resource" is the field label passed with the message when getResource yields
        // no value.
        GenericValidator.validateMandatory( mainRRA, "resource", mainRRA.getResource(), msgCtx );
    }

}
