package com.ibm.rpm.document.constants;

/**
 * Constants used for document-related validation.
 */
public class ValidationConstants {

    /**
     * Keywords field maximum length.
     */
    public static final int ABSTRACTDOCUMENT_KEYWORDS_MAX = 255;

    /**
     * Reference number field maximum length.
     */
    public static final int ABSTRACTDOCUMENT_REFERENCENUMBER_MAX = 50;

    /**
     * Summary field maximum length.
     */
    public static final int ABSTRACTDOCUMENT_SUMMARY_MAX = 1024;

    /**
     * URL field maximum length.
     */
    public static final int URL_MAX = 255;

    /**
     * name field max length
     */
    public static final int DOCUMENTELEMENT_NAME_MAX = 255;

    /**
     * Priority minimum range
     */
    public static final int NOTEMINUTES_PRIORITY_MIN = 0;

    /**
     * Priority Maximum range
     */
    public static final int NOTEMINUTES_PRIORITY_MAX = 1000;

    /**
     * Rank minimum range
     */
    public static final int NOTEMINUTES_RANK_MIN = 0;

    /**
     * Rank Maximum range
     */
    public static final int NOTEMINUTES_RANK_MAX = 1000;

    /**
     * private folder field
     */
    public static final String PRIVATE_FOLDER_FIELD = "privateFolder";

    /**
     * parent
     */
    public static final String PARENT_FIELD = "parent";

    /**
     * resourceAssignments
     */
    public static final String RESOURCE_ASSIGNMENTS_FIELD = "resourceAssignments";

    /**
     * children
     */
    public static final String CHILDREN_FIELD = "children";

    /**
     * name
     */
    public static final String NAME_FIELD = "name";

    /**
     * priority
     */
    public static final String PRIORITY_FIELD = "Priority";

    /**
     * rank
     */
    public static final String RANK_FIELD = "Rank";

    /**
     * RTF assignment field
     */
    public static final String RTF_ASSIGNMENT_FIELD = "rtfAssignment";

    /**
     * state field
     */
    public static final String STATE_FIELD = "state";

    /**
     * attribute assignments field
     */
    public static final String ATTRIBUTE_ASSIGNMENTS_FIELD = "attributeAssignments";

    /**
     * custom field assignments field
     */
    public static final String CUSTOM_FIELD_ASSIGNMENTS_FIELD = "customFieldAssignments";

    /**
     * element security type
     */
    public static final String ELEMENT_SECURITY_TYPE_FIELD = "elementSecurityType";

    /**
     * locked field
     */
    public static final String LOCKED_FIELD = "locked";

    /**
     * statusUpdates
     */
    public static final String STATUS_UPDATES_FIELD = "statusUpdates";

    /**
     * visibleAtParent
     */
    public static final String VISIBLE_AT_PARENT_FIELD = "visibleAtParent";

    /**
     * ElementNumber field
     */
    public static final String ELEMENT_NUMBER_FIELD = "elementNumber";

    /**
     * Keywords field
     */
    public static final String KEYWORDS_FIELD = "keywords";

    /**
     * MajorRevisionNumber field
     */
    public static final String MAJOR_REVISION_NUMBER_FIELD = "majorRevisionNumber";

    /**
     * MinorRevisionNumber field
     */
    public static final String MINOR_REVISION_NUMBER_FIELD = "minorRevisionNumber";

    /**
     * Published field
     */
    public static final String PUBLISHED_FIELD = "published";

    /**
     * ReferenceNumber field
     */
    public static final String REFERENCE_NUMBER_FIELD = "referenceNumber";

    /**
     * Summary field
     */
    public static final String SUMMARY_FIELD = "summary";

}
