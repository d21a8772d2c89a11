/*
 * Holds one ScopeElement reference with a change flag: the setter only stores it, and
 * deltaScopeElement, given the earlier value, raises the flag when CompareUtil.equals finds a
 * difference.
 */
package com.ibm.rpm.scopemanagement.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

public class Duplicate extends  RPMObject {
	
	private ScopeElement scopeElement;
	public ScopeElement getScopeElement(){
		return this.scopeElement;
	}
	public void setScopeElement(ScopeElement value){
		this.scopeElement = value;
	}
	public void deltaScopeElement(ScopeElement oldValue){
		if(!CompareUtil.equals(oldValue,this.scopeElement)){
			scopeElement_is_modified = true;
		}
	}
	private boolean scopeElement_is_modified = false;
	public boolean testScopeElementModified(){
		return scopeElement_is_modified;
	}
	public void resetIsModified() { 
		super.resetIsModified();  
		scopeElement_is_modified = false;
	}	
	/**
	 * Raises the flag only when a ScopeElement is present, after the base RPMObject step.
	 */
	public void setModified() { 
		super.setModified();  
		if(this.scopeElement !=null){
			scopeElement_is_modified = true;
		}
	}
}
