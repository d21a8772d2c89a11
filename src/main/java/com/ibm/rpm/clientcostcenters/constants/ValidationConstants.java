package com.ibm.rpm.clientcostcenters.constants;

/**
 * Constants used for Client CostCenter fields validation.
 */
public class ValidationConstants {

    /**
     * Parent.
     */
    public static final String PARENT_FIELD = "parent";

    /**
     * Name.
     */
    public static final String NAME_FIELD = "name";

    /**
     * Description.
     */
    public static final String DESCRIPTION_FIELD = "description";

    /**
     * Attribute categories.
     */
    public static final String ATTRIBUTE_CATEGORIES_FIELD = "attributeCategories";

    /**
     * Cost Center Stages
     */
    public static final String COST_CENTER_STAGES_FIELD = "costCenterStages";

    /**
     * Clients
     */
    public static final String CLIENTS_FIELD = "clients";

    /**
     * Custom field categories
     */
    public static final String CUSTOM_FIELD_CATEGORIES_FIELD = "customFieldCategories";

    /**
     * Rtfs
     */
    public static final String CLIENT_RTFS_FIELD = "clientRtfs";

    /**
     * Minimum length of Name.
     */
    public static final int NAME_MIN = 1;

    /**
     * Maximum length of Name.
     */
    public static final int NAME_MAX = 50;

    /**
     * Maximum length of Description.
     */
    public static final int DESCRIPTION_MAX = 50;

    /**
     * attributeAssignments field
     */
    public static final String CLIENTCOSTCENTER_ATTRIBUTE_ASSIGNMENTS_FIELD = "attributeAssignments";

    /**
     * customFieldAssignments field
     */
    public static final String CLIENTCOSTCENTER_CUSTOME_FIELD_ASSIGNMENTS_FIELD = "customFieldAssignments";

    /**
     * defaultFlag field
     */
    public static final String CLIENTCOSTCENTER_DEFAULT_FLAG_FIELD = "defaultFlag";

    /**
     * documentFolder field
     */
    public static final String CLIENTCOSTCENTER_DOCUMENT_FOLDER_FIELD = "documentFolder";

    /**
     * externalID field
     */
    public static final String CLIENTCOSTCENTER_EXTERNAL_ID_FIELD = "externalID";

    /**
     * rtfAssignments field
     */
    public static final String CLIENTCOSTCENTER_RTF_ASSIGNMENTS_FIELD = "rtfAssignments";

    /**
     * state field
     */
    public static final String CLIENTCOSTCENTER_STATE_FIELD = "state";

    /**
     * Status updates field
     */
    public static final String CLIENTCOSTCENTER_STATUS_UPDATES_FIELD = "statusUpdates";

}
