package com.ibm.rpm.wbs.scope;

import com.ibm.rpm.applicationadministration.scope.AttributeScope;
import com.ibm.rpm.customfield.scope.CustomFieldScope;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.scorecard.scope.ScorecardFolderScope;

/**
 * Wbs module scope
 *
 */
public class WbsModuleScope extends RPMObjectScope {

    /**
     * This class holds twelve boolean flags and five nested scopes. The flags start false and the
     * nested scopes start null, so a new instance has every part off until its setter is called.
     */
    private boolean assetFinancialCategories;

    /**
     * This is a separate field from assignmentStatus in ResourceTaskAssignmentScope. The two are
     * set on different objects and are never synced here.
     */
    private boolean assignmentStatus;

    /**
     * Attribute categories use AttributeScope and custom field categories use CustomFieldScope.
     * Both come from other packages and are held by reference.
     */
    private AttributeScope attributeCategories;

    private CustomFieldScope customFieldCategories;

    /**
     * The six Rtfs flags (deliverable, milestone, project, summary task, task and work product)
     * are independent. Turning one on does not turn on any other.
     */
    private boolean deliverableRtfs;

    /**
     * states, deliverableStates and taskStates are three independent flags. Setting one leaves the
     * other two as they were.
     */
    private boolean deliverableStates;

    /**
     * genericProjects is a WorkElementScope, so this one reference reaches the whole nested work
     * element tree below it, including children, dependencies and financials.
     */
    private WorkElementScope genericProjects;

    private boolean milestoneRtfs;

    /**
     * Both this field and genericProjects lead into WorkElementScope, because
     * PortfolioScope.projects is a WorkElementScope. The same instance may therefore be reached by
     * both paths.
     */
    private PortfolioScope portfolios;

    private boolean projectRtfs;

    /**
     * Null by default. ScorecardFolderScope comes from the scorecard scope package and is kept by
     * reference.
     */
    private ScorecardFolderScope scorecardFolders;

    private boolean states;

    private boolean summaryTaskRtfs;

    private boolean taskRtfs;

    private boolean taskStates;

    /**
     * This flag is a plain boolean, unlike the other location-related scopes in ProfileScope,
     * which are objects.
     */
    private boolean workLocations;

    private boolean workProductRtfs;

    /**
     * Getter for assetFinancialCategories
     *
     * @return assetFinancialCategories
     */
    public boolean isAssetFinancialCategories() {
        return assetFinancialCategories;
    }

    /**
     * Setter for assetFinancialCategories
     *
     * @param assetFinancialCategories New value
     */
    public void setAssetFinancialCategories(boolean assetFinancialCategories) {
        this.assetFinancialCategories = assetFinancialCategories;
    }

    /**
     * Getter for assignmentStatus
     *
     * @return assignmentStatus
     */
    public boolean isAssignmentStatus() {
        return assignmentStatus;
    }

    /**
     * Setter for assignmentStatus
     *
     * @param assignmentStatus New value
     */
    public void setAssignmentStatus(boolean assignmentStatus) {
        this.assignmentStatus = assignmentStatus;
    }

    /**
     * Getter for attributeCategories
     *
     * @return AttributeScope instance, may be null
     */
    public AttributeScope getAttributeCategories() {
        return attributeCategories;
    }

    /**
     * Setter for attributeCategories
     *
     * @param attributeCategories New value
     */
    public void setAttributeCategories(AttributeScope attributeCategories) {
        this.attributeCategories = attributeCategories;
    }

    /**
     * Getter for customFieldCategories
     *
     * @return CustomFieldScope instance, may be null
     */
    public CustomFieldScope getCustomFieldCategories() {
        return customFieldCategories;
    }

    /**
     * Setter for customFieldCategories
     *
     * @param customFieldCategories New value
     */
    public void setCustomFieldCategories(CustomFieldScope customFieldCategories) {
        this.customFieldCategories = customFieldCategories;
    }

    /**
     * Getter for deliverableRtfs
     *
     * @return deliverableRtfs
     */
    public boolean isDeliverableRtfs() {
        return deliverableRtfs;
    }

    /**
     * Setter for deliverableRtfs
     *
     * @param deliverableRtfs New value
     */
    public void setDeliverableRtfs(boolean deliverableRtfs) {
        this.deliverableRtfs = deliverableRtfs;
    }

    /**
     * Getter for deliverableStates
     *
     * @return deliverableStates
     */
    public boolean isDeliverableStates() {
        return deliverableStates;
    }

    /**
     * Setter for deliverableStates
     *
     * @param deliverableStates New value
     */
    public void setDeliverableStates(boolean deliverableStates) {
        this.deliverableStates = deliverableStates;
    }

    /**
     * Getter for genericProjects
     *
     * @return WorkElementScope instance, may be null
     */
    public WorkElementScope getGenericProjects() {
        return genericProjects;
    }

    /**
     * Setter for genericProjects
     *
     * @param genericProjects New value
     */
    public void setGenericProjects(WorkElementScope genericProjects) {
        // Stored as given, with no copy. Changes made later to the passed WorkElementScope are
        // seen here.
        this.genericProjects = genericProjects;
    }

    /**
     * Getter for milestoneRtfs
     *
     * @return milestoneRtfs
     */
    public boolean isMilestoneRtfs() {
        return milestoneRtfs;
    }

    /**
     * Setter for milestoneRtfs
     *
     * @param milestoneRtfs New value
     */
    public void setMilestoneRtfs(boolean milestoneRtfs) {
        this.milestoneRtfs = milestoneRtfs;
    }

    /**
     * Getter for portfolios
     *
     * @return PortfolioScope instance, may be null
     */
    public PortfolioScope getPortfolios() {
        return portfolios;
    }

    /**
     * Setter for portfolios
     *
     * @param portfolios New value
     */
    public void setPortfolios(PortfolioScope portfolios) {
        // Passing null drops the whole nested portfolio chain from this module scope.
        this.portfolios = portfolios;
    }

    /**
     * Getter for projectRtfs
     *
     * @return projectRtfs
     */
    public boolean isProjectRtfs() {
        return projectRtfs;
    }

    /**
     * Setter for projectRtfs
     *
     * @param projectRtfs New value
     */
    public void setProjectRtfs(boolean projectRtfs) {
        this.projectRtfs = projectRtfs;
    }

    /**
     * Getter for scorecardFolders
     *
     * @return ScorecardFolderScope instance, may be null
     */
    public ScorecardFolderScope getScorecardFolders() {
        return scorecardFolders;
    }

    /**
     * Setter for scorecardFolders
     *
     * @param scorecardFolders New value
     */
    public void setScorecardFolders(ScorecardFolderScope scorecardFolders) {
        this.scorecardFolders = scorecardFolders;
    }

    /**
     * Getter for states
     *
     * @return states
     */
    public boolean isStates() {
        return states;
    }

    /**
     * Setter for states
     *
     * @param states New value
     */
    public void setStates(boolean states) {
        this.states = states;
    }

    /**
     * Getter for summaryTaskRtfs
     *
     * @return summaryTaskRtfs
     */
    public boolean isSummaryTaskRtfs() {
        return summaryTaskRtfs;
    }

    /**
     * Setter for summaryTaskRtfs
     *
     * @param summaryTaskRtfs New value
     */
    public void setSummaryTaskRtfs(boolean summaryTaskRtfs) {
        this.summaryTaskRtfs = summaryTaskRtfs;
    }

    /**
     * Getter for taskRtfs
     *
     * @return taskRtfs
     */
    public boolean isTaskRtfs() {
        return taskRtfs;
    }

    /**
     * Setter for taskRtfs
     *
     * @param taskRtfs New value
     */
    public void setTaskRtfs(boolean taskRtfs) {
        this.taskRtfs = taskRtfs;
    }

    /**
     * Getter for taskStates
     *
     * @return taskStates
     */
    public boolean isTaskStates() {
        return taskStates;
    }

    /**
     * Setter for taskStates
     *
     * @param taskStates New value
     */
    public void setTaskStates(boolean taskStates) {
        this.taskStates = taskStates;
    }

    /**
     * Getter for workLocations
     *
     * @return workLocations
     */
    public boolean isWorkLocations() {
        return workLocations;
    }

    /**
     * Setter for workLocations
     *
     * @param workLocations New value
     */
    public void setWorkLocations(boolean workLocations) {
        this.workLocations = workLocations;
    }

    /**
     * Getter for workProductRtfs
     *
     * @return workProductRtfs
     */
    public boolean isWorkProductRtfs() {
        return workProductRtfs;
    }

    /**
     * Setter for workProductRtfs
     *
     * @param workProductRtfs New value
     */
    public void setWorkProductRtfs(boolean workProductRtfs) {
        this.workProductRtfs = workProductRtfs;
    }

}
