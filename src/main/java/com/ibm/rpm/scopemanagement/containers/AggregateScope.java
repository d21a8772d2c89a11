/*
 * Abstract scope element holding an array of child scope elements, with no change tracking for
 * that array.
 */
package com.ibm.rpm.scopemanagement.containers;

public abstract class AggregateScope extends ScopeElement {
	/////////////////////////////////////////////////////////////////
	//	children        
	/////////////////////////////////////////////////////////////////	
	private ScopeElement[] children;
	public ScopeElement[] getChildren() {
		return children;
	}
	public void setChildren(ScopeElement[] value) {
		children = value;
	}
}
