/*
 * Named, identified form object that carries an optional security role for the element it is
 * assigned to.
 */
package com.ibm.rpm.forms.server.container;

import java.io.Serializable;

public class AssignedElement extends RPMFormsObject implements Serializable {
	
	/** Generic serial version ID **/
	private static final long serialVersionUID = -5434741909593497368L;

	/**
	 * Security Role on this assigned element
	 */
	private SecurityRole securityRole = null;
	
	public AssignedElement(){}
	
	public AssignedElement( String id, String name, SecurityRole securityRole){
		super(id,name);
		this.securityRole = securityRole;
	}

	public SecurityRole getSecurityRole() {
		return securityRole;
	}
	
	/**
	 * True whenever any security role is set, whatever that role is, and false when it is null.
	 */
	public boolean isManager() {
		boolean result=false;
		if(securityRole != null){
			result = true;
		}
		return result;
	}	
}
