package com.ibm.rpm.scorecard.constants;

/**
 * Error Codes for the scorecard dashboard
 * 
 * The error codes allocated for this module are: -
 * 
 * 405001-405999
 * 
 * 
 */
public class ErrorCodes {

	// The error code for the case of updating a scorecard and changing the scorecard state to in-active.
	public static final int PUBLISHED_CAN_NOT_BE_SET = 405001;

	// The error code for the case that a question has the wrong number of responses.
	public static final int WRONG_NUMBER_OF_RESPONSES_FOR_QUESTION = 405002;

	// The error code for the case of saving a scorecard assignment with incorrect context
	public static final int INCORRECT_CONTEXT_FOR_SCORECARD_ASSIGNMENT = 405003;

	// The error code for the case of retieving the scorecard assignments with incorrect number of parameters
	public static final int INCORRECT_NUMBER_OF_SCORECARD_ASSIGNMENTS = 405004;

	// The error code for the case of transferring scorecard assignments to a different project
	public static final int CANNOT_ASSIGN_SCORECARD_TO_TRANSFERRED_SCOPE_ELEMENT = 405005;

}
