package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMContainer;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scopemanagement.containers.ApprovedCostBenefits;

public class ApprovedCostBenefitsCheckpoint  {

   protected static ApprovedCostBenefitsCheckpoint instance = new ApprovedCostBenefitsCheckpoint();

   public static ApprovedCostBenefitsCheckpoint getInstance() {
      return instance;
   }

   /**
    * Casts without a check, so any container other than ApprovedCostBenefits fails with a
    * ClassCastException.
    */
   public void validateSave(RPMContainer rpmContainer, MessageContext msgCtx) {

      ApprovedCostBenefits mainACB = (ApprovedCostBenefits) rpmContainer;     

      
      // Every field is checked on each save, whether or not it was modified. The money fields
      // allow 0 up to 999999999999.99, which is twelve integer digits and two decimals.
      GenericValidator.validateRange(mainACB,"billableRevenue",mainACB.getBillableRevenue(), (double)0, 999999999999.99D, msgCtx);
      GenericValidator.validateRange(mainACB,"cost",mainACB.getCost(), (double)0, 999999999999.99D, msgCtx);
      GenericValidator.validateRange(mainACB,"nonBillableBenefits",mainACB.getNonBillableBenefits(), (double)0, 999999999999.99D, msgCtx);
      // Day and hour counts are whole numbers from 0 up to 1000000000, so negative impacts are
      // rejected here.
      GenericValidator.validateRange(mainACB,"scheduleImpactInDays",mainACB.getScheduleImpactInDays(), 0, 1000000000, msgCtx);
      GenericValidator.validateRange(mainACB,"workInHours",mainACB.getWorkInHours(), 0, 1000000000, msgCtx);
   }

}
