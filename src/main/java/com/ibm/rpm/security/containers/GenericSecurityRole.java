/*
 * Holds a role name with change tracking through deltaName, testNameModified, resetIsModified and
 * setModified, plus an array of SecurityRole entries. The array has no flag, so no method here
 * records a change to it.
 */
package com.ibm.rpm.security.containers;

import com.ibm.rpm.framework.RPMObject;

public class GenericSecurityRole extends RPMObject 
{

  private String name;
  public String getName() {
    return name;
  }
  public void setName(String value)  {
    name = value;
  }
  public void deltaName(String oldValue) {
    if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, name))
    {
      name_is_modified = true;
    }
  }
  private boolean name_is_modified = false;
  public boolean testNameModified() {
    return name_is_modified;
  }

  private SecurityRole[] securityRoles;
  public SecurityRole[] getSecurityRoles() {
    return securityRoles;
  }
  /**
   * Stores the caller's array reference as is; later writes to its elements leave every flag in
   * this class unchanged.
   */
  public void setSecurityRoles(SecurityRole[] value)  {
    securityRoles = value;
  }

  public void resetIsModified() {
    super.resetIsModified();
    name_is_modified = false;
  }

  public void setModified() {
    super.setModified();
    if (name!= null)
    {
      name_is_modified = true;
    }
  }
    
}
