/*
 * Holds a group of independent settings in a bean that extends RPMObjectScope: four references to
 * other scope types and four boolean flags. Each has its own getter and setter, and none of them
 * checks values, needs a call order or derives anything from the others.
 */
package com.ibm.rpm.asset.scope;

import com.ibm.rpm.applicationadministration.scope.AttributeScope;
import com.ibm.rpm.customfield.scope.CustomFieldScope;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.scorecard.scope.ScorecardFolderScope;

public class AssetModuleScope extends RPMObjectScope {
	/**
	 * The nested scope references start as null and stay null until set. Setters store the passed
	 * object itself, so later changes to that object show through the getter.
	 */
	private AssetScope assetFolders;
	private AttributeScope attributeCategories;
	private ScorecardFolderScope scorecardFolders;
	private CustomFieldScope customFieldCategories;
	/**
	 * Boolean flags default to false, so a new instance has every flag off until its setter is
	 * called.
	 */
	private boolean assetCategories;
	private boolean assetStates;
	private boolean chargeTypes;
	private boolean assetRtfs;
	
	public boolean isAssetCategories() {
		return assetCategories;
	}
	public void setAssetCategories(boolean value) {
		this.assetCategories = value;
	}
	public AssetScope getAssetFolders() {
		return assetFolders;
	}
	public void setAssetFolders(AssetScope value) {
		this.assetFolders = value;
	}
	public boolean isAssetRtfs() {
		return assetRtfs;
	}
	public void setAssetRtfs(boolean value) {
		this.assetRtfs = value;
	}
	public boolean isAssetStates() {
		return assetStates;
	}
	public void setAssetStates(boolean value) {
		this.assetStates = value;
	}
	public AttributeScope getAttributeCategories() {
		return attributeCategories;
	}
	public void setAttributeCategories(AttributeScope value) {
		this.attributeCategories = value;
	}
	public boolean isChargeTypes() {
		return chargeTypes;
	}
	public void setChargeTypes(boolean value) {
		this.chargeTypes = value;
	}
	public CustomFieldScope getCustomFieldCategories() {
		return customFieldCategories;
	}
	public void setCustomFieldCategories(CustomFieldScope value) {
		this.customFieldCategories = value;
	}
	public ScorecardFolderScope getScorecardFolders() {
		return scorecardFolders;
	}
	public void setScorecardFolders(ScorecardFolderScope value) {
		this.scorecardFolders = value;
	}
}
