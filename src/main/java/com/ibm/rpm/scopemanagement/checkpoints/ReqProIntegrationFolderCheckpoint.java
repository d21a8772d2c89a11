package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scopemanagement.containers.ReqProIntegrationFolder;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * ReqProIntegrationFolderCheckpoint
 *  The Checkpoint of the ReqPro Integration Folder Container for the Scope Management component.
 */
public class ReqProIntegrationFolderCheckpoint extends ScopeFolderCheckpoint {

   /**
    * Static initializers run in textual order, so this list is filled before the instance below is
    * created.
    */
   private static final List REQPROINTEGRATIONFOLDER_PARENTS = new ArrayList();

   static {
      // An integration folder may only be placed under a plain scope folder.
      REQPROINTEGRATIONFOLDER_PARENTS.add(ScopeFolder.class);
   }

    /**
    * The single instance of the checkpoint used by the container.
    */
   protected static ReqProIntegrationFolderCheckpoint instance = new ReqProIntegrationFolderCheckpoint();

   /**
    * Get the checkpoint's instance.
    *
    * @return the instance.
    */
   public static ScopeFolderCheckpoint getInstance() {
      // The declared return type is ScopeFolderCheckpoint, so callers needing the subclass must
      // cast.
      return instance;
   }

   /**
    * Additional validations that are performed before saving a Scope Folder instance.
    *
    * @param rpmObject the object to be validated.
    * @param rpmScope the transaction context.
    * @param msgCtx the object used for validation results.
    */
   public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
      // The inherited check always receives true, so the parent is validated as for a new object
      // even on update.
      super.validateSave(rpmObject, msgCtx, true, REQPROINTEGRATIONFOLDER_PARENTS);
            
      ReqProIntegrationFolder reqProIntegrationFolder = (ReqProIntegrationFolder) rpmObject;
      
      // The connection and name rules apply only when the folder is first created. Later saves
      // skip them.
      if (reqProIntegrationFolder.getID() == null) {
         
         GenericValidator.validateMandatory(reqProIntegrationFolder, "reqProConnection", reqProIntegrationFolder.getReqProConnection(), msgCtx);
         if (reqProIntegrationFolder.testNameModified()) {
            // On creation the name is length-checked only if it was set, and an empty string is
            // rejected.
            GenericValidator.validateMinLength(reqProIntegrationFolder, "name", reqProIntegrationFolder.getName(), 1, msgCtx);
         }
      }
   }

} /* end class ReqProIntegrationFolderCheckpoint */
