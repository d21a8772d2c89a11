/*
 * Extends Visa with a Boolean valid-passport value, tracked by its own modified flag, and an
 * untracked array of Visa records. resetIsModified and setModified run the Visa versions first.
 * They then clear the one flag or, when the value is non-null, raise it.
 */
package com.ibm.rpm.resource.containers;

import com.ibm.rpm.framework.util.CompareUtil;

public class Passport extends Visa
{
   /**
    * Flag indicating validity of a passport
    */
   private Boolean hasValidPassport;

   public Boolean getHasValidPassport() {
      return hasValidPassport;
   }

   public void setHasValidPassport(Boolean value) {
      this.hasValidPassport = value;
   }

   public void deltaHasValidPassport(Boolean value) {
      if (!CompareUtil.equals(value, hasValidPassport)) {
         this.hasValidPassport_is_modified = true;
      }
   }

   private boolean hasValidPassport_is_modified = false;
   /**
    * Record containing the visas
    */
   private Visa[] visas;

   public boolean testHasValidPassportModified() {
      return hasValidPassport_is_modified;
   }

   public Visa[] getVisas() {
      return visas;
   }

   /**
    * Stores the caller's array reference with no modified flag. setModified and resetIsModified
    * here do not reach the Visa objects held in this array.
    */
   public void setVisas(Visa[] value) {
      this.visas = value;
   }

   public Passport() {
      super();
   }

   public void resetIsModified() {
      super.resetIsModified();
      this.hasValidPassport_is_modified = false;
   }

   public void setModified() {
      super.setModified();
      if (hasValidPassport != null) {
         hasValidPassport_is_modified = true;
      }
   }
}
