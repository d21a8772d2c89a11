/*
 * Security role for action items, adding edit and view arrays for action RTFs and a role type on
 * top of AbstractScopeSecurityRole, each tracked with the same set, delta and test pattern. Its
 * resetIsModified and setModified overrides run the superclass versions before handling the three
 * fields declared here.
 */
package com.ibm.rpm.security.containers;

import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.security.types.ActionItemSecurityRoleType;

public class ActionItemSecurityRole extends AbstractScopeSecurityRole {

	/**
	 * Like the other arrays, the reference passed to the setter is stored as is.
	 */
	private Boolean[] canEditActionRTFs;

	public Boolean[] getCanEditActionRTFs() {
		return canEditActionRTFs;
	}

	public void setCanEditActionRTFs(Boolean[] value) {
		this.canEditActionRTFs = value;
	}

	public void deltaCanEditActionRTFs(Boolean[] oldValue) {
		if (!CompareUtil.equals(oldValue, this.canEditActionRTFs)) {
			this.canEditActionRTFs_is_modified = true;
		}
	}
	private boolean canEditActionRTFs_is_modified = false;

	public boolean testCanEditActionRTFsModified() {
		return this.canEditActionRTFs_is_modified;
	}

	private Boolean[] canViewActionRTFs;

	/**
	 * An array to view Actions RTFs associated with the specified project role
	 */
	public Boolean[] getCanViewActionRTFs() {
		return canViewActionRTFs;
	}

	public void setCanViewActionRTFs(Boolean[] value) {
		this.canViewActionRTFs = value;
	}

	public void deltaCanViewActionRTFs(Boolean[] oldValue) {
		if (!CompareUtil.equals(oldValue, this.canViewActionRTFs)) {
			this.canViewActionRTFs_is_modified = true;
		}
	}
	private boolean canViewActionRTFs_is_modified = false;

	public boolean testCanViewActionRTFsModified() {
		return this.canViewActionRTFs_is_modified;
	}

	/**
	 * Tracked like the permissions: setType stores, deltaType compares with CompareUtil.equals and
	 * raises type_is_modified on a difference.
	 */
	private ActionItemSecurityRoleType type;

	/**
	 * Role type
	 */
	public ActionItemSecurityRoleType getType() {
		return type;
	}

	public void setType(ActionItemSecurityRoleType value) {
		this.type = value;
	}

	public void deltaType(ActionItemSecurityRoleType oldValue) {
		if (!CompareUtil.equals(oldValue, this.type)) {
			this.type_is_modified = true;
		}
	}
	private boolean type_is_modified = false;

	public boolean testTypeModified() {
		return this.type_is_modified;
	}


	/**
	 * Clears the RTF and type flags after the superclass clears its own.
	 */
	@Override
	public void resetIsModified() {
		super.resetIsModified();
		canEditActionRTFs_is_modified = false;
		canViewActionRTFs_is_modified = false;
		type_is_modified = false;
	}


	/**
	 * A null type or null RTF array leaves its flag untouched, while any non-null value is marked
	 * modified.
	 */
	@Override
	public void setModified() {
		super.setModified();
		if (this.canEditActionRTFs != null) {
			this.canEditActionRTFs_is_modified = true;
		}
		if (this.canViewActionRTFs != null) {
			this.canViewActionRTFs_is_modified = true;
		}
		if (this.type != null) {
			this.type_is_modified = true;
		}
	}

}
