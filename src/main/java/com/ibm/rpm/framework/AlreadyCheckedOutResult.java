package com.ibm.rpm.framework;

import com.ibm.rpm.resource.containers.Resource;

import java.util.Calendar;

/**
 * Result telling whether an object is checked out, by whom and since when.
 */
public class AlreadyCheckedOutResult extends Result {

  /**
   * The checkout holder, its time and the flag are set independently, so the holder and time may
   * be null when isCheckedOut is false.
   */
  private Resource checkedOutBy;//The resource that checked out the item
  private Calendar checkedOutSince;//the checkout date
  private boolean isCheckedOut;//Whether the item is checked out

  //getters and setters
  public Resource getCheckedOutBy() {
    return checkedOutBy;
  }

  public void setCheckedOutBy(Resource checkedOutBy) {
    this.checkedOutBy = checkedOutBy;
  }

  public Calendar getCheckedOutSince() {
    return checkedOutSince;
  }

  public void setCheckedOutSince(Calendar checkedOutSince) {
    this.checkedOutSince = checkedOutSince;
  }

  public boolean isCheckedOut() {
    return isCheckedOut;
  }

  public void setCheckedOut(boolean aCheckedOut) {
    isCheckedOut = aCheckedOut;
  }
}
