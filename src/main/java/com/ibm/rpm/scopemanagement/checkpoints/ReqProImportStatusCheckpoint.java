/*
 * Checks a ReqPro import status before save. An object with a null ID counts as new, and its
 * parent is checked by the inherited isValidParent against ReqProScopeFolder and
 * ReqProRequirement, with a flag telling new from existing. reqProID then gets a read-only check
 * when changed on an existing object, followed by mandatory and length checks. The last-imported
 * timestamp only has to be present.
 */
package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scopemanagement.constants.ValidationConstants;
import com.ibm.rpm.scopemanagement.containers.ReqProImportStatus;
import com.ibm.rpm.scopemanagement.containers.ReqProRequirement;
import com.ibm.rpm.scopemanagement.containers.ReqProScopeFolder;

import java.util.ArrayList;
import java.util.List;

public class ReqProImportStatusCheckpoint extends AbstractCheckpoint {
   
   /**
    * Two accepted parent classes, added once in the static block and only read afterwards.
    */
   private static final List REQPRO_IMPORTSTATUS_PARENTS = new ArrayList();

   static {
      REQPRO_IMPORTSTATUS_PARENTS.add(ReqProScopeFolder.class);
      REQPRO_IMPORTSTATUS_PARENTS.add(ReqProRequirement.class);      
   }
   
   public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
   
      ReqProImportStatus reqProImportStatus = (ReqProImportStatus) rpmObject;
      boolean isNew = (reqProImportStatus.getID() == null);
      
      if (isNew) {
         super.isValidParent(rpmObject, msgCtx, true, REQPRO_IMPORTSTATUS_PARENTS);
      } else {
         super.isValidParent(rpmObject, msgCtx, false, REQPRO_IMPORTSTATUS_PARENTS);
      }      
     
      // Runs for every new object, and for an existing one only when reqProID was modified; an
      // unchanged ID on an existing object is not re-checked.
      if (isNew || reqProImportStatus.testReqProIDModified()) {
         if (! isNew) {
            GenericValidator.validateReadOnly(reqProImportStatus, "reqProID", msgCtx);
         }
         GenericValidator.validateMandatory(reqProImportStatus, "reqProID", reqProImportStatus.getReqProID(), msgCtx);
         GenericValidator.validateMinLength(reqProImportStatus, "reqProID", reqProImportStatus.getReqProID(), ValidationConstants.REQPRO_ID_MIN, msgCtx);
         GenericValidator.validateMaxLength(reqProImportStatus, "reqProID", reqProImportStatus.getReqProID(),ValidationConstants.REQPRO_ID_MAX, msgCtx);
      }

      // The timestamp gets a presence check only, with no range or length bounds.
      if (isNew || reqProImportStatus.testReqProLastImportedDateTimeModified()) {      
         GenericValidator.validateMandatory(reqProImportStatus, "reqProLastImportedDateTime", reqProImportStatus.getReqProLastImportedDateTime(), msgCtx);        
      }
   }
}
