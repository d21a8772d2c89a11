/*
 * Runs the save-time range checks for an approved cost/benefits container. validateSave casts the
 * incoming container and passes five numeric fields to GenericValidator.validateRange, each with
 * its own minimum and maximum from ValidationConstants, and results go into the given
 * MessageContext.
 */
package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMContainer;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scopemanagement.constants.ValidationConstants;
import com.ibm.rpm.scopemanagement.containers.ApprovedCostBenefits;

public class ApprovedCostBenefitsCheckpoint  {

   /**
    * Created once when the class loads, and every caller of getInstance shares it; the class keeps
    * no per-save fields.
    */
   protected static ApprovedCostBenefitsCheckpoint instance = new ApprovedCostBenefitsCheckpoint();

   public static ApprovedCostBenefitsCheckpoint getInstance() {
      return instance;
   }

   public void validateSave(RPMContainer rpmContainer, MessageContext msgCtx) {

      ApprovedCostBenefits mainACB = (ApprovedCostBenefits) rpmContainer;     

      
      // Each of the five fields is range-checked on every save, whether or not it was modified.
      GenericValidator.validateRange(mainACB,"billableRevenue",mainACB.getBillableRevenue(), ValidationConstants.ACB_BILLABLEREVENUE_MIN, ValidationConstants.ACB_BILLABLEREVENUE_MAX, msgCtx);
      GenericValidator.validateRange(mainACB,"cost",mainACB.getCost(), ValidationConstants.ACB_COST_MIN, ValidationConstants.ACB_COST_MAX, msgCtx);
      GenericValidator.validateRange(mainACB,"nonBillableBenefits",mainACB.getNonBillableBenefits(), ValidationConstants.ACB_NONBILLABLEBENEFITS_MIN, ValidationConstants.ACB_NONBILLABLEBENEFITS_MAX, msgCtx);
      GenericValidator.validateRange(mainACB,"scheduleImpactInDays",mainACB.getScheduleImpactInDays(), ValidationConstants.ACB_SCHEDULEIMPACTINDAYS_MIN, ValidationConstants.ACB_SCHEDULEIMPACTINDAYS_MAX, msgCtx);
      GenericValidator.validateRange(mainACB,"workInHours",mainACB.getWorkInHours(), ValidationConstants.ACB_WORKINHOURS_MIN, ValidationConstants.ACB_WORKINHOURS_MAX, msgCtx);
   }

}
