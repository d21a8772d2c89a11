/*
 * Adds a ReqProImportStatus and its dirty flag to a scope folder. The inherited constructor stamps
 * ScopeFolder's TYPE_ID, and SUB_TYPE_ID separates this class from the other folder subclass.
 */
package com.ibm.rpm.scopemanagement.containers;

import com.ibm.rpm.framework.util.CompareUtil;

/**
 * ReqPro scope folder.
 */
public class ReqProScopeFolder extends ScopeFolder {
	public static final int SUB_TYPE_ID = 2;

	/**
	 * Object is ReqProScopeFolder - ReqPro import status of this folder.
	 */
	private ReqProImportStatus reqProImportStatus;

	public ReqProImportStatus getReqProImportStatus() {
		return reqProImportStatus;
	}

	public void setReqProImportStatus(ReqProImportStatus value) {
		reqProImportStatus = value;
	}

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

	/**
	 * Marks the status dirty only if one is set, so a null status stays unflagged even when the
	 * whole object is marked.
	 */
	public void setModified() {
		super.setModified();
		if (reqProImportStatus != null) {
			reqProImportStatus_is_modified = true;
		}
	}
}
