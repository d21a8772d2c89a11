/*
 * Holds fixed integer codes as compile-time constants, so that callers can report and compare
 * outcomes by number.
 */
package com.ibm.rpm.resource.constants;

public class ErrorCodes
{
    public static final int REVERIFIEDBY_SPECIFIED_WITHOUT_A_VERIFIEDBY_RESOURCE = 403001;

    public static final int NOT_RESOURCE_MANAGER = 403002;

    /**
     * A second block starts at 403500, separate from the 4030xx codes above.
     */
    public static final int INVALID_PROFICIENCY_LEVEL = 403500;

    public static final int WARNING_NAME_OVERRIDEN_BY_PROFICIENCY_LEVEL = 403501;

    public static final int INVALID_COMPTENCY_PROFICIENCY_LEVEL = 403502;

    public static final int INVALID_SKILL_PROFICIENCY_LEVEL = 403503;
}
