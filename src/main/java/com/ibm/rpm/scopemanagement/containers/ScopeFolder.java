/*
 * Scope folder whose constructor passes TYPE_ID to assignTypeID. Both ReqPro folder subclasses
 * inherit this constructor, since they declare none of their own. It tracks a Boolean,
 * privateFolder, whose flag is raised by delta and setModified and cleared by resetIsModified.
 */
package com.ibm.rpm.scopemanagement.containers;

import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Scope folder.
 */
public class ScopeFolder extends AggregateScope {
	public static final int TYPE_ID = 64;

	/**
	 * Object is ScopeFolder - A flag to indicate whether the scope folder is private.
	 */
	private Boolean privateFolder;

	public ScopeFolder() {
		assignTypeID(new Integer(TYPE_ID));
	}

	public Boolean getPrivateFolder() {
		return privateFolder;
	}

	public void setPrivateFolder(Boolean value) {
		privateFolder = value;
	}

	public void deltaPrivateFolder(Boolean oldValue) {
		if (!CompareUtil.equals(oldValue, privateFolder)) {
			privateFolder_is_modified = true;
		}
	}

	private boolean privateFolder_is_modified = false;

	public boolean testPrivateFolderModified() {
		return privateFolder_is_modified;
	}

	public void resetIsModified() {
		super.resetIsModified();
		privateFolder_is_modified = false;
	}

	public void setModified() {
		super.setModified();
		// Boolean.FALSE is non-null, so it is flagged just like TRUE; only an unset folder stays
		// unflagged.
		if (privateFolder != null) {
			privateFolder_is_modified = true;
		}
	}
}
