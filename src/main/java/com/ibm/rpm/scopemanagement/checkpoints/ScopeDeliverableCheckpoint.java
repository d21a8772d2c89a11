package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.wbs.containers.Deliverable;

import java.util.ArrayList;
import java.util.List;

/**
 * Validation checkpoint which is responsible for validation of deliverables associated with scope.
 * A shared instance is available through {@link #getInstance()}.
 */
public class ScopeDeliverableCheckpoint extends AbstractAggregateScopeCheckpoint {
    /**
     * These are the types allowed as the owner of a scope deliverable; order in the list does not
     * matter for membership.
     */
    private final static List SCOPEDELIVERABLE_PARENTS;
    static {
        SCOPEDELIVERABLE_PARENTS = new ArrayList();
        SCOPEDELIVERABLE_PARENTS.add(Action.class);
        SCOPEDELIVERABLE_PARENTS.add(Issue.class);
        SCOPEDELIVERABLE_PARENTS.add(ChangeRequest.class);
        SCOPEDELIVERABLE_PARENTS.add(Defect.class);
        SCOPEDELIVERABLE_PARENTS.add(Requirement.class);
        SCOPEDELIVERABLE_PARENTS.add(Risk.class);
        SCOPEDELIVERABLE_PARENTS.add(ServiceRequest.class);
        SCOPEDELIVERABLE_PARENTS.add(ScopeSummaryTask.class);
        // A WBS Deliverable is also accepted, so scope deliverables can hang off the work
        // breakdown structure as well as scope elements.
        SCOPEDELIVERABLE_PARENTS.add(Deliverable.class);
    }
    /**
     * Declared after the static block so the list is filled before the shared instance exists.
     */
    protected static ScopeDeliverableCheckpoint instance = new ScopeDeliverableCheckpoint();

    /**
     * Static accessor method which returns the shared instance of ScopeDeliverableCheckpoint class.
     * 
     * @return the shared instance of ScopeDeliverableCheckpoint class.
     */
    public static ScopeDeliverableCheckpoint getInstance() {
        return instance;
    }

    /**
     * Verifies validity of ScopeDeliverable instance.
     * 
     * @param rpmObject the ScopeDeliverable instance.
     * @param rpmScope contains details what part of ScopeDeliverable instance is actually to
     *        validate.
     * @param msgCtx context for recording messages during validation
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // Passing true makes a parent mandatory; the scope argument is not forwarded.
        super.validateSave(rpmObject, msgCtx, true, SCOPEDELIVERABLE_PARENTS);
    }
}
