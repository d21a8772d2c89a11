/*
 * Scope task subtype; each new instance hands TYPE_ID to the inherited assignTypeID.
 */
package com.ibm.rpm.scopemanagement.containers;

public class ScopeMilestone extends AbstractScopeTask {

	  public static final int TYPE_ID = 247;
	  
	  public ScopeMilestone() {
	        super();
	        assignTypeID(new Integer(TYPE_ID));
	    }
}
