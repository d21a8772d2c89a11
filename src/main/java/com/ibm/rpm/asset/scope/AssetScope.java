/*
 * Records, in a bean that extends RPMObjectScope, which related parts of an asset are in scope. It
 * holds nested scope objects for folders, assets, scorecard, cross-charge financials, document
 * folder, depreciation schedules and maintenance estimates, plus six boolean flags. Getters and
 * setters only read and write fields, with no validation or side effects.
 */
package com.ibm.rpm.asset.scope;

import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.scorecard.scope.ScorecardScope;

public class AssetScope extends RPMObjectScope {
	/**
	 * Both this field and assets are typed AssetScope, so scopes can nest to any depth. A chain of
	 * nested scopes ends wherever one of these fields is null.
	 */
	private AssetScope folders;
	private ScorecardScope assignedScorecard;
	private CrossChargeFinancialsScope crossChargeFinancials;
	private DocumentScope documentFolder;
	/**
	 * The six flags default to false, so a new scope has none of them set until the matching
	 * setter is called.
	 */
	private boolean assetOrganizationalAssignment;
	private boolean assetResourceAssignments;
	private boolean geographicalAssignment;
	private boolean attributeAssignments;
	private boolean customFieldAssignments;
	private boolean rtfAssignments;
	private AssetScope assets;
	/**
	 * Typed only as the base RPMObjectScope, so an instance of any of its subclasses can be stored
	 * here. The default of null means no nested scope was given.
	 */
	private RPMObjectScope depreciationSchedules;
	private RPMObjectScope maintenanceEstimates;
	
	public boolean isAssetOrganizationalAssignment() {
		return assetOrganizationalAssignment;
	}
	public void setAssetOrganizationalAssignment(boolean value) {
		this.assetOrganizationalAssignment = value;
	}
	public boolean isAssetResourceAssignments() {
		return assetResourceAssignments;
	}
	public void setAssetResourceAssignments(boolean value) {
		this.assetResourceAssignments = value;
	}
	public AssetScope getAssets() {
		return assets;
	}
	/**
	 * Stores the given reference as is, without copying, so the caller and this scope share one
	 * nested object.
	 */
	public void setAssets(AssetScope value) {
		this.assets = value;
	}
	public ScorecardScope getAssignedScorecard() {
		return assignedScorecard;
	}
	public void setAssignedScorecard(ScorecardScope value) {
		this.assignedScorecard = value;
	}
	public boolean isAttributeAssignments() {
		return attributeAssignments;
	}
	public void setAttributeAssignments(boolean value) {
		this.attributeAssignments = value;
	}
	public CrossChargeFinancialsScope getCrossChargeFinancials() {
		return crossChargeFinancials;
	}
	public void setCrossChargeFinancials(CrossChargeFinancialsScope value) {
		this.crossChargeFinancials = value;
	}
	public boolean isCustomFieldAssignments() {
		return customFieldAssignments;
	}
	public void setCustomFieldAssignments(boolean value) {
		this.customFieldAssignments = value;
	}
	public RPMObjectScope getDepreciationSchedules() {
		return depreciationSchedules;
	}
	public void setDepreciationSchedules(RPMObjectScope value) {
		this.depreciationSchedules = value;
	}
	public DocumentScope getDocumentFolder() {
		return documentFolder;
	}
	public void setDocumentFolder(DocumentScope value) {
		this.documentFolder = value;
	}
	public AssetScope getFolders() {
		return folders;
	}
	public void setFolders(AssetScope value) {
		this.folders = value;
	}
	public boolean isGeographicalAssignment() {
		return geographicalAssignment;
	}
	public void setGeographicalAssignment(boolean value) {
		this.geographicalAssignment = value;
	}
	public RPMObjectScope getMaintenanceEstimates() {
		return maintenanceEstimates;
	}
	public void setMaintenanceEstimates(RPMObjectScope value) {
		this.maintenanceEstimates = value;
	}
	public boolean isRtfAssignments() {
		return rtfAssignments;
	}
	public void setRtfAssignments(boolean value) {
		this.rtfAssignments = value;
	}
}
