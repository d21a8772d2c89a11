package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scopemanagement.containers.ReqProIntegrationFolder;
import com.ibm.rpm.scopemanagement.containers.ReqProScopeFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: ReqProScopeFolderCheckpoint Description: the checkpoint for 
 * ReqProScopeFolder class which has all validation methods.
 */
public class ReqProScopeFolderCheckpoint extends ScopeFolderCheckpoint
{
   // Define the valid parent types for the main object
   private static final List REQPROSCOPEFOLDER_PARENTS = new ArrayList();

   // Initialize the static members
   static
   {
      // A ReqPro scope folder may sit under a ReqPro integration folder or under another ReqPro
      // scope folder, which allows nesting.
      REQPROSCOPEFOLDER_PARENTS.add(ReqProIntegrationFolder.class);
      REQPROSCOPEFOLDER_PARENTS.add(ReqProScopeFolder.class);
   }

   /** The singleton instance of the ReqPro scope folder checkpoint */
   protected static ReqProScopeFolderCheckpoint instance = new ReqProScopeFolderCheckpoint();

   /**
    * Gets the static instance of ReqProScopeFolderCheckpoint
    * @return The static instance of ReqProScopeFolderCheckpoint.
    */
   public static ScopeFolderCheckpoint getInstance()
   {
      return instance;
   }

   /**
    * Validate a save operation.
    * @param rpmObject The container.
    * @param rpmScope The scope.
    * @param messageContext The message context.
    */
   public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext)
   {
      // This calls the four-argument base overload with parentRequired true, so a folder without a
      // valid parent is reported there.
      super.validateSave(rpmObject, messageContext, true, REQPROSCOPEFOLDER_PARENTS);
      ReqProScopeFolder reqProScopeFolder = (ReqProScopeFolder) rpmObject;
      // ID is null(on save not update)
      if (reqProScopeFolder.getID() == null)
      {
         // The import status is mandatory only on create, that is when the ID is null; updates
         // skip it.
         GenericValidator.validateMandatory(reqProScopeFolder, "reqProImportStatus", reqProScopeFolder.getReqProImportStatus(),
               messageContext);
         // Name
         if (reqProScopeFolder.testNameModified())
         {
            // The base already enforces at most 255 characters; on create, a changed name must
            // also be at least 1 character.
            GenericValidator.validateMinLength(reqProScopeFolder, "name", reqProScopeFolder.getName(), 1, messageContext);
         }
      }
   }
}
