/*
 * Validates an impact container before it is saved. validateSave casts the container and, for each
 * of four numeric fields, calls GenericValidator.validateRange with that field's bounds from
 * ValidationConstants, recording results in the given MessageContext. Only fields whose modified
 * flag is set are checked, so a field left untouched is never range-checked on that save.
 */
package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMContainer;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scopemanagement.constants.ValidationConstants;
import com.ibm.rpm.scopemanagement.containers.Impact;

/**
 * ImpactCheckpoint
 */
public class ImpactCheckpoint extends AbstractCheckpoint {

   /**
    * The single instance of the checkpoint used by the container.
    */
   protected static ImpactCheckpoint instance = new ImpactCheckpoint();

   /**
    * Get the checkpoint's instance.
    *
    * @return the instance.
    */
   public static ImpactCheckpoint getInstance() {
      // Returns the same object on every call; the checkpoint holds no per-save state between
      // calls.
      return instance;
   }

   /**
    * Checkpoint implementation.
    *
    * @param rpmContainer the main container to be saved.
    * @param msgCtx the object used for validation results.
    */
   public void validateSave(RPMContainer rpmContainer, MessageContext msgCtx) {

      // The cast throws ClassCastException for any container that is not an Impact.
      Impact mainImpact = (Impact) rpmContainer;

      // Example: if only the high estimate changed, this block runs and the other three are
      // skipped, so exactly one range check is made.
      if (mainImpact.testOrderOfMagnitudeHighWorkInHoursModified()) {
         GenericValidator.validateRange(mainImpact, "orderOfMagnitudeHighWorkInHours", mainImpact.getOrderOfMagnitudeHighWorkInHours(), ValidationConstants.IMPACT_OOMHIGHWORKINHOURS_MIN, ValidationConstants.IMPACT_OOMHIGHWORKINHOURS_MAX, msgCtx);
      }

      if (mainImpact.testOrderOfMagnitudeLowWorkInHoursModified()) {
         GenericValidator.validateRange(mainImpact, "orderOfMagnitudeLowWorkInHours", mainImpact.getOrderOfMagnitudeLowWorkInHours(), ValidationConstants.IMPACT_OOMLOWWORKINHOURS_MIN, ValidationConstants.IMPACT_OOMLOWWORKINHOURS_MAX, msgCtx);
      }

      if (mainImpact.testOrderOfMagnitudeWorkInHoursModified()) {
         GenericValidator.validateRange(mainImpact, "orderOfMagnitudeWorkInHours", mainImpact.getOrderOfMagnitudeWorkInHours(), ValidationConstants.IMPACT_OOMWORKINHOURS_MIN, ValidationConstants.IMPACT_OOMWORKINHOURS_MAX, msgCtx);
      }

      // The four blocks are independent of one another; each adds its own result to msgCtx, and
      // none depends on an earlier one passing.
      if (mainImpact.testScheduledImpactInDaysModified()) {
         GenericValidator.validateRange(mainImpact, "scheduleImpactInDays", mainImpact.getScheduledImpactInDays(), ValidationConstants.IMPACT_SCHEDULEIMPACTINDAYS_MIN, ValidationConstants.IMPACT_SCHEDULEIMPACTINDAYS_MAX, msgCtx);
      }
   }

} /* end class ImpactCheckpoint */
