/*
 * Holds one Organizational reference and a flag recording whether it changed, on top of the
 * modification state kept by RPMObject. The new value is set first, then the old one is passed to
 * deltaOrganizational, which compares the two to raise the flag; resetIsModified and setModified
 * clear or raise it along with the base state.
 */
package com.ibm.rpm.asset.containers;

import com.ibm.rpm.applicationadministration.containers.Organizational;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

public class AssetOrganizationalAssignment extends RPMObject {


   private Organizational organizational;
   /**
    * Gets the organizational.     
    * 
    * @return Returns a Organizational
    */
   public Organizational getOrganizational() {
      return organizational;
   }
   
   /**
    * Sets the organizational.    
    * @param value The organizational to set
    */
   public void setOrganizational(Organizational value) {
      this.organizational = value;
   }
   
   public void deltaOrganizational(Organizational oldValue) {
      // This only ever raises the flag, so an equal old value leaves an earlier true in place.
      if (!CompareUtil.equals(oldValue, this.organizational))
         organizational_is_modified = true;
   }
   
   private boolean organizational_is_modified = false;
   public boolean testOrganizationalModified() {
      return organizational_is_modified;
   }     
  public void resetIsModified() {
      super.resetIsModified();
      organizational_is_modified = false;
   }
   
   public void setModified() {
      super.setModified();
      if (organizational != null)
         organizational_is_modified = true;
   }
}
