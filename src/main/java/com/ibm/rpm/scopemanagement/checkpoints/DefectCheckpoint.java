package com.ibm.rpm.scopemanagement.checkpoints;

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

   /* cached class of the defect state container, loaded lazily */
   static Class defectStateClass;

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
         // The class is looked up by name once and then reused from the static field.
         GenericValidator.validateType(mainDefect, defectStateClass == null ? defectStateClass = loadClass("com.ibm.rpm.applicationadministration.containers.DefectState") : defectStateClass, "state", mainDefect.getState(), msgCtx);
      }
   }

   /**
    * A ClassNotFoundException is rethrown as an Error with the original as its cause.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
      }
   }

} /* end class DefectCheckpoint */
