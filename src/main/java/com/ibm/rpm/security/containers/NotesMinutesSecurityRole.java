/*
 * Stores the permission flags and role type of a notes-and-minutes security role on top of the
 * document role it extends, and records for each property whether its value changed. Each property
 * pairs a plain setter, which never touches change tracking, with a delta method that compares an
 * old value supplied by the caller against the current field and raises a flag when they differ.
 * The expected order is to store the new value first and then call delta with the previous one.
 * resetIsModified clears every flag here and in the superclass, and setModified raises the flag of
 * each non-null property, so test...Modified reports only what delta, setModified and
 * resetIsModified have left.
 */
package com.ibm.rpm.security.containers;

import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.security.types.NotesMinutesSecurityRoleType;

public class NotesMinutesSecurityRole extends AbstractDocumentSecurityRole {
	/**
	 * Null means the property has no value; setModified skips null properties, so it never marks
	 * an unset permission as modified.
	 */
	private Boolean canEditDescription;
    public Boolean getCanEditDescription() {
       return canEditDescription;
    }
    public void setCanEditDescription(final Boolean value) {
        canEditDescription = value;
    }
    /**
     * Compares the argument with the current field, so call it after setCanEditDescription. For
     * example, if the old value is TRUE, setCanEditDescription(FALSE) followed by
     * deltaCanEditDescription(TRUE) raises the flag. Equal values leave the flag as it was and do
     * not clear it.
     */
    public void deltaCanEditDescription(final Boolean oldValue) {
    	if (!CompareUtil.equals(oldValue, canEditDescription)) {
			canEditDescription_is_modified = true;
		}
    }
    /**
     * The flag stays set once raised. Only delta methods and setModified set it to true, and only
     * resetIsModified sets it back to false, so setting a value back to its original does not undo
     * a change already recorded.
     */
    private boolean canEditDescription_is_modified = false;
    public boolean testCanEditDescriptionModified() {
		return canEditDescription_is_modified;
	}
    
	private Boolean canEditPriority;
    public Boolean getCanEditPriority() {
       return canEditPriority;
    }
    public void setCanEditPriority(final Boolean value) {
        canEditPriority = value;
    }
    public void deltaCanEditPriority(final Boolean oldValue) {
    	if (!CompareUtil.equals(oldValue, canEditPriority)) {
			canEditPriority_is_modified = true;
		}
    }
    private boolean canEditPriority_is_modified = false;
    public boolean testCanEditPriorityModified() {
		return canEditPriority_is_modified;
	}
    
	private Boolean canEditRank;
    public Boolean getCanEditRank() {
       return canEditRank;
    }
    public void setCanEditRank(final Boolean value) {
        canEditRank = value;
    }
    public void deltaCanEditRank(final Boolean oldValue) {
    	if (!CompareUtil.equals(oldValue, canEditRank)) {
			canEditRank_is_modified = true;
		}
    }
    private boolean canEditRank_is_modified = false;
    public boolean testCanEditRankModified() {
		return canEditRank_is_modified;
	}
    
	private Boolean canViewDescription;
    public Boolean getCanViewDescription() {
       return canViewDescription;
    }
    public void setCanViewDescription(final Boolean value) {
        canViewDescription = value;
    }
    public void deltaCanViewDescription(final Boolean oldValue) {
    	if (!CompareUtil.equals(oldValue, canViewDescription)) {
			canViewDescription_is_modified = true;
		}
    }
    private boolean canViewDescription_is_modified = false;
    public boolean testCanViewDescriptionModified() {
		return canViewDescription_is_modified;
	}
    
	private Boolean canViewPriority;
    public Boolean getCanViewPriority() {
       return canViewPriority;
    }
    public void setCanViewPriority(final Boolean value) {
        canViewPriority = value;
    }
    public void deltaCanViewPriority(final Boolean oldValue) {
    	if (!CompareUtil.equals(oldValue, canViewPriority)) {
			canViewPriority_is_modified = true;
		}
    }
    private boolean canViewPriority_is_modified = false;
    public boolean testCanViewPriorityModified() {
		return canViewPriority_is_modified;
	}
    
	private Boolean canViewRank;
    public Boolean getCanViewRank() {
       return canViewRank;
    }
    public void setCanViewRank(final Boolean value) {
        canViewRank = value;
    }
    public void deltaCanViewRank(final Boolean oldValue) {
    	if (!CompareUtil.equals(oldValue, canViewRank)) {
			canViewRank_is_modified = true;
		}
    }
    private boolean canViewRank_is_modified = false;
    public boolean testCanViewRankModified() {
		return canViewRank_is_modified;
	}
    
	private Boolean canViewNoteMinutes;
    public Boolean getCanViewNoteMinutes() {
       return canViewNoteMinutes;
    }
    public void setCanViewNoteMinutes(final Boolean value) {
        canViewNoteMinutes = value;
    }
    public void deltaCanViewNoteMinutes(final Boolean oldValue) {
    	if (!CompareUtil.equals(oldValue, canViewNoteMinutes)) {
			canViewNoteMinutes_is_modified = true;
		}
    }
    private boolean canViewNoteMinutes_is_modified = false;
    public boolean testCanViewNoteMinutesModified() {
		return canViewNoteMinutes_is_modified;
	}
    
	private Boolean canEditNoteMinutes;
    public Boolean getCanEditNoteMinutes() {
       return canEditNoteMinutes;
    }
    public void setCanEditNoteMinutes(final Boolean value) {
        canEditNoteMinutes = value;
    }
    public void deltaCanEditNoteMinutes(final Boolean oldValue) {
    	if (!CompareUtil.equals(oldValue, canEditNoteMinutes)) {
			canEditNoteMinutes_is_modified = true;
		}
    }
    private boolean canEditNoteMinutes_is_modified = false;
    public boolean testCanEditNoteMinutesModified() {
		return canEditNoteMinutes_is_modified;
	}
    
	/**
	 * Follows the same tracking pattern as the Boolean permissions, but CompareUtil.equals
	 * compares NotesMinutesSecurityRoleType values here.
	 */
	private NotesMinutesSecurityRoleType type;
    public NotesMinutesSecurityRoleType getType() {
       return type;
    }
    public void setType(final NotesMinutesSecurityRoleType value) {
        type = value;
    }
    public void deltaType(final NotesMinutesSecurityRoleType oldValue) {
    	if (!CompareUtil.equals(oldValue, type)) {
			type_is_modified = true;
		}
    }
    private boolean type_is_modified = false;
    public boolean testTypeModified() {
		return type_is_modified;
	}

	/**
	 * Calls the superclass first so inherited flags are cleared too. A property added to this
	 * class needs its own line here, or its flag will survive a reset.
	 */
	public void resetIsModified() {
		super.resetIsModified();
		canEditDescription_is_modified = false;
		canEditPriority_is_modified = false;
		canEditRank_is_modified = false;
		canViewDescription_is_modified = false;
		canViewPriority_is_modified = false;
		canViewRank_is_modified = false;
		canViewNoteMinutes_is_modified = false;
		canEditNoteMinutes_is_modified = false;
		type_is_modified = false;
		return;
	}

	/**
	 * Raises flags based on current values, not on differences. A non-null property counts as
	 * modified even if it equals its original value, and a null property keeps whatever flag it
	 * already had.
	 */
	public void setModified() {
		super.setModified();
		if(canEditDescription != null) {
			canEditDescription_is_modified = true;
		}
		if(canEditPriority != null) {
			canEditPriority_is_modified = true;
		}
		if(canEditRank != null) {
			canEditRank_is_modified = true;
		}
		if(canViewDescription != null) {
			canViewDescription_is_modified = true;
		}
		if(canViewPriority != null) {
			canViewPriority_is_modified = true;
		}
		if(canViewRank != null) {
			canViewRank_is_modified = true;
		}
		if(canViewNoteMinutes != null) {
			canViewNoteMinutes_is_modified = true;
		}
		if(canEditNoteMinutes != null) {
			canEditNoteMinutes_is_modified = true;
		}
		if(type != null) {
			type_is_modified = true;
		}
		return;
	}

}
