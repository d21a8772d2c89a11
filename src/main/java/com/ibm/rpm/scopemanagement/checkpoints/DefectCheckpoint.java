package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.applicationadministration.containers.DefectState;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scopemanagement.containers.Defect;

/**
 * DefectCheckpoint
 *  The container business logic for the Defect container of the Scope Management component.
 */
public class DefectCheckpoint extends AbstractRequestCheckpoint {

   /**
    * The single instance of the checkpoint used by the container.
    */
   protected static DefectCheckpoint instance = new DefectCheckpoint();

   /**
    * Get the checkpoint's instance.
    *
    * @return the instance.
    */
   public static DefectCheckpoint getInstance() {
      return instance;
   }

   /**
    * Additional validations that are performed before saving a Defect Scope Object.
    *
    * @param rpmObject the main container to be saved.
    * @param rpmScope the transaction context.
    * @param msgCtx the object used for validation results.
    */
   public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
      // The shared request validation runs before the Defect state check.
      super.validateSave(rpmObject, rpmScope, msgCtx);

      Defect mainDefect = (Defect) rpmObject;

      // Only a modified, non-null state is checked against the defect state type. Unchanged states
      // are not revalidated.
      if (mainDefect.testStateModified() && mainDefect.getState() != null) {
         GenericValidator.validateType(mainDefect, DefectState.class, "state", mainDefect.getState(), msgCtx);
      }
   }

} /* end class DefectCheckpoint */
