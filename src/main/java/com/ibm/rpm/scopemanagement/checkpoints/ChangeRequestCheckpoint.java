package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;

/**
 * ChangeRequestCheckpoint
 *  The ChangeRequest Checkpoint of the Scope Managment component.
 */
public class ChangeRequestCheckpoint extends AbstractRequestCheckpoint {

   /**
    * The single instance of the checkpoint used by the container.
    */
   protected static ChangeRequestCheckpoint instance = new ChangeRequestCheckpoint();

   /* cached class of the change request state container, loaded lazily */
   static Class changeRequestStateClass;

   /**
    * Get the checkpoint's instance.
    *
    * @return the instance.
    */
   public static ChangeRequestCheckpoint getInstance() {
      return instance;
   }

   /**
    * Additional validations that are performed before saving a Change Request Scope Object.
    *
    * @param rpmObject the main container to be saved.
    * @param rpmScope the transaction context.
    * @param msgCtx the object used for validation results.
    */
   public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
      // The inherited request checks run first, so their messages come before the state check.
      super.validateSave(rpmObject, rpmScope, msgCtx);

      ChangeRequest mainChangeRequest = (ChangeRequest) rpmObject;

      // State is type-checked only when it was changed and is not null. A null state is left for
      // other rules to judge.
      if (mainChangeRequest.testStateModified() && mainChangeRequest.getState() != null) {
         // The state class is resolved by name on first use and then cached. Two threads racing
         // here would both store the Class that Class.forName returns for the same loader.
         GenericValidator.validateType(mainChangeRequest, changeRequestStateClass == null ? changeRequestStateClass = loadClass("com.ibm.rpm.applicationadministration.containers.ChangeRequestState") : changeRequestStateClass, "state", mainChangeRequest.getState(), msgCtx);
      }
   }

   /**
    * Turns a missing class into a NoClassDefFoundError that keeps the ClassNotFoundException as
    * its cause, so callers need not handle a checked exception.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
      }
   }

} /* end class ChangeRequestCheckpoint */
