/*
 * Tracks a template-folder security role's twelve nullable Boolean permission flags plus a role
 * type, each paired with a private dirty flag recording whether it counts as changed. Every field
 * follows one pattern: a plain getter and setter, a delta method that marks the field changed when
 * a given old value differs from the current one, and a test method that reads the mark.
 * setModified and resetIsModified chain to SecurityRole first, then set or clear these marks in
 * bulk. The setters never touch the marks, so callers must assign the new value before calling
 * delta with the previous one.
 */
package com.ibm.rpm.security.containers;

import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.security.types.TemplateFolderSecurityRoleType;

/**
 * Adds template-folder permissions and a typed role to SecurityRole, and adds this class's dirty
 * flags to the superclass's modified-tracking methods.
 */
public class TemplateFolderSecurityRole extends SecurityRole {

    /**
     * Runs the superclass marking first, then marks only fields that currently hold a value. For
     * example, with only canRenameFolders and type set, just those two flags of this class become
     * true and the other eleven keep their previous state.
     */
    public void setModified() {
        super.setModified();

        // A null field is skipped rather than cleared, so an earlier true mark on a now-null field
        // survives this call.
        if (canAssignParticipant != null) {
            canAssignParticipant_is_modified = true;
        }

        if (canBreakdownFolders != null) {
            canBreakdownFolders_is_modified = true;
        }

        if (canDeleteFolderUnpublishTemplate != null) {
            canDeleteFolderUnpublishTemplate_is_modified = true;
        }

        if (canEditSecurityLevel != null) {
            canEditSecurityLevel_is_modified = true;
        }

        if (canMoveTemplateFolders != null) {
            canMoveTemplateFolders_is_modified = true;
        }

        if (canPublishRenderPrivateFolder != null) {
            canPublishRenderPrivateFolder_is_modified = true;
        }

        if (canRemoveParticipant != null) {
            canRemoveParticipant_is_modified = true;
        }

        if (canRenameFolders != null) {
            canRenameFolders_is_modified = true;
        }

        if (canStartManualWorkflow != null) {
            canStartManualWorkflow_is_modified = true;
        }

        if (canManageManualWorkflows != null) {
            canManageManualWorkflows_is_modified = true;
        }

        if (canViewAssignments != null) {
            canViewAssignments_is_modified = true;
        }

        if (canEditReqProFolder != null) {
            canEditReqProFolder_is_modified = true;
        }

        // The type field follows the same non-null rule as the Boolean permissions.
        if (type != null) {
            type_is_modified = true;
        }
    }

    /**
     * Clears all thirteen marks without checking the field values, after the superclass clears its
     * own, so tracking can start again from a clean state.
     */
    public void resetIsModified() {
        super.resetIsModified();

        canAssignParticipant_is_modified = false;
        canBreakdownFolders_is_modified = false;
        canDeleteFolderUnpublishTemplate_is_modified = false;
        canEditSecurityLevel_is_modified = false;
        canMoveTemplateFolders_is_modified = false;
        canPublishRenderPrivateFolder_is_modified = false;
        canRemoveParticipant_is_modified = false;
        canRenameFolders_is_modified = false;
        canStartManualWorkflow_is_modified = false;
        canManageManualWorkflows_is_modified = false;
        canViewAssignments_is_modified = false;
        canEditReqProFolder_is_modified = false;
        type_is_modified = false;
    }


    /**
     * Nullable on purpose: null is the one state that setModified will not mark as changed.
     */
    private Boolean canAssignParticipant;

    public Boolean getCanAssignParticipant() {
        return canAssignParticipant;
    }

    /**
     * Only stores the value; the mark stays as it was, so a change made through the setter alone
     * is not recorded.
     */
    public void setCanAssignParticipant(Boolean value){
        this.canAssignParticipant = value;
    }

    /**
     * Compares the given old value with the current field, so it must run after the setter. For
     * example, after setCanAssignParticipant(TRUE), calling this with FALSE sets the mark, while
     * calling it with TRUE leaves the mark unchanged.
     */
    public void deltaCanAssignParticipant(Boolean oldValue){
        // The mark is only ever raised here, never lowered, so an equal comparison does not undo
        // an earlier change.
        if (!CompareUtil.equals(oldValue, canAssignParticipant))
            canAssignParticipant_is_modified = true;
    }

    /**
     * Once true, it stays true until resetIsModified runs; neither the setter nor an equal delta
     * clears it.
     */
    private boolean canAssignParticipant_is_modified = false;

    /**
     * Reports the mark only; it says nothing about whether the current value is null.
     */
    public boolean testCanAssignParticipantModified(){
        return canAssignParticipant_is_modified;
    }

    private Boolean canBreakdownFolders;

    public Boolean getCanBreakdownFolders() {
        return canBreakdownFolders;
    }

    public void setCanBreakdownFolders(Boolean value){
        this.canBreakdownFolders = value;
    }

    /**
     * Uses the same set-then-compare order as the other delta methods, so passing the new value
     * instead of the old one leaves the mark unchanged.
     */
    public void deltaCanBreakdownFolders(Boolean oldValue){
        if (!CompareUtil.equals(oldValue, canBreakdownFolders))
            canBreakdownFolders_is_modified = true;
    }

    private boolean canBreakdownFolders_is_modified = false;

    public boolean testCanBreakdownFoldersModified(){
        return canBreakdownFolders_is_modified;
    }

    /**
     * Follows the same value, dirty flag and delta pattern as every other permission field.
     */
    private Boolean canDeleteFolderUnpublishTemplate;

    public Boolean getCanDeleteFolderUnpublishTemplate() {
        return canDeleteFolderUnpublishTemplate;
    }

    public void setCanDeleteFolderUnpublishTemplate(Boolean value){
        this.canDeleteFolderUnpublishTemplate = value;
    }

    /**
     * A later call with an equal old value does not clear a mark raised by an earlier call, so
     * marks gather until reset.
     */
    public void deltaCanDeleteFolderUnpublishTemplate(Boolean oldValue){
        if (!CompareUtil.equals(oldValue, canDeleteFolderUnpublishTemplate))
            canDeleteFolderUnpublishTemplate_is_modified = true;
    }

    private boolean canDeleteFolderUnpublishTemplate_is_modified = false;

    public boolean testCanDeleteFolderUnpublishTemplateModified(){
        return canDeleteFolderUnpublishTemplate_is_modified;
    }

    private Boolean canEditSecurityLevel;

    public Boolean getCanEditSecurityLevel() {
        return canEditSecurityLevel;
    }

    public void setCanEditSecurityLevel(Boolean value){
        this.canEditSecurityLevel = value;
    }

    public void deltaCanEditSecurityLevel(Boolean oldValue){
        if (!CompareUtil.equals(oldValue, canEditSecurityLevel))
            canEditSecurityLevel_is_modified = true;
    }

    private boolean canEditSecurityLevel_is_modified = false;

    public boolean testCanEditSecurityLevelModified(){
        return canEditSecurityLevel_is_modified;
    }

    private Boolean canMoveTemplateFolders;

    public Boolean getCanMoveTemplateFolders() {
        return canMoveTemplateFolders;
    }

    public void setCanMoveTemplateFolders(Boolean value){
        this.canMoveTemplateFolders = value;
    }

    public void deltaCanMoveTemplateFolders(Boolean oldValue){
        if (!CompareUtil.equals(oldValue, canMoveTemplateFolders))
            canMoveTemplateFolders_is_modified = true;
    }

    private boolean canMoveTemplateFolders_is_modified = false;

    public boolean testCanMoveTemplateFoldersModified(){
        return canMoveTemplateFolders_is_modified;
    }

    /**
     * Null here is left out of setModified's bulk marking, like the other permission fields.
     */
    private Boolean canPublishRenderPrivateFolder;

    public Boolean getCanPublishRenderPrivateFolder() {
        return canPublishRenderPrivateFolder;
    }

    public void setCanPublishRenderPrivateFolder(Boolean value){
        this.canPublishRenderPrivateFolder = value;
    }

    public void deltaCanPublishRenderPrivateFolder(Boolean oldValue){
        if (!CompareUtil.equals(oldValue, canPublishRenderPrivateFolder))
            canPublishRenderPrivateFolder_is_modified = true;
    }

    private boolean canPublishRenderPrivateFolder_is_modified = false;

    public boolean testCanPublishRenderPrivateFolderModified(){
        return canPublishRenderPrivateFolder_is_modified;
    }

    private Boolean canRemoveParticipant;

    public Boolean getCanRemoveParticipant() {
        return canRemoveParticipant;
    }

    public void setCanRemoveParticipant(Boolean value){
        this.canRemoveParticipant = value;
    }

    public void deltaCanRemoveParticipant(Boolean oldValue){
        if (!CompareUtil.equals(oldValue, canRemoveParticipant))
            canRemoveParticipant_is_modified = true;
    }

    private boolean canRemoveParticipant_is_modified = false;

    public boolean testCanRemoveParticipantModified(){
        return canRemoveParticipant_is_modified;
    }

    private Boolean canRenameFolders;

    public Boolean getCanRenameFolders() {
        return canRenameFolders;
    }

    public void setCanRenameFolders(Boolean value){
        this.canRenameFolders = value;
    }

    public void deltaCanRenameFolders(Boolean oldValue){
        if (!CompareUtil.equals(oldValue, canRenameFolders))
            canRenameFolders_is_modified = true;
    }

    private boolean canRenameFolders_is_modified = false;

    public boolean testCanRenameFoldersModified(){
        return canRenameFolders_is_modified;
    }

    /**
     * Permission for manual workflows, paired with canManageManualWorkflows below; each keeps its
     * own separate mark.
     */
    private Boolean canStartManualWorkflow;

    public Boolean getCanStartManualWorkflow() {
        return canStartManualWorkflow;
    }

    public void setCanStartManualWorkflow(Boolean value){
        this.canStartManualWorkflow = value;
    }

    /**
     * The mark comes from CompareUtil.equals alone, so the result for null inputs depends on how
     * that helper treats them.
     */
    public void deltaCanStartManualWorkflow(Boolean oldValue){
        if (!CompareUtil.equals(oldValue, canStartManualWorkflow))
            canStartManualWorkflow_is_modified = true;
    }

    private boolean canStartManualWorkflow_is_modified = false;

    public boolean testCanStartManualWorkflowModified(){
        return canStartManualWorkflow_is_modified;
    }

    private Boolean canManageManualWorkflows;

    public Boolean getCanManageManualWorkflows() {
        return canManageManualWorkflows;
    }

    public void setCanManageManualWorkflows(Boolean value){
        this.canManageManualWorkflows = value;
    }

    public void deltaCanManageManualWorkflows(Boolean oldValue){
        if (!CompareUtil.equals(oldValue, canManageManualWorkflows))
            canManageManualWorkflows_is_modified = true;
    }

    private boolean canManageManualWorkflows_is_modified = false;

    public boolean testCanManageManualWorkflowsModified(){
        return canManageManualWorkflows_is_modified;
    }

    private Boolean canViewAssignments;

    public Boolean getCanViewAssignments() {
        return canViewAssignments;
    }

    public void setCanViewAssignments(Boolean value){
        this.canViewAssignments = value;
    }

    public void deltaCanViewAssignments(Boolean oldValue){
        if (!CompareUtil.equals(oldValue, canViewAssignments))
            canViewAssignments_is_modified = true;
    }

    private boolean canViewAssignments_is_modified = false;

    public boolean testCanViewAssignmentsModified(){
        return canViewAssignments_is_modified;
    }

    /**
     * Last of the twelve Boolean permissions that setModified and resetIsModified both cover.
     */
    private Boolean canEditReqProFolder;

    public Boolean getCanEditReqProFolder() {
        return canEditReqProFolder;
    }

    public void setCanEditReqProFolder(Boolean value){
        this.canEditReqProFolder = value;
    }

    /**
     * Same set-then-compare contract: call setCanEditReqProFolder first, then pass the value it
     * replaced.
     */
    public void deltaCanEditReqProFolder(Boolean oldValue){
        if (!CompareUtil.equals(oldValue, canEditReqProFolder))
            canEditReqProFolder_is_modified = true;
    }

    private boolean canEditReqProFolder_is_modified = false;

    public boolean testCanEditReqProFolderModified(){
        return canEditReqProFolder_is_modified;
    }

    /**
     * Unlike the Boolean fields, it holds a TemplateFolderSecurityRoleType, but it is tracked with
     * the same null-skipping mark rule.
     */
    private TemplateFolderSecurityRoleType type;

    public TemplateFolderSecurityRoleType getType() {
        return type;
    }

    /**
     * Storing a new type does not mark it changed; call deltaType with the replaced value to
     * record the change.
     */
    public void setType(TemplateFolderSecurityRoleType value){
        this.type = value;
    }

    /**
     * Equality is judged by CompareUtil.equals on the two type values, so whether two separately
     * built instances count as equal depends on that comparison.
     */
    public void deltaType(TemplateFolderSecurityRoleType oldValue){
        if (!CompareUtil.equals(oldValue, type))
            type_is_modified = true;
    }

    private boolean type_is_modified = false;

    /**
     * Returns true after setModified saw a non-null type or deltaType saw a difference, until the
     * next resetIsModified.
     */
    public boolean testTypeModified(){
        return type_is_modified;
    }
}
