package com.ibm.rpm.wbs.checkpoints;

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
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton checkpoint that validates summary tasks on save, including their allowed parents and,
 * when requested, their state.
 */
public class SummaryTaskCheckpoint
    extends AbstractProjectActivityCheckpoint
{
    /**
     * Classes accepted as the parent of a summary task; passed to the parent check in
     * validateSave.
     */
    private static final List SUMMARYTASK_PARENT_LIST = new ArrayList();

    /**
     * Created after the parent list is declared but before the static block fills it, so the
     * instance must not read the list in its constructor.
     */
    protected static SummaryTaskCheckpoint instance = new SummaryTaskCheckpoint();

    static Class proposalClass;
    static Class projectClass;
    static Class workOrganizationClass;
    static Class deliverableClass;
    static Class workProductClass;
    static Class summaryTaskClass;

    static {
        // Each entry is loaded once and cached in its static field; the null test lets a later
        // lookup reuse the cached class.
        SUMMARYTASK_PARENT_LIST.add((proposalClass == null) ? (proposalClass = classForName("com.ibm.rpm.wbs.containers.Proposal")) : proposalClass);
        SUMMARYTASK_PARENT_LIST.add((projectClass == null) ? (projectClass = classForName("com.ibm.rpm.wbs.containers.Project")) : projectClass);
        SUMMARYTASK_PARENT_LIST.add((workOrganizationClass == null) ? (workOrganizationClass = classForName("com.ibm.rpm.wbs.containers.WorkOrganization")) : workOrganizationClass);
        SUMMARYTASK_PARENT_LIST.add((deliverableClass == null) ? (deliverableClass = classForName("com.ibm.rpm.wbs.containers.Deliverable")) : deliverableClass);
        SUMMARYTASK_PARENT_LIST.add((workProductClass == null) ? (workProductClass = classForName("com.ibm.rpm.wbs.containers.WorkProduct")) : workProductClass);
        SUMMARYTASK_PARENT_LIST.add((summaryTaskClass == null) ? (summaryTaskClass = classForName("com.ibm.rpm.wbs.containers.SummaryTask")) : summaryTaskClass);
    }

    /**
     * Getter for the singleton's instance
     */
    public static SummaryTaskCheckpoint getInstance() {
        return instance;
    }

    /**
     * State classes are resolved lazily, on the first save that needs each one, and then cached in
     * these fields.
     */
    static Class actionStateClass;
    static Class changeRequestStateClass;
    static Class defectStateClass;
    static Class issueStateClass;
    static Class requirementStateClass;
    static Class riskStateClass;
    static Class serviceRequestStateClass;
    static Class deliverableStateClass;

    public void validateSave(
        final RPMObject rpmObject,
        final RPMObjectScope rpmScope,
        final MessageContext msgCtx)
    {
        // The base check runs first and always, with the summary-task parent list, whether or not
        // the state check follows.
        super.validateSave(rpmObject, rpmScope, msgCtx, true, SUMMARYTASK_PARENT_LIST);
        final SummaryTask summaryTask = (SummaryTask) rpmObject;
        final WorkElementScope scope = (WorkElementScope) rpmScope;
        // State is checked only when the scope asks for it and the state was modified; otherwise
        // only the base validation runs.
        if (scope != null && scope.isState()) {
            if (summaryTask.testStateModified()) {
                ScopeElement correspondingScopeElement = null;
                try {
                    // find corresponding scope element
                    correspondingScopeElement = ((WorkElement) ScopeManagementUtil.loadScopeElement(rpmObject, msgCtx)).getScopeElement();
                } catch (Exception ex) {
                    // A failed lookup is recorded without throwing, so the element stays null and
                    // the final branch applies the deliverable states.
                    msgCtx.addExceptionNoThrow(ex);
                }
                // The order of these tests matters only if one element type extends another; the
                // first match picks the state class.
                if (correspondingScopeElement instanceof Action) {
                    GenericValidator.validateType(rpmObject, (actionStateClass == null) ? (actionStateClass = classForName("com.ibm.rpm.applicationadministration.containers.ActionState")) : actionStateClass, "state", summaryTask.getState(), msgCtx);
                } else if (correspondingScopeElement instanceof ChangeRequest) {
                    GenericValidator.validateType(rpmObject, (changeRequestStateClass == null) ? (changeRequestStateClass = classForName("com.ibm.rpm.applicationadministration.containers.ChangeRequestState")) : changeRequestStateClass, "state", summaryTask.getState(), msgCtx);
                } else if (correspondingScopeElement instanceof Defect) {
                    GenericValidator.validateType(rpmObject, (defectStateClass == null) ? (defectStateClass = classForName("com.ibm.rpm.applicationadministration.containers.DefectState")) : defectStateClass, "state", summaryTask.getState(), msgCtx);
                } else if (correspondingScopeElement instanceof Issue) {
                    GenericValidator.validateType(rpmObject, (issueStateClass == null) ? (issueStateClass = classForName("com.ibm.rpm.applicationadministration.containers.IssueState")) : issueStateClass, "state", summaryTask.getState(), msgCtx);
                } else if (correspondingScopeElement instanceof Requirement) {
                    GenericValidator.validateType(rpmObject, (requirementStateClass == null) ? (requirementStateClass = classForName("com.ibm.rpm.applicationadministration.containers.RequirementState")) : requirementStateClass, "state", summaryTask.getState(), msgCtx);
                } else if (correspondingScopeElement instanceof Risk) {
                    GenericValidator.validateType(rpmObject, (riskStateClass == null) ? (riskStateClass = classForName("com.ibm.rpm.applicationadministration.containers.RiskState")) : riskStateClass, "state", summaryTask.getState(), msgCtx);
                } else if (correspondingScopeElement instanceof ServiceRequest) {
                    GenericValidator.validateType(rpmObject, (serviceRequestStateClass == null) ? (serviceRequestStateClass = classForName("com.ibm.rpm.applicationadministration.containers.ServiceRequestState")) : serviceRequestStateClass, "state", summaryTask.getState(), msgCtx);
                } else { // any other or missing element uses the deliverable states
                    GenericValidator.validateType(rpmObject, (deliverableStateClass == null) ? (deliverableStateClass = classForName("com.ibm.rpm.applicationadministration.containers.DeliverableState")) : deliverableStateClass, "state", summaryTask.getState(), msgCtx);
                }
            }
        }
    }

    /**
     * Resolves a class by name on first use; a name that cannot be found ends in an error rather
     * than a null class.
     */
    static Class classForName(final String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // Wrapping in NoClassDefFoundError lets the static initializer and the state checks
            // fail with an unchecked error while keeping the ClassNotFoundException as its cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
