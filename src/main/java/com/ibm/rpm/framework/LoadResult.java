package com.ibm.rpm.framework;

/**
 * Holds the outcome of a load operation as an array of RPMObjects, which is null until a setter
 * call.
 */
public class LoadResult extends Result {
  /**
   * List of RPMObjects for the load operation.
   */
  private RPMObject[] objects = null;

  /**
   * Return the RPMObject result of the operation load.
   *
   * @return RPMObject list of elements
   */
  public RPMObject[] getRpmObjectList() {
    // The array itself is returned, not a copy, so callers see and share the same elements.
    return this.objects;
  }

  /**
   * Set the RPMObject result of the operation load.
   *
   * @param objects list of RPMObjects
   */
  public void setRpmObjectList(RPMObject[] objects) {
    this.objects = objects;
  }
}
