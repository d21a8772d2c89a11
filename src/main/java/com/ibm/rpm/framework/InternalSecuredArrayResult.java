package com.ibm.rpm.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * Array result for the internal services: besides the loaded objects it carries the security
 * descriptors of their containers and the total number of rows the load matched.
 */
public class InternalSecuredArrayResult extends ArrayResult {
  /**
   * Container security descriptors, filled by the security controller.
   */
  private Map containerSecurityDescriptorsMap = new HashMap();

  /**
   * Number of rows the load matched, not only the ones returned.
   */
  private Integer rowCount = null;

  /**
   * The map exists from construction and is returned live; the security controller fills it in
   * place, which is why there is no setter.
   */
  public Map getContainerSecurityDescriptorsMap() {
    return this.containerSecurityDescriptorsMap;
  }

  /**
   * Null until a load sets it, so callers must allow for null.
   */
  public Integer getRowCount() {
    return this.rowCount;
  }

  public void setRowCount(Integer rowCount) {
    this.rowCount = rowCount;
  }
}
