package com.ibm.rpm.asset.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

/**
 * One maintenance record: estimated and actual cost, description, who did the work and the
 * scheduled date, each with a change flag.
 */
public class MaintenanceEstimates extends RPMObject {


         private Double actualCost;
   /**
    * Gets the actualCost.     
    * 
    * @return Returns a Double
    */
   public Double getActualCost() {
      return actualCost;
   }
   
   /**
    * Sets the actualCost.    
    * @param value The actualCost to set
    */
   public void setActualCost(Double value) {
      this.actualCost = value;
   }
   
   /**
    * Call it after setActualCost with the value held before, so the comparison uses the new value.
    */
   public void deltaActualCost(Double oldValue) {
      if (!CompareUtil.equals(oldValue, this.actualCost))
         actualCost_is_modified = true;
   }
   
   private boolean actualCost_is_modified = false;
   public boolean testActualCostModified() {
      return actualCost_is_modified;
   }     
   
    private String description;
   /**
    * Gets the description.     
    * 
    * @return Returns a String
    */
   public String getDescription() {
      return description;
   }
   
   /**
    * Sets the description.    
    * @param value The description to set
    */
   public void setDescription(String value) {
      this.description = value;
   }
   
   /**
    * Strings are compared by CompareUtil.equals, so a null description and a set one count as
    * different.
    */
   public void deltaDescription(String oldValue) {
      if (!CompareUtil.equals(oldValue, this.description))
         description_is_modified = true;
   }
   
   private boolean description_is_modified = false;
   public boolean testDescriptionModified() {
      return description_is_modified;
   }     
   
    private Double estimatedCost;
   /**
    * Gets the estimatedCost.     
    * 
    * @return Returns a Double
    */
   public Double getEstimatedCost() {
      return estimatedCost;
   }
   
   /**
    * Sets the estimatedCost.    
    * @param value The estimatedCost to set
    */
   public void setEstimatedCost(Double value) {
      this.estimatedCost = value;
   }
   
   public void deltaEstimatedCost(Double oldValue) {
      if (!CompareUtil.equals(oldValue, this.estimatedCost))
         estimatedCost_is_modified = true;
   }
   
   private boolean estimatedCost_is_modified = false;
   public boolean testEstimatedCostModified() {
      return estimatedCost_is_modified;
   }     
   
    private String performedBy;
   /**
    * Gets the performedBy.     
    * 
    * @return Returns a String
    */
   public String getPerformedBy() {
      return performedBy;
   }
   
   /**
    * Sets the performedBy.    
    * @param value The performedBy to set
    */
   public void setPerformedBy(String value) {
      this.performedBy = value;
   }
   
   public void deltaPerformedBy(String oldValue) {
      if (!CompareUtil.equals(oldValue, this.performedBy))
         performedBy_is_modified = true;
   }
   
   private boolean performedBy_is_modified = false;
   public boolean testPerformedByModified() {
      return performedBy_is_modified;
   }     
   
  /**
   * The Calendar is stored by reference; changes made to it later are not caught by
   * deltaScheduleDate.
   */
  private Calendar scheduleDate ;
   /**
    * Gets the scheduleDate.     
    * 
    * @return Returns a java.util.Calendar
    */
   public Calendar getScheduleDate() {
      return scheduleDate;
   }
   
   /**
    * Sets the scheduleDate.    
    * @param value The scheduleDate to set
    */
   public void setScheduleDate(Calendar value) {
      this.scheduleDate = value;
   }
   
   public void deltaScheduleDate(Calendar oldValue) {
      if (!CompareUtil.equals(oldValue, this.scheduleDate))
         scheduleDate_is_modified = true;
   }
   
   private boolean scheduleDate_is_modified = false;
   public boolean testScheduleDateModified() {
      return scheduleDate_is_modified;
   }     
   
  /**
   * Each field declared above needs its flag cleared here, or that flag would survive a reset.
   */
  public void resetIsModified() {
      super.resetIsModified();
      actualCost_is_modified = false;
      description_is_modified = false;
      estimatedCost_is_modified = false;
      performedBy_is_modified = false;
      scheduleDate_is_modified = false;
   }
   
   /**
    * Flags only the fields that hold a value. For example, a record with just description and
    * scheduleDate set gets those two flags turned true.
    */
   public void setModified() {
      super.setModified();
      if (actualCost != null)
         actualCost_is_modified = true;
      if (description != null)
         description_is_modified = true;
      if (estimatedCost != null)
         estimatedCost_is_modified = true;
      if (performedBy != null)
         performedBy_is_modified = true;
      if (scheduleDate != null)
         scheduleDate_is_modified = true;
   }
}
