package com.ibm.rpm.wbs.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Portfolio holds a name and two child arrays. Only the name has a change flag.
 */
public class Portfolio extends RPMObject {
  /**
   * The const field specifying the class for which object id is valid
   */
  public static final int TYPE_ID = 64;

  /**
   * Every new Portfolio gets its type id at construction, so the id is set before any attribute.
   */
  public Portfolio() {
    assignTypeID(new Integer(TYPE_ID));
  }

  /**
   * Getter of attribute name
   * @return String
   */
  public String getName()
  {
    return name;
  }

  /**
   * Setter of attribute name
   * @param String name
   */
  public void setName(String name)
  {
    this.name = name;
  }

  /**
   * Method which compares two objects
   * @param String name
   */
  public void deltaName(String name)
  {
    if(!CompareUtil.equals(name, this.name))
    {
      name_is_modified = true;
    }
  }

  private boolean name_is_modified = false;

  /**
   * Tells if name of this object was modified.
   * @return boolean
   */
  public boolean testNameModified() {
    return name_is_modified;
  }

  private String name;

  /**
   * Getter of attribute portfolios
   * @return Portfolio[]
   */
  public Portfolio[] getPortfolios()
  {
    return portfolios;
  }

  /**
   * Setter of attribute portfolios
   * @param Portfolio[] portfolios
   */
  public void setPortfolios(Portfolio[] portfolios)
  {
    // The array is stored as passed, with no change flag. Edits to portfolios or projects are
    // invisible to testNameModified, setModified and resetIsModified.
    this.portfolios = portfolios;
  }
  private Portfolio[] portfolios;

  /**
   * Getter of attribute projects
   * @return GenericProject[]
   */
  public GenericProject[] getProjects()
  {
    return projects;
  }

  /**
   * Setter of attribute projects
   * @param GenericProject[] projects
   */
  public void setProjects(GenericProject[] projects)
  {
    this.projects = projects;
  }
  private GenericProject[] projects;

  /**
   * Method resets all flags.
   */
  public void resetIsModified() {
    // Only name carries its own flag here. The child arrays have none to clear.
    super.resetIsModified();
    name_is_modified = false;
  }

  /**
   * Sets modified flag to "true" for all non-null fields.
   */
  public void setModified() {
    // A non-null name is marked modified. The arrays are left out because they have no flags.
    super.setModified();
    if (name != null)
      name_is_modified = true;
  }
}
