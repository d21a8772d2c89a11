package com.ibm.rpm.wbs.constants;

/**
 * Module specific errors codes.
 */
public class ErrorCodes {

	/** Profile assignment with this grandparent type is invalid. */
	public static final int PROFILE_GRANDPARENT_ASSIGNMENT_TYPE_INVALID = 407001;

	/** Task Assignment cannot be approved or rejected. */
	public static final int CANNOT_APPROVE_REJECT_TASK_ASSIGNMENT = 407002;
	/** Invalid arguments for task assignment approval. */
	public static final int ERROR_TASK_ASSIGNMENT_APPROVE_ARGS = 407003;
	/** Published to object parent id mandatory error code. */
	public static final int PUBLISHED_TO_TEMPLATE_PARENT_ID_MANDATORY = 407004;
	/** Publishing to temaplate is not supported error code. */
	public static final int PUBLISHED_TO_TEMPLATE_NOT_SUPPORTED = 407005;
	/** Onces work is assigned, the object becomes read only. */
	public static final int READ_ONLY_ONCE_WORK_ASSIGNED = 407006;

	/** Parent should be template. */
	public static final int INVALID_PROJECT_TEMPLATE_TYPE = 407008;
	/** Work assignment for non individual create element has to modified. */
	public static final int INDIVIDUAL_MODIFICATION_REQUIRED = 407009;
	/** Object and it's parent are created from the same template. */
	public static final int INVALID_OBJECT_TEMPLATE_TYPE = 407010;
	
	/** Duplicate assignment warning. */
	public static final int DUPLICATE_ASSIGNMENT = 407016;
	/** PublishedToTemplateParentId is missing error code. */
	public static final int TO_TEMPLATE_PARENT_ID_MISSING = 407017;
	/** Duration in minutes round warning. */
	public static final int DURATION_IN_MINUTES_ROUND_WARNING = 407018;
	
	/* *********************************************** *
	 *      WBS Conversion Error Codes                 *
	 * *********************************************** */
	
	/** Conversion type of to and from objects are different. */
	public static final int CONVERSION_FROM_TO_TYPE_INVALID = 407501;
	/** Conversion type of to and from objects with there childs are different. */
	public static final int CONVERSION_FROM_TO_TYPE_INVALID_WITH_CHILDREN = 407502;
	/** Can not copy proposed WBS Element from RTA to Plan/Baselines. */
	public static final int RTA_COPY_PROPOSED_TO_PLAN_INVALID = 407503;

}
