package com.ibm.rpm.communications.constants;

/**
 * Constants used for validation in communications.
 */
public class ValidationConstants {

    /**
     * parent
     */
    public static final String PARENT_FIELD = "parent";

    /**
     * generic communication's subject
     */
    public static final String GENERICCOMMUNICATION_SUBJECT_FIELD = "subject";

    /**
     * generic communication's comments
     */
    public static final String GENERICCOMMUNICATION_COMMENTS_FIELD = "comments";

    /**
     * generic communication's author
     */
    public static final String GENERICCOMMUNICATION_AUTHOR_FIELD = "author";

    /**
     * generic communication's attachment
     */
    public static final String GENERICCOMMUNICATION_ATTACHMENT_FIELD = "workflowAttachment";

    /**
     * generic communication's replies
     */
    public static final String GENERICCOMMUNICATION_REPLIES_FIELD = "replies";

    /**
     * workflow step notification's description
     */
    public static final String WORKFLOWSTEPNOTIFICATION_DESCRIPTION_FIELD = "description";

    /**
     * workflow response's resource
     */
    public static final String WORKFLOWRESPONSE_RESOURCE_FIELD = "resource";

    /**
     * workflow response's state
     */
    public static final String WORKFLOWRESPONSE_STATE_FIELD = "state";

    /**
     * workflow response's comments
     */
    public static final String WORKFLOWRESPONSE_COMMENTS_FIELD = "comments";

    /**
     * workflow response's folder
     */
    public static final String WORKFLOWRESPONSE_FOLDER_FIELD = "folder";

    /**
     * workflow response's response
     */
    public static final String WORKFLOWRESPONSE_RESPONSE_FIELD = "response";

    /**
     * workflow attachment's attachment
     */
    public static final String WORKFLOWATTACHMENT_ATTACHMENT_FIELD = "attachment";

    /**
     * To check Length.
     */
    public static final int GENERICCOMMUNICATION_SUBJECT_MAX = 250;

    /**
     * To check Length.
     */
    public static final int GENERICCOMMUNICATION_COMMENTS_MAX = 3990;

    /**
     * To check Length.
     */
    public static final int WORKFLOWRESPONSE_COMMENTS_MAX = 4095;

}
