/*
 * Holds the scope management module's element lists as typed arrays, one field per kind of
 * element, each with a plain getter and setter. The arrays come from the application
 * administration, custom field, scorecard and scope management packages. No method reads another's
 * field, and setters can be called in any order. Every array passes in and out by reference: a
 * setter keeps the caller's array object, and the matching getter hands that same object back.
 */
package com.ibm.rpm.scopemanagement.containers;

import com.ibm.rpm.applicationadministration.containers.ActionRTF;
import com.ibm.rpm.applicationadministration.containers.ActionState;
import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.ChangeRequestRTF;
import com.ibm.rpm.applicationadministration.containers.ChangeRequestState;
import com.ibm.rpm.applicationadministration.containers.DefectRTF;
import com.ibm.rpm.applicationadministration.containers.DefectState;
import com.ibm.rpm.applicationadministration.containers.DeliverableRTF;
import com.ibm.rpm.applicationadministration.containers.IssueRTF;
import com.ibm.rpm.applicationadministration.containers.IssueState;
import com.ibm.rpm.applicationadministration.containers.MilestoneRTF;
import com.ibm.rpm.applicationadministration.containers.RequirementRTF;
import com.ibm.rpm.applicationadministration.containers.RequirementState;
import com.ibm.rpm.applicationadministration.containers.RiskRTF;
import com.ibm.rpm.applicationadministration.containers.RiskState;
import com.ibm.rpm.applicationadministration.containers.ServiceRequestRTF;
import com.ibm.rpm.applicationadministration.containers.ServiceRequestState;
import com.ibm.rpm.applicationadministration.containers.SummaryTaskRTF;
import com.ibm.rpm.applicationadministration.containers.TaskRTF;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;

/**
 * This class contains the element lists of the scope management module.
 *
 */
public class ScopeManagementModule extends AbstractModule {

    /**
     * Each array field starts as null and stays null until its setter runs, so readers must handle
     * null as well as an empty array.
     */
    private ActionRTF[] actionRtfs;

    /**
     * Actions have both an RTF list and a state list. Change requests, defects, issues,
     * requirements, risks and service requests are paired the same way.
     */
    private ActionState[] actionStates;

    private AttributeCategory[] attributeCategories;

    private ChangeRequestRTF[] changeRequestRtfs;

    private ChangeRequestState[] changeRequestStates;

    /**
     * Custom field categories are kept apart from the attribute categories above, and each list
     * has its own setter.
     */
    private CustomFieldCategory[] customFieldCategories;

    private DefectRTF[] defectRtfs;

    private DefectState[] defectStates;

    /**
     * Deliverables, milestones, summary tasks and tasks have an RTF list here but no matching
     * state list.
     */
    private DeliverableRTF[] deliverableRtfs;

    private IssueRTF[] issueRtfs;

    private IssueState[] issueStates;

    private MilestoneRTF[] milestoneRtfs;

    private RequirementRTF[] requirementRtfs;

    private RequirementState[] requirementStates;

    private RiskRTF[] riskRtfs;

    private RiskState[] riskStates;

    /**
     * Scope folders are the only element type here whose class comes from this module's own
     * package.
     */
    private ScopeFolder[] scopeFolders;

    /**
     * Scorecard folders are held next to scope folders, but their type comes from the scorecard
     * package.
     */
    private ScorecardFolder[] scorecardFolders;

    private ServiceRequestRTF[] serviceRequestRtfs;

    private ServiceRequestState[] serviceRequestStates;

    private SummaryTaskRTF[] summaryTaskRtfs;

    private TaskRTF[] taskRtfs;

    /**
     * Returns the stored array itself, not a copy, so writing to its elements changes what this
     * module holds.
     */
    public ActionRTF[] getActionRtfs() {
        return actionRtfs;
    }

    /**
     * Stores the given reference with no copy, null check or validation. Passing null clears the
     * list, and later edits the caller makes to the array stay visible here.
     */
    public void setActionRtfs(ActionRTF[] value) {
        actionRtfs = value;
    }

    public ActionState[] getActionStates() {
        return actionStates;
    }

    public void setActionStates(ActionState[] value) {
        actionStates = value;
    }

    public AttributeCategory[] getAttributeCategories() {
        return attributeCategories;
    }

    public void setAttributeCategories(AttributeCategory[] value) {
        attributeCategories = value;
    }

    public ChangeRequestRTF[] getChangeRequestRtfs() {
        return changeRequestRtfs;
    }

    public void setChangeRequestRtfs(ChangeRequestRTF[] value) {
        changeRequestRtfs = value;
    }

    public ChangeRequestState[] getChangeRequestStates() {
        return changeRequestStates;
    }

    public void setChangeRequestStates(ChangeRequestState[] value) {
        changeRequestStates = value;
    }

    public CustomFieldCategory[] getCustomFieldCategories() {
        return customFieldCategories;
    }

    public void setCustomFieldCategories(CustomFieldCategory[] value) {
        customFieldCategories = value;
    }

    public DefectRTF[] getDefectRtfs() {
        return defectRtfs;
    }

    public void setDefectRtfs(DefectRTF[] value) {
        defectRtfs = value;
    }

    public DefectState[] getDefectStates() {
        return defectStates;
    }

    public void setDefectStates(DefectState[] value) {
        defectStates = value;
    }

    public DeliverableRTF[] getDeliverableRtfs() {
        return deliverableRtfs;
    }

    public void setDeliverableRtfs(DeliverableRTF[] value) {
        deliverableRtfs = value;
    }

    public IssueRTF[] getIssueRtfs() {
        return issueRtfs;
    }

    public void setIssueRtfs(IssueRTF[] value) {
        issueRtfs = value;
    }

    public IssueState[] getIssueStates() {
        return issueStates;
    }

    public void setIssueStates(IssueState[] value) {
        issueStates = value;
    }

    public MilestoneRTF[] getMilestoneRtfs() {
        return milestoneRtfs;
    }

    public void setMilestoneRtfs(MilestoneRTF[] value) {
        milestoneRtfs = value;
    }

    public RequirementRTF[] getRequirementRtfs() {
        return requirementRtfs;
    }

    public void setRequirementRtfs(RequirementRTF[] value) {
        requirementRtfs = value;
    }

    public RequirementState[] getRequirementStates() {
        return requirementStates;
    }

    public void setRequirementStates(RequirementState[] value) {
        requirementStates = value;
    }

    public RiskRTF[] getRiskRtfs() {
        return riskRtfs;
    }

    public void setRiskRtfs(RiskRTF[] value) {
        riskRtfs = value;
    }

    public RiskState[] getRiskStates() {
        return riskStates;
    }

    public void setRiskStates(RiskState[] value) {
        riskStates = value;
    }

    /**
     * Returns null when setScopeFolders has never been called.
     */
    public ScopeFolder[] getScopeFolders() {
        return scopeFolders;
    }

    /**
     * Replaces the whole folder list at once, since no method here adds or removes single entries.
     */
    public void setScopeFolders(ScopeFolder[] value) {
        scopeFolders = value;
    }

    public ScorecardFolder[] getScorecardFolders() {
        return scorecardFolders;
    }

    public void setScorecardFolders(ScorecardFolder[] value) {
        scorecardFolders = value;
    }

    public ServiceRequestRTF[] getServiceRequestRtfs() {
        return serviceRequestRtfs;
    }

    public void setServiceRequestRtfs(ServiceRequestRTF[] value) {
        serviceRequestRtfs = value;
    }

    public ServiceRequestState[] getServiceRequestStates() {
        return serviceRequestStates;
    }

    public void setServiceRequestStates(ServiceRequestState[] value) {
        serviceRequestStates = value;
    }

    public SummaryTaskRTF[] getSummaryTaskRtfs() {
        return summaryTaskRtfs;
    }

    public void setSummaryTaskRtfs(SummaryTaskRTF[] value) {
        summaryTaskRtfs = value;
    }

    /**
     * Like every getter in this class, this returns null rather than an empty array when the field
     * was never set.
     */
    public TaskRTF[] getTaskRtfs() {
        return taskRtfs;
    }

    /**
     * Last setter in the class, and it follows the same rule as the others: the reference is kept
     * as given.
     */
    public void setTaskRtfs(TaskRTF[] value) {
        taskRtfs = value;
    }
}
