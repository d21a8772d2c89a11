/*
 * Adds a ReqProImportStatus, with its own dirty flag, to a requirement. The inherited Requirement
 * constructor stamps Requirement's TYPE_ID, so SUB_TYPE_ID is what tells this class apart.
 * setModified raises the flag only when a status is set, and resetIsModified clears it after the
 * superclass flags.
 */
package com.ibm.rpm.scopemanagement.containers;

import com.ibm.rpm.framework.util.CompareUtil;

/**
 * ReqPro requirement.
 */
public class ReqProRequirement extends Requirement {
	public static final int SUB_TYPE_ID = 3;

	/**
	 * Object is ReqProRequirement - The ReqPro import status of this requirement.
	 */
	private ReqProImportStatus reqProImportStatus;

	public ReqProImportStatus getReqProImportStatus() {
		return reqProImportStatus;
	}

	public void setReqProImportStatus(ReqProImportStatus value) {
		reqProImportStatus = value;
	}

	/**
	 * Compares the value passed in against the field as it now stands, so call it after
	 * setReqProImportStatus.
	 */
	public void deltaReqProImportStatus(ReqProImportStatus oldValue) {
		if (!CompareUtil.equals(oldValue, reqProImportStatus)) {
			reqProImportStatus_is_modified = true;
		}
	}

	private boolean reqProImportStatus_is_modified = false;

	public boolean testReqProImportStatusModified() {
		return reqProImportStatus_is_modified;
	}

	public void resetIsModified() {
		super.resetIsModified();
		reqProImportStatus_is_modified = false;
	}

	public void setModified() {
		super.setModified();
		if (reqProImportStatus != null) {
			reqProImportStatus_is_modified = true;
		}
	}
}
