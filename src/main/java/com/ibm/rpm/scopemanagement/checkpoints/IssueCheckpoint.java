package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.applicationadministration.containers.IssueState;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scopemanagement.constants.ValidationConstants;
import com.ibm.rpm.scopemanagement.containers.Issue;

/**
 * IssueCheckpoint
 *  The container business logic for the Issue container of the Scope Management component.
 */
public class IssueCheckpoint extends AbstractScopeCheckpoint {

   /**
    * The single instance of the checkpoint used by the container.
    */
   protected static IssueCheckpoint instance = new IssueCheckpoint();

   /**
    * Get the checkpoint's instance.
    *
    * @return the instance.
    */
   public static IssueCheckpoint getInstance() {
      return instance;
   }

   /**
    * Additional validations that are performed before saving a Issue Scope Object.
    *
    * @param rpmObject the main container to be saved.
    * @param rpmScope the transaction context.
    * @param msgCtx the object used for validation results.
    */
   public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
      // Issue extends the general scope checks, not the request checks, so only
      // AbstractScopeCheckpoint rules run first.
      super.validateSave(rpmObject, rpmScope, msgCtx);

      Issue mainIssue = (Issue) rpmObject;

      if (mainIssue.testNumberTimesReassignedModified()) {
         // The reassignment count must stay within 0 to 9999 whenever it is changed.
         GenericValidator.validateRange(mainIssue, "numberTimesReassigned", mainIssue.getNumberTimesReassigned(), ValidationConstants.NUMBEROFTIMESREASSIGNED_MIN, ValidationConstants.NUMBEROFTIMESREASSIGNED_MAX, msgCtx);
      }

      // A null state skips the type check entirely.
      if (mainIssue.testStateModified() && mainIssue.getState() != null) {
         GenericValidator.validateType(mainIssue, IssueState.class, "state", mainIssue.getState(), msgCtx);
      }
   }

} /* end class IssueCheckpoint */
