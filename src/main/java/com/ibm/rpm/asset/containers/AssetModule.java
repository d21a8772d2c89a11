package com.ibm.rpm.asset.containers;

import com.ibm.rpm.applicationadministration.containers.AssetCategory;
import com.ibm.rpm.applicationadministration.containers.AssetRTF;
import com.ibm.rpm.applicationadministration.containers.AssetState;
import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.ChargeType;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;

/**
 * Holds the lookup lists an asset module exposes, one array per kind. Each array is stored and
 * returned as given, so callers share it with this object, and any of them may be null until set.
 */
public class AssetModule extends AbstractModule {
      
   /**
    * Null until setAssetCategories is called; no change flag is kept for any array in this class.
    */
   private AssetCategory[] assetCategories;   
    /**
    * Gets the assetCategories.     
    * 
    * @return Returns a AssetCategory[]
    */
   public AssetCategory[] getAssetCategories() {
      return assetCategories;
   }
   
   /**
    * Sets the assetCategories.    
     * @param value The assetCategories to set
    */
   public void setAssetCategories (AssetCategory[] value) {
      // Stores the caller's array itself, so later edits to its elements show through
      // getAssetCategories.
      this.assetCategories = value;
   }
      
   private AssetFolder[] assetFolders;   
    /**
    * Gets the assetFolders.     
    * 
    * @return Returns a AssetFolder[]
    */
   public AssetFolder[] getAssetFolders() {
      return assetFolders;
   }
   
   /**
    * Sets the assetFolders.    
     * @param value The assetFolders to set
    */
   public void setAssetFolders (AssetFolder[] value) {
      this.assetFolders = value;
   }
      
   private AssetRTF[] assetRtfs;   
    /**
    * Gets the assetRtfs.     
    * 
    * @return Returns a AssetRTF[]
    */
   public AssetRTF[] getAssetRtfs() {
      return assetRtfs;
   }
   
   /**
    * Sets the assetRtfs.    
     * @param value The assetRtfs to set
    */
   public void setAssetRtfs (AssetRTF[] value) {
      this.assetRtfs = value;
   }
      
   private AssetState[] assetStates;   
    /**
    * Gets the assetStates.     
    * 
    * @return Returns a AssetState[]
    */
   public AssetState[] getAssetStates() {
      return assetStates;
   }
   
   /**
    * Sets the assetStates.    
     * @param value The assetStates to set
    */
   public void setAssetStates (AssetState[] value) {
      this.assetStates = value;
   }
      
   private AttributeCategory[] attributeCategories;   
    /**
    * Gets the attributeCategories.     
    * 
    * @return Returns a AttributeCategory[]
    */
   public AttributeCategory[] getAttributeCategories() {
      return attributeCategories;
   }
   
   /**
    * Sets the attributeCategories.    
     * @param value The attributeCategories to set
    */
   public void setAttributeCategories (AttributeCategory[] value) {
      this.attributeCategories = value;
   }
      
   private ChargeType[] chargeTypes;   
    /**
    * Gets the chargeTypes.     
    * 
    * @return Returns a ChargeType[]
    */
   public ChargeType[] getChargeTypes() {
      return chargeTypes;
   }
   
   /**
    * Sets the chargeTypes.    
     * @param value The chargeTypes to set
    */
   public void setChargeTypes (ChargeType[] value) {
      this.chargeTypes = value;
   }
      
   private CustomFieldCategory[] customFieldCategories;   
    /**
    * Gets the customFieldCategories.     
    * 
    * @return Returns a CustomFieldCategory[]
    */
   public CustomFieldCategory[] getCustomFieldCategories() {
      return customFieldCategories;
   }
   
   /**
    * Sets the customFieldCategories.    
     * @param value The customFieldCategories to set
    */
   public void setCustomFieldCategories (CustomFieldCategory[] value) {
      this.customFieldCategories = value;
   }
      
   /**
    * Scorecard folders sit here beside the asset lists and follow the same rule: stored as given,
    * null until set.
    */
   private ScorecardFolder[] scorecardFolders;   
    /**
    * Gets the scorecardFolders.     
    * 
    * @return Returns a ScorecardFolder[]
    */
   public ScorecardFolder[] getScorecardFolders() {
      return scorecardFolders;
   }
   
   /**
    * Sets the scorecardFolders.    
     * @param value The scorecardFolders to set
    */
   public void setScorecardFolders (ScorecardFolder[] value) {
      this.scorecardFolders = value;
   }
      
    
  
}
