/*
 * Holds one associate education record as nullable values and keeps a modified flag beside each
 * one. Plain setters only store a value. The delta methods only compare a candidate with the
 * stored value and raise the matching flag, and the test methods read that flag back. A raised
 * flag stays raised until resetIsModified clears every flag. setModified raises the flag of each
 * field that currently holds a non-null value, and both of these run the RPMObject version first.
 */
package com.ibm.rpm.resource.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

public class Education extends RPMObject
{
   /**
    * The date when associate's certificate was appointed
    */
   private Calendar appointedDate;

   public Calendar getAppointedDate() {
      return appointedDate;
   }

   public void setAppointedDate(Calendar value) {
      this.appointedDate = value;
   }

   /**
    * Compares the argument with the value already stored but never stores it, and never lowers the
    * flag. With appointedDate holding one date, passing a different date raises the flag while the
    * field keeps the old date. A later call with the old date leaves the flag raised. What counts
    * as equal is decided by CompareUtil.equals.
    */
   public void deltaAppointedDate(Calendar value) {
      if (!CompareUtil.equals(value, appointedDate)) {
         this.appointedDate_is_modified = true;
      }
   }

   /**
    * Starts false and changes only through a differing delta call, setModified or resetIsModified;
    * setAppointedDate never touches it.
    */
   private boolean appointedDate_is_modified = false;
   /**
    * The certification or graduation date
    */
   private Calendar certificationGraduateDate;

   public boolean testAppointedDateModified() {
      return appointedDate_is_modified;
   }

   public Calendar getCertificationGraduateDate() {
      return certificationGraduateDate;
   }

   public void setCertificationGraduateDate(Calendar value) {
      this.certificationGraduateDate = value;
   }

   public void deltaCertificationGraduateDate(Calendar value) {
      if (!CompareUtil.equals(value, certificationGraduateDate)) {
         this.certificationGraduateDate_is_modified = true;
      }
   }

   private boolean certificationGraduateDate_is_modified = false;
   /**
    * The degree program
    */
   private String degreeProgram;

   public boolean testCertificationGraduateDateModified() {
      return certificationGraduateDate_is_modified;
   }

   public String getDegreeProgram() {
      return degreeProgram;
   }

   public void setDegreeProgram(String value) {
      this.degreeProgram = value;
   }

   /**
    * Same pattern as deltaAppointedDate, and call order matters. If setDegreeProgram("MSc") runs
    * first, a following deltaDegreeProgram("MSc") sees equal values and raises nothing.
    */
   public void deltaDegreeProgram(String value) {
      if (!CompareUtil.equals(value, degreeProgram)) {
         this.degreeProgram_is_modified = true;
      }
   }

   private boolean degreeProgram_is_modified = false;
   /**
    * The honours/Awards received
    */
   private String honoursAwards;

   public boolean testDegreeProgramModified() {
      return degreeProgram_is_modified;
   }

   public String getHonoursAwards() {
      return honoursAwards;
   }

   public void setHonoursAwards(String value) {
      this.honoursAwards = value;
   }

   public void deltaHonoursAwards(String value) {
      if (!CompareUtil.equals(value, honoursAwards)) {
         this.honoursAwards_is_modified = true;
      }
   }

   private boolean honoursAwards_is_modified = false;
   /**
    * The name of the organization
    */
   private String organization;

   public boolean testHonoursAwardsModified() {
      return honoursAwards_is_modified;
   }

   public String getOrganization() {
      return organization;
   }

   public void setOrganization(String value) {
      this.organization = value;
   }

   public void deltaOrganization(String value) {
      if (!CompareUtil.equals(value, organization)) {
         this.organization_is_modified = true;
      }
   }

   private boolean organization_is_modified = false;
   /**
    * Specialization
    */
   private String specialization;

   public boolean testOrganizationModified() {
      return organization_is_modified;
   }

   public String getSpecialization() {
      return specialization;
   }

   public void setSpecialization(String value) {
      this.specialization = value;
   }

   public void deltaSpecialization(String value) {
      if (!CompareUtil.equals(value, specialization)) {
         this.specialization_is_modified = true;
      }
   }

   private boolean specialization_is_modified = false;

   public boolean testSpecializationModified() {
      return specialization_is_modified;
   }


   public Education() {
      super();
   }

   /**
    * Lowers all six field flags after the parent's own reset and leaves the stored values
    * untouched.
    */
   public void resetIsModified() {
      super.resetIsModified();
      this.appointedDate_is_modified = false;
      this.certificationGraduateDate_is_modified = false;
      this.degreeProgram_is_modified = false;
      this.honoursAwards_is_modified = false;
      this.organization_is_modified = false;
      this.specialization_is_modified = false;
   }

   /**
    * Raises only the flags whose field is non-null. A null field keeps whatever flag it had, so a
    * flag raised earlier by a delta call is not lowered here. For example, with only organization
    * set, only organization_is_modified changes to true.
    */
   public void setModified() {
      super.setModified();
      if (appointedDate != null) {
         appointedDate_is_modified = true;
      }
      if (certificationGraduateDate != null) {
         certificationGraduateDate_is_modified = true;
      }
      if (degreeProgram != null) {
         degreeProgram_is_modified = true;
      }
      if (honoursAwards != null) {
         honoursAwards_is_modified = true;
      }
      if (organization != null) {
         organization_is_modified = true;
      }
      if (specialization != null) {
         specialization_is_modified = true;
      }
   }
}
