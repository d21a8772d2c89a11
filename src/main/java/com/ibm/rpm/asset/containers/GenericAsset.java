package com.ibm.rpm.asset.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * A named asset that can hold child assets of the same type, which allows nesting to any depth.
 */
public class GenericAsset extends RPMObject {


  /**
   * The child array has no change flag and is not touched by resetIsModified or setModified, so
   * edits to it are not tracked here.
   */
  private GenericAsset[] assets ;
   /**
    * Gets the assets.     
    * 
    * @return Returns a GenericAsset[]
    */
   public GenericAsset[] getAssets() {
      return assets;
   }
   
   /**
    * Sets the assets.    
     * @param value The assets to set 
    */
   public void setAssets(GenericAsset[] value) {
      this.assets = value;
   }
   
   private String name;
   /**
    * Gets the name.     
    * 
    * @return Returns a String
    */
   public String getName() {
      return name;
   }
   
   /**
    * Sets the name.    
    * @param value The name to set
    */
   public void setName(String value) {
      this.name = value;
   }
   
   /**
    * Only name changes are tracked; the flag turns true on a difference and is never cleared here.
    */
   public void deltaName(String oldValue) {
      if (!CompareUtil.equals(oldValue, this.name))
         name_is_modified = true;
   }
   
   private boolean name_is_modified = false;
   public boolean testNameModified() {
      return name_is_modified;
   }     
   
  public void resetIsModified() {
      super.resetIsModified();
      name_is_modified = false;
   }
   
   /**
    * A null name is not flagged as changed.
    */
   public void setModified() {
      super.setModified();
      if (name != null)
         name_is_modified = true;
   }
  
}
