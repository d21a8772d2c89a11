/*
 * Holds one past-employment record, covering company, dates, role text and salary, with a modified
 * flag per field. Setters store values without flagging them. The delta methods compare a
 * candidate with the stored value and only raise the matching flag, and the test methods report
 * it. resetIsModified clears all eight flags after the parent reset, and setModified raises the
 * flag of each non-null field after the parent call. The two dates are stored independently, with
 * no ordering check between them.
 */
package com.ibm.rpm.resource.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

public class EmploymentHistory extends RPMObject
{
   /**
    * The name of the company where the associate has worked
    */
   private String company;

   public String getCompany() {
      return company;
   }

   public void setCompany(String value) {
      this.company = value;
   }

   /**
    * Raises the flag when value differs from the stored company according to CompareUtil.equals.
    * The field itself is not changed, and the flag is never lowered here. For example, with "A"
    * stored, deltaCompany("B") sets the flag while getCompany still returns "A".
    */
   public void deltaCompany(String value) {
      if (!CompareUtil.equals(value, company)) {
         this.company_is_modified = true;
      }
   }

   /**
    * Set only by deltaCompany or setModified and cleared only by resetIsModified; setCompany
    * leaves it alone.
    */
   private boolean company_is_modified = false;
   /**
    * The description of the employment
    */
   private String description;

   public boolean testCompanyModified() {
      return company_is_modified;
   }

   public String getDescription() {
      return description;
   }

   public void setDescription(String value) {
      this.description = value;
   }

   public void deltaDescription(String value) {
      if (!CompareUtil.equals(value, description)) {
         this.description_is_modified = true;
      }
   }

   private boolean description_is_modified = false;
   /**
    * The date on which the employee leaves a company
    */
   private Calendar endDate;

   public boolean testDescriptionModified() {
      return description_is_modified;
   }

   public Calendar getEndDate() {
      return endDate;
   }

   public void setEndDate(Calendar value) {
      this.endDate = value;
   }

   /**
    * Same compare-and-flag rule as deltaCompany. endDate is not replaced, so the new date is held
    * only after setEndDate is called.
    */
   public void deltaEndDate(Calendar value) {
      if (!CompareUtil.equals(value, endDate)) {
         this.endDate_is_modified = true;
      }
   }

   private boolean endDate_is_modified = false;
   /**
    * The location where the associate worked in a company
    */
   private String location;

   public boolean testEndDateModified() {
      return endDate_is_modified;
   }

   public String getLocation() {
      return location;
   }

   public void setLocation(String value) {
      this.location = value;
   }

   public void deltaLocation(String value) {
      if (!CompareUtil.equals(value, location)) {
         this.location_is_modified = true;
      }
   }

   private boolean location_is_modified = false;
   /**
    * The responsibilities of the associate in a company
    */
   private String responsibilities;

   public boolean testLocationModified() {
      return location_is_modified;
   }

   public String getResponsibilities() {
      return responsibilities;
   }

   public void setResponsibilities(String value) {
      this.responsibilities = value;
   }

   public void deltaResponsibilities(String value) {
      if (!CompareUtil.equals(value, responsibilities)) {
         this.responsibilities_is_modified = true;
      }
   }

   private boolean responsibilities_is_modified = false;
   /**
    * The salary for the associate in a company
    */
   private Double salary;

   public boolean testResponsibilitiesModified() {
      return responsibilities_is_modified;
   }

   public Double getSalary() {
      return salary;
   }

   public void setSalary(Double value) {
      this.salary = value;
   }

   /**
    * Applies the same test to the Double salary. Because the flag is sticky, calling deltaSalary
    * with a new amount and then with the original amount still leaves salary_is_modified true.
    */
   public void deltaSalary(Double value) {
      if (!CompareUtil.equals(value, salary)) {
         this.salary_is_modified = true;
      }
   }

   private boolean salary_is_modified = false;
   /**
    * The date on which the employee joins a company
    */
   private Calendar startDate;

   public boolean testSalaryModified() {
      return salary_is_modified;
   }

   public Calendar getStartDate() {
      return startDate;
   }

   public void setStartDate(Calendar value) {
      this.startDate = value;
   }

   public void deltaStartDate(Calendar value) {
      if (!CompareUtil.equals(value, startDate)) {
         this.startDate_is_modified = true;
      }
   }

   private boolean startDate_is_modified = false;
   /**
    * The Title of the associate in a company
    */
   private String title;

   public boolean testStartDateModified() {
      return startDate_is_modified;
   }

   public String getTitle() {
      return title;
   }

   public void setTitle(String value) {
      this.title = value;
   }

   public void deltaTitle(String value) {
      if (!CompareUtil.equals(value, title)) {
         this.title_is_modified = true;
      }
   }

   private boolean title_is_modified = false;

   public boolean testTitleModified() {
      return title_is_modified;
   }

   public EmploymentHistory() {
      super();
   }

   /**
    * Clears the eight field flags after the parent reset; the values stay as they are.
    */
   public void resetIsModified() {
      super.resetIsModified();
      this.company_is_modified = false;
      this.description_is_modified = false;
      this.endDate_is_modified = false;
      this.location_is_modified = false;
      this.responsibilities_is_modified = false;
      this.salary_is_modified = false;
      this.startDate_is_modified = false;
      this.title_is_modified = false;
   }

   /**
    * Only non-null fields gain a flag. For example, with company and startDate set and the rest
    * null, exactly those two flags become true and the other six keep their previous state.
    */
   public void setModified() {
      super.setModified();
      if (company != null) {
         company_is_modified = true;
      }
      if (description != null) {
         description_is_modified = true;
      }
      if (endDate != null) {
         endDate_is_modified = true;
      }
      if (location != null) {
         location_is_modified = true;
      }
      if (responsibilities != null) {
         responsibilities_is_modified = true;
      }
      if (salary != null) {
         salary_is_modified = true;
      }
      if (startDate != null) {
         startDate_is_modified = true;
      }
      if (title != null) {
         title_is_modified = true;
      }
   }
}
