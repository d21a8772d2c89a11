/*
 * Request subtype; each new instance passes TYPE_ID, boxed, to the inherited assignTypeID.
 */
package com.ibm.rpm.scopemanagement.containers;

public class ServiceRequest extends AbstractRequest {
	 public static final int TYPE_ID = 227; 
	 
	 public ServiceRequest() {
		 super();
		 assignTypeID(new Integer(TYPE_ID));
	 }
}
