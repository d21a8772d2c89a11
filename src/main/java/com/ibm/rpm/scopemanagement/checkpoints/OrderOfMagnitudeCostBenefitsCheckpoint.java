package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMContainer;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scopemanagement.constants.ValidationConstants;
import com.ibm.rpm.scopemanagement.containers.OrderOfMagnitudeCostBenefits;

/**
 * OrderOfMagnitudeCostBenefitsCheckpoint
 *  The container business logic for the OrderOfMagnitudeCostBenefits container of the Scope Management component.
 */
public class OrderOfMagnitudeCostBenefitsCheckpoint {
   /**
    * The single instance of the checkpoint used by the container.
    */
   protected static OrderOfMagnitudeCostBenefitsCheckpoint instance = new OrderOfMagnitudeCostBenefitsCheckpoint();

   /**
    * Get the checkpoint's instance.
    *
    * @return the instance.
    */
   public static OrderOfMagnitudeCostBenefitsCheckpoint getInstance() {
      return instance;
   }

   /**
    * Additional validations that are performed before saving a OrderOfMagnitudeCostBenefits Container Object.
    *
    * @param rpmContainer the main container to be saved.
    * @param msgCtx the object used for validation results.
    */
   public void validateSave(RPMContainer rpmContainer, MessageContext msgCtx) {

      // This class has no base class, so only these ranges are validated for the container.
      OrderOfMagnitudeCostBenefits mainOOMCB = (OrderOfMagnitudeCostBenefits) rpmContainer;


      // All five estimates are checked on every save, modified or not, against 0 to 1000000. That
      // limit is far below the twelve-digit limit used for approved cost benefits.
      GenericValidator.validateRange(mainOOMCB, "orderOfMagnitudeHigh", mainOOMCB.getOrderOfMagnitudeHigh(), ValidationConstants.OOMCB_OOMHIGH_MIN, ValidationConstants.OOMCB_OOMHIGH_MAX, msgCtx);
      GenericValidator.validateRange(mainOOMCB, "orderOfMagnitudeLow", mainOOMCB.getOrderOfMagnitudeLow(), ValidationConstants.OOMCB_OOMLOW_MIN, ValidationConstants.OOMCB_OOMLOW_MAX, msgCtx);
      GenericValidator.validateRange(mainOOMCB, "orderOfMagnitudeCost", mainOOMCB.getOrderOfMagnitudeCost(), ValidationConstants.OOMCB_OOMCOST_MIN, ValidationConstants.OOMCB_OOMCOST_MAX, msgCtx);
      GenericValidator.validateRange(mainOOMCB, "orderOfMagnitudeBillableRevenue", mainOOMCB.getOrderOfMagnitudeBillableRevenue(), ValidationConstants.OOMCB_OOMBILLABLEREVENUE_MIN, ValidationConstants.OOMCB_OOMBILLABLEREVENUE_MAX, msgCtx);
      GenericValidator.validateRange(mainOOMCB, "orderOfMagnitudeNonBillableBenefits", mainOOMCB.getOrderOfMagnitudeNonBillableBenefits(), ValidationConstants.OOMCB_OOMNONBILLABLEBENEFITS_MIN, ValidationConstants.OOMCB_OOMNONBILLABLEBENEFITS_MAX, msgCtx);
   }

}
