/*
 * Holds one Resource reference with a flag marking it changed, extending the modification state of
 * RPMObject. setResource must run before deltaResource, because the comparison reads the current
 * field against the given old value.
 */
package com.ibm.rpm.asset.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.resource.containers.Resource;

public class AssetResourceAssignment extends RPMObject {


   private Resource resource;
   /**
    * Gets the resource.     
    * 
    * @return Returns a Resource
    */
   public Resource getResource() {
      return resource;
   }
   
   /**
    * Sets the resource.    
    * @param value The resource to set
    */
   public void setResource(Resource value) {
      this.resource = value;
   }
   
   public void deltaResource(Resource oldValue) {
      if (!CompareUtil.equals(oldValue, this.resource))
         resource_is_modified = true;
   }
   
   private boolean resource_is_modified = false;
   public boolean testResourceModified() {
      return resource_is_modified;
   }     
  public void resetIsModified() {
      super.resetIsModified();
      resource_is_modified = false;
   }
   
   public void setModified() {
      super.setModified();
      // With no resource set, setModified marks only the base object and leaves this flag as it
      // was.
      if (resource != null)
         resource_is_modified = true;
   }
  
}
