package com.ibm.rpm.wbs.containers;

import com.ibm.rpm.applicationadministration.containers.Geographical;
import com.ibm.rpm.applicationadministration.containers.Organizational;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.resource.containers.Pool;

/**
 * Profile tracks changes for geographical, organizational, pool and profileName. The two
 * assignment arrays are stored without flags.
 */
public class Profile extends RPMObject
{
  /**
   * Getter of attribute geographical
   * @return Geographical
   */
  public Geographical getGeographical()
  {
    return geographical;
  }

  /**
   * Setter of attribute geographical
   * @param Geographical geographical
   */
  public void setGeographical(Geographical geographical)
  {
    // Stores only. Call deltaGeographical first to record a change.
    this.geographical = geographical;
  }

  /**
   * Method which compares two objects
   * @param Geographical geographical
   */
  public void deltaGeographical(Geographical geographical)
  {
    // Equality of the referenced containers is decided by CompareUtil.equals. It must run before
    // the setter replaces the stored reference.
    if(!CompareUtil.equals(geographical, this.geographical))
    {
      geographical_is_modified = true;
    }
  }

  private boolean geographical_is_modified = false;

  /**
   * Tells if geographical of this object was modified.
   * @return boolean
   */
  public boolean testGeographicalModified()
  {
    return geographical_is_modified;
  }

  private Geographical geographical;

  /**
   * Getter of attribute organizational
   * @return Organizational
   */
  public Organizational getOrganizational()
  {
    return organizational;
  }

  /**
   * Setter of attribute organizational
   * @param Organizational organizational
   */
  public void setOrganizational(Organizational organizational)
  {
    // Stores only. Call deltaOrganizational first to record a change.
    this.organizational = organizational;
  }

  /**
   * Method which compares two objects
   * @param Organizational organizational
   */
  public void deltaOrganizational(Organizational organizational)
  {
    // Must run before setOrganizational, while the old reference is still stored.
    if(!CompareUtil.equals(organizational, this.organizational))
    {
      organizational_is_modified = true;
    }
  }

  private boolean organizational_is_modified = false;

  /**
   * Tells if organizational of this object was modified.
   * @return boolean
   */
  public boolean testOrganizationalModified()
  {
    return organizational_is_modified;
  }

  private Organizational organizational;

  /**
   * Getter of attribute pool
   * @return Pool
   */
  public Pool getPool()
  {
    return pool;
  }

  /**
   * Setter of attribute pool
   * @param Pool pool
   */
  public void setPool(Pool pool)
  {
    // Stores only. Call deltaPool first to record a change.
    this.pool = pool;
  }

  /**
   * Method which compares two objects
   * @param Pool pool
   */
  public void deltaPool(Pool pool)
  {
    // Must run before setPool, while the old reference is still stored.
    if(!CompareUtil.equals(pool, this.pool))
    {
      pool_is_modified = true;
    }
  }

  private boolean pool_is_modified = false;

  /**
   * Tells if pool of this object was modified.
   * @return boolean
   */
  public boolean testPoolModified()
  {
    return pool_is_modified;
  }

  private Pool pool;

  /**
   * Getter of attribute profileCompetencyAssignments
   * @return ProfileCompetencyAssignment[]
   */
  public ProfileCompetencyAssignment[] getProfileCompetencyAssignments()
  {
    return profileCompetencyAssignments;
  }

  /**
   * Setter of attribute profileCompetencyAssignments
   * @param ProfileCompetencyAssignment[] profileCompetencyAssignments
   */
  public void setProfileCompetencyAssignments(ProfileCompetencyAssignment[] profileCompetencyAssignments)
  {
    // No flag exists for this array, so replacing it is never reported as a change by this class.
    this.profileCompetencyAssignments = profileCompetencyAssignments;
  }
  private ProfileCompetencyAssignment[] profileCompetencyAssignments;

  /**
   * Getter of attribute profileName
   * @return String
   */
  public String getProfileName()
  {
    return profileName;
  }

  /**
   * Setter of attribute profileName
   * @param String profileName
   */
  public void setProfileName(String profileName)
  {
    this.profileName = profileName;
  }

  /**
   * Method which compares two objects
   * @param String profileName
   */
  public void deltaProfileName(String profileName)
  {
    // Must run before setProfileName, while the old name is still stored.
    if(!CompareUtil.equals(profileName, this.profileName))
    {
      profileName_is_modified = true;
    }
  }

  private boolean profileName_is_modified = false;

  /**
   * Tells if profileName of this object was modified.
   * @return boolean
   */
  public boolean testProfileNameModified()
  {
    return profileName_is_modified;
  }

  private String profileName;

  /**
   * Getter of attribute profileSkillAssignments
   * @return ProfileSkillAssignment[]
   */
  public ProfileSkillAssignment[] getProfileSkillAssignments()
  {
    return profileSkillAssignments;
  }

  /**
   * Setter of attribute profileSkillAssignments
   * @param ProfileSkillAssignment[] profileSkillAssignments
   */
  public void setProfileSkillAssignments(ProfileSkillAssignment[] profileSkillAssignments)
  {
    // No flag exists for this array either. It is absent from resetIsModified and setModified.
    this.profileSkillAssignments = profileSkillAssignments;
  }
  private ProfileSkillAssignment[] profileSkillAssignments;

  /**
   * Method resets all flags.
   */
  public void resetIsModified()
  {
    // Clears the four attribute flags and the inherited ones. The assignment arrays have none.
    super.resetIsModified();
    geographical_is_modified = false;
    organizational_is_modified = false;
    pool_is_modified = false;
    profileName_is_modified = false;
  }

  /**
   * Sets modified flag to "true" for all non-null fields.
   */
  public void setModified()
  {
    // Marks each non-null tracked field. For example, with only pool and profileName set, exactly
    // those two flags become true.
    super.setModified();
    if(geographical != null)
      geographical_is_modified = true;
    if(organizational != null)
      organizational_is_modified = true;
    if(pool != null)
      pool_is_modified = true;
    if(profileName != null)
      profileName_is_modified = true;
  }
}
