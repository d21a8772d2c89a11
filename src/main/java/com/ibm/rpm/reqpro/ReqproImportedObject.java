/*
 * A tree node for an import. It pairs a ReqPro object with its RPM AggregateScope counterpart and
 * an integer sync status, and it holds child nodes in an array.
 */
package com.ibm.rpm.reqpro;

import com.ibm.reqpro.containers.ReqproObject;
import com.ibm.rpm.scopemanagement.containers.AggregateScope;

public class ReqproImportedObject {
	
	private ReqproObject reqproObj = null;
	/**
	 * Neither constructor sets this field, so it stays null until setRpmObject is called.
	 */
	private AggregateScope rpmObject = null;
	/**
	 * Defaults to 0. The meaning of each value is decided by the callers.
	 */
	private int synchStatus = 0;
	/**
	 * Null means no children. The array is stored as passed, not copied.
	 */
	private ReqproImportedObject[] children  = null;
	
	public void setChildren(ReqproImportedObject[] children) {
		this.children = children;
	}
	public ReqproImportedObject() {
		super();
	}
	/**
	 * The caller supplies the ReqPro side, the status and the subtree. The RPM side is filled in
	 * later.
	 */
	public ReqproImportedObject( ReqproObject reqproObj,int synchStatus,ReqproImportedObject[] children) {
		this.reqproObj = reqproObj;
		this.synchStatus = synchStatus;
		this.children = children;
	}

	public ReqproObject getReqproObj() {
		return reqproObj;
	}

	public int getSynchStatus() {
		return synchStatus;
	}

	public ReqproImportedObject[] getChildren() {
		return children;
	}

	public AggregateScope getRpmObject() {
		return rpmObject;
	}

	public void setRpmObject(AggregateScope rpmObject) {
		this.rpmObject = rpmObject;
	}

	public void setReqproObj(ReqproObject reqproObj) {
		this.reqproObj = reqproObj;
	}

	public void setSynchStatus(int synchStatus) {
		this.synchStatus = synchStatus;
	}

}
