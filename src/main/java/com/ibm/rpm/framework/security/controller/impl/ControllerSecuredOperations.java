/*
 * Holds string constants that name secured creation operations; the class only holds constants and
 * cannot be instantiated.
 */
package com.ibm.rpm.framework.security.controller.impl;

/**
 * Helper class with names of operations that need to be secured.
 */
public final class ControllerSecuredOperations {

	/**
	 * Each value is spelled exactly as its identifier, so code that matches these names at run
	 * time depends on the strings, not on where the constant is declared.
	 */
	public static final String CreateDocumentElement = "CreateDocumentElement";
	public static final String CreateResourceAttributeAssignment = "CreateResourceAttributeAssignment";
	public static final String CreateOrganizationalAssignment = "CreateOrganizationalAssignment";
	public static final String CreateGeographicalAssignment = "CreateGeographicalAssignment";
	public static final String CreateEmploymentHistory = "CreateEmploymentHistory";
	public static final String CreateContactGroupAssignment = "CreateContactGroupAssignment";
	public static final String CreateAttributeAssignment = "CreateAttributeAssignment";
	public static final String CreateChargeCode = "CreateChargeCode";
	public static final String CreateScopeElement = "CreateScopeElement";
	public static final String CreateResourceTaskAssignment = "CreateResourceTaskAssignment";

	/**
	 * To prevent instantiation.
	 */
	private ControllerSecuredOperations() {
		//prevent instantiation
	}	
}
