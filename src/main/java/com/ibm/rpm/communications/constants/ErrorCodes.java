package com.ibm.rpm.communications.constants;

/**
 * Constants used for errorCodes (communications)
 */
public class ErrorCodes {

    /**
     * cannot move to folder
     */
    public static final int CANNOT_MOVE_TO_FOLDER = 411001;

    /**
     * no duplicate recipients
     */
    public static final int NO_DUPLICATE_RECIPIENTS = 411002;

    /**
     * cannot delete communication
     */
    public static final int CANNOT_DELETE_COMMUNICATION = 411003;

    /**
     * All checklist must be complete.
     */
    public static final int ALL_CHECKLIST_ITEMS_MUST_BE_COMPLETE = 411004;

    /**
     * Only one vote response reason can selected.
     */
    public static final int ONLY_ONE_VOTE_RESPONSE_REASON_CAN_BE_SELECTED = 411005;

    /**
     * warning effort is read only
     */
    public static final int WARNING_EFFORT_IS_READ_ONLY = 411006;

    /**
     * no send response
     */
    public static final int NO_SEND_RESPONSE = 411500;

    /**
     * no save response
     */
    public static final int NO_SAVE_RESPONSE = 411501;

}
