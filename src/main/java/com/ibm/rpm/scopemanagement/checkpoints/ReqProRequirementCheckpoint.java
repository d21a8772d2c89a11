package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scopemanagement.containers.ReqProRequirement;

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

   // Lazily resolved class references
   static Class reqProScopeFolderClass;
   /**
    * Stays null until the first save that modifies a non-null state, then holds the resolved
    * RequirementState class.
    */
   static Class requirementStateClass;

   // Initialize the static members
   static
   {
      // The parent list holds only ReqProScopeFolder; the class is resolved once here and cached
      // in the field so later lookups reuse it.
      REQPROREQUIREMENT_PARENTS.add(reqProScopeFolderClass == null ? (reqProScopeFolderClass = classForName("com.ibm.rpm.scopemanagement.containers.ReqProScopeFolder")) : reqProScopeFolderClass);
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
         GenericValidator.validateType(mainReqProRequirement, requirementStateClass == null ? (requirementStateClass = classForName("com.ibm.rpm.applicationadministration.containers.RequirementState")) : requirementStateClass, "state",
               mainReqProRequirement.getState(), messageContext);
      }

   }

   /// Load a class by name, rethrowing a missing class as NoClassDefFoundError
   static Class classForName(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch(ClassNotFoundException exception)
      {
         // The checked ClassNotFoundException becomes an unchecked error, keeping the cause, so it
         // can be thrown from a static initializer or a validate method.
         throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(exception);
      }

   }
}
