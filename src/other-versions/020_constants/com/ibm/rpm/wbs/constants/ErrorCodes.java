package com.ibm.rpm.wbs.constants;

/**
 * The error codes for the Delta Validation Operation.
 */
public class ErrorCodes {

    /**
     * This error code will be used when the type for the profile's grandparent is not a Work Plan or Change Management
     * value.
     */
    public static final int PROFILE_GRANDPARENT_ASSIGNMENT_TYPE_INVALID = 407001;

    /**
     * This error code will be used when accept/reject of the TaskAssignment changes fails.
     */
    public static final int CANNOT_APPROVE_REJECT_TASK_ASSIGNMENT = 407002;

    /**
     * This error code will be used when the TaskAssignment is not allowed to be created/modified with the given
     * combination of values.
     */
    public static final int ERROR_TASK_ASSIGNMENT_APPROVE_ARGS = 407003;

    /**
     * This error code will be used when a parent must be specified.
     */
    public static final int PUBLISHED_TO_TEMPLATE_PARENT_ID_MANDATORY = 407004;

    /**
     * This error code will be used when the specified parent isn't a project that is a baseline template.
     */
    public static final int PUBLISHED_TO_TEMPLATE_NOT_SUPPORTED = 407005;

    /**
     * This exception will be used when the project is marked as read only once a resource work has been assigned
     */
    public static final int READ_ONLY_ONCE_WORK_ASSIGNED = 407006;

    /**
     * This exception will be used when the project template type is invalid
     */
    public static final int INVALID_PROJECT_TEMPLATE_TYPE = 407008;

    /**
     * A conversion into the given type, given the current type of a record, is not supported by the Delta
     * Validation WorkElement API
     */
    public static final int CONVERSION_FROM_TO_TYPE_INVALID = 407501;

    /**
     * A conversion into the given type, given the current type of a record and the presence of
     * child WorkElements, is not supported by the Delta Validation WorkElement API
     */
    public static final int CONVERSION_FROM_TO_TYPE_INVALID_WITH_CHILDREN = 407502;
}
