/*
 * Limits which container types may sit directly above a scope summary task when it is saved. A
 * static list of nine allowed parent classes is built once when the class loads. The single shared
 * instance returned by getInstance passes that list to the inherited aggregate-scope save
 * validation.
 */
package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkpoints for ScopeSummaryTask.
 */
public class ScopeSummaryTaskCheckpoint extends AbstractAggregateScopeCheckpoint {

    /** These types can be the parents of a Scope Summary Task */
    private final static List SCOPESUMMARYTASK_PARENTS;
    static {
        // The static block runs before the instance field below is initialised, so the list is
        // complete before any caller can obtain the checkpoint.
        SCOPESUMMARYTASK_PARENTS = new ArrayList();
        {
            SCOPESUMMARYTASK_PARENTS.add(com.ibm.rpm.scopemanagement.containers.Action.class);
            SCOPESUMMARYTASK_PARENTS.add(com.ibm.rpm.scopemanagement.containers.Issue.class);
            SCOPESUMMARYTASK_PARENTS.add(com.ibm.rpm.scopemanagement.containers.ChangeRequest.class);
            SCOPESUMMARYTASK_PARENTS.add(com.ibm.rpm.scopemanagement.containers.Defect.class);
            SCOPESUMMARYTASK_PARENTS.add(com.ibm.rpm.scopemanagement.containers.Requirement.class);
            SCOPESUMMARYTASK_PARENTS.add(com.ibm.rpm.scopemanagement.containers.Risk.class);
            SCOPESUMMARYTASK_PARENTS.add(com.ibm.rpm.scopemanagement.containers.ServiceRequest.class);
            // ScopeSummaryTask is itself an allowed parent, so summary tasks may nest under one
            // another.
            SCOPESUMMARYTASK_PARENTS.add(com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask.class);
            SCOPESUMMARYTASK_PARENTS.add(com.ibm.rpm.scopemanagement.containers.ScopeDeliverable.class);
        }
    }

    // static instance (singleton)
    protected static ScopeSummaryTaskCheckpoint instance = new ScopeSummaryTaskCheckpoint();

    /**
     * Returns static instance.
     * 
     * @return ScopeSummaryTaskCheckpoint
     */
    public static ScopeSummaryTaskCheckpoint getInstance() {
        return instance;
    }

    /**
     * Validates a ScopeSummaryTask before it is saved, including its allowed parent types.
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // rpmScope is not passed on; the parent-type check runs in the inherited validateSave,
        // using the list above and the true flag.
        super.validateSave(rpmObject, msgCtx, true, SCOPESUMMARYTASK_PARENTS);
    }

}
