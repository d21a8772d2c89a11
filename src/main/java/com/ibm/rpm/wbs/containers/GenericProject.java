/*
 * Holds the settings of a project-level work-breakdown node: scorecards per item kind, per-kind
 * attribute assignments, calendar, currency, portfolio, cost center, default task settings and
 * workflow role mappings, on top of what AggregateNode carries. Nineteen single-valued fields each
 * pair with a private boolean flag that records whether the value counts as changed. A flag turns
 * true in two ways: its delta method finds the current value differs from a given old one, or
 * setModified finds the value non-null. resetIsModified clears all nineteen. The array-valued
 * fields have only plain getters and setters and take part in no change tracking.
 */
package com.ibm.rpm.wbs.containers;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.clientcostcenters.containers.ProjectCostCenter;
import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.timesheet.containers.DefaultStep;
import com.ibm.rpm.wbs.types.AssignmentType;
import com.ibm.rpm.wbs.types.TaskType;
import com.ibm.rpm.workflow.containers.WorkflowRoleMapping;

/**
 * The two flag methods at the end call their AggregateNode versions first, so one call on a
 * GenericProject covers both the inherited flags and the nineteen declared here.
 */
public class GenericProject extends AggregateNode {

    // Holds the action Scorecard.
    private Scorecard actionScorecard;
    public Scorecard getActionScorecard() { return actionScorecard; }
    public void setActionScorecard(Scorecard value) { actionScorecard = value; }
    /**
     * Compares the given old value with the current field through CompareUtil.equals and only ever
     * sets the flag, never clears it. Because the setter does not touch the flag, the caller has
     * to keep the old value, call the setter, then pass that old value here. Calling this before
     * the setter compares the field with itself. Each other delta method below works the same way
     * for its own field.
     */
    public void deltaActionScorecard(Scorecard oldValue) {
        if (!CompareUtil.equals(oldValue, this.actionScorecard)){
            this.actionScorecard_is_modified = true;
        }
    }
    /**
     * Starts false and becomes true through deltaActionScorecard or setModified. Only
     * resetIsModified sets it back to false.
     */
    private boolean actionScorecard_is_modified = false;
    public boolean testActionScorecardModified() { return actionScorecard_is_modified; }

    /**
     * No flag goes with this array, so replacing it through the setter leaves every test method
     * unchanged, and neither resetIsModified nor setModified reads it.
     */
    private AttributeAssignment[] actionAttributeAssignments;
    public AttributeAssignment[] getActionAttributeAssignments() { return actionAttributeAssignments; }
    public void setActionAttributeAssignments(AttributeAssignment[] value) { actionAttributeAssignments = value; }

    // Holds the scorecards being assigned directly to this entity by the user.
    private AssignedScorecard[] assignedScorecards;
    /**
     * Returns the stored array reference itself, so a caller that edits its elements changes this
     * object directly, with no flag recording it.
     */
    public AssignedScorecard[] getAssignedScorecards() { return assignedScorecards; }
    public void setAssignedScorecards(AssignedScorecard[] value) { assignedScorecards = value; }

    // Defines whether new resources are added as hard-booked or as soft-booked.
    private AssignmentType assignmentType;
    public AssignmentType getAssignmentType() { return assignmentType; }
    public void setAssignmentType(AssignmentType value) { assignmentType = value; }
    /**
     * A flag once set stays set even if the value later returns to the original. For example, with
     * hard-booked stored, setting soft-booked and passing hard-booked sets the flag. Setting
     * hard-booked again and passing soft-booked leaves the flag true.
     */
    public void deltaAssignmentType(AssignmentType oldValue) {
        if (!CompareUtil.equals(oldValue, this.assignmentType)){
            this.assignmentType_is_modified = true;
        }
    }
    private boolean assignmentType_is_modified = false;
    public boolean testAssignmentTypeModified() { return assignmentType_is_modified; }

    // Defines the default calendar.
    private RPMCalendar calendar;
    public RPMCalendar getCalendar() { return calendar; }
    public void setCalendar(RPMCalendar value) { calendar = value; }
    /**
     * The calendar is compared as a whole object through CompareUtil.equals. Whether two different
     * calendar instances count as equal therefore rests on that comparison, not on this class.
     */
    public void deltaCalendar(RPMCalendar oldValue) {
        if (!CompareUtil.equals(oldValue, this.calendar)){
            this.calendar_is_modified = true;
        }
    }
    private boolean calendar_is_modified = false;
    /**
     * Reports only what deltaCalendar or setModified recorded since the last resetIsModified. A
     * plain setCalendar call on its own leaves this false.
     */
    public boolean testCalendarModified() { return calendar_is_modified; }

    // Holds the change-request-type Scorecard.
    private Scorecard changeRequestScorecard;
    public Scorecard getChangeRequestScorecard() { return changeRequestScorecard; }
    public void setChangeRequestScorecard(Scorecard value) { changeRequestScorecard = value; }
    /**
     * Change-request scorecard tracking works like the action scorecard above. The matching
     * attribute assignment array below stays untracked.
     */
    public void deltaChangeRequestScorecard(Scorecard oldValue) {
        if (!CompareUtil.equals(oldValue, this.changeRequestScorecard)){
            this.changeRequestScorecard_is_modified = true;
        }
    }
    private boolean changeRequestScorecard_is_modified = false;
    public boolean testChangeRequestScorecardModified() { return changeRequestScorecard_is_modified; }

    private AttributeAssignment[] changeRequestAttributeAssignments;
    public AttributeAssignment[] getChangeRequestAttributeAssignments() { return changeRequestAttributeAssignments; }
    public void setChangeRequestAttributeAssignments(AttributeAssignment[] value) { changeRequestAttributeAssignments = value; }

    // Indicates whether metrics are collected for the Project.
    private Boolean collectMetrics;
    /**
     * Returns the wrapper, so callers must handle null, which stands for "not set" apart from
     * false.
     */
    public Boolean getCollectMetrics() { return collectMetrics; }
    public void setCollectMetrics(Boolean value) { collectMetrics = value; }
    /**
     * The field is a Boolean wrapper, so null, TRUE and FALSE are three distinct states here.
     * setModified flags FALSE as well as TRUE, because it tests only for null.
     */
    public void deltaCollectMetrics(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, this.collectMetrics)){
            this.collectMetrics_is_modified = true;
        }
    }
    private boolean collectMetrics_is_modified = false;
    public boolean testCollectMetricsModified() { return collectMetrics_is_modified; }

    /**
     * Has no comment of its own but is tracked like the other single-valued fields: it has a delta
     * method, a flag, and entries in both resetIsModified and setModified.
     */
    private Currency currency;
    public Currency getCurrency() { return currency; }
    public void setCurrency(Currency value) { currency = value; }
    /**
     * Worked case: the stored currency is A. The caller runs setCurrency(B) and then
     * deltaCurrency(A). CompareUtil.equals(A, B) fails, so the currency flag turns true. Had B
     * equalled A, the flag would keep whatever value it had.
     */
    public void deltaCurrency(Currency oldValue) {
        if (!CompareUtil.equals(oldValue, this.currency)){
            this.currency_is_modified = true;
        }
    }
    private boolean currency_is_modified = false;
    public boolean testCurrencyModified() { return currency_is_modified; }

    // Defines whether the Project is the default one.
    private Boolean defaultProject;
    public Boolean getDefaultProject() { return defaultProject; }
    public void setDefaultProject(Boolean value) { defaultProject = value; }
    /**
     * Only records that the default-project value differs. Nothing here stops several projects
     * from holding true at the same time.
     */
    public void deltaDefaultProject(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, this.defaultProject)){
            this.defaultProject_is_modified = true;
        }
    }
    private boolean defaultProject_is_modified = false;
    public boolean testDefaultProjectModified() { return defaultProject_is_modified; }

    // Holds the defects Scorecard.
    private Scorecard defectScorecard;
    public Scorecard getDefectScorecard() { return defectScorecard; }
    public void setDefectScorecard(Scorecard value) { defectScorecard = value; }
    public void deltaDefectScorecard(Scorecard oldValue) {
        if (!CompareUtil.equals(oldValue, this.defectScorecard)){
            this.defectScorecard_is_modified = true;
        }
    }
    private boolean defectScorecard_is_modified = false;
    public boolean testDefectScorecardModified() { return defectScorecard_is_modified; }

    /**
     * Each scorecard kind (defect, issue, requirement, risk, service request, action, change
     * request) has its own untracked attribute assignment array. Deliverables, documents and tasks
     * have such an array with no scorecard field paired with it.
     */
    private AttributeAssignment[] defectAttributeAssignments;
    public AttributeAssignment[] getDefectAttributeAssignments() { return defectAttributeAssignments; }
    public void setDefectAttributeAssignments(AttributeAssignment[] value) { defectAttributeAssignments = value; }

    private AttributeAssignment[] deliverableAttributeAssignments;
    public AttributeAssignment[] getDeliverableAttributeAssignments() { return deliverableAttributeAssignments; }
    public void setDeliverableAttributeAssignments(AttributeAssignment[] value) { deliverableAttributeAssignments = value; }

    private AttributeAssignment[] documentAttributeAssignments;
    public AttributeAssignment[] getDocumentAttributeAssignments() { return documentAttributeAssignments; }
    public void setDocumentAttributeAssignments(AttributeAssignment[] value) { documentAttributeAssignments = value; }

    /**
     * Default steps are kept as a plain array with no flag, so changes to them are not visible
     * through any test method.
     */
    private DefaultStep[] defaultSteps;
    public DefaultStep[] getDefaultSteps() { return defaultSteps; }
    public void setDefaultSteps(DefaultStep[] value) { defaultSteps = value; }

    private TaskType defaultTaskType;
    public TaskType getDefaultTaskType() { return defaultTaskType; }
    public void setDefaultTaskType(TaskType value) { defaultTaskType = value; }
    /**
     * Follows the same set-then-delta order as the other tracked fields. Passing the value that is
     * already stored leaves the flag as it was.
     */
    public void deltaDefaultTaskType(TaskType oldValue) {
        if (!CompareUtil.equals(oldValue, this.defaultTaskType)){
            this.defaultTaskType_is_modified = true;
        }
    }
    private boolean defaultTaskType_is_modified = false;
    public boolean testDefaultTaskTypeModified() { return defaultTaskType_is_modified; }

    /**
     * Another Boolean wrapper, so null means not given, while FALSE is a real value that
     * setModified will flag.
     */
    private Boolean effortDriven;
    public Boolean getEffortDriven() { return effortDriven; }
    public void setEffortDriven(Boolean value) { effortDriven = value; }
    public void deltaEffortDriven(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, this.effortDriven)){
            this.effortDriven_is_modified = true;
        }
    }
    private boolean effortDriven_is_modified = false;
    public boolean testEffortDrivenModified() { return effortDriven_is_modified; }

    // Holds the issues Scorecard.
    private Scorecard issueScorecard;
    public Scorecard getIssueScorecard() { return issueScorecard; }
    public void setIssueScorecard(Scorecard value) { issueScorecard = value; }
    public void deltaIssueScorecard(Scorecard oldValue) {
        if (!CompareUtil.equals(oldValue, this.issueScorecard)){
            this.issueScorecard_is_modified = true;
        }
    }
    private boolean issueScorecard_is_modified = false;
    public boolean testIssueScorecardModified() { return issueScorecard_is_modified; }

    private AttributeAssignment[] issueAttributeAssignments;
    public AttributeAssignment[] getIssueAttributeAssignments() { return issueAttributeAssignments; }
    public void setIssueAttributeAssignments(AttributeAssignment[] value) { issueAttributeAssignments = value; }

    // Holds the associated opportunity.
    private Opportunity opportunity;
    public Opportunity getOpportunity() { return opportunity; }
    public void setOpportunity(Opportunity value) { opportunity = value; }
    /**
     * The opportunity is held by reference. Changes made inside the Opportunity object itself are
     * not seen by this flag unless a delta call is made with a differing old value.
     */
    public void deltaOpportunity(Opportunity oldValue) {
        if (!CompareUtil.equals(oldValue, this.opportunity)){
            this.opportunity_is_modified = true;
        }
    }
    private boolean opportunity_is_modified = false;
    public boolean testOpportunityModified() { return opportunity_is_modified; }

    /**
     * Organizational assignments are an untracked array like the attribute assignments: replacing
     * the array sets no flag here.
     */
    private ProjectOrganizationalAssignment[] organizationalAssignments;
    public ProjectOrganizationalAssignment[] getOrganizationalAssignments() { return organizationalAssignments; }
    public void setOrganizationalAssignments(ProjectOrganizationalAssignment[] value) { organizationalAssignments = value; }

    // The portfolio to which the project belongs.
    private Portfolio portfolio;
    public Portfolio getPortfolio() { return portfolio; }
    /**
     * Stores the portfolio reference as given. Nothing here links the project back into the
     * portfolio or checks that the two agree.
     */
    public void setPortfolio(Portfolio value) { portfolio = value; }
    public void deltaPortfolio(Portfolio oldValue) {
        if (!CompareUtil.equals(oldValue, this.portfolio)){
            this.portfolio_is_modified = true;
        }
    }
    private boolean portfolio_is_modified = false;
    public boolean testPortfolioModified() { return portfolio_is_modified; }

    // Records the likelihood of success of a project expressed as a percentage.
    private Integer probabilityPercent;
    public Integer getProbabilityPercent() { return probabilityPercent; }
    /**
     * Accepts any Integer with no range check, so values below 0 or above 100, as well as null,
     * are stored as given.
     */
    public void setProbabilityPercent(Integer value) { probabilityPercent = value; }
    /**
     * With 40 stored, setProbabilityPercent(60) followed by deltaProbabilityPercent(40) flags the
     * change. Calling deltaProbabilityPercent(60) after that leaves the flag true, since flags are
     * only ever raised here.
     */
    public void deltaProbabilityPercent(Integer oldValue) {
        if (!CompareUtil.equals(oldValue, this.probabilityPercent)){
            this.probabilityPercent_is_modified = true;
        }
    }
    private boolean probabilityPercent_is_modified = false;
    public boolean testProbabilityPercentModified() { return probabilityPercent_is_modified; }

    // Holds the associated project cost center.
    private ProjectCostCenter projectCostCenter;
    public ProjectCostCenter getProjectCostCenter() { return projectCostCenter; }
    public void setProjectCostCenter(ProjectCostCenter value) { projectCostCenter = value; }
    /**
     * Cost-center tracking follows the same rule: the caller supplies the prior cost center, and a
     * differing value raises the flag for good until resetIsModified.
     */
    public void deltaProjectCostCenter(ProjectCostCenter oldValue) {
        if (!CompareUtil.equals(oldValue, this.projectCostCenter)){
            this.projectCostCenter_is_modified = true;
        }
    }
    private boolean projectCostCenter_is_modified = false;
    public boolean testProjectCostCenterModified() { return projectCostCenter_is_modified; }

    // Indicates whether the earned values have been calculated for this Project.
    private Boolean earnedValuesCalculationState;
    public Boolean getEarnedValuesCalculationState() { return earnedValuesCalculationState; }
    public void setEarnedValuesCalculationState(Boolean value) { earnedValuesCalculationState = value; }
    /**
     * A Boolean wrapper whose null state means no calculation state has been given, as opposed to
     * a known FALSE.
     */
    public void deltaEarnedValuesCalculationState(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, this.earnedValuesCalculationState)){
            this.earnedValuesCalculationState_is_modified = true;
        }
    }
    private boolean earnedValuesCalculationState_is_modified = false;
    public boolean testEarnedValuesCalculationStateModified() { return earnedValuesCalculationState_is_modified; }

    // Holds the requirement Scorecard.
    private Scorecard requirementScorecard;
    public Scorecard getRequirementScorecard() { return requirementScorecard; }
    public void setRequirementScorecard(Scorecard value) { requirementScorecard = value; }
    public void deltaRequirementScorecard(Scorecard oldValue) {
        if (!CompareUtil.equals(oldValue, this.requirementScorecard)){
            this.requirementScorecard_is_modified = true;
        }
    }
    private boolean requirementScorecard_is_modified = false;
    public boolean testRequirementScorecardModified() { return requirementScorecard_is_modified; }

    private AttributeAssignment[] requirementAttributeAssignments;
    public AttributeAssignment[] getRequirementAttributeAssignments() { return requirementAttributeAssignments; }
    public void setRequirementAttributeAssignments(AttributeAssignment[] value) { requirementAttributeAssignments = value; }

    // Holds the risks Scorecard.
    private Scorecard riskScorecard;
    public Scorecard getRiskScorecard() { return riskScorecard; }
    public void setRiskScorecard(Scorecard value) { riskScorecard = value; }
    /**
     * Risk scorecard changes are tracked, while the risk attribute assignment array just below is
     * not.
     */
    public void deltaRiskScorecard(Scorecard oldValue) {
        if (!CompareUtil.equals(oldValue, this.riskScorecard)){
            this.riskScorecard_is_modified = true;
        }
    }
    private boolean riskScorecard_is_modified = false;
    public boolean testRiskScorecardModified() { return riskScorecard_is_modified; }

    private AttributeAssignment[] riskAttributeAssignments;
    public AttributeAssignment[] getRiskAttributeAssignments() { return riskAttributeAssignments; }
    public void setRiskAttributeAssignments(AttributeAssignment[] value) { riskAttributeAssignments = value; }

    // Holds the service request Scorecard.
    private Scorecard serviceRequestScorecard;
    public Scorecard getServiceRequestScorecard() { return serviceRequestScorecard; }
    public void setServiceRequestScorecard(Scorecard value) { serviceRequestScorecard = value; }
    public void deltaServiceRequestScorecard(Scorecard oldValue) {
        if (!CompareUtil.equals(oldValue, this.serviceRequestScorecard)){
            this.serviceRequestScorecard_is_modified = true;
        }
    }
    private boolean serviceRequestScorecard_is_modified = false;
    public boolean testServiceRequestScorecardModified() { return serviceRequestScorecard_is_modified; }

    private AttributeAssignment[] serviceRequestAttributeAssignments;
    public AttributeAssignment[] getServiceRequestAttributeAssignments() { return serviceRequestAttributeAssignments; }
    public void setServiceRequestAttributeAssignments(AttributeAssignment[] value) { serviceRequestAttributeAssignments = value; }

    private AttributeAssignment[] taskAttributeAssignments;
    public AttributeAssignment[] getTaskAttributeAssignments() { return taskAttributeAssignments; }
    public void setTaskAttributeAssignments(AttributeAssignment[] value) { taskAttributeAssignments = value; }

    // Holds the workflow role mappings.
    private WorkflowRoleMapping[] workflowRoleMappings;
    /**
     * Returns the array reference held by this object, so element edits by the caller go straight
     * into this project's mappings.
     */
    public WorkflowRoleMapping[] getWorkflowRoleMappings() { return workflowRoleMappings; }
    public void setWorkflowRoleMappings(WorkflowRoleMapping[] value) { workflowRoleMappings = value; }

    //reset is_modified flags for all fields
    public void resetIsModified() {
        // Clears the inherited flags before these ones. The order matters little, since both sides
        // only write false, but leaving out the super call would leave the AggregateNode flags
        // set.
        super.resetIsModified();
        // Clears exactly the nineteen flags declared above, the same set that setModified raises.
        // The array fields have no flags to clear.
        actionScorecard_is_modified = false;
        assignmentType_is_modified = false;
        calendar_is_modified = false;
        changeRequestScorecard_is_modified = false;
        collectMetrics_is_modified = false;
        currency_is_modified = false;
        defaultProject_is_modified = false;
        defectScorecard_is_modified = false;
        defaultTaskType_is_modified = false;
        effortDriven_is_modified = false;
        issueScorecard_is_modified = false;
        opportunity_is_modified = false;
        portfolio_is_modified = false;
        probabilityPercent_is_modified = false;
        projectCostCenter_is_modified = false;
        earnedValuesCalculationState_is_modified = false;
        requirementScorecard_is_modified = false;
        riskScorecard_is_modified = false;
        serviceRequestScorecard_is_modified = false;
    }

    //set is_modified flags for those fields that are set
    public void setModified() {
        // Marks the inherited fields first. Both levels apply the same rule of marking whatever is
        // present.
        super.setModified();
        // Each check only raises a flag. A null field keeps the flag it already had, so a flag
        // raised earlier by a delta method stays true even after its value is set back to null.
        if (this.actionScorecard != null) {
            this.actionScorecard_is_modified = true;
        }
        if (this.assignmentType != null) {
            this.assignmentType_is_modified = true;
        }
        if (this.calendar != null) {
            this.calendar_is_modified = true;
        }
        if (this.changeRequestScorecard != null) {
            this.changeRequestScorecard_is_modified = true;
        }
        // Because only null is tested, a collectMetrics of FALSE counts as set. An object built
        // with every Boolean explicitly false still has all three Boolean flags raised.
        if (this.collectMetrics != null) {
            this.collectMetrics_is_modified = true;
        }
        if (this.currency != null) {
            this.currency_is_modified = true;
        }
        if (this.defaultProject != null) {
            this.defaultProject_is_modified = true;
        }
        if (this.defectScorecard != null) {
            this.defectScorecard_is_modified = true;
        }
        if (this.defaultTaskType != null) {
            this.defaultTaskType_is_modified = true;
        }
        if (this.effortDriven != null) {
            this.effortDriven_is_modified = true;
        }
        if (this.issueScorecard != null) {
            this.issueScorecard_is_modified = true;
        }
        if (this.opportunity != null) {
            this.opportunity_is_modified = true;
        }
        if (this.portfolio != null) {
            this.portfolio_is_modified = true;
        }
        // The test is for null, not for a positive value, so a probability of 0 or a negative
        // number still marks the field modified.
        if (this.probabilityPercent != null) {
            this.probabilityPercent_is_modified = true;
        }
        if (this.projectCostCenter != null) {
            this.projectCostCenter_is_modified = true;
        }
        if (this.earnedValuesCalculationState != null) {
            this.earnedValuesCalculationState_is_modified = true;
        }
        if (this.requirementScorecard != null) {
            this.requirementScorecard_is_modified = true;
        }
        if (this.riskScorecard != null) {
            this.riskScorecard_is_modified = true;
        }
        // Last of the nineteen checks. A new single-valued tracked field would need its own check
        // here and its own clear in resetIsModified, or it would never be flagged by these two
        // methods.
        if (this.serviceRequestScorecard != null) {
            this.serviceRequestScorecard_is_modified = true;
        }
    }

}
