package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.applicationadministration.containers.RequirementState;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scopemanagement.containers.ReqProRequirement;
import com.ibm.rpm.scopemanagement.containers.ReqProScopeFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: ReqProRequirementCheckpoint Description: the checkpoint for 
 * ReqProRequirement class which has all validation methods.
 */
public class ReqProRequirementCheckpoint extends RequirementCheckpoint
{
   // Define the valid parent types for the main object
   private static final List REQPROREQUIREMENT_PARENTS = new ArrayList();

   // Initialize the static members
   static
   {
      // The parent list holds only ReqProScopeFolder.
      REQPROREQUIREMENT_PARENTS.add(ReqProScopeFolder.class);
   }

   /** The singleton instance of the ReqPro requirement checkpoint */
   protected static ReqProRequirementCheckpoint instance = new ReqProRequirementCheckpoint();

   /**
    * Gets the static instance of ReqProRequirementCheckpoint
    * @return The static instance of ReqProRequirementCheckpoint.
    */
   public static RequirementCheckpoint getInstance()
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
      // The parent checks run first, so their messages come before the ReqPro state check in the
      // message context.
      super.validateSave(rpmObject, rpmScope, messageContext);
      ReqProRequirement mainReqProRequirement = (ReqProRequirement) rpmObject;
      // State

      if ((mainReqProRequirement.testStateModified()) && (mainReqProRequirement.getState() != null))
      {
         // The state type is checked only when the state was modified and is non-null; clearing
         // the state to null skips the check.
         GenericValidator.validateType(mainReqProRequirement, RequirementState.class, "state",
               mainReqProRequirement.getState(), messageContext);
      }

   }
}
