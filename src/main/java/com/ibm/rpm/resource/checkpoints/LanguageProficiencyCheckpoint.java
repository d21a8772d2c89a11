/*
 * Checks a LanguageProficiency before it is saved. It first checks that the parent is a Resource
 * and that the object has the right type. Next, five fields must be present on every save, whether
 * or not they were modified. Last, each of the read, speak and write levels is range-checked only
 * when that level was modified. A single instance is created when the class loads and is handed
 * out by getInstance.
 */
package com.ibm.rpm.resource.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.resource.constants.ValidationConstants;
import com.ibm.rpm.resource.containers.LanguageProficiency;
import com.ibm.rpm.resource.containers.Resource;

public class LanguageProficiencyCheckpoint extends AbstractCheckpoint  {
  
  /**
   * Created when the class loads, so getInstance never returns null.
   */
  protected static LanguageProficiencyCheckpoint instance = new LanguageProficiencyCheckpoint();
  
  public static LanguageProficiencyCheckpoint getInstance() {
    return instance;
  }
  
  /**
   * Validates the parent and the type of the object, then these fields:
   *   	language             
   *   	readLevel            
   *   	speakLevel           
   *   	writeLevel           
   *   	defaultLanguage      
   */
  public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
    // The parent class is given inline here rather than through a constant, and this method does
    // not return on the parent check's outcome.
    super.isValidParent(rpmObject, msgCtx, true, Resource.class);
    // Stops before the cast when the object is not a LanguageProficiency, so none of the mandatory
    // or range checks run.
    if (!GenericValidator.validateInstance(rpmObject,
        LanguageProficiency.class, msgCtx))
      return;
    LanguageProficiency mainLanguageProficiency = (LanguageProficiency) rpmObject;
    // These checks ignore the modified flags: a save that changes only defaultLanguage must still
    // carry language and all three levels, or each missing one is reported.
    GenericValidator.validateMandatory(mainLanguageProficiency, "language", mainLanguageProficiency.getLanguage(), msgCtx);
    GenericValidator.validateMandatory(mainLanguageProficiency, "readLevel", mainLanguageProficiency.getReadLevel(), msgCtx);
    GenericValidator.validateMandatory(mainLanguageProficiency, "speakLevel", mainLanguageProficiency.getSpeakLevel(), msgCtx);
    GenericValidator.validateMandatory(mainLanguageProficiency, "writeLevel", mainLanguageProficiency.getWriteLevel(), msgCtx);
    GenericValidator.validateMandatory(mainLanguageProficiency, "defaultLanguage", mainLanguageProficiency.getDefaultLanguage(), msgCtx);
    
    // Each level must lie between LANGUAGEPROFICIENCY_LEVEL_MIN and LANGUAGEPROFICIENCY_LEVEL_MAX,
    // but only a level changed in this save is checked, so an unchanged stored level passes even
    // if it is out of range.
    if (mainLanguageProficiency.testReadLevelModified()) {
      GenericValidator.validateRange(mainLanguageProficiency, "readLevel", mainLanguageProficiency.getReadLevel(), ValidationConstants.LANGUAGEPROFICIENCY_LEVEL_MIN, ValidationConstants.LANGUAGEPROFICIENCY_LEVEL_MAX, msgCtx);
    }
    if (mainLanguageProficiency.testSpeakLevelModified()) {
      GenericValidator.validateRange(mainLanguageProficiency, "speakLevel", mainLanguageProficiency.getSpeakLevel(), ValidationConstants.LANGUAGEPROFICIENCY_LEVEL_MIN, ValidationConstants.LANGUAGEPROFICIENCY_LEVEL_MAX, msgCtx);
    }
    // defaultLanguage gets no range check; it is only required to be present by the mandatory
    // check above.
    if (mainLanguageProficiency.testWriteLevelModified()) {
      GenericValidator.validateRange(mainLanguageProficiency, "writeLevel", mainLanguageProficiency.getWriteLevel(), ValidationConstants.LANGUAGEPROFICIENCY_LEVEL_MIN, ValidationConstants.LANGUAGEPROFICIENCY_LEVEL_MAX, msgCtx);
    }
  }
}
