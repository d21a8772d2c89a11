package com.ibm.rpm.scopemanagement.scope;

import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.scorecard.scope.ScorecardScope;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.workflow.scope.AvailableWorkflowProcessScope;
import com.ibm.rpm.workflow.scope.RunningWorkflowProcessScope;

/**
 * Holds independent flags and nested scopes for a scope element. Boolean fields start false and
 * object fields start null until a setter runs. No setter checks or combines values, so any mix of
 * settings is accepted.
 */
public class ScopeElementScope extends RPMObjectScope
{
//   Define the properties of the scope
   private boolean state;
   /**
    * The boolean fields below are separate switches; setting one never changes another.
    */
   private boolean approvedByName;
   private boolean approvedCostBenefits;
   private boolean asset;
   private boolean assetCode;
   /**
    * Object-typed fields hold a whole scope of another type rather than a flag, so each can carry
    * its own nested settings.
    */
   private ScorecardScope assignedScorecard;
   private boolean attributeAssignments;
   /**
    * This has the same type as this class, so scopes can chain to any depth, and the chain ends
    * where children is null. Assigning a scope to its own children makes the chain endless for any
    * code that follows it.
    */
   private ScopeElementScope children;
   private boolean clientCostCenter;
   private boolean closedByName;
   private boolean customFieldAssignments;
   private DocumentScope documentFolder;
   private boolean duplicates;
   private boolean impact;
   /**
    * Typed as MitigationFactorScope, so only its single mitigationTriggers flag can be set through
    * here.
    */
   private MitigationFactorScope mitigationFactors;
   private boolean orderOfMagnitudeCostBenefits;
   /**
    * project and workElement share the WorkElementScope type but are separate fields. One instance
    * may be passed to both, and then a change through either shows in both.
    */
   private WorkElementScope project;
   private boolean proposedByName;
   private boolean riskMatrix;
   private boolean rtfAssignments;
   private boolean scheduleDates;
   /**
    * wbsFinancials and worksheetFinancials are likewise two independent FinancialScope fields.
    */
   private FinancialScope wbsFinancials;
   private WorkElementScope workElement;
   private FinancialScope worksheetFinancials;
   private AvailableWorkflowProcessScope workflowProcessesAvailable;
   private RunningWorkflowProcessScope workflowProcessesRunning;
   /**
    * Declared as the base RPMObjectScope, so any subclass scope can be stored. Readers get only
    * the base type back and must cast to reach subclass members.
    */
   private RPMObjectScope reqProData;
   private ResourceTaskAssignmentScope resourceTaskAssignments;
   private boolean wbsParent;
   
/**
 * @return boolean
 */
public boolean isState() {
	return state;
}

/**
 * @param state The state to set.
 */
public void setState(boolean state) {
	this.state = state;
}

/**
 * @return boolean
 */
public boolean isApprovedByName() {
	return approvedByName;
}



/**
 * @param approvedByName The approvedByName to set.
 */
public void setApprovedByName(boolean approvedByName) {
	this.approvedByName = approvedByName;
}

/**
 * @return boolean
 */
public boolean isApprovedCostBenefits() {
	return approvedCostBenefits;
}

/**
 * @param approvedCostBenefits The approvedCostBenefits to set.
 */
public void setApprovedCostBenefits(boolean approvedCostBenefits) {
	this.approvedCostBenefits = approvedCostBenefits;
}

/**
 * @return boolean
 */
public boolean isAsset() {
	return asset;
}

/**
 * @param asset The asset to set.
 */
public void setAsset(boolean asset) {
	this.asset = asset;
}

/**
 * @return boolean
 */
public boolean isAssetCode() {
	return assetCode;
}

/**
 * @param assetCode The assetCode to set.
 */
public void setAssetCode(boolean assetCode) {
	this.assetCode = assetCode;
}

/**
 * @return ScorecardScope
 */
public ScorecardScope getAssignedScorecard() {
	return assignedScorecard;
}

/**
 * @param assignedScorecard The assignedScorecard to set.
 */
public void setAssignedScorecard(ScorecardScope assignedScorecard) {
	this.assignedScorecard = assignedScorecard;
}

/**
 * @return boolean
 */
public boolean isAttributeAssignments() {
	return attributeAssignments;
}

/**
 * @param attributeAssignments The attributeAssignments to set.
 */
public void setAttributeAssignments(boolean attributeAssignments) {
	this.attributeAssignments = attributeAssignments;
}

/**
 * @return ScopeElementScope
 */
public ScopeElementScope getChildren() {
	// Returns the stored reference, not a copy, so edits to the result change this scope's nested
	// settings.
	return children;
}

/**
 * @param children The children to set.
 */
public void setChildren(ScopeElementScope children) {
	// Stores the given reference as is; null is accepted and clears the nested scope.
	this.children = children;
}

/**
 * @return boolean
 */
public boolean isClientCostCenter() {
	return clientCostCenter;
}

/**
 * @param clientCostCenter The clientCostCenter to set.
 */
public void setClientCostCenter(boolean clientCostCenter) {
	this.clientCostCenter = clientCostCenter;
}

/**
 * @return boolean
 */
public boolean isClosedByName() {
	return closedByName;
}

/**
 * @param closedByName The closedByName to set.
 */
public void setClosedByName(boolean closedByName) {
	this.closedByName = closedByName;
}

/**
 * @return boolean
 */
public boolean isCustomFieldAssignments() {
	return customFieldAssignments;
}

/**
 * @param customFieldAssignments The customFieldAssignments to set.
 */
public void setCustomFieldAssignments(boolean customFieldAssignments) {
	this.customFieldAssignments = customFieldAssignments;
}

/**
 * @return DocumentScope
 */
public DocumentScope getDocumentFolder() {
	return documentFolder;
}

/**
 * @param documentFolder The documentFolder to set.
 */
public void setDocumentFolder(DocumentScope documentFolder) {
	this.documentFolder = documentFolder;
}

/**
 * @return boolean
 */
public boolean isDuplicates() {
	return duplicates;
}

/**
 * @param duplicates The duplicates to set.
 */
public void setDuplicates(boolean duplicates) {
	this.duplicates = duplicates;
}

/**
 * @return boolean
 */
public boolean isImpact() {
	return impact;
}

/**
 * @param impact The impact to set.
 */
public void setImpact(boolean impact) {
	this.impact = impact;
}

/**
 * @return MitigationFactorScope
 */
public MitigationFactorScope getMitigationFactors() {
	return mitigationFactors;
}

/**
 * @param mitigationFactors The mitigationFactors to set.
 */
public void setMitigationFactors(MitigationFactorScope mitigationFactors) {
	this.mitigationFactors = mitigationFactors;
}

/**
 * @return boolean
 */
public boolean isOrderOfMagnitudeCostBenefits() {
	return orderOfMagnitudeCostBenefits;
}

/**
 * @param orderOfMagnitudeCostBenefits The orderOfMagnitudeCostBenefits to set.
 */
public void setOrderOfMagnitudeCostBenefits(
		boolean orderOfMagnitudeCostBenefits) {
	this.orderOfMagnitudeCostBenefits = orderOfMagnitudeCostBenefits;
}

/**
 * @return WorkElementScope
 */
public WorkElementScope getProject() {
	return project;
}

/**
 * @param project The project to set.
 */
public void setProject(WorkElementScope project) {
	this.project = project;
}

/**
 * @return boolean
 */
public boolean isProposedByName() {
	return proposedByName;
}

/**
 * @param proposedByName The proposedByName to set.
 */
public void setProposedByName(boolean proposedByName) {
	this.proposedByName = proposedByName;
}

/**
 * @return boolean
 */
public boolean isRiskMatrix() {
	return riskMatrix;
}

/**
 * @param riskMatrix The riskMatrix to set.
 */
public void setRiskMatrix(boolean riskMatrix) {
	this.riskMatrix = riskMatrix;
}

/**
 * @return boolean
 */
public boolean isRtfAssignments() {
	return rtfAssignments;
}

/**
 * @param rtfAssignments The rtfAssignments to set.
 */
public void setRtfAssignments(boolean rtfAssignments) {
	this.rtfAssignments = rtfAssignments;
}

/**
 * @return boolean
 */
public boolean isScheduleDates() {
	return scheduleDates;
}

/**
 * @param scheduleDates The scheduleDates to set.
 */
public void setScheduleDates(boolean scheduleDates) {
	this.scheduleDates = scheduleDates;
}

/**
 * @return FinancialScope
 */
public FinancialScope getWbsFinancials() {
	return wbsFinancials;
}

/**
 * @param wbsFinancials The wbsFinancials to set.
 */
public void setWbsFinancials(FinancialScope wbsFinancials) {
	this.wbsFinancials = wbsFinancials;
}

/**
 * @return WorkElementScope
 */
public WorkElementScope getWorkElement() {
	return workElement;
}

/**
 * @param workElement The workElement to set.
 */
public void setWorkElement(WorkElementScope workElement) {
	this.workElement = workElement;
}

/**
 * @return FinancialScope
 */
public FinancialScope getWorksheetFinancials() {
	return worksheetFinancials;
}

/**
 * @param worksheetFinancials The worksheetFinancials to set.
 */
public void setWorksheetFinancials(FinancialScope worksheetFinancials) {
	this.worksheetFinancials = worksheetFinancials;
}

/**
 * @return AvailableWorkflowProcessScope
 */
public AvailableWorkflowProcessScope getWorkflowProcessesAvailable() {
	return workflowProcessesAvailable;
}

/**
 * @param workflowProcessesAvailable The workflowProcessesAvailable to set.
 */
public void setWorkflowProcessesAvailable(
		AvailableWorkflowProcessScope workflowProcessesAvailable) {
	this.workflowProcessesAvailable = workflowProcessesAvailable;
}

/**
 * @return RunningWorkflowProcessScope
 */
public RunningWorkflowProcessScope getWorkflowProcessesRunning() {
	return workflowProcessesRunning;
}

/**
 * @param workflowProcessesRunning The workflowProcessesRunning to set.
 */
public void setWorkflowProcessesRunning(
		RunningWorkflowProcessScope workflowProcessesRunning) {
	this.workflowProcessesRunning = workflowProcessesRunning;
}

/**
 * @return RPMObjectScope
 */
public RPMObjectScope getReqProData() {
	return reqProData;
}

/**
 * @param reqProData The reqProData to set.
 */
public void setReqProData(RPMObjectScope reqProData) {
	this.reqProData = reqProData;
}

/**
 * @return ResourceTaskAssignmentScope
 */
public ResourceTaskAssignmentScope getResourceTaskAssignments() {
	return resourceTaskAssignments;
}

/**
 * @param resourceTaskAssignments The resourceTaskAssignments to set.
 */
public void setResourceTaskAssignments(
		ResourceTaskAssignmentScope resourceTaskAssignments) {
	this.resourceTaskAssignments = resourceTaskAssignments;
}

/**
 * @return boolean
 */
public boolean isWbsParent() {
	return wbsParent;
}

/**
 * @param wbsParent The wbsParent to set.
 */
public void setWbsParent(boolean wbsParent) {
	this.wbsParent = wbsParent;
}

}
