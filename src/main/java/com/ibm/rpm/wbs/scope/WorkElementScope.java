package com.ibm.rpm.wbs.scope;

import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.scorecard.scope.ScorecardScope;
import com.ibm.rpm.timesheet.scope.DefaultStepScope;
import com.ibm.rpm.workflow.scope.AvailableWorkflowProcessScope;
import com.ibm.rpm.workflow.scope.RunningWorkflowProcessScope;
import com.ibm.rpm.workflow.scope.WorkflowRoleMappingScope;

/**
 * Work Element Scope
 *
 */
public class WorkElementScope extends RPMObjectScope {

    /**
     * This class has thirteen boolean flags and fifteen nested scopes. The flags start false and
     * the scopes start null.
     */
    private boolean asset;

    /**
     * assetCode is its own flag, separate from asset. Setting one does not imply the other.
     */
    private boolean assetCode;

    /**
     * assignedScorecards and scopeScorecards share the type ScorecardScope but are separate
     * fields, each set on its own.
     */
    private ScorecardScope assignedScorecards;

    private boolean attributeAssignments;

    /**
     * children has the type of this class, so a work element scope can nest as many levels as the
     * caller links. A null field stops the descent at that level.
     */
    private WorkElementScope children;

    /**
     * containingProject is also a WorkElementScope. Together with children, portfolio and
     * dependencies, it lets one instance be reached along several paths.
     */
    private WorkElementScope containingProject;

    private boolean customFieldAssignments;

    /**
     * ElementDependencyScope holds a predecessor of type WorkElementScope, so dependencies lead
     * back into this class.
     */
    private ElementDependencyScope dependencies;

    private DocumentScope documentFolder;

    /**
     * DefaultStepScope comes from the timesheet scope package and is held by reference.
     */
    private DefaultStepScope defaultSteps;

    private boolean opportunity;

    private boolean organizationalAssignments;

    /**
     * PortfolioScope.projects is a WorkElementScope, so this field is another path back into this
     * class.
     */
    private PortfolioScope portfolio;

    private boolean relatedAttributeAssignments;

    /**
     * This reference leads on to ResourceTaskAssignmentScope, then TaskAssignmentScope, then the
     * contract and charge code scopes. A null here cuts off all of them.
     */
    private ResourceTaskAssignmentScope resourceTaskAssignments;

    private boolean rtfAssignments;

    private boolean scheduleDates;

    private ScopeElementScope scopeElement;

    private ScorecardScope scopeScorecards;

    /**
     * This is a single flag. WbsModuleScope keeps separate states, taskStates and
     * deliverableStates flags, which are not linked to this one.
     */
    private boolean state;

    /**
     * timeCodeAssignments and timeCodes are independent flags, each set on its own.
     */
    private boolean timeCodeAssignments;

    private boolean timeCodes;

    /**
     * wbsFinancials and worksheetFinancials are both FinancialScope but are separate fields.
     * Setting one never fills the other.
     */
    private FinancialScope wbsFinancials;

    private FinancialScope worksheetFinancials;

    /**
     * The three workflow scopes (available processes, running processes and role mappings) are
     * independent and each starts null.
     */
    private AvailableWorkflowProcessScope workflowProcessesAvailable;

    private RunningWorkflowProcessScope workflowProcessesRunning;

    private WorkflowRoleMappingScope workflowRoleMappings;

    /**
     * Declared last, but its getter and setter sit right after those for asset. Like the other
     * flags, it starts false.
     */
    private boolean earnedValues;

    /**
     * Getter for asset
     *
     * @return asset
     */
     public boolean isAsset() {
       return asset;
    }

    /**
     * Setter for asset
     *
     * @param asset New value
     */
    public void setAsset(boolean asset) {
      this.asset = asset;
    }
    
     /**
     * Getter for earnedValues
     *
     * @return earnedValues
     */
     public boolean isEarnedValues() {
       return earnedValues;
    }

    /**
     * Setter for earnedValues
     *
     * @param earnedValues
     */
    public void setEarnedValues(boolean earnedValues) {
      this.earnedValues = earnedValues;
    }

    /**
     * Getter for assetCode
     *
     * @return assetCode
     */
     public boolean isAssetCode() { 
         return assetCode;
     }

    /**
     * Setter for assetCode
     *
     * @param assetCode New value
     */
    public void setAssetCode(boolean assetCode) {
        this.assetCode = assetCode;
    }

    /**
     * Getter for assignedScorecards
     *
     * @return ScorecardScope instance, may be null
     */
    public ScorecardScope getAssignedScorecards() {
     return assignedScorecards; 
    }

    /**
     * Setter for assignedScorecards
     *
     * @param assignedScorecards New value
     */
    public void setAssignedScorecards(ScorecardScope assignedScorecards) {
      // Stored as given. Passing null clears only assignedScorecards, and scopeScorecards is left
      // unchanged.
      this.assignedScorecards = assignedScorecards; }

    /**
     * Getter for attributeAssignments
     *
     * @return attributeAssignments
     */
     public boolean isAttributeAssignments() { 
      return attributeAssignments; 
      }

    /**
     * Setter for attributeAssignments
     *
     * @param attributeAssignments New value
     */
    public void setAttributeAssignments(boolean attributeAssignments) {
        this.attributeAssignments = attributeAssignments;
    }

    /**
     * Getter for children
     *
     * @return WorkElementScope instance, may be null
     */
    public WorkElementScope getChildren() {
     return children; 
    }

    /**
     * Setter for children
     *
     * @param children New value
     */
    public void setChildren(WorkElementScope children) {
         // Stored by reference. Changes made later to the passed child scope are seen through
         // getChildren.
         this.children = children;
    }

    /**
     * Getter for containingProject
     *
     * @return WorkElementScope instance, may be null
     */
    public WorkElementScope getContainingProject() {
     return containingProject; 
    }

    /**
     * Setter for containingProject
     *
     * @param containingProject New value
     */
    public void setContainingProject(WorkElementScope containingProject) {
     this.containingProject = containingProject; 
    }

    /**
     * Getter for customFieldAssignments
     *
     * @return customFieldAssignments
     */
     public boolean isCustomFieldAssignments() {
     return customFieldAssignments; 
     }

    /**
     * Setter for customFieldAssignments
     *
     * @param customFieldAssignments New value
     */
    public void setCustomFieldAssignments(boolean customFieldAssignments) {
     this.customFieldAssignments = customFieldAssignments; 
    }

    /**
     * Getter for dependencies
     *
     * @return ElementDependencyScope instance, may be null
     */
    public ElementDependencyScope getDependencies() {
     return dependencies; 
    }

    /**
     * Setter for dependencies
     *
     * @param dependencies New value
     */
    public void setDependencies(ElementDependencyScope dependencies) {
        // Passing null removes the whole dependency and predecessor chain reached from this scope.
        this.dependencies = dependencies;
    }

    /**
     * Getter for documentFolder
     *
     * @return DocumentScope instance, may be null
     */
    public DocumentScope getDocumentFolder() {
     return documentFolder; 
    }

    /**
     * Setter for documentFolder
     *
     * @param documentFolder New value
     */
    public void setDocumentFolder(DocumentScope documentFolder) {
     this.documentFolder = documentFolder; 
    }

    /**
     * Getter for defaultSteps
     *
     * @return DefaultStepScope instance, may be null
     */
    public DefaultStepScope getDefaultSteps() {
     return defaultSteps;
    }

    /**
     * Setter for defaultSteps
     *
     * @param defaultSteps New value
     */
    public void setDefaultSteps(DefaultStepScope defaultSteps) {
     this.defaultSteps = defaultSteps;
    }

    /**
     * Getter for opportunity
     *
     * @return opportunity
     */
     public boolean isOpportunity() {
     return opportunity; 
     }

    /**
     * Setter for opportunity
     *
     * @param opportunity New value
     */
    public void setOpportunity(boolean opportunity) {
     this.opportunity = opportunity; 
    }

    /**
     * Getter for organizationalAssignments
     *
     * @return organizationalAssignments
     */
     public boolean isOrganizationalAssignments() {
     return organizationalAssignments; 
     }

    /**
     * Setter for organizationalAssignments
     *
     * @param organizationalAssignments New value
     */
    public void setOrganizationalAssignments(boolean organizationalAssignments) {
     this.organizationalAssignments = organizationalAssignments; 
    }

    /**
     * Getter for portfolio
     *
     * @return PortfolioScope instance, may be null
     */
    public PortfolioScope getPortfolio() {
     return portfolio; 
    }

    /**
     * Setter for portfolio
     *
     * @param portfolio New value
     */
    public void setPortfolio(PortfolioScope portfolio) {
     this.portfolio = portfolio; 
    }

    /**
     * Getter for relatedAttributeAssignments
     *
     * @return relatedAttributeAssignments
     */
     public boolean isRelatedAttributeAssignments() { 
     return relatedAttributeAssignments; 
      }

    /**
     * Setter for relatedAttributeAssignments
     *
     * @param relatedAttributeAssignments New value
     */
    public void setRelatedAttributeAssignments(boolean relatedAttributeAssignments) {
     this.relatedAttributeAssignments = relatedAttributeAssignments; 
    }

    /**
     * Getter for resourceTaskAssignments
     *
     * @return ResourceTaskAssignmentScope instance, may be null
     */
    public ResourceTaskAssignmentScope getResourceTaskAssignments() {
     return resourceTaskAssignments; 
    }

    /**
     * Setter for resourceTaskAssignments
     *
     * @param resourceTaskAssignments New value
     */
    public void setResourceTaskAssignments(ResourceTaskAssignmentScope resourceTaskAssignments) {
     // Stored as given. The nested task assignment and charge code scopes are reached through this
     // same reference.
     this.resourceTaskAssignments = resourceTaskAssignments; 
    }

    /**
     * Getter for rtfAssignments
     *
     * @return rtfAssignments
     */
     public boolean isRtfAssignments() {
        return rtfAssignments;
    }

    /**
     * Setter for rtfAssignments
     *
     * @param rtfAssignments New value
     */
    public void setRtfAssignments(boolean rtfAssignments) {
        this.rtfAssignments = rtfAssignments;
    }

    /**
     * Getter for scheduleDates
     *
     * @return scheduleDates
     */
     public boolean isScheduleDates() {
        return scheduleDates;
    }

    /**
     * Setter for scheduleDates
     *
     * @param scheduleDates New value
     */
    public void setScheduleDates(boolean scheduleDates) {
        this.scheduleDates = scheduleDates;
    }

    /**
     * Getter for scopeElement
     *
     * @return ScopeElementScope instance, may be null
     */
    public ScopeElementScope getScopeElement() {
     return scopeElement; 
    }

    /**
     * Setter for scopeElement
     *
     * @param scopeElement New value
     */
    public void setScopeElement(ScopeElementScope scopeElement) {
     this.scopeElement = scopeElement; 
    }

    /**
     * Getter for scopeScorecards
     *
     * @return ScorecardScope instance, may be null
     */
    public ScorecardScope getScopeScorecards() {
     return scopeScorecards; 
    }

    /**
     * Setter for scopeScorecards
     *
     * @param scopeScorecards New value
     */
    public void setScopeScorecards(ScorecardScope scopeScorecards) {
     this.scopeScorecards = scopeScorecards; 
    }

    /**
     * Getter for state
     *
     * @return state
     */
    public boolean isState() {
     return state; 
    }

    /**
     * Setter for state
     *
     * @param state New value
     */
    public void setState(boolean state) {
     this.state = state; 
    }

    /**
     * Getter for timeCodeAssignments
     *
     * @return timeCodeAssignments
     */
     public boolean isTimeCodeAssignments() { 
     return timeCodeAssignments; 
    }

    /**
     * Setter for timeCodeAssignments
     *
     * @param timeCodeAssignments New value
     */
    public void setTimeCodeAssignments(boolean timeCodeAssignments) {
     this.timeCodeAssignments = timeCodeAssignments; 
    }

    /**
     * Getter for timeCodes
     *
     * @return timeCodes
     */
    public boolean isTimeCodes() { 
     return timeCodes; 
    }

    /**
     * Setter for timeCodes
     *
     * @param timeCodes New value
     */
    public void setTimeCodes(boolean timeCodes) { 
     this.timeCodes = timeCodes; 
    }

    /**
     * Getter for wbsFinancials
     * 
     * @return FinancialScope instance, may be null
     */
    public FinancialScope getWbsFinancials() {
      return wbsFinancials;
    }

    /**
     * Setter for wbsFinancials
     * 
     * @param wbsFinancials New value
     */
    public void setWbsFinancials(FinancialScope wbsFinancials) {
        this.wbsFinancials = wbsFinancials;
    }

    /**
     * Getter for worksheetFinancials
     *
     * @return FinancialScope instance, may be null
     */
    public FinancialScope getWorksheetFinancials() {
     return worksheetFinancials; 
    }

    /**
     * Setter for worksheetFinancials
     *
     * @param worksheetFinancials New value
     */
    public void setWorksheetFinancials(FinancialScope worksheetFinancials) {
     this.worksheetFinancials = worksheetFinancials; 
    }

    /**
     * Getter for workflowProcessesAvailable
     *
     * @return AvailableWorkflowProcessScope instance, may be null
     */
    public AvailableWorkflowProcessScope getWorkflowProcessesAvailable() {
     return workflowProcessesAvailable; 
    }

    /**
     * Setter for workflowProcessesAvailable
     * 
     * @param workflowProcessesAvailable New value
     */
    public void setWorkflowProcessesAvailable(AvailableWorkflowProcessScope workflowProcessesAvailable) {
     this.workflowProcessesAvailable = workflowProcessesAvailable; 
    }

    /**
     * Getter for workflowProcessesRunning
     *
     * @return RunningWorkflowProcessScope instance, may be null
     */
    public RunningWorkflowProcessScope getWorkflowProcessesRunning() {
     return workflowProcessesRunning; 
    }

    /**
     * Setter for workflowProcessesRunning
     * 
     * @param workflowProcessesRunning New value
     */
    public void setWorkflowProcessesRunning(RunningWorkflowProcessScope workflowProcessesRunning) {
     this.workflowProcessesRunning = workflowProcessesRunning; 
    }

    /**
     * Getter for workflowRoleMappings
     *
     * @return WorkflowRoleMappingScope instance, may be null
     */
    public WorkflowRoleMappingScope getWorkflowRoleMappings() {
     return workflowRoleMappings; 
    }

    /**
     * Setter for workflowRoleMappings
     * 
     * @param workflowRoleMappingScope New value
     */
    public void setWorkflowRoleMappings(WorkflowRoleMappingScope workflowRoleMappingScope) {
     // The parameter name differs from the field, but the value is stored in workflowRoleMappings
     // and returned by getWorkflowRoleMappings.
     this.workflowRoleMappings = workflowRoleMappingScope; 
    }

    

}
