package com.ibm.rpm.scopemanagement.constants;

/**
 * Error Codes for the Scope Management package.
 * 
 * The error codes allocated for this module are: -
 * 
 * 404001-404999
 * 
 * 
 */
public class ErrorCodes {

	// The error code for the case that a scope element is to be duplicated. The only allowed exception is the Work
	// Breakdown Structure
	// type, which is an actual copy.
	public static final int DUPLICATE_CANNOT_HAVE_SAME_ID = 404001;

	// The error code for the case that a scope element is to be duplicated to a different parent project
	public static final int DUPLICATE_MUST_BE_IN_SAME_PROJECT = 404002;

	// The error code for the case that any attempt is made to set the parent of an existing scope element to be a
	// scope element
	// from another project. Note: The only exception to this rule is if the scope element being transferred is a Work
	// Breakdown
	// Structure.
	public static final int CANNOT_CROSS_TRANSFER_WITHOUT_MOVE = 404003;

	// The error code for the case where the front end attempts to delete Scope Elements which have been transferred to
	// a different
	// project.
	public static final int CANNOT_DELETE_TRANSFERRED_ELEMENTS = 404004;

	// The error code to be issued by the system in a case where the element to be created from a template is found to
	// be different
	// to the type on the template.
	public static final int INVALID_OBJECT_TEMPLATE_TYPE = 404005;

	// Cannot move from a project through its parent WBS to any of its hierachy.
	public static final int CANNOT_MOVE_FROM_PROJECT_THROUGH_PARENT = 404006;

	// Cannot move a proposed ResourceReference to a new reference for the same resource with success prob "Confirmed"
	public static final int INVALID_RESOURCE_REFERENCE_PROPOSED_BY_NAME = 404007;

	// Project Id does not match with new one sent from front end
	public static final int PROJECTID_DOES_NOT_MATCH = 404008;

	// The currently assigned work element must be read only now that the requested work is assigned.
	public static final int READ_ONLY_ONCE_WORK_ASSIGNED = 404009;

	// A client cost center needs to be saved before it can be assigned to a scope element.
	public static final int CANNOT_ASSIGN_UNSAVED_CLIENT_COST_CENTER = 404010;

	// A asset needs to be saved before it can be assigned to a scope element.
	public static final int CANNOT_ASSIGN_UNSAVED_ASSET = 404011;

}
