/*
 * Holds core-layer validation constants: one string that groups a set of characters, several
 * field-name labels, and the name of a parameter that stores an input container.
 */
package com.ibm.rpm.framework.constants;

public class ValidationConstants
{
    /**
     * The Java escapes yield one double quote and one backslash. The final character is non-ASCII,
     * so the source file's encoding must be kept.
     */
    public static final String GENERIC_INVALIDCHARS = "\"%()*/:<>?\\|€";

    public static final String CONTEXT_NAME_FIELD = "contextName";
    public static final String PARENT_FIELD = "parent";
    public static final String CHANGE_BRIEF_FIELD = "changeBrief";
    public static final String DATE_TIME_FIELD = "dateTime";
    public static final String NAME_STEP_FIELD = "nameStep";
    public static final String OPERATION_FIELD = "operation";
    public static final String REVISION_FIELD = "revision";

    /** Name of parameter used to store an input Container */
    public static final String INPUT_CONTAINER_PARM = "inputContainer";
}
