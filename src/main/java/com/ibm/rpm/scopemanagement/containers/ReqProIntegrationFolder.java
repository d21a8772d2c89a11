/*
 * Extends a scope folder, built through ScopeFolder's constructor and so stamped with its TYPE_ID,
 * with a ReqProConnection and a dirty flag for it. The inherited setModified and resetIsModified
 * hooks are extended so that marking or clearing the whole object reaches this field too.
 */
package com.ibm.rpm.scopemanagement.containers;

import com.ibm.rpm.framework.util.CompareUtil;

/**
 * ReqPro integration folder.
 */
public class ReqProIntegrationFolder extends ScopeFolder {
	public static final int SUB_TYPE_ID = 1;

	/**
	 * Object is ReqProIntegrationFolder - The connection to ReqPro.
	 */
	private ReqProConnection reqProConnection;

	public ReqProConnection getReqProConnection() {
		return reqProConnection;
	}

	public void setReqProConnection(ReqProConnection value) {
		reqProConnection = value;
	}

	/**
	 * Call after the setter, passing the value it replaced. The flag is only ever raised here,
	 * never cleared.
	 */
	public void deltaReqProConnection(ReqProConnection oldValue) {
		if (!CompareUtil.equals(oldValue, reqProConnection)) {
			reqProConnection_is_modified = true;
		}
	}

	private boolean reqProConnection_is_modified = false;

	public boolean testReqProConnectionModified() {
		return reqProConnection_is_modified;
	}

	public void resetIsModified() {
		super.resetIsModified();
		reqProConnection_is_modified = false;
	}

	public void setModified() {
		super.setModified();
		if (reqProConnection != null) {
			reqProConnection_is_modified = true;
		}
	}
}
