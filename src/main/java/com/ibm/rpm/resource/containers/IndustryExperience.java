/*
 * Links an associate's industry experience to classification, industry type and proficiency level
 * objects, each with its own modified flag. Setters store a reference without flagging it. The
 * delta methods compare a candidate with the stored reference through CompareUtil.equals and raise
 * the flag on a difference. resetIsModified and setModified clear or raise the three flags after
 * the parent call.
 */
package com.ibm.rpm.resource.containers;

import com.ibm.rpm.applicationadministration.containers.Classification;
import com.ibm.rpm.applicationadministration.containers.IndustryType;
import com.ibm.rpm.applicationadministration.containers.ProficiencyLevel;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

public class IndustryExperience extends RPMObject
{
   /**
    * The classification
    */
   private Classification classification;

   public Classification getClassification() {
      return classification;
   }

   public void setClassification(Classification value) {
      this.classification = value;
   }

   /**
    * How two Classification objects are judged equal is left to CompareUtil.equals. The stored
    * reference is not replaced, and an equal candidate never lowers a flag that is already raised.
    */
   public void deltaClassification(Classification value) {
      if (!CompareUtil.equals(value, classification)) {
         this.classification_is_modified = true;
      }
   }

   private boolean classification_is_modified = false;
   /**
    * The industry type
    */
   private IndustryType industry;

   public boolean testClassificationModified() {
      return classification_is_modified;
   }

   public IndustryType getIndustry() {
      return industry;
   }

   public void setIndustry(IndustryType value) {
      this.industry = value;
   }

   public void deltaIndustry(IndustryType value) {
      if (!CompareUtil.equals(value, industry)) {
         this.industry_is_modified = true;
      }
   }

   private boolean industry_is_modified = false;
   /**
    * The proficiency level in the industry
    */
   private ProficiencyLevel proficiency;

   public boolean testIndustryModified() {
      return industry_is_modified;
   }

   public ProficiencyLevel getProficiency() {
      return proficiency;
   }

   public void setProficiency(ProficiencyLevel value) {
      this.proficiency = value;
   }

   public void deltaProficiency(ProficiencyLevel value) {
      if (!CompareUtil.equals(value, proficiency)) {
         this.proficiency_is_modified = true;
      }
   }

   private boolean proficiency_is_modified = false;

   public boolean testProficiencyModified() {
      return proficiency_is_modified;
   }

   public IndustryExperience() {
      super();
   }

   /**
    * Clears the three flags; the referenced objects themselves are not reset.
    */
   public void resetIsModified() {
      super.resetIsModified();
      this.classification_is_modified = false;
      this.industry_is_modified = false;
      this.proficiency_is_modified = false;
   }

   /**
    * Raises a flag only for a non-null reference, so with only industry set, just
    * industry_is_modified becomes true.
    */
   public void setModified() {
      super.setModified();
      if (classification != null) {
         classification_is_modified = true;
      }
      if (industry != null) {
         industry_is_modified = true;
      }
      if (proficiency != null) {
         proficiency_is_modified = true;
      }
   }
}
