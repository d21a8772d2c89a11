/*
 * Describes one language an associate knows: the Language object, a default-language flag, and
 * read, speak and write levels held as Integer. Each value has a modified flag that setters do not
 * touch. The delta methods raise that flag when a candidate differs from the stored value, and the
 * test methods return it. resetIsModified clears all five flags and setModified raises the flag of
 * each non-null value, both after the parent call.
 */
package com.ibm.rpm.resource.containers;

import com.ibm.rpm.applicationadministration.containers.Language;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

public class LanguageProficiency extends RPMObject
{
   /**
    * Default language
    */
   private Boolean defaultLanguage;

   public Boolean getDefaultLanguage() {
      return defaultLanguage;
   }

   public void setDefaultLanguage(Boolean value) {
      this.defaultLanguage = value;
   }

   /**
    * Compares the Boolean candidate with the stored defaultLanguage and raises the flag on a
    * difference. The argument is never stored and the flag is never lowered here.
    */
   public void deltaDefaultLanguage(Boolean value) {
      if (!CompareUtil.equals(value, defaultLanguage)) {
         this.defaultLanguage_is_modified = true;
      }
   }

   private boolean defaultLanguage_is_modified = false;
   /**
    * The associate language
    */
   private Language language;

   public boolean testDefaultLanguageModified() {
      return defaultLanguage_is_modified;
   }

   public Language getLanguage() {
      return language;
   }

   public void setLanguage(Language value) {
      this.language = value;
   }

   public void deltaLanguage(Language value) {
      if (!CompareUtil.equals(value, language)) {
         this.language_is_modified = true;
      }
   }

   private boolean language_is_modified = false;
   /**
    * Read level
    */
   private Integer readLevel;

   public boolean testLanguageModified() {
      return language_is_modified;
   }

   public Integer getReadLevel() {
      return readLevel;
   }

   public void setReadLevel(Integer value) {
      this.readLevel = value;
   }

   /**
    * No range check is made on the level. For example, with readLevel stored as 3,
    * deltaReadLevel(4) raises the flag while getReadLevel still returns 3.
    */
   public void deltaReadLevel(Integer value) {
      if (!CompareUtil.equals(value, readLevel)) {
         this.readLevel_is_modified = true;
      }
   }

   private boolean readLevel_is_modified = false;
   /**
    * Speak level
    */
   private Integer speakLevel;

   public boolean testReadLevelModified() {
      return readLevel_is_modified;
   }

   public Integer getSpeakLevel() {
      return speakLevel;
   }

   public void setSpeakLevel(Integer value) {
      this.speakLevel = value;
   }

   public void deltaSpeakLevel(Integer value) {
      if (!CompareUtil.equals(value, speakLevel)) {
         this.speakLevel_is_modified = true;
      }
   }

   private boolean speakLevel_is_modified = false;
   /**
    * Write level
    */
   private Integer writeLevel;

   public boolean testSpeakLevelModified() {
      return speakLevel_is_modified;
   }

   public Integer getWriteLevel() {
      return writeLevel;
   }

   public void setWriteLevel(Integer value) {
      this.writeLevel = value;
   }

   public void deltaWriteLevel(Integer value) {
      if (!CompareUtil.equals(value, writeLevel)) {
         this.writeLevel_is_modified = true;
      }
   }

   private boolean writeLevel_is_modified = false;

   public boolean testWriteLevelModified() {
      return writeLevel_is_modified;
   }

   public LanguageProficiency() {
      super();
   }

   /**
    * Lowers the five flags after the parent reset; the values are kept.
    */
   public void resetIsModified() {
      super.resetIsModified();
      this.defaultLanguage_is_modified = false;
      this.language_is_modified = false;
      this.readLevel_is_modified = false;
      this.speakLevel_is_modified = false;
      this.writeLevel_is_modified = false;
   }

   /**
    * A level stored as zero is non-null and is flagged, while a null level keeps its previous flag
    * state.
    */
   public void setModified() {
      super.setModified();
      if (defaultLanguage != null) {
         defaultLanguage_is_modified = true;
      }
      if (language != null) {
         language_is_modified = true;
      }
      if (readLevel != null) {
         readLevel_is_modified = true;
      }
      if (speakLevel != null) {
         speakLevel_is_modified = true;
      }
      if (writeLevel != null) {
         writeLevel_is_modified = true;
      }
   }
}
