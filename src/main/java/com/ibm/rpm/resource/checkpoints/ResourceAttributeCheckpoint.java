package com.ibm.rpm.resource.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.resource.containers.ResourceAttribute;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetency;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyCategory;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyClassification;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyProficiencyLevel;
import com.ibm.rpm.resource.containers.ResourceAttributeSkill;
import com.ibm.rpm.resource.containers.ResourceAttributeSkillCategory;
import com.ibm.rpm.resource.containers.ResourceAttributeSkillClassification;
import com.ibm.rpm.resource.containers.ResourceAttributeSkillProficiencyLevel;

import java.util.ArrayList;
import java.util.List;

/** Resource Module: ResourceAttribute checkpoint class
 */
public class ResourceAttributeCheckpoint extends AbstractCheckpoint
{

  // class variables
  static Class competencyCategoryClass;

  /**
   * These fields cache loaded Class objects so each name is resolved through class$ at most once.
   * They stay null until first use, and several constants share the same field.
   */
  static Class competencyClassificationClass;

  static Class competencyClass;

  static Class skillCategoryClass;

  static Class skillClassificationClass;

  static Class skillClass;

  static Class resourceModuleClass;

  static Class resourceAttributeClass;

  // valid parents
  private static final List RESOURCEATTRIBUTECOMPETENCYCATEGORY_PARENTS = new ArrayList();
  /**
   * Each sub-hierarchy type has exactly one allowed parent class, held as a single Class rather
   * than a List. The Class is resolved at class-load time through the cached static field, so it
   * is loaded only once.
   */
  private static final Class RESOURCEATTRIBUTECOMPETENCYCLASSIFICATION_PARENTS = ((competencyCategoryClass == null) ?
                                                                                 (competencyCategoryClass =
                                                                                     class$("com.ibm.rpm.resource.containers.ResourceAttributeCompetencyCategory"))
                                                                                 : competencyCategoryClass);
  private static final Class RESOURCEATTRIBUTECOMPETENCY_PARENTS = ((competencyClassificationClass == null) ?
                                                                    (competencyClassificationClass =
                                                                        class$("com.ibm.rpm.resource.containers.ResourceAttributeCompetencyClassification"))
                                                                    : competencyClassificationClass);
  private static final Class RESOURCEATTRIBUTECOMPETENCYPROFICIENCYLEVEL_PARENTS = ((competencyClass == null) ?
                                                                                    (competencyClass =
                                                                                        class$("com.ibm.rpm.resource.containers.ResourceAttributeCompetency"))
                                                                                    : competencyClass);
  private static final List RESOURCEATTRIBUTESKILLCATEGORY_PARENTS = new ArrayList();
  private static final Class RESOURCEATTRIBUTESKILLCLASSIFICATION_PARENTS = ((skillCategoryClass == null) ?
                                                                             (skillCategoryClass =
                                                                                 class$("com.ibm.rpm.resource.containers.ResourceAttributeSkillCategory"))
                                                                             : skillCategoryClass);
  private static final Class RESOURCEATTRIBUTESKILL_PARENTS = ((skillClassificationClass == null) ?
                                                               (skillClassificationClass =
                                                                   class$("com.ibm.rpm.resource.containers.ResourceAttributeSkillClassification"))
                                                               : skillClassificationClass);
  private static final Class RESOURCEATTRIBUTESKILLPROFICIENCYLEVEL_PARENTS = ((skillClass == null) ?
                                                                               (skillClass =
                                                                                   class$("com.ibm.rpm.resource.containers.ResourceAttributeSkill"))
                                                                               : skillClass);
  /**
   * This block must run after the List constants above are created. Java runs static initializers
   * in textual order, so moving it earlier would hit null lists.
   */
  static
  {
    // Top-level categories may hang directly under the ResourceModule or under another category of
    // the same kind. That is why the list holds two entries.
    RESOURCEATTRIBUTECOMPETENCYCATEGORY_PARENTS.add((resourceModuleClass == null) ?
                                                    (resourceModuleClass =
                                                        class$("com.ibm.rpm.resource.containers.ResourceModule"))
                                                    : resourceModuleClass);
    RESOURCEATTRIBUTECOMPETENCYCATEGORY_PARENTS.add((competencyCategoryClass == null) ?
                                                    (competencyCategoryClass =
                                                        class$("com.ibm.rpm.resource.containers.ResourceAttributeCompetencyCategory"))
                                                    : competencyCategoryClass);

    RESOURCEATTRIBUTESKILLCATEGORY_PARENTS.add((resourceModuleClass == null) ?
                                               (resourceModuleClass =
                                                   class$("com.ibm.rpm.resource.containers.ResourceModule"))
                                               : resourceModuleClass);
    RESOURCEATTRIBUTESKILLCATEGORY_PARENTS.add((skillCategoryClass == null) ?
                                               (skillCategoryClass =
                                                   class$("com.ibm.rpm.resource.containers.ResourceAttributeSkillCategory"))
                                               : skillCategoryClass);
  }

  /**
   * The singleton is created after all parent constants and lists are filled. Moving this line
   * above the static block would let the constructor run before the parent lists hold anything.
   */
  protected static ResourceAttributeCheckpoint instance = new ResourceAttributeCheckpoint();

  public static ResourceAttributeCheckpoint getInstance()
  {
    return instance;
  }

  /**
   * Validation problems are reported into msgCtx rather than thrown. Exactly one subtype branch
   * applies, and an object matching none of them gets only the name-length check.
   */
  public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx)
  {
    // Stops at once when the object is not a ResourceAttribute. Reporting is left to
    // validateInstance through msgCtx, and the cast below relies on this guard.
    if (!GenericValidator.validateInstance(rpmObject, (resourceAttributeClass == null) ?
                                                      (resourceAttributeClass =
                                                          class$("com.ibm.rpm.resource.containers.ResourceAttribute"))
                                                      : resourceAttributeClass, msgCtx))
    {
      // Every later check depends on the cast, so none of them runs when validateInstance fails.
      return;
    }

    // cast the object once to avoid casting afterwards
    ResourceAttribute mainResAttr = (ResourceAttribute)rpmObject;

    // parent
    if (mainResAttr instanceof ResourceAttributeCompetencyCategory)
    {
      // unessential (main hierarchy)
      super.isValidParent(rpmObject, msgCtx, false, RESOURCEATTRIBUTECOMPETENCYCATEGORY_PARENTS);
    }
    else if (mainResAttr instanceof ResourceAttributeCompetencyClassification)
    {
      // mandatory (sub hierarchy)
      super
          .isValidParent(rpmObject, msgCtx, true, RESOURCEATTRIBUTECOMPETENCYCLASSIFICATION_PARENTS);
    }
    else if (mainResAttr instanceof ResourceAttributeCompetency)
    {
      // mandatory (sub hierarchy)
      super
          .isValidParent(rpmObject, msgCtx, true, RESOURCEATTRIBUTECOMPETENCY_PARENTS);
    }
    else if (mainResAttr instanceof ResourceAttributeCompetencyProficiencyLevel)
    {
      // mandatory (sub hierarchy)
      super
          .isValidParent(rpmObject, msgCtx, true, RESOURCEATTRIBUTECOMPETENCYPROFICIENCYLEVEL_PARENTS);
      // only validate ProficiencyLevel, if id and name are empty
      if ((mainResAttr.getID() == null) && (mainResAttr.getName() == null))
      {
        // Proficiency level is required only when the object carries neither ID nor name. If
        // either is set, this check is skipped entirely.
        GenericValidator.validateMandatoryID(mainResAttr, "proficiencyLevel",
                                             ((ResourceAttributeCompetencyProficiencyLevel)mainResAttr).getProficiencyLevel(),
                                             msgCtx);
      }
    }
    else if (mainResAttr instanceof ResourceAttributeSkillCategory)
    {
      // unessential (main hierarchy)
      super.isValidParent(rpmObject, msgCtx, false, RESOURCEATTRIBUTESKILLCATEGORY_PARENTS);
    }
    else if (mainResAttr instanceof ResourceAttributeSkillClassification)
    {
      // mandatory (sub hierarchy)
      super
          .isValidParent(rpmObject, msgCtx, true, RESOURCEATTRIBUTESKILLCLASSIFICATION_PARENTS);
    }
    else if (mainResAttr instanceof ResourceAttributeSkill)
    {
      // mandatory (sub hierarchy)
      super.isValidParent(rpmObject, msgCtx, true, RESOURCEATTRIBUTESKILL_PARENTS);
    }
    else if (mainResAttr instanceof ResourceAttributeSkillProficiencyLevel)
    {
      // mandatory (sub hierarchy)
      super.isValidParent(rpmObject, msgCtx, true, RESOURCEATTRIBUTESKILLPROFICIENCYLEVEL_PARENTS);


      // only validate ProficiencyLevel if id and name are empty
      if ((mainResAttr.getID() == null) && (mainResAttr.getName() == null))
      {
        // Same rule as for competency proficiency levels: the level must be given only when ID and
        // name are both null.
        GenericValidator.validateMandatoryID(mainResAttr, "proficiencyLevel",
                                             ((ResourceAttributeSkillProficiencyLevel)mainResAttr).getProficiencyLevel(), msgCtx);
      }
    }

    // Name length is checked only when the name was modified in this save, so unchanged names that
    // already exceed 50 characters pass. This runs for every subtype, after the parent checks.
    if (mainResAttr.testNameModified())
    {
      // max length
      GenericValidator.validateMaxLength(mainResAttr, "name", mainResAttr.getName(),
                                         50, msgCtx);
    }
  }

  // loads a class by name, turning a missing class into NoClassDefFoundError
  static Class class$(String className)
  {
    // A class that cannot be found is rethrown as NoClassDefFoundError with the original exception
    // as its cause. Because this runs during static initialization, the failure surfaces as an
    // error when ResourceAttributeCheckpoint is first loaded.
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      NoClassDefFoundError error = new NoClassDefFoundError();
      error.initCause(e);
      throw error;
    }
  }

}
