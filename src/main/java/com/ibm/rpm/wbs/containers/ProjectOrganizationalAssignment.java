package com.ibm.rpm.wbs.containers;

import com.ibm.rpm.applicationadministration.containers.OrganizationType;
import com.ibm.rpm.applicationadministration.containers.Organizational;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Tracks organizationType and organizational, each with its own change flag.
 */
public class ProjectOrganizationalAssignment extends RPMObject
{
  /**
   * Getter of attribute organizationType
   * @return OrganizationType
   */
  public OrganizationType getOrganizationType()
  {
    return organizationType;
  }

  /**
   * Setter of attribute organizationType
   * @param OrganizationType organizationType
   */
  public void setOrganizationType(OrganizationType organizationType)
  {
    // Stores only. Call deltaOrganizationType beforehand to record a change.
    this.organizationType = organizationType;
  }

  /**
   * Method which compares two objects
   * @param OrganizationType organizationType
   */
  public void deltaOrganizationType(OrganizationType organizationType)
  {
    // Must see the old type still stored, so it runs before the setter. It only ever raises the
    // flag.
    if(!CompareUtil.equals(organizationType, this.organizationType))
    {
      organizationType_is_modified = true;
    }
  }

  private boolean organizationType_is_modified = false;

  /**
   * Tells if organizationType of this object was modified.
   * @return boolean
   */
  public boolean testOrganizationTypeModified()
  {
    return organizationType_is_modified;
  }

  private OrganizationType organizationType;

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
    this.organizational = organizational;
  }

  /**
   * Method which compares two objects
   * @param Organizational organizational
   */
  public void deltaOrganizational(Organizational organizational)
  {
    // Must run before setOrganizational. An equal value leaves an earlier true flag in place.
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
   * Method resets all flags.
   */
  public void resetIsModified()
  {
    // Clears both local flags and the inherited ones. Any flag added here must be reset too.
    super.resetIsModified();
    organizationType_is_modified = false;
    organizational_is_modified = false;
  }

  /**
   * Sets modified flag to "true" for all non-null fields.
   */
  public void setModified()
  {
    // Marks only non-null fields. For example, with organizational set and organizationType null,
    // only organizational_is_modified becomes true.
    super.setModified();
    if(organizationType != null)
      organizationType_is_modified = true;
    if(organizational != null)
      organizational_is_modified = true;
  }
}
