/*
 * Validates an RtfAssignment before it is saved. It checks that the object's parent is one of the
 * registered parent classes, that the object is an RtfAssignment, and that its rtf reference is
 * set. It then checks that the rtf is the RTF container type matching the parent, and that its
 * value fits the maximum length. One shared instance is built in the static initializer and handed
 * out through getInstance. All findings go into the MessageContext; apart from the early return
 * for a non-RtfAssignment object, each check runs even when an earlier one failed.
 */
package com.ibm.rpm.applicationadministration.checkpoints;

import com.ibm.rpm.applicationadministration.constants.ValidationConstants;
import com.ibm.rpm.applicationadministration.containers.ActionRTF;
import com.ibm.rpm.applicationadministration.containers.AssetRTF;
import com.ibm.rpm.applicationadministration.containers.ChangeRequestRTF;
import com.ibm.rpm.applicationadministration.containers.ClientRTF;
import com.ibm.rpm.applicationadministration.containers.DefectRTF;
import com.ibm.rpm.applicationadministration.containers.DeliverableRTF;
import com.ibm.rpm.applicationadministration.containers.IssueRTF;
import com.ibm.rpm.applicationadministration.containers.MilestoneRTF;
import com.ibm.rpm.applicationadministration.containers.NoteMinutesRTF;
import com.ibm.rpm.applicationadministration.containers.ProjectRTF;
import com.ibm.rpm.applicationadministration.containers.RequirementRTF;
import com.ibm.rpm.applicationadministration.containers.RiskRTF;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.applicationadministration.containers.ServiceRequestRTF;
import com.ibm.rpm.applicationadministration.containers.SummaryTaskRTF;
import com.ibm.rpm.applicationadministration.containers.TaskRTF;
import com.ibm.rpm.applicationadministration.containers.WorkProductRTF;
import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.document.containers.NoteMinutes;
import com.ibm.rpm.framework.AbstractCheckpoint;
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
import com.ibm.rpm.scopemanagement.containers.ScopeDeliverable;
import com.ibm.rpm.scopemanagement.containers.ScopeMilestone;
import com.ibm.rpm.scopemanagement.containers.ScopeTask;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.util.ScopeManagementUtil;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.containers.WorkProduct;

import java.util.ArrayList;
import java.util.List;

public class RtfAssignmentCheckpoint extends AbstractCheckpoint {
    /**
     * Class objects of the parents that isValidParent accepts; filled once in the static block and
     * not changed anywhere else in this class.
     */
    private static final List RTFASSIGNMENT_PARENTS = new ArrayList();

    /**
     * Shared checkpoint returned by getInstance; assigned in the static block after the parent
     * list is built.
     */
    protected static RtfAssignmentCheckpoint instance;

    static {
        // Adding a parent type here without adding a matching branch in validateSave leaves that
        // parent without an RTF type check.
        RTFASSIGNMENT_PARENTS.add(ClientCostCenter.class);
        RTFASSIGNMENT_PARENTS.add(NoteMinutes.class);

        RTFASSIGNMENT_PARENTS.add(Asset.class);

        RTFASSIGNMENT_PARENTS.add(Action.class);
        RTFASSIGNMENT_PARENTS.add(ChangeRequest.class);
        RTFASSIGNMENT_PARENTS.add(Defect.class);
        RTFASSIGNMENT_PARENTS.add(Issue.class);
        RTFASSIGNMENT_PARENTS.add(Requirement.class);
        RTFASSIGNMENT_PARENTS.add(Risk.class);
        RTFASSIGNMENT_PARENTS.add(ServiceRequest.class);

        RTFASSIGNMENT_PARENTS.add(Deliverable.class);
        RTFASSIGNMENT_PARENTS.add(Milestone.class);
        RTFASSIGNMENT_PARENTS.add(GenericProject.class);
        RTFASSIGNMENT_PARENTS.add(SummaryTask.class);
        RTFASSIGNMENT_PARENTS.add(Task.class);
        RTFASSIGNMENT_PARENTS.add(WorkProduct.class);

        RTFASSIGNMENT_PARENTS.add(ScopeTask.class);
        RTFASSIGNMENT_PARENTS.add(ScopeMilestone.class);
        RTFASSIGNMENT_PARENTS.add(ScopeDeliverable.class);

        instance = new RtfAssignmentCheckpoint();
    }

    public static RtfAssignmentCheckpoint getInstance() {
        return instance;
    }

    /**
     * Implements validation for RtfAssignment.
     *
     * @param rpmObject    RtfAssignment
     * @param rpmScope  scope of the object
     * @param messageContext contains all validation error messages
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) {
        // The result of isValidParent is not checked, so whatever it records in messageContext,
        // validation goes on to the instance and rtf checks.
        super.isValidParent(rpmObject, messageContext, true, RTFASSIGNMENT_PARENTS);

        //Validate rpmObject is instance of required class
        if (!GenericValidator.validateInstance(rpmObject, RtfAssignment.class, messageContext)) return;
        // Reached only when validateInstance passed, so this cast cannot fail.
        RtfAssignment mainRtfA = (RtfAssignment) rpmObject;

        //Validate rtf must be set
        GenericValidator.validateMandatoryID(mainRtfA, "rtf", mainRtfA.getRtf(), messageContext);

        // validate the rtf type depending on the parent object
        RPMObject parent = mainRtfA.getParent();
        // A Task or SummaryTask parent is swapped for the scope element its work element points
        // to, so the RTF type follows that element. For example, a task linked to a
        // ScopeDeliverable is checked against DeliverableRTF. If getScopeElement yields null,
        // parent becomes null, no instanceof branch below matches, and no type check is made.
        if (parent instanceof SummaryTask || parent instanceof Task) {
            try {
                WorkElement workElement = (WorkElement) ScopeManagementUtil.loadScopeElement(rpmObject.getParent(), messageContext);
                parent = workElement.getScopeElement();
            } catch (Exception ex) {
                // The error is recorded without throwing and parent keeps the original Task or
                // SummaryTask, so the matching task branch below still applies. A null result from
                // loadScopeElement ends up here as well, as the NullPointerException from
                // getScopeElement.
                messageContext.addExceptionNoThrow(ex);
            }
        }
        // Branches are tried in order and only the first match runs, so a parent that is an
        // instance of several listed classes is checked against the earliest one.
        if (parent instanceof Action) {
            GenericValidator.validateType(mainRtfA, ActionRTF.class, "rtf", mainRtfA.getRtf(), messageContext);
        } else if (parent instanceof Asset) {
            GenericValidator.validateType(mainRtfA, AssetRTF.class, "rtf", mainRtfA.getRtf(), messageContext);
        } else if (parent instanceof ChangeRequest) {
            GenericValidator.validateType(mainRtfA, ChangeRequestRTF.class, "rtf", mainRtfA.getRtf(), messageContext);
        } else if (parent instanceof ClientCostCenter) {
            GenericValidator.validateType(mainRtfA, ClientRTF.class, "rtf", mainRtfA.getRtf(), messageContext);
        } else if (parent instanceof Deliverable || parent instanceof ScopeDeliverable) {
            GenericValidator.validateType(mainRtfA, DeliverableRTF.class, "rtf", mainRtfA.getRtf(), messageContext);
        } else if (parent instanceof Defect) {
            GenericValidator.validateType(mainRtfA, DefectRTF.class, "rtf", mainRtfA.getRtf(), messageContext);
        } else if (parent instanceof Issue) {
            GenericValidator.validateType(mainRtfA, IssueRTF.class, "rtf", mainRtfA.getRtf(), messageContext);
        } else if (parent instanceof Milestone || parent instanceof ScopeMilestone) {
            GenericValidator.validateType(mainRtfA, MilestoneRTF.class, "rtf", mainRtfA.getRtf(), messageContext);
        } else if (parent instanceof NoteMinutes) {
            GenericValidator.validateType(mainRtfA, NoteMinutesRTF.class, "rtf", mainRtfA.getRtf(), messageContext);
        } else if (parent instanceof GenericProject) {
            GenericValidator.validateType(mainRtfA, ProjectRTF.class, "rtf", mainRtfA.getRtf(), messageContext);
        } else if (parent instanceof Requirement) {
            GenericValidator.validateType(mainRtfA, RequirementRTF.class, "rtf", mainRtfA.getRtf(), messageContext);
        } else if (parent instanceof Risk) {
            GenericValidator.validateType(mainRtfA, RiskRTF.class, "rtf", mainRtfA.getRtf(), messageContext);
        } else if (parent instanceof ServiceRequest) {
            GenericValidator.validateType(mainRtfA, ServiceRequestRTF.class, "rtf", mainRtfA.getRtf(), messageContext);
        } else if (parent instanceof Task || parent instanceof ScopeTask) {
            GenericValidator.validateType(mainRtfA, TaskRTF.class, "rtf", mainRtfA.getRtf(), messageContext);
        } else if (parent instanceof WorkProduct) {
            GenericValidator.validateType(mainRtfA, WorkProductRTF.class, "rtf", mainRtfA.getRtf(), messageContext);
        } else if (parent instanceof SummaryTask && parent.retrieveTypeID().intValue() == 60) {
            GenericValidator.validateType(mainRtfA, SummaryTaskRTF.class, "rtf", mainRtfA.getRtf(), messageContext);
        }

        //Validate the length of the RTF content
        GenericValidator.validateMaxLength(mainRtfA, "value", mainRtfA.getValue(),
            ValidationConstants.RTFASSIGNMENT_VALUE_MAX, messageContext);
    }

}
