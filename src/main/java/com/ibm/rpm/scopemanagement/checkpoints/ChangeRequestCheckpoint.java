package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.applicationadministration.containers.ChangeRequestState;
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
         GenericValidator.validateType(mainChangeRequest, ChangeRequestState.class, "state", mainChangeRequest.getState(), msgCtx);
      }
   }

} /* end class ChangeRequestCheckpoint */
