/*
 * Holds a folder-level security role as fourteen nullable Boolean permission fields plus a
 * FolderSecurityRoleType, each paired with its own modified flag, on top of whatever SecurityRole
 * already tracks. Setters only store the value. A change is recorded only when a caller then
 * passes the previous value to the matching delta method, which sets the flag once
 * CompareUtil.equals reports that the two differ. Flags stay set until resetIsModified clears them
 * all, and setModified marks every field that currently holds a non-null value. Both bulk methods
 * call the superclass first, so inherited fields are cleared or marked in the same call.
 */
package com.ibm.rpm.security.containers;

import com.ibm.rpm.security.types.FolderSecurityRoleType;

/**
 * Adds folder permissions to SecurityRole; the inherited tracking is reached here only through the
 * super calls in resetIsModified and setModified.
 */
public class FolderSecurityRole extends SecurityRole
{

  /**
   * Boolean rather than boolean, so null can stand for no value given; setModified skips null
   * fields, so a null permission is never flagged by that method.
   */
  private Boolean canAssignParticipant;
  public Boolean getCanAssignParticipant() {
    return canAssignParticipant;
  }
  /**
   * Only stores the value and leaves canAssignParticipant_is_modified untouched, so a caller that
   * wants the change recorded must keep the old value and pass it to deltaCanAssignParticipant
   * afterwards.
   */
  public void setCanAssignParticipant(Boolean value)  {
    canAssignParticipant = value;
  }
  /**
   * Must run after the setter: calling it first would compare the old value with a field that
   * still holds that same value. Example: the field holds TRUE, the setter stores FALSE, and
   * delta(TRUE) sees a difference and sets the flag.
   */
  public void deltaCanAssignParticipant(Boolean oldValue) {
    if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, canAssignParticipant))
    {
      canAssignParticipant_is_modified = true;
    }
  }
  /**
   * Sticky, because the delta method only ever sets it to true. Going TRUE to FALSE and back to
   * TRUE, with a delta call after each step, still leaves it true until resetIsModified.
   */
  private boolean canAssignParticipant_is_modified = false;
  /**
   * Reports whether canAssignParticipant was recorded as changed since the last resetIsModified,
   * not whether its value differs from some stored original.
   */
  public boolean testCanAssignParticipantModified() {
    return canAssignParticipant_is_modified;
  }

  private Boolean canBreakdownFolders;
  public Boolean getCanBreakdownFolders() {
    return canBreakdownFolders;
  }
  public void setCanBreakdownFolders(Boolean value)  {
    canBreakdownFolders = value;
  }
  public void deltaCanBreakdownFolders(Boolean oldValue) {
    if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, canBreakdownFolders))
    {
      canBreakdownFolders_is_modified = true;
    }
  }
  private boolean canBreakdownFolders_is_modified = false;
  public boolean testCanBreakdownFoldersModified() {
    return canBreakdownFolders_is_modified;
  }

  private Boolean canDeleteFolders;
  public Boolean getCanDeleteFolders() {
    return canDeleteFolders;
  }
  public void setCanDeleteFolders(Boolean value)  {
    canDeleteFolders = value;
  }
  public void deltaCanDeleteFolders(Boolean oldValue) {
    // Same compare-then-flag rule as deltaCanAssignParticipant; the flag for canDeleteFolders is
    // separate, so recording a change here marks no other permission.
    if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, canDeleteFolders))
    {
      canDeleteFolders_is_modified = true;
    }
  }
  private boolean canDeleteFolders_is_modified = false;
  public boolean testCanDeleteFoldersModified() {
    return canDeleteFolders_is_modified;
  }

  private Boolean canEditSecurityLevel;
  public Boolean getCanEditSecurityLevel() {
    return canEditSecurityLevel;
  }
  public void setCanEditSecurityLevel(Boolean value)  {
    canEditSecurityLevel = value;
  }
  public void deltaCanEditSecurityLevel(Boolean oldValue) {
    if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, canEditSecurityLevel))
    {
      canEditSecurityLevel_is_modified = true;
    }
  }
  private boolean canEditSecurityLevel_is_modified = false;
  public boolean testCanEditSecurityLevelModified() {
    return canEditSecurityLevel_is_modified;
  }

  /**
   * Kept apart from canDeleteFolders: no code in this class links the two, so granting or changing
   * one leaves the other and its flag as they are.
   */
  private Boolean canPermanentlyDeleteFolder;
  public Boolean getCanPermanentlyDeleteFolder() {
    return canPermanentlyDeleteFolder;
  }
  public void setCanPermanentlyDeleteFolder(Boolean value)  {
    canPermanentlyDeleteFolder = value;
  }
  public void deltaCanPermanentlyDeleteFolder(Boolean oldValue) {
    if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, canPermanentlyDeleteFolder))
    {
      canPermanentlyDeleteFolder_is_modified = true;
    }
  }
  private boolean canPermanentlyDeleteFolder_is_modified = false;
  public boolean testCanPermanentlyDeleteFolderModified() {
    return canPermanentlyDeleteFolder_is_modified;
  }

  private Boolean canPublishRenderPrivateFolder;
  public Boolean getCanPublishRenderPrivateFolder() {
    return canPublishRenderPrivateFolder;
  }
  public void setCanPublishRenderPrivateFolder(Boolean value)  {
    canPublishRenderPrivateFolder = value;
  }
  public void deltaCanPublishRenderPrivateFolder(Boolean oldValue) {
    if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, canPublishRenderPrivateFolder))
    {
      canPublishRenderPrivateFolder_is_modified = true;
    }
  }
  private boolean canPublishRenderPrivateFolder_is_modified = false;
  public boolean testCanPublishRenderPrivateFolderModified() {
    return canPublishRenderPrivateFolder_is_modified;
  }

  private Boolean canRemoveParticipant;
  public Boolean getCanRemoveParticipant() {
    return canRemoveParticipant;
  }
  public void setCanRemoveParticipant(Boolean value)  {
    canRemoveParticipant = value;
  }
  public void deltaCanRemoveParticipant(Boolean oldValue) {
    if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, canRemoveParticipant))
    {
      canRemoveParticipant_is_modified = true;
    }
  }
  private boolean canRemoveParticipant_is_modified = false;
  public boolean testCanRemoveParticipantModified() {
    return canRemoveParticipant_is_modified;
  }

  private Boolean canRenameFolders;
  public Boolean getCanRenameFolders() {
    return canRenameFolders;
  }
  public void setCanRenameFolders(Boolean value)  {
    canRenameFolders = value;
  }
  public void deltaCanRenameFolders(Boolean oldValue) {
    if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, canRenameFolders))
    {
      canRenameFolders_is_modified = true;
    }
  }
  private boolean canRenameFolders_is_modified = false;
  public boolean testCanRenameFoldersModified() {
    return canRenameFolders_is_modified;
  }

  private Boolean canStartManualWorkflow;
  public Boolean getCanStartManualWorkflow() {
    return canStartManualWorkflow;
  }
  public void setCanStartManualWorkflow(Boolean value)  {
    canStartManualWorkflow = value;
  }
  public void deltaCanStartManualWorkflow(Boolean oldValue) {
    if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, canStartManualWorkflow))
    {
      canStartManualWorkflow_is_modified = true;
    }
  }
  private boolean canStartManualWorkflow_is_modified = false;
  public boolean testCanStartManualWorkflowModified() {
    return canStartManualWorkflow_is_modified;
  }

  private Boolean canManageManualWorkflows;
  public Boolean getCanManageManualWorkflows() {
    return canManageManualWorkflows;
  }
  public void setCanManageManualWorkflows(Boolean value)  {
    canManageManualWorkflows = value;
  }
  public void deltaCanManageManualWorkflows(Boolean oldValue) {
    if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, canManageManualWorkflows))
    {
      canManageManualWorkflows_is_modified = true;
    }
  }
  private boolean canManageManualWorkflows_is_modified = false;
  public boolean testCanManageManualWorkflowsModified() {
    return canManageManualWorkflows_is_modified;
  }

  /**
   * This permission and canTransferScopeElementsToWBSView below are independent fields with
   * independent flags; setting one implies nothing about the other.
   */
  private Boolean canTransferOrMoveScopeElementsAcrossProjects;
  public Boolean getCanTransferOrMoveScopeElementsAcrossProjects() {
    return canTransferOrMoveScopeElementsAcrossProjects;
  }
  public void setCanTransferOrMoveScopeElementsAcrossProjects(Boolean value)  {
    canTransferOrMoveScopeElementsAcrossProjects = value;
  }
  public void deltaCanTransferOrMoveScopeElementsAcrossProjects(Boolean oldValue) {
    if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, canTransferOrMoveScopeElementsAcrossProjects))
    {
      canTransferOrMoveScopeElementsAcrossProjects_is_modified = true;
    }
  }
  private boolean canTransferOrMoveScopeElementsAcrossProjects_is_modified = false;
  public boolean testCanTransferOrMoveScopeElementsAcrossProjectsModified() {
    return canTransferOrMoveScopeElementsAcrossProjects_is_modified;
  }

  private Boolean canTransferScopeElementsToWBSView;
  public Boolean getCanTransferScopeElementsToWBSView() {
    return canTransferScopeElementsToWBSView;
  }
  public void setCanTransferScopeElementsToWBSView(Boolean value)  {
    canTransferScopeElementsToWBSView = value;
  }
  public void deltaCanTransferScopeElementsToWBSView(Boolean oldValue) {
    if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, canTransferScopeElementsToWBSView))
    {
      canTransferScopeElementsToWBSView_is_modified = true;
    }
  }
  private boolean canTransferScopeElementsToWBSView_is_modified = false;
  public boolean testCanTransferScopeElementsToWBSViewModified() {
    return canTransferScopeElementsToWBSView_is_modified;
  }

  private Boolean canViewAssignments;
  public Boolean getCanViewAssignments() {
    return canViewAssignments;
  }
  public void setCanViewAssignments(Boolean value)  {
    canViewAssignments = value;
  }
  public void deltaCanViewAssignments(Boolean oldValue) {
    if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, canViewAssignments))
    {
      canViewAssignments_is_modified = true;
    }
  }
  private boolean canViewAssignments_is_modified = false;
  public boolean testCanViewAssignmentsModified() {
    return canViewAssignments_is_modified;
  }

  /**
   * The last Boolean permission. Each permission added after it also needs a line in
   * resetIsModified and in setModified, because both list every flag by hand.
   */
  private Boolean canEditReqProFolder;
  public Boolean getCanEditReqProFolder() {
    return canEditReqProFolder;
  }
  public void setCanEditReqProFolder(Boolean value)  {
    canEditReqProFolder = value;
  }
  public void deltaCanEditReqProFolder(Boolean oldValue) {
    if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, canEditReqProFolder))
    {
      canEditReqProFolder_is_modified = true;
    }
  }
  private boolean canEditReqProFolder_is_modified = false;
  public boolean testCanEditReqProFolderModified() {
    return canEditReqProFolder_is_modified;
  }

  /**
   * Typed as FolderSecurityRoleType and tracked exactly like the permissions, so its flag takes
   * part in both bulk methods.
   */
  private FolderSecurityRoleType type;
  public FolderSecurityRoleType getType() {
    return type;
  }
  public void setType(FolderSecurityRoleType value)  {
    type = value;
  }
  /**
   * Applies the same compare-then-flag rule to the role type; a delta call with an equal type
   * leaves a flag that is already true as true.
   */
  public void deltaType(FolderSecurityRoleType oldValue) {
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
   * Clears the superclass flags first, then each of the fifteen flags declared here. The field
   * values themselves are kept, so only the record of changes is lost.
   */
  public void resetIsModified() {
    super.resetIsModified();
    canAssignParticipant_is_modified = false;
    canBreakdownFolders_is_modified = false;
    canDeleteFolders_is_modified = false;
    canEditSecurityLevel_is_modified = false;
    canPermanentlyDeleteFolder_is_modified = false;
    canPublishRenderPrivateFolder_is_modified = false;
    canRemoveParticipant_is_modified = false;
    canRenameFolders_is_modified = false;
    canStartManualWorkflow_is_modified = false;
    canManageManualWorkflows_is_modified = false;
    canTransferOrMoveScopeElementsAcrossProjects_is_modified = false;
    canTransferScopeElementsToWBSView_is_modified = false;
    canViewAssignments_is_modified = false;
    canEditReqProFolder_is_modified = false;
    type_is_modified = false;
  }

  /**
   * Lets the superclass mark its fields, then flags each field here that is non-null. Null fields
   * keep whatever flag they already had, since nothing here sets a flag to false. Example: with
   * canAssignParticipant FALSE and canBreakdownFolders null, the first flag becomes true and the
   * second stays as it was.
   */
  public void setModified() {
    super.setModified();
    if (canAssignParticipant!= null)
    {
      canAssignParticipant_is_modified = true;
    }
    if (canBreakdownFolders!= null)
    {
      canBreakdownFolders_is_modified = true;
    }
    if (canDeleteFolders!= null)
    {
      canDeleteFolders_is_modified = true;
    }
    if (canEditSecurityLevel!= null)
    {
      canEditSecurityLevel_is_modified = true;
    }
    if (canPermanentlyDeleteFolder!= null)
    {
      canPermanentlyDeleteFolder_is_modified = true;
    }
    if (canPublishRenderPrivateFolder!= null)
    {
      canPublishRenderPrivateFolder_is_modified = true;
    }
    if (canRemoveParticipant!= null)
    {
      canRemoveParticipant_is_modified = true;
    }
    if (canRenameFolders!= null)
    {
      canRenameFolders_is_modified = true;
    }
    if (canStartManualWorkflow!= null)
    {
      canStartManualWorkflow_is_modified = true;
    }
    if (canManageManualWorkflows!= null)
    {
      canManageManualWorkflows_is_modified = true;
    }
    if (canTransferOrMoveScopeElementsAcrossProjects!= null)
    {
      canTransferOrMoveScopeElementsAcrossProjects_is_modified = true;
    }
    if (canTransferScopeElementsToWBSView!= null)
    {
      canTransferScopeElementsToWBSView_is_modified = true;
    }
    if (canViewAssignments!= null)
    {
      canViewAssignments_is_modified = true;
    }
    if (canEditReqProFolder!= null)
    {
      canEditReqProFolder_is_modified = true;
    }
    // Checked like the permissions, so a set role type is reported as modified even when every
    // permission is null.
    if (type!= null)
    {
      type_is_modified = true;
    }
  }
    
}
