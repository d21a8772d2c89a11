/*
 * Holds the options for one load call in independent mutable fields, with plain getters and
 * setters and no validation or cross-checks between fields. Integer and String fields stay null
 * until set, the boolean fields start false and the call counter starts at zero. Callers can
 * therefore tell an unset Integer option from an explicit zero.
 */
package com.ibm.rpm.framework;

/**
 * This class represents all the parameters that will be passed to a load method to decide how to proceed - Ex: rows to
 * return, where to start fetching, if the security predicate must be built or not, if the records must be limited, where
 * clause, etc.
 */
public class LoadParams {
  private Integer idsType;
  private String idsList;
  private Integer viewType;
  private Integer inclusions;
  private String extraWhere;
  /**
   * A primitive int, so it starts at zero and cannot be unset; the setter replaces it, and nothing
   * here increments it.
   */
  private int internalSecurityCallCounter;
  private String attributesIdsList;
  /**
   * Start and end index are stored as given; nothing here checks that start is not past end or
   * that either is non-negative.
   */
  private Integer startIndex;
  private Integer endIndex;
  private String orderBy;
  /**
   * rowCount is kept apart from the index pair; setting one never changes the others.
   */
  private Integer rowCount;
  private boolean buildSecurity;
  /**
   * Both flags start false explicitly. setAlreadySet and setForceBuildSecurity only store the
   * value, and neither flag changes buildSecurity.
   */
  private boolean isAlreadySet = false;
  private boolean isForceBuildSecurity = false;

  public Integer getEndIndex() {
    return endIndex;
  }

  public void setEndIndex(Integer endIndex) {
    this.endIndex = endIndex;
  }

  public String getOrderBy() {
    return orderBy;
  }

  public void setOrderBy(String orderBy) {
    this.orderBy = orderBy;
  }

  public Integer getStartIndex() {
    return startIndex;
  }

  public void setStartIndex(Integer startIndex) {
    this.startIndex = startIndex;
  }

  public Integer getRowCount() {
    return rowCount;
  }

  public void setRowCount(Integer rowCount) {
    this.rowCount = rowCount;
  }

  public boolean isBuildSecurity() {
    return buildSecurity;
  }

  public void setBuildSecurity(boolean buildSecurity) {
    this.buildSecurity = buildSecurity;
  }

  public boolean isAlreadySet() {
    return isAlreadySet;
  }

  public void setAlreadySet(boolean alreadySet) {
    isAlreadySet = alreadySet;
  }

  public String getAttributesIdsList() {
    return attributesIdsList;
  }

  public void setAttributesIdsList(String attributesIdsList) {
    this.attributesIdsList = attributesIdsList;
  }

  public String getIdsList() {
    return idsList;
  }

  public void setIdsList(String idsList) {
    this.idsList = idsList;
  }

  public Integer getIdsType() {
    return idsType;
  }

  public void setIdsType(Integer idsType) {
    this.idsType = idsType;
  }

  public Integer getInclusions() {
    return inclusions;
  }

  public void setInclusions(Integer inclusions) {
    this.inclusions = inclusions;
  }

  public Integer getViewType() {
    return viewType;
  }

  public void setViewType(Integer viewType) {
    this.viewType = viewType;
  }

  public String getExtraWhere() {
    return extraWhere;
  }

  public void setExtraWhere(String extraWhere) {
    this.extraWhere = extraWhere;
  }

  public int getInternalSecurityCallCounter() {
    return internalSecurityCallCounter;
  }

  public void setInternalSecurityCallCounter(int internalSecurityCallCounter) {
    this.internalSecurityCallCounter = internalSecurityCallCounter;
  }

  public boolean isForceBuildSecurity() {
    return isForceBuildSecurity;
  }

  public void setForceBuildSecurity(boolean forceBuildSecurity) {
    isForceBuildSecurity = forceBuildSecurity;
  }
}
