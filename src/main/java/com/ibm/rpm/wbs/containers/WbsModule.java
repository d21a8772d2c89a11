package com.ibm.rpm.wbs.containers;

import com.ibm.rpm.applicationadministration.containers.AssetFinancialCategory;
import com.ibm.rpm.applicationadministration.containers.AssignmentStatus;
import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.DeliverableRTF;
import com.ibm.rpm.applicationadministration.containers.DeliverableState;
import com.ibm.rpm.applicationadministration.containers.MilestoneRTF;
import com.ibm.rpm.applicationadministration.containers.ProjectRTF;
import com.ibm.rpm.applicationadministration.containers.State;
import com.ibm.rpm.applicationadministration.containers.SummaryTaskRTF;
import com.ibm.rpm.applicationadministration.containers.TaskRTF;
import com.ibm.rpm.applicationadministration.containers.TaskState;
import com.ibm.rpm.applicationadministration.containers.WorkLocation;
import com.ibm.rpm.applicationadministration.containers.WorkProductRTF;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;

/**
 * Defines the attributes of a WbsModule.
 */
public class WbsModule extends AbstractModule {

    /**
     * Every array in this module is held by reference: the setter stores the caller's array and
     * the getter returns that same array, so changing an element changes this module's contents.
     */
    private AssetFinancialCategory[] assetFinancialCategories;

    /**
     * Gets an array of the assetFinancialCategories for this WbsModule.
     *
     * @return an assetFinancialCategories array of this WbsModule.
     */
    public AssetFinancialCategory[] getAssetFinancialCategories() {
        return assetFinancialCategories;
    }

    /**
     * Sets an array of assetFinancialCategories for this WbsModule.
     *
     * @param value an assetFinancialCategories array for this WbsModule.
     */
    public void setAssetFinancialCategories(AssetFinancialCategory[] value) {
        // Null is accepted and the getter then returns null, so callers must not assume an empty
        // array.
        this.assetFinancialCategories = value;
    }

    /**
     * Unlike the other members this name is singular, but it still holds an array; the getter and
     * setter names follow it.
     */
    private AssignmentStatus[] assignmentStatus;

    /**
     * Gets an array of the assignmentStatus for this WbsModule.
     *
     * @return an assignmentStatus array of this WbsModule.
     */
    public AssignmentStatus[] getAssignmentStatus() {
        return assignmentStatus;
    }

    /**
     * Sets an array of assignmentStatus for this WbsModule.
     *
     * @param value an assignmentStatus array for this WbsModule.
     */
    public void setAssignmentStatus(AssignmentStatus[] value) {
        // Stores the given reference as is; there is no length or null element check.
        this.assignmentStatus = value;
    }

    private AttributeCategory[] attributeCategories;

    /**
     * Gets an array of the attributeCategories for this WbsModule.
     *
     * @return an attributeCategories array of this WbsModule.
     */
    public AttributeCategory[] getAttributeCategories() {
        return attributeCategories;
    }

    /**
     * Sets an array of attributeCategories for this WbsModule.
     *
     * @param value an attributeCategories array for this WbsModule.
     */
    public void setAttributeCategories(AttributeCategory[] value) {
        this.attributeCategories = value;
    }

    /**
     * Kept as an array reference like the other members; an empty array and null are distinct
     * states and both pass through unchanged.
     */
    private CustomFieldCategory[] customFieldCategories;

    /**
     * Gets an array of the customFieldCategories for this WbsModule.
     *
     * @return an customFieldCategories array of this WbsModule.
     */
    public CustomFieldCategory[] getCustomFieldCategories() {
        return customFieldCategories;
    }

    /**
     * Sets an array of customFieldCategories for this WbsModule.
     *
     * @param value an customFieldCategories array for this WbsModule.
     */
    public void setCustomFieldCategories(CustomFieldCategory[] value) {
        this.customFieldCategories = value;
    }

    private DeliverableRTF[] deliverableRtfs;

    /**
     * Gets an array of the deliverableRtfs for this WbsModule.
     *
     * @return an deliverableRtfs array of this WbsModule.
     */
    public DeliverableRTF[] getDeliverableRtfs() {
        return deliverableRtfs;
    }

    /**
     * Sets an array of deliverableRtfs for this WbsModule.
     *
     * @param value an deliverableRtfs array for this WbsModule.
     */
    public void setDeliverableRtfs(DeliverableRTF[] value) {
        this.deliverableRtfs = value;
    }

    private DeliverableState[] deliverableStates;

    /**
     * Gets an array of the deliverableStates for this WbsModule.
     *
     * @return an deliverableStates array of this WbsModule.
     */
    public DeliverableState[] getDeliverableStates() {
        return deliverableStates;
    }

    /**
     * Sets an array of deliverableStates for this WbsModule.
     *
     * @param value an deliverableStates array for this WbsModule.
     */
    public void setDeliverableStates(DeliverableState[] value) {
        this.deliverableStates = value;
    }

    /**
     * The element type comes from this package, while most other arrays here come from other
     * modules; the setter stores the array without checking its elements.
     */
    private GenericProject[] genericProjects;

    /**
     * Gets an array of the genericProjects for this WbsModule.
     *
     * @return an genericProjects array of this WbsModule.
     */
    public GenericProject[] getGenericProjects() {
        return genericProjects;
    }

    /**
     * Sets an array of genericProjects for this WbsModule.
     *
     * @param value an genericProjects array for this WbsModule.
     */
    public void setGenericProjects(GenericProject[] value) {
        this.genericProjects = value;
    }

    private MilestoneRTF[] milestoneRtfs;

    /**
     * Gets an array of the milestoneRtfs for this WbsModule.
     *
     * @return an milestoneRtfs array of this WbsModule.
     */
    public MilestoneRTF[] getMilestoneRtfs() {
        return milestoneRtfs;
    }

    /**
     * Sets an array of milestoneRtfs for this WbsModule.
     *
     * @param value an milestoneRtfs array for this WbsModule.
     */
    public void setMilestoneRtfs(MilestoneRTF[] value) {
        this.milestoneRtfs = value;
    }

    /**
     * Stored by reference; a caller that keeps the array it passed in can still change what this
     * module returns.
     */
    private Portfolio[] portfolios;

    /**
     * Gets an array of the portfolios for this WbsModule.
     *
     * @return an portfolios array of this WbsModule.
     */
    public Portfolio[] getPortfolios() {
        return portfolios;
    }

    /**
     * Sets an array of portfolios for this WbsModule.
     *
     * @param value an portfolios array for this WbsModule.
     */
    public void setPortfolios(Portfolio[] value) {
        this.portfolios = value;
    }

    private ProjectRTF[] projectRtfs;

    /**
     * Gets an array of the projectRtfs for this WbsModule.
     *
     * @return an projectRtfs array of this WbsModule.
     */
    public ProjectRTF[] getProjectRtfs() {
        return projectRtfs;
    }

    /**
     * Sets an array of projectRtfs for this WbsModule.
     *
     * @param value an projectRtfs array for this WbsModule.
     */
    public void setProjectRtfs(ProjectRTF[] value) {
        this.projectRtfs = value;
    }

    /**
     * No copy is made on get or set, so two modules given the same array share it.
     */
    private ScorecardFolder[] scorecardFolders;

    /**
     * Gets an array of the scorecardFolders for this WbsModule.
     *
     * @return an scorecardFolders array of this WbsModule.
     */
    public ScorecardFolder[] getScorecardFolders() {
        return scorecardFolders;
    }

    /**
     * Sets an array of scorecardFolders for this WbsModule.
     *
     * @param value an scorecardFolders array for this WbsModule.
     */
    public void setScorecardFolders(ScorecardFolder[] value) {
        this.scorecardFolders = value;
    }

    /**
     * This holds the generic states; deliverable and task states are kept in their own separate
     * arrays.
     */
    private State[] states;

    /**
     * Gets an array of the states for this WbsModule.
     *
     * @return an states array of this WbsModule.
     */
    public State[] getStates() {
        return states;
    }

    /**
     * Sets an array of states for this WbsModule.
     *
     * @param value an states array for this WbsModule.
     */
    public void setStates(State[] value) {
        this.states = value;
    }

    /**
     * Null means the value was never set; the module does not create a default array.
     */
    private SummaryTaskRTF[] summaryTaskRtfs;

    /**
     * Gets an array of the summaryTaskRtfs for this WbsModule.
     *
     * @return an summaryTaskRtfs array of this WbsModule.
     */
    public SummaryTaskRTF[] getSummaryTaskRtfs() {
        return summaryTaskRtfs;
    }

    /**
     * Sets an array of summaryTaskRtfs for this WbsModule.
     *
     * @param value an summaryTaskRtfs array for this WbsModule.
     */
    public void setSummaryTaskRtfs(SummaryTaskRTF[] value) {
        this.summaryTaskRtfs = value;
    }

    private TaskRTF[] taskRtfs;

    /**
     * Gets an array of the taskRtfs for this WbsModule.
     *
     * @return an taskRtfs array of this WbsModule.
     */
    public TaskRTF[] getTaskRtfs() {
        return taskRtfs;
    }

    /**
     * Sets an array of taskRtfs for this WbsModule.
     *
     * @param value an taskRtfs array for this WbsModule.
     */
    public void setTaskRtfs(TaskRTF[] value) {
        this.taskRtfs = value;
    }

    /**
     * Kept apart from the states array; setting one never affects the other.
     */
    private TaskState[] taskStates;

    /**
     * Gets an array of the taskStates for this WbsModule.
     *
     * @return an taskStates array of this WbsModule.
     */
    public TaskState[] getTaskStates() {
        return taskStates;
    }

    /**
     * Sets an array of taskStates for this WbsModule.
     *
     * @param value an taskStates array for this WbsModule.
     */
    public void setTaskStates(TaskState[] value) {
        this.taskStates = value;
    }

    /**
     * Stored as given, including null; callers reading it must handle a null result.
     */
    private WorkLocation[] workLocations;

    /**
     * Gets an array of the workLocations for this WbsModule.
     *
     * @return an workLocations array of this WbsModule.
     */
    public WorkLocation[] getWorkLocations() {
        return workLocations;
    }

    /**
     * Sets an array of workLocations for this WbsModule.
     *
     * @param value an workLocations array for this WbsModule.
     */
    public void setWorkLocations(WorkLocation[] value) {
        this.workLocations = value;
    }

    private WorkProductRTF[] workProductRtfs;

    /**
     * Gets an array of the workProductRtfs for this WbsModule.
     *
     * @return an workProductRtfs array of this WbsModule.
     */
    public WorkProductRTF[] getWorkProductRtfs() {
        return workProductRtfs;
    }

    /**
     * Sets an array of workProductRtfs for this WbsModule.
     *
     * @param value an workProductRtfs array for this WbsModule.
     */
    public void setWorkProductRtfs(WorkProductRTF[] value) {
        // The last setter of the module; like the rest it replaces the whole array in one step and
        // keeps no earlier value.
        this.workProductRtfs = value;
    }
}
