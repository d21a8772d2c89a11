package com.ibm.rpm.asset.containers;

import com.ibm.rpm.applicationadministration.containers.ChargeType;
import com.ibm.rpm.clientcostcenters.containers.AbstractCostCenter;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

/**
 * Charge figures for an asset: charge type, cost center, cost, quantity, estimates and a date
 * range, each with its own change flag. The flags move only through the delta methods,
 * resetIsModified and setModified; the plain setters never touch them.
 */
public class CrossChargeFinancials extends RPMObject {


   private ChargeType chargeType;
   /**
    * Gets the chargeType.     
    * 
    * @return Returns a ChargeType
    */
   public ChargeType getChargeType() {
      return chargeType;
   }
   
   /**
    * Sets the chargeType.    
    * @param value The chargeType to set
    */
   public void setChargeType(ChargeType value) {
      this.chargeType = value;
   }
   
   /**
    * Compares against the value held before an edit; call it after setChargeType with the old
    * value so the flag reflects the new one.
    */
   public void deltaChargeType(ChargeType oldValue) {
      if (!CompareUtil.equals(oldValue, this.chargeType))
         chargeType_is_modified = true;
   }
   
   private boolean chargeType_is_modified = false;
   public boolean testChargeTypeModified() {
      return chargeType_is_modified;
   }     
   
    /**
     * Held as Double rather than double, so null can mean "no value" and setModified skips it.
     */
    private Double cost;
   /**
    * Gets the cost.     
    * 
    * @return Returns a Double
    */
   public Double getCost() {
      return cost;
   }
   
   /**
    * Sets the cost.    
    * @param value The cost to set
    */
   public void setCost(Double value) {
      // Changes the value only; use deltaCost to record the change.
      this.cost = value;
   }
   
   public void deltaCost(Double oldValue) {
      if (!CompareUtil.equals(oldValue, this.cost))
         cost_is_modified = true;
   }
   
   private boolean cost_is_modified = false;
   public boolean testCostModified() {
      return cost_is_modified;
   }     
   
 private AbstractCostCenter costCenter;
   /**
    * Gets the costCenter.     
    * 
    * @return Returns a AbstractCostCenter
    */
   public AbstractCostCenter getCostCenter() {
      return costCenter;
   }
   
   /**
    * Sets the costCenter.    
    * @param value The costCenter to set
    */
   public void setCostCenter(AbstractCostCenter value) {
      this.costCenter = value;
   }
   
   public void deltaCostCenter(AbstractCostCenter oldValue) {
      if (!CompareUtil.equals(oldValue, this.costCenter))
         costCenter_is_modified = true;
   }
   
   private boolean costCenter_is_modified = false;
   public boolean testCostCenterModified() {
      return costCenter_is_modified;
   }     
   
    private Double estimatedActual;
   /**
    * Gets the estimatedActual.     
    * 
    * @return Returns a Double
    */
   public Double getEstimatedActual() {
      return estimatedActual;
   }
   
   /**
    * Sets the estimatedActual.    
    * @param value The estimatedActual to set
    */
   public void setEstimatedActual(Double value) {
      this.estimatedActual = value;
   }
   
   public void deltaEstimatedActual(Double oldValue) {
      if (!CompareUtil.equals(oldValue, this.estimatedActual))
         estimatedActual_is_modified = true;
   }
   
   private boolean estimatedActual_is_modified = false;
   public boolean testEstimatedActualModified() {
      return estimatedActual_is_modified;
   }     
   
    private Double estimatedBudget;
   /**
    * Gets the estimatedBudget.     
    * 
    * @return Returns a Double
    */
   public Double getEstimatedBudget() {
      return estimatedBudget;
   }
   
   /**
    * Sets the estimatedBudget.    
    * @param value The estimatedBudget to set
    */
   public void setEstimatedBudget(Double value) {
      this.estimatedBudget = value;
   }
   
   public void deltaEstimatedBudget(Double oldValue) {
      if (!CompareUtil.equals(oldValue, this.estimatedBudget))
         estimatedBudget_is_modified = true;
   }
   
   private boolean estimatedBudget_is_modified = false;
   public boolean testEstimatedBudgetModified() {
      return estimatedBudget_is_modified;
   }     
   
    private Double estimatedPaid;
   /**
    * Gets the estimatedPaid.     
    * 
    * @return Returns a Double
    */
   public Double getEstimatedPaid() {
      return estimatedPaid;
   }
   
   /**
    * Sets the estimatedPaid.    
    * @param value The estimatedPaid to set
    */
   public void setEstimatedPaid(Double value) {
      this.estimatedPaid = value;
   }
   
   public void deltaEstimatedPaid(Double oldValue) {
      if (!CompareUtil.equals(oldValue, this.estimatedPaid))
         estimatedPaid_is_modified = true;
   }
   
   private boolean estimatedPaid_is_modified = false;
   public boolean testEstimatedPaidModified() {
      return estimatedPaid_is_modified;
   }     
   
  /**
   * The Calendar is kept by reference, so changing the caller's object after setting also changes
   * this value, and deltaFinishDate will not see that as a change.
   */
  private Calendar finishDate ;
   /**
    * Gets the finishDate.     
    * 
    * @return Returns a java.util.Calendar
    */
   public Calendar getFinishDate() {
      return finishDate;
   }
   
   /**
    * Sets the finishDate.    
    * @param value The finishDate to set
    */
   public void setFinishDate(Calendar value) {
      this.finishDate = value;
   }
   
   public void deltaFinishDate(Calendar oldValue) {
      if (!CompareUtil.equals(oldValue, this.finishDate))
         finishDate_is_modified = true;
   }
   
   private boolean finishDate_is_modified = false;
   public boolean testFinishDateModified() {
      return finishDate_is_modified;
   }     
   
    private Double quantity;
   /**
    * Gets the quantity.     
    * 
    * @return Returns a Double
    */
   public Double getQuantity() {
      return quantity;
   }
   
   /**
    * Sets the quantity.    
    * @param value The quantity to set
    */
   public void setQuantity(Double value) {
      this.quantity = value;
   }
   
   public void deltaQuantity(Double oldValue) {
      if (!CompareUtil.equals(oldValue, this.quantity))
         quantity_is_modified = true;
   }
   
   private boolean quantity_is_modified = false;
   public boolean testQuantityModified() {
      return quantity_is_modified;
   }     
   
  private Calendar startDate ;
   /**
    * Gets the startDate.     
    * 
    * @return Returns a java.util.Calendar
    */
   public Calendar getStartDate() {
      return startDate;
   }
   
   /**
    * Sets the startDate.    
    * @param value The startDate to set
    */
   public void setStartDate(Calendar value) {
      this.startDate = value;
   }
   
   public void deltaStartDate(Calendar oldValue) {
      if (!CompareUtil.equals(oldValue, this.startDate))
         startDate_is_modified = true;
   }
   
   private boolean startDate_is_modified = false;
   public boolean testStartDateModified() {
      return startDate_is_modified;
   }     
   
  /**
   * Must clear every flag declared here; a new field whose flag is left out would stay true across
   * resets.
   */
  public void resetIsModified() {
      super.resetIsModified();
      chargeType_is_modified = false;
      cost_is_modified = false;
      costCenter_is_modified = false;
      estimatedActual_is_modified = false;
      estimatedBudget_is_modified = false;
      estimatedPaid_is_modified = false;
      finishDate_is_modified = false;
      quantity_is_modified = false;
      startDate_is_modified = false;
   }
   
   /**
    * Flags only the fields that hold a value. For example, with only cost and quantity set, just
    * those two flags turn true and the rest keep their earlier state.
    */
   public void setModified() {
      super.setModified();
      if (chargeType != null)
         chargeType_is_modified = true;
      if (cost != null)
         cost_is_modified = true;
      if (costCenter != null)
         costCenter_is_modified = true;
      if (estimatedActual != null)
         estimatedActual_is_modified = true;
      if (estimatedBudget != null)
         estimatedBudget_is_modified = true;
      if (estimatedPaid != null)
         estimatedPaid_is_modified = true;
      if (finishDate != null)
         finishDate_is_modified = true;
      if (quantity != null)
         quantity_is_modified = true;
      if (startDate != null)
         startDate_is_modified = true;
   }
}
