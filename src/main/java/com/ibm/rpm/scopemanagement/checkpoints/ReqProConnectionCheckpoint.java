/*
 * Checks a ReqPro connection before save. validateSave treats an object with a null ID as new and
 * asks the inherited isValidParent to check its parent against a one-entry list holding
 * ReqProIntegrationFolder. It then validates five text fields: reqProID, server URL, project path,
 * logon and password. A new object has every field checked, while an existing one has only the
 * fields whose modified flag is set. Each field gets a mandatory check followed by minimum and
 * maximum length checks against ValidationConstants, all reporting into the given MessageContext.
 */
package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scopemanagement.constants.ValidationConstants;
import com.ibm.rpm.scopemanagement.containers.ReqProConnection;
import com.ibm.rpm.scopemanagement.containers.ReqProIntegrationFolder;

import java.util.ArrayList;
import java.util.List;

public class ReqProConnectionCheckpoint extends AbstractCheckpoint {
   
   /**
    * Allowed parent classes, filled once by the static block below and only read afterwards.
    */
   private static final List REQPROCONNECTION_PARENTS = new ArrayList();

   static {
      REQPROCONNECTION_PARENTS.add(ReqProIntegrationFolder.class);
   }
   
   public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
   
      ReqProConnection reqProConnection = (ReqProConnection) rpmObject;
      // A null ID marks an object not yet stored; this flag decides both the parent-check mode and
      // which fields are validated.
      boolean isNew = (reqProConnection.getID() == null);
      
      // The boolean passed to isValidParent is true for a new object and false for an existing
      // one; both branches use the same parent list.
      if (isNew) {
         super.isValidParent(rpmObject, msgCtx, true, REQPROCONNECTION_PARENTS);
      } else {
         super.isValidParent(rpmObject, msgCtx, false, REQPROCONNECTION_PARENTS);
      }      

      // Example: an existing connection whose only change is the server URL has isNew false and an
      // unset reqProID flag, so this block is skipped and only the server URL block below runs.
      if (isNew || reqProConnection.testReqProIDModified()) {
         // On an existing object, a changed reqProID first goes through validateReadOnly and then
         // still gets the mandatory and length checks; a new object skips the read-only step.
         if (! isNew) {
            GenericValidator.validateReadOnly(reqProConnection, "reqProID", msgCtx);
         }
         GenericValidator.validateMandatory(reqProConnection, "reqProID", reqProConnection.getReqProID(), msgCtx);
         GenericValidator.validateMinLength(reqProConnection, "reqProID", reqProConnection.getReqProID(), ValidationConstants.REQPRO_ID_MIN, msgCtx);
         GenericValidator.validateMaxLength(reqProConnection, "reqProID", reqProConnection.getReqProID(),ValidationConstants.REQPRO_ID_MAX, msgCtx);
      }

      if (isNew || reqProConnection.testReqProServerURLModified()) {      
         GenericValidator.validateMandatory(reqProConnection, "reqProServerURL", reqProConnection.getReqProServerURL(), msgCtx);        
         GenericValidator.validateMinLength(reqProConnection, "reqProServerURL", reqProConnection.getReqProServerURL(), ValidationConstants.REQPRO_SERVER_URL_MIN, msgCtx);
         GenericValidator.validateMaxLength(reqProConnection, "reqProServerURL", reqProConnection.getReqProServerURL(), ValidationConstants.REQPRO_SERVER_URL_MAX, msgCtx);      
      }

      if (isNew || reqProConnection.testReqProProjectPathModified()) {      
         GenericValidator.validateMandatory(reqProConnection, "reqProProjectPath", reqProConnection.getReqProProjectPath(), msgCtx);        
         GenericValidator.validateMinLength(reqProConnection, "reqProProjectPath", reqProConnection.getReqProProjectPath(), ValidationConstants.REQPRO_PROJECT_PATH_MIN, msgCtx);
         GenericValidator.validateMaxLength(reqProConnection, "reqProProjectPath", reqProConnection.getReqProProjectPath(), ValidationConstants.REQPRO_PROJECT_PATH_MAX, msgCtx);      
      }
      
      if (isNew || reqProConnection.testReqProLogonModified()) {      
         GenericValidator.validateMandatory(reqProConnection, "reqProLogon", reqProConnection.getReqProLogon(), msgCtx);        
         GenericValidator.validateMinLength(reqProConnection, "reqProLogon", reqProConnection.getReqProLogon(), ValidationConstants.REQPRO_LOGON_MIN, msgCtx);
         GenericValidator.validateMaxLength(reqProConnection, "reqProLogon", reqProConnection.getReqProLogon(), ValidationConstants.REQPRO_LOGON_MAX, msgCtx);      
      }

      // The password gets the same three checks as the other fields: present, at least the minimum
      // length, at most the maximum.
      if (isNew || reqProConnection.testReqProPasswordModified()) {      
         GenericValidator.validateMandatory(reqProConnection, "reqProPassword", reqProConnection.getReqProPassword(), msgCtx);        
         GenericValidator.validateMinLength(reqProConnection, "reqProPassword", reqProConnection.getReqProPassword(), ValidationConstants.REQPRO_PASSWORD_MIN, msgCtx);
         GenericValidator.validateMaxLength(reqProConnection, "reqProPassword", reqProConnection.getReqProPassword(), ValidationConstants.REQPRO_PASSWORD_MAX, msgCtx);      
      }     
   }
}
