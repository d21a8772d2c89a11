/*
 * Extends AbstractScopeSecurityRole with issue permissions: four Boolean permissions, two Boolean
 * arrays and an IssueSecurityRoleType. Each has a getter, a setter that only stores, a delta
 * method that raises a modified flag when CompareUtil.equals reports that the previous value
 * differs from the current one, and a test method. resetIsModified clears the superclass flags and
 * then these seven. setModified lets the superclass mark first, then flags each of these fields
 * that is non-null.
 */
package com.ibm.rpm.security.containers;

import com.ibm.rpm.security.types.IssueSecurityRoleType;

public class IssueSecurityRole extends AbstractScopeSecurityRole
{

  /**
   * Null stands for no value given; setModified then leaves this field's flag unchanged.
   */
  private Boolean canEditOccurredDateTime;
  public Boolean getCanEditOccurredDateTime() {
    return canEditOccurredDateTime;
  }
  public void setCanEditOccurredDateTime(Boolean value)  {
    canEditOccurredDateTime = value;
  }
  /**
   * Pass the value held before the setter ran. Example: the field holds FALSE, the setter stores
   * TRUE, and delta(FALSE) sees a difference and sets the flag, which stays true until
   * resetIsModified.
   */
  public void deltaCanEditOccurredDateTime(Boolean oldValue) {
    if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, canEditOccurredDateTime))
    {
      canEditOccurredDateTime_is_modified = true;
    }
  }
  private boolean canEditOccurredDateTime_is_modified = false;
  public boolean testCanEditOccurredDateTimeModified() {
    return canEditOccurredDateTime_is_modified;
  }

  private Boolean canEditTimesReassigned;
  public Boolean getCanEditTimesReassigned() {
    return canEditTimesReassigned;
  }
  public void setCanEditTimesReassigned(Boolean value)  {
    canEditTimesReassigned = value;
  }
  public void deltaCanEditTimesReassigned(Boolean oldValue) {
    if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, canEditTimesReassigned))
    {
      canEditTimesReassigned_is_modified = true;
    }
  }
  private boolean canEditTimesReassigned_is_modified = false;
  public boolean testCanEditTimesReassignedModified() {
    return canEditTimesReassigned_is_modified;
  }

  private Boolean canViewOccurredDateTime;
  public Boolean getCanViewOccurredDateTime() {
    return canViewOccurredDateTime;
  }
  public void setCanViewOccurredDateTime(Boolean value)  {
    canViewOccurredDateTime = value;
  }
  public void deltaCanViewOccurredDateTime(Boolean oldValue) {
    if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, canViewOccurredDateTime))
    {
      canViewOccurredDateTime_is_modified = true;
    }
  }
  private boolean canViewOccurredDateTime_is_modified = false;
  public boolean testCanViewOccurredDateTimeModified() {
    return canViewOccurredDateTime_is_modified;
  }

  private Boolean canViewTimesReassigned;
  public Boolean getCanViewTimesReassigned() {
    return canViewTimesReassigned;
  }
  public void setCanViewTimesReassigned(Boolean value)  {
    canViewTimesReassigned = value;
  }
  public void deltaCanViewTimesReassigned(Boolean oldValue) {
    if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, canViewTimesReassigned))
    {
      canViewTimesReassigned_is_modified = true;
    }
  }
  private boolean canViewTimesReassigned_is_modified = false;
  public boolean testCanViewTimesReassignedModified() {
    return canViewTimesReassigned_is_modified;
  }

  /**
   * Held by reference: the setter keeps the caller's array and the getter returns that same array.
   * Writing to an element through either changes this object's data without touching
   * canEditIssueRTFs_is_modified; only the delta method sets that flag.
   */
  private Boolean[] canEditIssueRTFs;
  public Boolean[] getCanEditIssueRTFs() {
    return canEditIssueRTFs;
  }
  public void setCanEditIssueRTFs(Boolean[] value)  {
    canEditIssueRTFs = value;
  }
  /**
   * Passing the very array the field holds compares it with itself, so a caller must keep a
   * separate array with the old contents to record a change.
   */
  public void deltaCanEditIssueRTFs(Boolean[] oldValue) {
    if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, canEditIssueRTFs))
    {
      canEditIssueRTFs_is_modified = true;
    }
  }
  private boolean canEditIssueRTFs_is_modified = false;
  public boolean testCanEditIssueRTFsModified() {
    return canEditIssueRTFs_is_modified;
  }

  /**
   * Held and compared the same way as canEditIssueRTFs. The two arrays are independent, and
   * nothing here requires them to have the same length.
   */
  private Boolean[] canViewIssueRTFs;
  public Boolean[] getCanViewIssueRTFs() {
    return canViewIssueRTFs;
  }
  public void setCanViewIssueRTFs(Boolean[] value)  {
    canViewIssueRTFs = value;
  }
  public void deltaCanViewIssueRTFs(Boolean[] oldValue) {
    if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, canViewIssueRTFs))
    {
      canViewIssueRTFs_is_modified = true;
    }
  }
  private boolean canViewIssueRTFs_is_modified = false;
  public boolean testCanViewIssueRTFsModified() {
    return canViewIssueRTFs_is_modified;
  }

  private IssueSecurityRoleType type;
  public IssueSecurityRoleType getType() {
    return type;
  }
  public void setType(IssueSecurityRoleType value)  {
    type = value;
  }
  public void deltaType(IssueSecurityRoleType oldValue) {
    if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, type))
    {
      type_is_modified = true;
    }
  }
  private boolean type_is_modified = false;
  public boolean testTypeModified() {
    return type_is_modified;
  }

  /**
   * Only flags are cleared and the field values are kept. Each flag is named by hand, so a new
   * property needs a line here and in setModified.
   */
  public void resetIsModified() {
    super.resetIsModified();
    canEditOccurredDateTime_is_modified = false;
    canEditTimesReassigned_is_modified = false;
    canViewOccurredDateTime_is_modified = false;
    canViewTimesReassigned_is_modified = false;
    canEditIssueRTFs_is_modified = false;
    canViewIssueRTFs_is_modified = false;
    type_is_modified = false;
  }

  public void setModified() {
    super.setModified();
    if (canEditOccurredDateTime!= null)
    {
      canEditOccurredDateTime_is_modified = true;
    }
    if (canEditTimesReassigned!= null)
    {
      canEditTimesReassigned_is_modified = true;
    }
    if (canViewOccurredDateTime!= null)
    {
      canViewOccurredDateTime_is_modified = true;
    }
    if (canViewTimesReassigned!= null)
    {
      canViewTimesReassigned_is_modified = true;
    }
    // An empty array is non-null, so it is flagged here even though it holds no entries.
    if (canEditIssueRTFs!= null)
    {
      canEditIssueRTFs_is_modified = true;
    }
    if (canViewIssueRTFs!= null)
    {
      canViewIssueRTFs_is_modified = true;
    }
    if (type!= null)
    {
      type_is_modified = true;
    }
  }
    
}
