/*
 * Holds the document-level permission switches of a security role, each as a nullable Boolean, and
 * records which of them have changed. Every permission has a getter and setter that only store the
 * value, a delta method that compares a supplied previous value with the current field and raises
 * that permission's modified flag when they differ, and a test method that reads the flag. Because
 * the delta method compares against the field, it sees a change only after the setter has stored
 * the new value. resetIsModified clears every flag here after the superclass clears its own, and
 * setModified raises the flag of each permission whose value is non-null.
 */
package com.ibm.rpm.security.containers;

import com.ibm.rpm.framework.util.CompareUtil;

public abstract class AbstractDocumentSecurityRole extends AbstractSecurityRole {

	/**
	 * Three states are possible: null, TRUE and FALSE; setModified treats null as "not supplied"
	 * and leaves its flag alone, so a null here is different from FALSE.
	 */
	private Boolean canAddRemoveAttributes;

	public Boolean getCanAddRemoveAttributes() {
		return canAddRemoveAttributes;
	}

	/**
	 * Storing a value does not touch canAddRemoveAttributes_is_modified; the change is only
	 * recorded when deltaCanAddRemoveAttributes is called afterwards with the value this field
	 * held before.
	 */
	public void setCanAddRemoveAttributes(Boolean value) {
		this.canAddRemoveAttributes = value;
	}

	/**
	 * The flag is raised only when CompareUtil.equals reports a difference; for example, a field
	 * of TRUE set to FALSE and then passed the old TRUE here is marked modified, while passing
	 * FALSE would leave the flag as it was.
	 */
	public void deltaCanAddRemoveAttributes(Boolean oldValue) {
		if (!CompareUtil.equals(oldValue, this.canAddRemoveAttributes)) {
			this.canAddRemoveAttributes_is_modified = true;
		}
	}
	/**
	 * Once true, the flag stays true through later setter and delta calls, even if the value is
	 * put back to its original; only resetIsModified clears it.
	 */
	private boolean canAddRemoveAttributes_is_modified = false;

	/**
	 * Reports whether a delta call found a difference or setModified found a non-null value since
	 * the last resetIsModified.
	 */
	public boolean testCanAddRemoveAttributesModified() {
		return this.canAddRemoveAttributes_is_modified;
	}

	/**
	 * Follows the same set, delta and test pattern as canAddRemoveAttributes, with its own flag,
	 * so changing one permission never marks another as modified.
	 */
	private Boolean canAssignParticipant;

	public Boolean getCanAssignParticipant() {
		return canAssignParticipant;
	}

	public void setCanAssignParticipant(Boolean value) {
		this.canAssignParticipant = value;
	}

	/**
	 * Calling this several times can only raise the flag, never lower it, so the result does not
	 * depend on how many deltas are applied after a change.
	 */
	public void deltaCanAssignParticipant(Boolean oldValue) {
		if (!CompareUtil.equals(oldValue, this.canAssignParticipant)) {
			this.canAssignParticipant_is_modified = true;
		}
	}
	private boolean canAssignParticipant_is_modified = false;

	public boolean testCanAssignParticipantModified() {
		return this.canAssignParticipant_is_modified;
	}

	private Boolean canBreakdown;

	public Boolean getCanBreakdown() {
		return canBreakdown;
	}

	public void setCanBreakdown(Boolean value) {
		this.canBreakdown = value;
	}

	/**
	 * If the old value equals the current one, e.g. both null or both TRUE, nothing happens and a
	 * flag already raised by an earlier change is kept.
	 */
	public void deltaCanBreakdown(Boolean oldValue) {
		if (!CompareUtil.equals(oldValue, this.canBreakdown)) {
			this.canBreakdown_is_modified = true;
		}
	}
	private boolean canBreakdown_is_modified = false;

	public boolean testCanBreakdownModified() {
		return this.canBreakdown_is_modified;
	}

	private Boolean canDelete;

	public Boolean getCanDelete() {
		return canDelete;
	}

	public void setCanDelete(Boolean value) {
		this.canDelete = value;
	}

	/**
	 * The old value has to be captured before setCanDelete overwrites the field; passing the value
	 * read after the setter always compares equal and records no change.
	 */
	public void deltaCanDelete(Boolean oldValue) {
		if (!CompareUtil.equals(oldValue, this.canDelete)) {
			this.canDelete_is_modified = true;
		}
	}
	private boolean canDelete_is_modified = false;

	public boolean testCanDeleteModified() {
		return this.canDelete_is_modified;
	}

	private Boolean canEditAttributes;

	public Boolean getCanEditAttributes() {
		return canEditAttributes;
	}

	public void setCanEditAttributes(Boolean value) {
		this.canEditAttributes = value;
	}

	public void deltaCanEditAttributes(Boolean oldValue) {
		if (!CompareUtil.equals(oldValue, this.canEditAttributes)) {
			this.canEditAttributes_is_modified = true;
		}
	}
	private boolean canEditAttributes_is_modified = false;

	public boolean testCanEditAttributesModified() {
		return this.canEditAttributes_is_modified;
	}

	private Boolean canEditElementSecurity;

	public Boolean getCanEditElementSecurity() {
		return canEditElementSecurity;
	}

	public void setCanEditElementSecurity(Boolean value) {
		this.canEditElementSecurity = value;
	}

	public void deltaCanEditElementSecurity(Boolean oldValue) {
		if (!CompareUtil.equals(oldValue, this.canEditElementSecurity)) {
			this.canEditElementSecurity_is_modified = true;
		}
	}
	private boolean canEditElementSecurity_is_modified = false;

	public boolean testCanEditElementSecurityModified() {
		return this.canEditElementSecurity_is_modified;
	}

	private Boolean canEditSecurityLevel;

	public Boolean getCanEditSecurityLevel() {
		return canEditSecurityLevel;
	}

	public void setCanEditSecurityLevel(Boolean value) {
		this.canEditSecurityLevel = value;
	}

	public void deltaCanEditSecurityLevel(Boolean oldValue) {
		if (!CompareUtil.equals(oldValue, this.canEditSecurityLevel)) {
			this.canEditSecurityLevel_is_modified = true;
		}
	}
	private boolean canEditSecurityLevel_is_modified = false;

	public boolean testCanEditSecurityLevelModified() {
		return this.canEditSecurityLevel_is_modified;
	}

	private Boolean canEditState;

	public Boolean getCanEditState() {
		return canEditState;
	}

	public void setCanEditState(Boolean value) {
		this.canEditState = value;
	}

	public void deltaCanEditState(Boolean oldValue) {
		if (!CompareUtil.equals(oldValue, this.canEditState)) {
			this.canEditState_is_modified = true;
		}
	}
	private boolean canEditState_is_modified = false;

	public boolean testCanEditStateModified() {
		return this.canEditState_is_modified;
	}

	private Boolean canEditVisibleAtParent;

	public Boolean getCanEditVisibleAtParent() {
		return canEditVisibleAtParent;
	}

	public void setCanEditVisibleAtParent(Boolean value) {
		this.canEditVisibleAtParent = value;
	}

	public void deltaCanEditVisibleAtParent(Boolean oldValue) {
		if (!CompareUtil.equals(oldValue, this.canEditVisibleAtParent)) {
			this.canEditVisibleAtParent_is_modified = true;
		}
	}
	private boolean canEditVisibleAtParent_is_modified = false;

	public boolean testCanEditVisibleAtParentModified() {
		return this.canEditVisibleAtParent_is_modified;
	}

	private Boolean canLockUnlock;

	public Boolean getCanLockUnlock() {
		return canLockUnlock;
	}

	public void setCanLockUnlock(Boolean value) {
		this.canLockUnlock = value;
	}

	public void deltaCanLockUnlock(Boolean oldValue) {
		if (!CompareUtil.equals(oldValue, this.canLockUnlock)) {
			this.canLockUnlock_is_modified = true;
		}
	}
	private boolean canLockUnlock_is_modified = false;

	public boolean testCanLockUnlockModified() {
		return this.canLockUnlock_is_modified;
	}

	/**
	 * Separate from canDelete; setting one of them does not update or flag the other, and each
	 * needs its own delta call.
	 */
	private Boolean canPermanentlyDelete;

	public Boolean getCanPermanentlyDelete() {
		return canPermanentlyDelete;
	}

	public void setCanPermanentlyDelete(Boolean value) {
		this.canPermanentlyDelete = value;
	}

	public void deltaCanPermanentlyDelete(Boolean oldValue) {
		if (!CompareUtil.equals(oldValue, this.canPermanentlyDelete)) {
			this.canPermanentlyDelete_is_modified = true;
		}
	}
	private boolean canPermanentlyDelete_is_modified = false;

	public boolean testCanPermanentlyDeleteModified() {
		return this.canPermanentlyDelete_is_modified;
	}

	private Boolean canRemoveParticipant;

	public Boolean getCanRemoveParticipant() {
		return canRemoveParticipant;
	}

	public void setCanRemoveParticipant(Boolean value) {
		this.canRemoveParticipant = value;
	}

	public void deltaCanRemoveParticipant(Boolean oldValue) {
		if (!CompareUtil.equals(oldValue, this.canRemoveParticipant)) {
			this.canRemoveParticipant_is_modified = true;
		}
	}
	private boolean canRemoveParticipant_is_modified = false;

	public boolean testCanRemoveParticipantModified() {
		return this.canRemoveParticipant_is_modified;
	}

	private Boolean canRename;

	public Boolean getCanRename() {
		return canRename;
	}

	public void setCanRename(Boolean value) {
		this.canRename = value;
	}

	public void deltaCanRename(Boolean oldValue) {
		if (!CompareUtil.equals(oldValue, this.canRename)) {
			this.canRename_is_modified = true;
		}
	}
	private boolean canRename_is_modified = false;

	public boolean testCanRenameModified() {
		return this.canRename_is_modified;
	}

	/**
	 * Independent of canLockUnlock, with its own value and flag.
	 */
	private Boolean canUnlockAny;

	public Boolean getCanUnlockAny() {
		return canUnlockAny;
	}

	public void setCanUnlockAny(Boolean value) {
		this.canUnlockAny = value;
	}

	public void deltaCanUnlockAny(Boolean oldValue) {
		if (!CompareUtil.equals(oldValue, this.canUnlockAny)) {
			this.canUnlockAny_is_modified = true;
		}
	}
	private boolean canUnlockAny_is_modified = false;

	public boolean testCanUnlockAnyModified() {
		return this.canUnlockAny_is_modified;
	}

	private Boolean canViewAssignments;

	public Boolean getCanViewAssignments() {
		return canViewAssignments;
	}

	public void setCanViewAssignments(Boolean value) {
		this.canViewAssignments = value;
	}

	public void deltaCanViewAssignments(Boolean oldValue) {
		if (!CompareUtil.equals(oldValue, this.canViewAssignments)) {
			this.canViewAssignments_is_modified = true;
		}
	}
	private boolean canViewAssignments_is_modified = false;

	public boolean testCanViewAssignmentsModified() {
		return this.canViewAssignments_is_modified;
	}

	private Boolean canViewAttributes;

	public Boolean getCanViewAttributes() {
		return canViewAttributes;
	}

	public void setCanViewAttributes(Boolean value) {
		this.canViewAttributes = value;
	}

	public void deltaCanViewAttributes(Boolean oldValue) {
		if (!CompareUtil.equals(oldValue, this.canViewAttributes)) {
			this.canViewAttributes_is_modified = true;
		}
	}
	private boolean canViewAttributes_is_modified = false;

	public boolean testCanViewAttributesModified() {
		return this.canViewAttributes_is_modified;
	}

	private Boolean canViewElementSecurity;

	public Boolean getCanViewElementSecurity() {
		return canViewElementSecurity;
	}

	public void setCanViewElementSecurity(Boolean value) {
		this.canViewElementSecurity = value;
	}

	public void deltaCanViewElementSecurity(Boolean oldValue) {
		if (!CompareUtil.equals(oldValue, this.canViewElementSecurity)) {
			this.canViewElementSecurity_is_modified = true;
		}
	}
	private boolean canViewElementSecurity_is_modified = false;

	public boolean testCanViewElementSecurityModified() {
		return this.canViewElementSecurity_is_modified;
	}

	private Boolean canViewHistory;

	public Boolean getCanViewHistory() {
		return canViewHistory;
	}

	public void setCanViewHistory(Boolean value) {
		this.canViewHistory = value;
	}

	public void deltaCanViewHistory(Boolean oldValue) {
		if (!CompareUtil.equals(oldValue, this.canViewHistory)) {
			this.canViewHistory_is_modified = true;
		}
	}
	private boolean canViewHistory_is_modified = false;

	public boolean testCanViewHistoryModified() {
		return this.canViewHistory_is_modified;
	}

	/**
	 * Last of the nineteen permissions; any new permission must also be added to resetIsModified
	 * and setModified, or its flag will not be cleared or raised by them.
	 */
	private Boolean canViewVisibleAtParent;

	public Boolean getCanViewVisibleAtParent() {
		return canViewVisibleAtParent;
	}

	public void setCanViewVisibleAtParent(Boolean value) {
		this.canViewVisibleAtParent = value;
	}

	public void deltaCanViewVisibleAtParent(Boolean oldValue) {
		if (!CompareUtil.equals(oldValue, this.canViewVisibleAtParent)) {
			this.canViewVisibleAtParent_is_modified = true;
		}
	}
	private boolean canViewVisibleAtParent_is_modified = false;

	public boolean testCanViewVisibleAtParentModified() {
		return this.canViewVisibleAtParent_is_modified;
	}


	/**
	 * Clears the change record so the next round of set and delta calls starts from nothing being
	 * modified; values themselves are kept.
	 */
	@Override
	public void resetIsModified() {
		// Calling the superclass first means one call here also clears the flags of the
		// permissions declared in AbstractSecurityRole.
		super.resetIsModified();
		canAddRemoveAttributes_is_modified = false;
		canAssignParticipant_is_modified = false;
		canBreakdown_is_modified = false;
		canDelete_is_modified = false;
		canEditAttributes_is_modified = false;
		canEditElementSecurity_is_modified = false;
		canEditSecurityLevel_is_modified = false;
		canEditState_is_modified = false;
		canEditVisibleAtParent_is_modified = false;
		canLockUnlock_is_modified = false;
		canPermanentlyDelete_is_modified = false;
		canRemoveParticipant_is_modified = false;
		canRename_is_modified = false;
		canUnlockAny_is_modified = false;
		canViewAssignments_is_modified = false;
		canViewAttributes_is_modified = false;
		canViewElementSecurity_is_modified = false;
		canViewHistory_is_modified = false;
		canViewVisibleAtParent_is_modified = false;
	}


	/**
	 * Marks as modified every permission that currently holds a value, without comparing against
	 * any old value, after letting the superclass do the same for its fields.
	 */
	@Override
	public void setModified() {
		super.setModified();
		// Example: a role with canAddRemoveAttributes TRUE and canAssignParticipant null gets only
		// the first flag raised; a flag already true from an earlier delta stays true even when
		// the value is null.
		if (this.canAddRemoveAttributes != null) {
			this.canAddRemoveAttributes_is_modified = true;
		}
		if (this.canAssignParticipant != null) {
			this.canAssignParticipant_is_modified = true;
		}
		if (this.canBreakdown != null) {
			this.canBreakdown_is_modified = true;
		}
		if (this.canDelete != null) {
			this.canDelete_is_modified = true;
		}
		if (this.canEditAttributes != null) {
			this.canEditAttributes_is_modified = true;
		}
		if (this.canEditElementSecurity != null) {
			this.canEditElementSecurity_is_modified = true;
		}
		if (this.canEditSecurityLevel != null) {
			this.canEditSecurityLevel_is_modified = true;
		}
		if (this.canEditState != null) {
			this.canEditState_is_modified = true;
		}
		if (this.canEditVisibleAtParent != null) {
			this.canEditVisibleAtParent_is_modified = true;
		}
		if (this.canLockUnlock != null) {
			this.canLockUnlock_is_modified = true;
		}
		if (this.canPermanentlyDelete != null) {
			this.canPermanentlyDelete_is_modified = true;
		}
		if (this.canRemoveParticipant != null) {
			this.canRemoveParticipant_is_modified = true;
		}
		if (this.canRename != null) {
			this.canRename_is_modified = true;
		}
		if (this.canUnlockAny != null) {
			this.canUnlockAny_is_modified = true;
		}
		if (this.canViewAssignments != null) {
			this.canViewAssignments_is_modified = true;
		}
		if (this.canViewAttributes != null) {
			this.canViewAttributes_is_modified = true;
		}
		if (this.canViewElementSecurity != null) {
			this.canViewElementSecurity_is_modified = true;
		}
		if (this.canViewHistory != null) {
			this.canViewHistory_is_modified = true;
		}
		if (this.canViewVisibleAtParent != null) {
			this.canViewVisibleAtParent_is_modified = true;
		}
	}

}
