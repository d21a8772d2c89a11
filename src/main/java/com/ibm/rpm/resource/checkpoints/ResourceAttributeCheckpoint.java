/*
 * Validates a ResourceAttribute before it is saved. It picks a branch by the object's concrete
 * subtype and checks its parent type through the inherited isValidParent. It then checks the
 * proficiency level where needed and the name length. The parent rules come from static tables
 * filled in a static initializer, and callers reach the checks through one shared instance from
 * getInstance. validateSave returns nothing: it hands msgCtx to each check instead.
 */
package com.ibm.rpm.resource.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.resource.constants.ValidationConstants;
import com.ibm.rpm.resource.containers.ResourceAttribute;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetency;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyCategory;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyClassification;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyProficiencyLevel;
import com.ibm.rpm.resource.containers.ResourceAttributeSkill;
import com.ibm.rpm.resource.containers.ResourceAttributeSkillCategory;
import com.ibm.rpm.resource.containers.ResourceAttributeSkillClassification;
import com.ibm.rpm.resource.containers.ResourceAttributeSkillProficiencyLevel;
import com.ibm.rpm.resource.containers.ResourceModule;

import java.util.ArrayList;
import java.util.List;

/** Resource Module: ResourceAttribute checkpoint class
 */
public class ResourceAttributeCheckpoint extends AbstractCheckpoint
{

  // valid parents
  private static final List RESOURCEATTRIBUTECOMPETENCYCATEGORY_PARENTS = new ArrayList();
  /**
   * Each sub-hierarchy type has exactly one allowed parent class, held as a single Class rather
   * than a List.
   */
  private static final Class RESOURCEATTRIBUTECOMPETENCYCLASSIFICATION_PARENTS = ResourceAttributeCompetencyCategory.class;
  /**
   * The competency chain runs category, classification, competency, proficiency level, and each
   * link names the type of the link above it.
   */
  private static final Class RESOURCEATTRIBUTECOMPETENCY_PARENTS = ResourceAttributeCompetencyClassification.class;
  private static final Class RESOURCEATTRIBUTECOMPETENCYPROFICIENCYLEVEL_PARENTS = ResourceAttributeCompetency.class;
  /**
   * Filled in the static block below with two entries, mirroring the competency category list.
   */
  private static final List RESOURCEATTRIBUTESKILLCATEGORY_PARENTS = new ArrayList();
  private static final Class RESOURCEATTRIBUTESKILLCLASSIFICATION_PARENTS = ResourceAttributeSkillCategory.class;
  private static final Class RESOURCEATTRIBUTESKILL_PARENTS = ResourceAttributeSkillClassification.class;
  private static final Class RESOURCEATTRIBUTESKILLPROFICIENCYLEVEL_PARENTS = ResourceAttributeSkill.class;
  /**
   * Both category lists get two entries, so a category may sit directly under the ResourceModule
   * or nest inside another category of the same kind, such as a skill category under a skill
   * category.
   */
  static
  {
    RESOURCEATTRIBUTECOMPETENCYCATEGORY_PARENTS.add(ResourceModule.class);
    RESOURCEATTRIBUTECOMPETENCYCATEGORY_PARENTS.add(ResourceAttributeCompetencyCategory.class);

    RESOURCEATTRIBUTESKILLCATEGORY_PARENTS.add(ResourceModule.class);
    RESOURCEATTRIBUTESKILLCATEGORY_PARENTS.add(ResourceAttributeSkillCategory.class);
  }

  /**
   * Created once at class load. validateSave reads only its arguments and the static tables, so
   * sharing this one object across callers keeps no state between calls.
   */
  protected static ResourceAttributeCheckpoint instance = new ResourceAttributeCheckpoint();

  public static ResourceAttributeCheckpoint getInstance()
  {
    return instance;
  }

  /**
   * The else-if chain makes the branches exclusive, so only the first matching instanceof runs. A
   * ResourceAttribute matching none of them gets no parent check but still reaches the name check
   * at the end.
   */
  public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx)
  {
    // Returns before the cast when validateInstance rejects the object, so the cast below only
    // runs on objects it accepted.
    if (!GenericValidator.validateInstance(rpmObject, ResourceAttribute.class, msgCtx))
    {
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
        // With an ID or a name present this check is skipped. For example, a level with name set
        // and proficiencyLevel null passes this step. The cast is sound because this code sits
        // inside the instanceof branch for the competency level.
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
        // Same rule as the competency level, applied to the skill subtype. The proficiency level
        // is required only when both ID and name are null.
        GenericValidator.validateMandatoryID(mainResAttr, "proficiencyLevel",
                                             ((ResourceAttributeSkillProficiencyLevel)mainResAttr).getProficiencyLevel(), msgCtx);
      }
    }

    // Applies to every subtype, whichever branch ran above. An unchanged name is not rechecked
    // against RESOURCEATTRIBUTE_NAME_MAX, so only edited names are limited.
    if (mainResAttr.testNameModified())
    {
      // max length
      GenericValidator.validateMaxLength(mainResAttr, "name", mainResAttr.getName(),
                                         ValidationConstants.RESOURCEATTRIBUTE_NAME_MAX, msgCtx);
    }
  }

}
