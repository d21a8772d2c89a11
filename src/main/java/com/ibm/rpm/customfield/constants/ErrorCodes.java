package com.ibm.rpm.customfield.constants;

/**
 * Constants used for custom field errorCodes
 */
public class ErrorCodes {

    /**
     * null category with non null value
     */
    public static final int NULL_CATEGORY_WITH_NON_NULL_VALUE = 409001;

    /**
     * data field not in category
     */
    public static final int DATAFIELD_NOT_IN_CATEGORY = 409002;

    /**
     * invalid custom field
     */
    public static final int INVALID_CUSTOM_FIELD = 409003;

    /**
     * invalid custom field value in database
     */
    public static final int INVALID_CUSTOM_FIELD_VALUE_IN_DATABASE = 409501;

    /**
     * invalid custom field type in database
     */
    public static final int INVALID_CUSTOM_FIELD_TYPE_IN_DATABASE = 409502;

}
