package com.ibm.rpm.scopemanagement.scope;

import com.ibm.rpm.applicationadministration.scope.AttributeScope;
import com.ibm.rpm.customfield.scope.CustomFieldScope;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.scorecard.scope.ScorecardFolderScope;

/**
 * Module-level scope made of per-type switches and nested scopes. Booleans start false and object
 * fields start null, and setters store values without checks.
 */
public class ScopeManagementModuleScope extends RPMObjectScope
{
//    Define the properties of the scope
   private boolean actionRtfs;
   /**
    * Flags come in Rtfs/States pairs per item type, but deliverable, milestone, summary task and
    * task have only an Rtfs flag. Setting one flag of a pair never sets the other.
    */
   private boolean actionStates;
   /**
    * Category fields take scope types from other packages, so their nested settings are defined by
    * those types, not here.
    */
   private AttributeScope attributeCategories;
   private boolean changeRequestRtfs;
   private boolean changeRequestStates;
   private CustomFieldScope customFieldCategories;
   private boolean defectRtfs;
   private boolean defectStates;
   private boolean deliverableRtfs;
   private boolean issueRtfs;
   private boolean issueStates;
   private boolean milestoneRtfs;
   private boolean requirementRtfs;
   private boolean requirementStates;
   private boolean riskRtfs;
   private boolean riskStates;
   /**
    * scopeFolders takes a ScopeElementScope, whose children field lets one folder scope nest
    * further levels of the same type.
    */
   private ScopeElementScope scopeFolders;
   /**
    * Scorecard folders use a separate scope type from scopeFolders, and the two are set
    * independently.
    */
   private ScorecardFolderScope scorecardFolders;
   private boolean serviceRequestRtfs;
   private boolean serviceRequestStates;
   private boolean summaryTaskRtfs;
   private boolean taskRtfs;

/**
 * @return boolean
 */
public boolean isActionRtfs() {
	// Getters return the field directly, with no fallback when it is unset.
	return actionRtfs;
}

/**
 * @param actionRtfs The actionRtfs to set.
 */
public void setActionRtfs(boolean actionRtfs) {
	this.actionRtfs = actionRtfs;
}

/**
 * @return boolean
 */
public boolean isActionStates() {
	return actionStates;
}

/**
 * @param actionStates The actionStates to set.
 */
public void setActionStates(boolean actionStates) {
	this.actionStates = actionStates;
}

/**
 * @return AttributeScope
 */
public AttributeScope getAttributeCategories() {
	return attributeCategories;
}

/**
 * @param attributeCategories The attributeCategories to set.
 */
public void setAttributeCategories(AttributeScope attributeCategories) {
	this.attributeCategories = attributeCategories;
}

/**
 * @return boolean
 */
public boolean isChangeRequestRtfs() {
	return changeRequestRtfs;
}

/**
 * @param changeRequestRtfs The changeRequestRtfs to set.
 */
public void setChangeRequestRtfs(boolean changeRequestRtfs) {
	this.changeRequestRtfs = changeRequestRtfs;
}

/**
 * @return boolean
 */
public boolean isChangeRequestStates() {
	return changeRequestStates;
}

/**
 * @param changeRequestStates The changeRequestStates to set.
 */
public void setChangeRequestStates(boolean changeRequestStates) {
	this.changeRequestStates = changeRequestStates;
}

/**
 * @return CustomFieldScope
 */
public CustomFieldScope getCustomFieldCategories() {
	return customFieldCategories;
}

/**
 * @param customFieldCategories The customFieldCategories to set.
 */
public void setCustomFieldCategories(CustomFieldScope customFieldCategories) {
	// Passing null clears the category scope; no default instance is created.
	this.customFieldCategories = customFieldCategories;
}

/**
 * @return boolean
 */
public boolean isDefectRtfs() {
	return defectRtfs;
}

/**
 * @param defectRtfs The defectRtfs to set.
 */
public void setDefectRtfs(boolean defectRtfs) {
	this.defectRtfs = defectRtfs;
}

/**
 * @return boolean
 */
public boolean isDefectStates() {
	return defectStates;
}

/**
 * @param defectStates The defectStates to set.
 */
public void setDefectStates(boolean defectStates) {
	this.defectStates = defectStates;
}

/**
 * @return boolean
 */
public boolean isDeliverableRtfs() {
	return deliverableRtfs;
}

/**
 * @param deliverableRtfs The deliverableRtfs to set.
 */
public void setDeliverableRtfs(boolean deliverableRtfs) {
	this.deliverableRtfs = deliverableRtfs;
}

/**
 * @return boolean
 */
public boolean isIssueRtfs() {
	return issueRtfs;
}

/**
 * @param issueRtfs The issueRtfs to set.
 */
public void setIssueRtfs(boolean issueRtfs) {
	this.issueRtfs = issueRtfs;
}

/**
 * @return boolean
 */
public boolean isIssueStates() {
	return issueStates;
}

/**
 * @param issueStates The issueStates to set.
 */
public void setIssueStates(boolean issueStates) {
	this.issueStates = issueStates;
}

/**
 * @return boolean
 */
public boolean isMilestoneRtfs() {
	return milestoneRtfs;
}

/**
 * @param milestoneRtfs The milestoneRtfs to set.
 */
public void setMilestoneRtfs(boolean milestoneRtfs) {
	this.milestoneRtfs = milestoneRtfs;
}

/**
 * @return boolean
 */
public boolean isRequirementRtfs() {
	return requirementRtfs;
}

/**
 * @param requirementRtfs The requirementRtfs to set.
 */
public void setRequirementRtfs(boolean requirementRtfs) {
	this.requirementRtfs = requirementRtfs;
}

/**
 * @return boolean
 */
public boolean isRequirementStates() {
	return requirementStates;
}

/**
 * @param requirementStates The requirementStates to set.
 */
public void setRequirementStates(boolean requirementStates) {
	this.requirementStates = requirementStates;
}

/**
 * @return boolean
 */
public boolean isRiskRtfs() {
	return riskRtfs;
}

/**
 * @param riskRtfs The riskRtfs to set.
 */
public void setRiskRtfs(boolean riskRtfs) {
	this.riskRtfs = riskRtfs;
}

/**
 * @return boolean
 */
public boolean isRiskStates() {
	return riskStates;
}

/**
 * @param riskStates The riskStates to set.
 */
public void setRiskStates(boolean riskStates) {
	this.riskStates = riskStates;
}

/**
 * @return ScopeElementScope
 */
public ScopeElementScope getScopeFolders() {
	// Returns the stored instance, so changes made to it act on this module scope too.
	return scopeFolders;
}

/**
 * @param scopeFolders The scopeFolders to set.
 */
public void setScopeFolders(ScopeElementScope scopeFolders) {
	// Keeps the passed reference, so one ScopeElementScope shared between module scopes shares its
	// settings as well.
	this.scopeFolders = scopeFolders;
}

/**
 * @return ScorecardFolderScope
 */
public ScorecardFolderScope getScorecardFolders() {
	return scorecardFolders;
}

/**
 * @param scorecardFolders The scorecardFolders to set.
 */
public void setScorecardFolders(ScorecardFolderScope scorecardFolders) {
	this.scorecardFolders = scorecardFolders;
}

/**
 * @return boolean
 */
public boolean isServiceRequestRtfs() {
	return serviceRequestRtfs;
}

/**
 * @param serviceRequestRtfs The serviceRequestRtfs to set.
 */
public void setServiceRequestRtfs(boolean serviceRequestRtfs) {
	this.serviceRequestRtfs = serviceRequestRtfs;
}

/**
 * @return boolean
 */
public boolean isServiceRequestStates() {
	return serviceRequestStates;
}

/**
 * @param serviceRequestStates The serviceRequestStates to set.
 */
public void setServiceRequestStates(boolean serviceRequestStates) {
	this.serviceRequestStates = serviceRequestStates;
}

/**
 * @return boolean
 */
public boolean isSummaryTaskRtfs() {
	return summaryTaskRtfs;
}

/**
 * @param summaryTaskRtfs The summaryTaskRtfs to set.
 */
public void setSummaryTaskRtfs(boolean summaryTaskRtfs) {
	this.summaryTaskRtfs = summaryTaskRtfs;
}

/**
 * @return boolean
 */
public boolean isTaskRtfs() {
	return taskRtfs;
}

/**
 * @param taskRtfs The taskRtfs to set.
 */
public void setTaskRtfs(boolean taskRtfs) {
	this.taskRtfs = taskRtfs;
}

}
