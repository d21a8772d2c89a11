package com.ibm.rpm.customfield.constants;

/**
 * Constants used for Custom field name and value field for validation.
 */
public class ValidationConstants {

    /**
     * Custom field.
     */
    public static final String CUSTOMFIELD_FIELD = "customfield";

    /**
     * Custom field assignment value.
     */
    public static final String CUSTOMFIELDASSIGNMENT_VALUE_FIELD = "value";

    /**
     * parent
     */
    public static final String PARENT_FIELD = "parent";

    /**
     * data field category field
     */
    public static final String DATAFIELDCATEGORY_FIELD = "datafieldCategory";

    /**
     * default value field
     */
    public static final String CUSTOMFIELD_DEFAULTVALUE_FIELD = "defaultValue";

    /**
     * input type field
     */
    public static final String CUSTOMFIELD_INPUTTYPE_FIELD = "inputType";

    /**
     * Maximum length
     */
    public static final int CUSTOMFIELD_NAME_MAX = 255;

    /**
     * Minimum range
     */
    public static final int CUSTOMFIELD_DEFAULTVALUE_INTEGER_MIN = Integer.MIN_VALUE;

    /**
     * Maximum range
     */
    public static final int CUSTOMFIELD_DEFAULTVALUE_INTEGER_MAX = Integer.MAX_VALUE;

    /**
     * Minimum range
     */
    public static final double CUSTOMFIELD_DEFAULTVALUE_CURRENCY_MIN = 0;

    /**
     * Maximum range
     */
    public static final double CUSTOMFIELD_DEFAULTVALUE_CURRENCY_MAX = 1e50;

    /**
     * Maximum length
     */
    public static final int CUSTOMFIELD_DEFAULTVALUE_TEXT_MAX = 50;

    /**
     * Minimum range
     */
    public static final int CUSTOMFIELDASSIGNMENT_VALUE_INTEGER_MIN = Integer.MIN_VALUE;

    /**
     * Maximum range
     */
    public static final int CUSTOMFIELDASSIGNMENT_VALUE_INTEGER_MAX = Integer.MAX_VALUE;

    /**
     * Minimum range
     */
    public static final double CUSTOMFIELDASSIGNMENT_VALUE_CURRENCY_MIN = 0;

    /**
     * Maximum range
     */
    public static final double CUSTOMFIELDASSIGNMENT_VALUE_CURRENCY_MAX = 9999999999999d;

    /**
     * Maximum length
     */
    public static final int CUSTOMFIELDASSIGNMENT_VALUE_TEXT_MAX = 399;

}
