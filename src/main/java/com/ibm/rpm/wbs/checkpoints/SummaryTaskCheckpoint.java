/*
 * Checks a summary task before it is saved. The superclass first runs the shared project-activity
 * checks against a fixed list of allowed parent types. When the scope asks for the state and the
 * task's state was changed, the code looks up the task's linked scope element. It then checks the
 * state value against the state type that matches that element's kind. A single shared instance is
 * handed out through the static getter.
 */
package com.ibm.rpm.wbs.checkpoints;

import com.ibm.rpm.applicationadministration.containers.ActionState;
import com.ibm.rpm.applicationadministration.containers.ChangeRequestState;
import com.ibm.rpm.applicationadministration.containers.DefectState;
import com.ibm.rpm.applicationadministration.containers.DeliverableState;
import com.ibm.rpm.applicationadministration.containers.IssueState;
import com.ibm.rpm.applicationadministration.containers.RequirementState;
import com.ibm.rpm.applicationadministration.containers.RiskState;
import com.ibm.rpm.applicationadministration.containers.ServiceRequestState;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.util.ScopeManagementUtil;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.containers.WorkProduct;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.ArrayList;
import java.util.List;

public class SummaryTaskCheckpoint
    extends AbstractProjectActivityCheckpoint
{
    /**
     * Parent container types passed to the superclass save check. The static block fills it once
     * and nothing in this class changes it afterwards, so every call shares it.
     */
    private static final List SUMMARYTASK_PARENT_LIST = new ArrayList();

    /**
     * Created eagerly when the class loads; getInstance returns this field and builds no new
     * object.
     */
    protected static SummaryTaskCheckpoint instance = new SummaryTaskCheckpoint();

    static {
        SUMMARYTASK_PARENT_LIST.add(Proposal.class);
        SUMMARYTASK_PARENT_LIST.add(Project.class);
        SUMMARYTASK_PARENT_LIST.add(WorkOrganization.class);
        SUMMARYTASK_PARENT_LIST.add(Deliverable.class);
        SUMMARYTASK_PARENT_LIST.add(WorkProduct.class);
        SUMMARYTASK_PARENT_LIST.add(SummaryTask.class);
    }

    /**
     * Getter for the singleton's instance
     */
    public static SummaryTaskCheckpoint getInstance() {
        return instance;
    }

    /**
     * Casts its arguments to SummaryTask and WorkElementScope without checking, so passing any
     * other types throws ClassCastException.
     */
    public void validateSave(
        final RPMObject rpmObject,
        final RPMObjectScope rpmScope,
        final MessageContext msgCtx)
    {
        // The shared checks run before the state check, so their messages come first in msgCtx.
        super.validateSave(rpmObject, rpmScope, msgCtx, true, SUMMARYTASK_PARENT_LIST);
        final SummaryTask summaryTask = (SummaryTask) rpmObject;
        final WorkElementScope scope = (WorkElementScope) rpmScope;
        // The state check runs only if a scope was given, that scope includes the state, and the
        // task's state was modified. A null scope skips it entirely.
        if (scope != null && scope.isState()) {
            if (summaryTask.testStateModified()) {
                ScopeElement correspondingScopeElement = null;
                try {
                    // find corresponding scope element
                    correspondingScopeElement = ((WorkElement) ScopeManagementUtil.loadScopeElement(rpmObject, msgCtx)).getScopeElement();
                } catch (Exception ex) {
                    // The error is recorded without throwing and correspondingScopeElement stays
                    // null, so the checks below fall through to the deliverable states.
                    msgCtx.addExceptionNoThrow(ex);
                }
                // The first matching instanceof picks the state type the value must belong to. For
                // example, a Defect element checks the state against DefectState.
                if (correspondingScopeElement instanceof Action) {
                    GenericValidator.validateType(rpmObject, ActionState.class, "state", summaryTask.getState(), msgCtx);
                } else if (correspondingScopeElement instanceof ChangeRequest) {
                    GenericValidator.validateType(rpmObject, ChangeRequestState.class, "state", summaryTask.getState(), msgCtx);
                } else if (correspondingScopeElement instanceof Defect) {
                    GenericValidator.validateType(rpmObject, DefectState.class, "state", summaryTask.getState(), msgCtx);
                } else if (correspondingScopeElement instanceof Issue) {
                    GenericValidator.validateType(rpmObject, IssueState.class, "state", summaryTask.getState(), msgCtx);
                } else if (correspondingScopeElement instanceof Requirement) {
                    GenericValidator.validateType(rpmObject, RequirementState.class, "state", summaryTask.getState(), msgCtx);
                } else if (correspondingScopeElement instanceof Risk) {
                    GenericValidator.validateType(rpmObject, RiskState.class, "state", summaryTask.getState(), msgCtx);
                } else if (correspondingScopeElement instanceof ServiceRequest) {
                    GenericValidator.validateType(rpmObject, ServiceRequestState.class, "state", summaryTask.getState(), msgCtx);
                } else { // any other or missing element uses the deliverable states
                    // instanceof is false for null, so a failed lookup also lands here.
                    GenericValidator.validateType(rpmObject, DeliverableState.class, "state", summaryTask.getState(), msgCtx);
                }
            }
        }
    }
}
