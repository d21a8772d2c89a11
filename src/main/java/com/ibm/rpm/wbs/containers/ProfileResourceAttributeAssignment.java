package com.ibm.rpm.wbs.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.resource.containers.ResourceAttributeProficiencyLevel;

/**
 * Holds a single tracked attribute, the proficiency level.
 */
public class ProfileResourceAttributeAssignment extends RPMObject
{
  /**
   * Getter of attribute proficiencyLevel
   * @return ResourceAttributeProficiencyLevel
   */
  public ResourceAttributeProficiencyLevel getProficiencyLevel()
  {
    return proficiencyLevel;
  }

  /**
   * Setter of attribute proficiencyLevel
   * @param ResourceAttributeProficiencyLevel proficiencyLevel
   */
  public void setProficiencyLevel(ResourceAttributeProficiencyLevel proficiencyLevel)
  {
    // Stores only. Call deltaProficiencyLevel beforehand to record a change.
    this.proficiencyLevel = proficiencyLevel;
  }

  /**
   * Method which compares two objects
   * @param ResourceAttributeProficiencyLevel proficiencyLevel
   */
  public void deltaProficiencyLevel(ResourceAttributeProficiencyLevel proficiencyLevel)
  {
    // Compares the argument with the stored level, so it must run before the setter. The flag it
    // raises stays set until resetIsModified.
    if(!CompareUtil.equals(proficiencyLevel, this.proficiencyLevel))
    {
      proficiencyLevel_is_modified = true;
    }
  }

  private boolean proficiencyLevel_is_modified = false;

  /**
   * Tells if proficiencyLevel of this object was modified.
   * @return boolean
   */
  public boolean testProficiencyLevelModified()
  {
    return proficiencyLevel_is_modified;
  }

  private ResourceAttributeProficiencyLevel proficiencyLevel;

  /**
   * Method resets all flags.
   */
  public void resetIsModified()
  {
    super.resetIsModified();
    proficiencyLevel_is_modified = false;
  }

  /**
   * Sets modified flag to "true" for all non-null fields.
   */
  public void setModified()
  {
    // Marks proficiencyLevel only when it is non-null. A null level keeps its previous flag.
    super.setModified();
    if(proficiencyLevel != null)
      proficiencyLevel_is_modified = true;
  }
}
