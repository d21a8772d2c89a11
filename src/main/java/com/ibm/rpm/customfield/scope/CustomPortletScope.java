/*
 * Extends the base object scope with one boolean flag, children, read and written through a plain
 * getter and setter.
 */
package com.ibm.rpm.customfield.scope;

import com.ibm.rpm.framework.RPMObjectScope;

public class CustomPortletScope extends RPMObjectScope {

  /**
   * Defaults to false until setChildren is called.
   */
  private boolean children;

  public boolean isChildren() {
    return children;
  }
  public void setChildren(boolean value) {
    this.children = value;
  }

}
