/*
 * Holds one depreciation entry, an amount and a date, each with its own change flag next to the
 * state of RPMObject. Each delta method compares a given old value with the current field through
 * CompareUtil.equals and raises the matching flag when they differ. resetIsModified clears both
 * flags with the base state, and setModified raises each flag whose field is non-null.
 */
package com.ibm.rpm.asset.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

public class DepreciationSchedule extends RPMObject {


     private Double amount;
   /**
    * Gets the amount.     
    * 
    * @return Returns a Double
    */
   public Double getAmount() {
      return amount;
   }
   
   /**
    * Sets the amount.    
    * @param value The amount to set
    */
   public void setAmount(Double value) {
      this.amount = value;
   }
   
   public void deltaAmount(Double oldValue) {
      // The flag is sticky: once true, it stays true until resetIsModified, whatever later calls
      // pass.
      if (!CompareUtil.equals(oldValue, this.amount))
         amount_is_modified = true;
   }
   
   private boolean amount_is_modified = false;
   public boolean testAmountModified() {
      return amount_is_modified;
   }     
   
   private Calendar depreciationDate ;
   /**
    * Gets the depreciationDate.     
    * 
    * @return Returns a java.util.Calendar
    */
   public Calendar getDepreciationDate() {
      return depreciationDate;
   }
   
   /**
    * Sets the depreciationDate.    
    * @param value The depreciationDate to set
    */
   public void setDepreciationDate(Calendar value) {
      this.depreciationDate = value;
   }
   
   public void deltaDepreciationDate(Calendar oldValue) {
      if (!CompareUtil.equals(oldValue, this.depreciationDate))
         depreciationDate_is_modified = true;
   }
   
   private boolean depreciationDate_is_modified = false;
   public boolean testDepreciationDateModified() {
      return depreciationDate_is_modified;
   }     
   
  public void resetIsModified() {
      super.resetIsModified();
      amount_is_modified = false;
      depreciationDate_is_modified = false;
   }
   
   public void setModified() {
      super.setModified();
      // For example, an amount of 100.0 with no date set raises only amount_is_modified and leaves
      // the date flag false.
      if (amount != null)
         amount_is_modified = true;
      if (depreciationDate != null)
         depreciationDate_is_modified = true;
   }
}
