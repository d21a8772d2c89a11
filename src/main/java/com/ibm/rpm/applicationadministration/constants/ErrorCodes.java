package com.ibm.rpm.applicationadministration.constants;

/**
 *         This class exposes the error codes of the application administration module.
 * 
 */
public class ErrorCodes {
	/**
	 * The attribute selected into classification has multiple values and current classification only support a single
	 * selecttype.
	 */
	public static final int CANNOT_ASSIGN_MULTIPLE_ATTRIBUTES_FROM_A_SINGLE_SELECT_CLASSIFICATION = 401001;

	/** The date is not in the correct format. */
	public static final int ATTRIBUTE_ASSIGNMENT_DATE_VALUE_WITH_WRONG_FORMAT = 401002;

	/** The assignment value is not the same as the original value provided. Warning only. */
	public static final int ATTRIBUTE_ASSIGNMENT_WARNING_INPUT_NOT_THE_SAME_AS_OUTPUT = 401003;

	/** Only numbers are allowed for attribute assignments of type STRING */
	public static final int ATTRIBUTE_ASSIGNMENT_STRING_MUST_BE_VALID_NUMBER = 401506;
	
	/** A currency cannot be created for the given currency code. */
	public static final int CANNOT_CREATE_CURRENCY = 401500;

	/** Invalid work interval start and end times */
	public static final int INVALID_WORKINTERVAL = 401501;

	/** Calendar exception format not valid, no intervals present */
	public static final int NO_INTERVALS = 401502;
	
	/** The number of From and To time values are different in an interval */
	public static final int UNBALANCED_INTERVALS = 401503;
	
	/** The attributeAssignment is trying to change its type */
	public static final int ATTRIBUTE_ASSIGNMENT_TYPE_MISMATCH = 401504;
	
	/** The Attributes root is invalid and must be modified */
	public static final int INVALID_ATTRIBUTE_ROOT = 401505;


}
