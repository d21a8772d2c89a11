/*
 * Holds a deliverable security role's permission settings, each a nullable Boolean or Boolean
 * array, and tracks for each one whether it has changed. Setters store values and never touch the
 * change flags. A flag is raised only by that field's delta method, which compares a supplied
 * earlier value with the current one through CompareUtil.equals, or by setModified, which flags
 * every field that holds a value. Only resetIsModified lowers flags, and both it and setModified
 * run the superclass version first, so these fields extend the set AbstractWbsSecurityRole already
 * tracks. Callers therefore set the new value first, then call delta with the previous value, and
 * read the result through the test methods.
 */
package com.ibm.rpm.security.containers;

import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Abstract, so only subclasses are instantiated; each instance holds its own copy of every value
 * and flag declared here.
 */
public abstract class AbstractDeliverableSecurityRole extends AbstractWbsSecurityRole {

  /**
   * Null means no value has been supplied; setModified skips null fields, so they can only be
   * flagged through their delta method.
   */
  private Boolean canBreakdownWBSItems = null;


  public Boolean getCanBreakdownWBSItems() {
    return canBreakdownWBSItems;
  }
  public void setCanBreakdownWBSItems(Boolean canBreakdownWBSItems) {
    this.canBreakdownWBSItems = canBreakdownWBSItems;
  }
  /**
   * Must be called after the setter, with the value the field held before, because it compares
   * that argument with the current field. For example, old TRUE and current FALSE raise the flag,
   * while old null and current null leave it as it was.
   */
  public void deltaCanBreakdownWBSItems(Boolean old) {
    if (!CompareUtil.equals(old, canBreakdownWBSItems)) {
      // Assigns only true: a later delta call with equal values does not lower a flag raised
      // earlier, and resetIsModified is needed for that.
      canBreakdownWBSItems_is_modified = true;
    }
  }

  /**
   * Declared below the methods that use it, which Java allows; it starts false for each new
   * instance.
   */
  private boolean canBreakdownWBSItems_is_modified = false;
  public boolean testCanBreakdownWBSItemsModified() {
    return canBreakdownWBSItems_is_modified;
  }



  /**
   * Like the other Boolean fields, it has three states: TRUE, FALSE, or null for unset, and FALSE
   * still counts as a value for setModified.
   */
  private Boolean canCheckInAll = null;


  public Boolean getCanCheckInAll() {
    return canCheckInAll;
  }
  public void setCanCheckInAll(Boolean canCheckInAll) {
    this.canCheckInAll = canCheckInAll;
  }
  public void deltaCanCheckInAll(Boolean old) {
    if (!CompareUtil.equals(old, canCheckInAll)) {
      canCheckInAll_is_modified = true;
    }
  }

  private boolean canCheckInAll_is_modified = false;
  public boolean testCanCheckInAllModified() {
    return canCheckInAll_is_modified;
  }



  /**
   * Array-valued setting; the setter stores the caller's array reference and the getter hands the
   * same reference back, so writing into its elements changes this object without going through
   * the setter or raising the flag.
   */
  private Boolean[] canEditDeliverableRTFs = null;


  public Boolean[] getCanEditDeliverableRTFs() {
    return canEditDeliverableRTFs;
  }
  public void setCanEditDeliverableRTFs(Boolean[] canEditDeliverableRTFs) {
    this.canEditDeliverableRTFs = canEditDeliverableRTFs;
  }
  /**
   * The array goes to CompareUtil.equals just like the single Boolean fields, so whether two
   * arrays count as equal is left to that helper's array handling.
   */
  public void deltaCanEditDeliverableRTFs(Boolean[] old) {
    if (!CompareUtil.equals(old, canEditDeliverableRTFs)) {
      canEditDeliverableRTFs_is_modified = true;
    }
  }

  private boolean canEditDeliverableRTFs_is_modified = false;
  public boolean testCanEditDeliverableRTFsModified() {
    return canEditDeliverableRTFs_is_modified;
  }



  /**
   * Same pattern as the fields above: the value, then get, set, delta and a test method reading a
   * flag declared after them.
   */
  private Boolean canEditESTStartAndESTFinish = null;


  public Boolean getCanEditESTStartAndESTFinish() {
    return canEditESTStartAndESTFinish;
  }
  public void setCanEditESTStartAndESTFinish(Boolean canEditESTStartAndESTFinish) {
    this.canEditESTStartAndESTFinish = canEditESTStartAndESTFinish;
  }
  public void deltaCanEditESTStartAndESTFinish(Boolean old) {
    if (!CompareUtil.equals(old, canEditESTStartAndESTFinish)) {
      canEditESTStartAndESTFinish_is_modified = true;
    }
  }

  private boolean canEditESTStartAndESTFinish_is_modified = false;
  public boolean testCanEditESTStartAndESTFinishModified() {
    return canEditESTStartAndESTFinish_is_modified;
  }



  /**
   * This field and the Proposed and Plan fields after it are independent; each has its own flag,
   * so changing one leaves the others' flags untouched.
   */
  private Boolean canEditForChildrenDatesActual = null;


  public Boolean getCanEditForChildrenDatesActual() {
    return canEditForChildrenDatesActual;
  }
  public void setCanEditForChildrenDatesActual(Boolean canEditForChildrenDatesActual) {
    this.canEditForChildrenDatesActual = canEditForChildrenDatesActual;
  }
  public void deltaCanEditForChildrenDatesActual(Boolean old) {
    if (!CompareUtil.equals(old, canEditForChildrenDatesActual)) {
      canEditForChildrenDatesActual_is_modified = true;
    }
  }

  private boolean canEditForChildrenDatesActual_is_modified = false;
  public boolean testCanEditForChildrenDatesActualModified() {
    return canEditForChildrenDatesActual_is_modified;
  }



  private Boolean canEditForChildrenDatesProposed = null;


  public Boolean getCanEditForChildrenDatesProposed() {
    return canEditForChildrenDatesProposed;
  }
  public void setCanEditForChildrenDatesProposed(Boolean canEditForChildrenDatesProposed) {
    this.canEditForChildrenDatesProposed = canEditForChildrenDatesProposed;
  }
  public void deltaCanEditForChildrenDatesProposed(Boolean old) {
    if (!CompareUtil.equals(old, canEditForChildrenDatesProposed)) {
      canEditForChildrenDatesProposed_is_modified = true;
    }
  }

  private boolean canEditForChildrenDatesProposed_is_modified = false;
  public boolean testCanEditForChildrenDatesProposedModified() {
    return canEditForChildrenDatesProposed_is_modified;
  }



  private Boolean canEditForChildrenDatesPlan = null;


  public Boolean getCanEditForChildrenDatesPlan() {
    return canEditForChildrenDatesPlan;
  }
  public void setCanEditForChildrenDatesPlan(Boolean canEditForChildrenDatesPlan) {
    this.canEditForChildrenDatesPlan = canEditForChildrenDatesPlan;
  }
  public void deltaCanEditForChildrenDatesPlan(Boolean old) {
    if (!CompareUtil.equals(old, canEditForChildrenDatesPlan)) {
      canEditForChildrenDatesPlan_is_modified = true;
    }
  }

  private boolean canEditForChildrenDatesPlan_is_modified = false;
  public boolean testCanEditForChildrenDatesPlanModified() {
    return canEditForChildrenDatesPlan_is_modified;
  }



  private Boolean canEditWBSPriority = null;


  public Boolean getCanEditWBSPriority() {
    return canEditWBSPriority;
  }
  public void setCanEditWBSPriority(Boolean canEditWBSPriority) {
    this.canEditWBSPriority = canEditWBSPriority;
  }
  public void deltaCanEditWBSPriority(Boolean old) {
    if (!CompareUtil.equals(old, canEditWBSPriority)) {
      canEditWBSPriority_is_modified = true;
    }
  }

  private boolean canEditWBSPriority_is_modified = false;
  public boolean testCanEditWBSPriorityModified() {
    return canEditWBSPriority_is_modified;
  }



  /**
   * Follows the same rules as the Boolean fields above: null is unset and the setter alone does
   * not mark the field modified.
   */
  private Boolean canEditState = null;


  public Boolean getCanEditState() {
    return canEditState;
  }
  public void setCanEditState(Boolean canEditState) {
    this.canEditState = canEditState;
  }
  public void deltaCanEditState(Boolean old) {
    if (!CompareUtil.equals(old, canEditState)) {
      canEditState_is_modified = true;
    }
  }

  private boolean canEditState_is_modified = false;
  public boolean testCanEditStateModified() {
    return canEditState_is_modified;
  }



  /**
   * Stored by reference like the other array fields, so sharing one array between two fields or
   * two objects makes them change together.
   */
  private Boolean[] canEditSummaryTaskRTFs = null;


  public Boolean[] getCanEditSummaryTaskRTFs() {
    return canEditSummaryTaskRTFs;
  }
  public void setCanEditSummaryTaskRTFs(Boolean[] canEditSummaryTaskRTFs) {
    this.canEditSummaryTaskRTFs = canEditSummaryTaskRTFs;
  }
  public void deltaCanEditSummaryTaskRTFs(Boolean[] old) {
    if (!CompareUtil.equals(old, canEditSummaryTaskRTFs)) {
      canEditSummaryTaskRTFs_is_modified = true;
    }
  }

  private boolean canEditSummaryTaskRTFs_is_modified = false;
  public boolean testCanEditSummaryTaskRTFsModified() {
    return canEditSummaryTaskRTFs_is_modified;
  }



  private Boolean[] canEditWorkProductRTFs = null;


  public Boolean[] getCanEditWorkProductRTFs() {
    return canEditWorkProductRTFs;
  }
  public void setCanEditWorkProductRTFs(Boolean[] canEditWorkProductRTFs) {
    this.canEditWorkProductRTFs = canEditWorkProductRTFs;
  }
  public void deltaCanEditWorkProductRTFs(Boolean[] old) {
    if (!CompareUtil.equals(old, canEditWorkProductRTFs)) {
      canEditWorkProductRTFs_is_modified = true;
    }
  }

  private boolean canEditWorkProductRTFs_is_modified = false;
  public boolean testCanEditWorkProductRTFsModified() {
    return canEditWorkProductRTFs_is_modified;
  }



  /**
   * Ordinary nullable Boolean handled exactly like the shorter-named fields; any rename must also
   * update its delta method, resetIsModified and setModified.
   */
  private Boolean canSaveBaselineEstDatesWSFinancialsAndAffectedAssignments = null;


  public Boolean getCanSaveBaselineEstDatesWSFinancialsAndAffectedAssignments() {
    return canSaveBaselineEstDatesWSFinancialsAndAffectedAssignments;
  }
  public void setCanSaveBaselineEstDatesWSFinancialsAndAffectedAssignments(Boolean canSaveBaselineEstDatesWSFinancialsAndAffectedAssignments) {
    this.canSaveBaselineEstDatesWSFinancialsAndAffectedAssignments = canSaveBaselineEstDatesWSFinancialsAndAffectedAssignments;
  }
  public void deltaCanSaveBaselineEstDatesWSFinancialsAndAffectedAssignments(Boolean old) {
    if (!CompareUtil.equals(old, canSaveBaselineEstDatesWSFinancialsAndAffectedAssignments)) {
      canSaveBaselineEstDatesWSFinancialsAndAffectedAssignments_is_modified = true;
    }
  }

  private boolean canSaveBaselineEstDatesWSFinancialsAndAffectedAssignments_is_modified = false;
  public boolean testCanSaveBaselineEstDatesWSFinancialsAndAffectedAssignmentsModified() {
    return canSaveBaselineEstDatesWSFinancialsAndAffectedAssignments_is_modified;
  }



  /**
   * Array-valued view setting; the view arrays are tracked separately from the edit arrays, so a
   * delta call on one never flags the other.
   */
  private Boolean[] canViewDeliverableRTFs = null;


  public Boolean[] getCanViewDeliverableRTFs() {
    return canViewDeliverableRTFs;
  }
  public void setCanViewDeliverableRTFs(Boolean[] canViewDeliverableRTFs) {
    this.canViewDeliverableRTFs = canViewDeliverableRTFs;
  }
  public void deltaCanViewDeliverableRTFs(Boolean[] old) {
    if (!CompareUtil.equals(old, canViewDeliverableRTFs)) {
      canViewDeliverableRTFs_is_modified = true;
    }
  }

  private boolean canViewDeliverableRTFs_is_modified = false;
  public boolean testCanViewDeliverableRTFsModified() {
    return canViewDeliverableRTFs_is_modified;
  }



  /**
   * A view setting kept apart from canEditESTStartAndESTFinish; neither value is derived from or
   * checked against the other here.
   */
  private Boolean canViewESTStartAndESTFinish = null;


  public Boolean getCanViewESTStartAndESTFinish() {
    return canViewESTStartAndESTFinish;
  }
  public void setCanViewESTStartAndESTFinish(Boolean canViewESTStartAndESTFinish) {
    this.canViewESTStartAndESTFinish = canViewESTStartAndESTFinish;
  }
  public void deltaCanViewESTStartAndESTFinish(Boolean old) {
    if (!CompareUtil.equals(old, canViewESTStartAndESTFinish)) {
      canViewESTStartAndESTFinish_is_modified = true;
    }
  }

  private boolean canViewESTStartAndESTFinish_is_modified = false;
  public boolean testCanViewESTStartAndESTFinishModified() {
    return canViewESTStartAndESTFinish_is_modified;
  }



  private Boolean canViewWBSPriority = null;


  public Boolean getCanViewWBSPriority() {
    return canViewWBSPriority;
  }
  public void setCanViewWBSPriority(Boolean canViewWBSPriority) {
    this.canViewWBSPriority = canViewWBSPriority;
  }
  public void deltaCanViewWBSPriority(Boolean old) {
    if (!CompareUtil.equals(old, canViewWBSPriority)) {
      canViewWBSPriority_is_modified = true;
    }
  }

  private boolean canViewWBSPriority_is_modified = false;
  public boolean testCanViewWBSPriorityModified() {
    return canViewWBSPriority_is_modified;
  }



  /**
   * Array-valued like the other RTF fields; a null array is unset, while a zero-length array is a
   * value and counts as set for setModified.
   */
  private Boolean[] canViewSummaryTaskRTFs = null;


  public Boolean[] getCanViewSummaryTaskRTFs() {
    return canViewSummaryTaskRTFs;
  }
  public void setCanViewSummaryTaskRTFs(Boolean[] canViewSummaryTaskRTFs) {
    this.canViewSummaryTaskRTFs = canViewSummaryTaskRTFs;
  }
  public void deltaCanViewSummaryTaskRTFs(Boolean[] old) {
    if (!CompareUtil.equals(old, canViewSummaryTaskRTFs)) {
      canViewSummaryTaskRTFs_is_modified = true;
    }
  }

  private boolean canViewSummaryTaskRTFs_is_modified = false;
  public boolean testCanViewSummaryTaskRTFsModified() {
    return canViewSummaryTaskRTFs_is_modified;
  }



  private Boolean[] canViewWorkProductRTFs = null;


  public Boolean[] getCanViewWorkProductRTFs() {
    return canViewWorkProductRTFs;
  }
  public void setCanViewWorkProductRTFs(Boolean[] canViewWorkProductRTFs) {
    this.canViewWorkProductRTFs = canViewWorkProductRTFs;
  }
  public void deltaCanViewWorkProductRTFs(Boolean[] old) {
    if (!CompareUtil.equals(old, canViewWorkProductRTFs)) {
      canViewWorkProductRTFs_is_modified = true;
    }
  }

  private boolean canViewWorkProductRTFs_is_modified = false;
  public boolean testCanViewWorkProductRTFsModified() {
    return canViewWorkProductRTFs_is_modified;
  }


  /**
   * Clears every change flag without touching any stored value, so the settings survive while a
   * new round of delta calls starts from nothing flagged.
   */
  public void resetIsModified() {
    // Runs first so the flags inherited from AbstractWbsSecurityRole are cleared along with the
    // ones declared here.
    super.resetIsModified();
    // The chained assignment runs right to left, so every one of the 17 flags ends up false; a
    // field added to this class must also be added here or its flag will never clear.
    canBreakdownWBSItems_is_modified =
      canCheckInAll_is_modified =
      canEditDeliverableRTFs_is_modified =
      canEditESTStartAndESTFinish_is_modified =
      canEditForChildrenDatesActual_is_modified =
      canEditForChildrenDatesProposed_is_modified =
      canEditForChildrenDatesPlan_is_modified =
      canEditWBSPriority_is_modified =
      canEditState_is_modified =
      canEditSummaryTaskRTFs_is_modified =
      canEditWorkProductRTFs_is_modified =
      canSaveBaselineEstDatesWSFinancialsAndAffectedAssignments_is_modified =
      canViewDeliverableRTFs_is_modified =
      canViewESTStartAndESTFinish_is_modified =
      canViewWBSPriority_is_modified =
      canViewSummaryTaskRTFs_is_modified =
      canViewWorkProductRTFs_is_modified =
      false;
  }


  /**
   * Flags every field that currently holds a value, whatever that value is. For example,
   * canCheckInAll set to FALSE and canEditDeliverableRTFs set to an empty array are both flagged,
   * while a null field keeps whatever flag it already had.
   */
  public void setModified() {
    // Runs first so the superclass fields are marked by the same rule before the fields declared
    // here.
    super.setModified();
    // Tests only for null, so the Boolean's content never matters; TRUE and FALSE are flagged
    // alike.
    if (canBreakdownWBSItems != null) {
      canBreakdownWBSItems_is_modified = true;
    }
    if (canCheckInAll != null) {
      canCheckInAll_is_modified = true;
    }
    // An array field is flagged as soon as it is non-null, even when it has no elements or holds
    // only null entries.
    if (canEditDeliverableRTFs != null) {
      canEditDeliverableRTFs_is_modified = true;
    }
    if (canEditESTStartAndESTFinish != null) {
      canEditESTStartAndESTFinish_is_modified = true;
    }
    if (canEditForChildrenDatesActual != null) {
      canEditForChildrenDatesActual_is_modified = true;
    }
    if (canEditForChildrenDatesProposed != null) {
      canEditForChildrenDatesProposed_is_modified = true;
    }
    if (canEditForChildrenDatesPlan != null) {
      canEditForChildrenDatesPlan_is_modified = true;
    }
    if (canEditWBSPriority != null) {
      canEditWBSPriority_is_modified = true;
    }
    if (canEditState != null) {
      canEditState_is_modified = true;
    }
    if (canEditSummaryTaskRTFs != null) {
      canEditSummaryTaskRTFs_is_modified = true;
    }
    if (canEditWorkProductRTFs != null) {
      canEditWorkProductRTFs_is_modified = true;
    }
    // Each check is independent, so one null field does not stop the checks on the fields after
    // it.
    if (canSaveBaselineEstDatesWSFinancialsAndAffectedAssignments != null) {
      canSaveBaselineEstDatesWSFinancialsAndAffectedAssignments_is_modified = true;
    }
    if (canViewDeliverableRTFs != null) {
      canViewDeliverableRTFs_is_modified = true;
    }
    if (canViewESTStartAndESTFinish != null) {
      canViewESTStartAndESTFinish_is_modified = true;
    }
    if (canViewWBSPriority != null) {
      canViewWBSPriority_is_modified = true;
    }
    if (canViewSummaryTaskRTFs != null) {
      canViewSummaryTaskRTFs_is_modified = true;
    }
    // The last check; a field added to this class needs a matching check here, or setModified will
    // never flag it.
    if (canViewWorkProductRTFs != null) {
      canViewWorkProductRTFs_is_modified = true;
    }
  }
}
