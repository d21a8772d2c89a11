package com.ibm.rpm.communications.containers;

import com.ibm.rpm.communications.types.WorkflowState;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.resource.containers.Resource;

import java.util.Calendar;

/**
 * Base class of the workflow communication entities.
 */
public class GenericCommunication extends RPMObject {

    /**
     * Holds the name of the <code>GenericCommunication</code>.
     */
    private String name;

    /**
     * Holds the subject of the <code>GenericCommunication</code>.
     */
    private String subject;

    /**
     * Holds the comments of the <code>GenericCommunication</code>.
     */
    private String comments;

    /**
     * Holds the projectName of the <code>GenericCommunication</code>.
     */
    private String projectName;

    /**
     * Holds the attachmentName of the <code>GenericCommunication</code>.
     */
    private String attachmentName;

    /**
     * Holds the receivedDate of the <code>GenericCommunication</code>.
     */
    private Calendar receivedDate;

    /**
     * Holds the author of the <code>GenericCommunication</code>.
     */
    private Resource author;

    /**
     * Holds the <code>WorkflowAttachment</code> object of the <code>GenericCommunication</code>.
     */
    private WorkflowAttachment workflowAttachment;

    /**
     * Holds the workflow state of the <code>GenericCommunication</code>.
     */
    private WorkflowState state;

    /**
     * Holds the <code>WorkflowResponse</code> list of the <code>GenericCommunication</code>.
     */
    private WorkflowResponse[] responses;

    /**
     * Transient property used when scoped queries or ObjectReference queries are invoked.
     */
    private boolean name_is_modified = false;

    /**
     * Transient property used when scoped queries or ObjectReference queries are invoked.
     */
    private boolean subject_is_modified = false;

    /**
     * Transient property used when scoped queries or ObjectReference queries are invoked.
     */
    private boolean comments_is_modified = false;

    /**
     * Transient property used when scoped queries or ObjectReference queries are invoked.
     */
    private boolean projectName_is_modified = false;

    /**
     * Transient property used when scoped queries or ObjectReference queries are invoked.
     */
    private boolean attachmentName_is_modified = false;

    /**
     * Transient property used when scoped queries or ObjectReference queries are invoked.
     */
    private boolean receivedDate_is_modified = false;

    /**
     * Transient property used when scoped queries or ObjectReference queries are invoked.
     */
    private boolean author_is_modified = false;

    /**
     * Transient property used when scoped queries or ObjectReference queries are invoked.
     */
    private boolean workflowAttachment_is_modified = false;

    /**
     * Transient property used when scoped queries or ObjectReference queries are invoked.
     */
    private boolean state_is_modified = false;

    /**
     * Obtains name of the <code>GenericCommunication</code>.
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name of the <code>GenericCommunication</code>.
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param oldValue
     */
    public void deltaName(String oldValue) {
        // Only raises the flag; a later delta with an equal value does not lower it again.
        if (!CompareUtil.equals(oldValue, this.name)) {
            this.name_is_modified = true;
        }
    }

    /**
     * @see com.ibm.rpm.communications.containers.GenericCommunication#deltaName(String)
     * @return boolean
     */
    public boolean testNameModified() {
        return this.name_is_modified;
    }

    /**
     * Obtains subject of the <code>GenericCommunication</code>.
     * @return String
     */
    public String getSubject() {
        return subject;
    }

    /**
     * Sets the subject of the <code>GenericCommunication</code>.
     * @param subject
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * @param oldValue
     */
    public void deltaSubject(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.subject)) {
            this.subject_is_modified = true;
        }
    }

    /**
     * @see com.ibm.rpm.communications.containers.GenericCommunication#deltaSubject(String)
     * @return boolean
     */
    public boolean testSubjectModified() {
        return this.subject_is_modified;
    }

    /**
     * Obtains comments of the <code>GenericCommunication</code>.
     * @return String
     */
    public String getComments() {
        return comments;
    }

    /**
     * Sets the comments of the <code>GenericCommunication</code>.
     * @param comments
     */
    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * @param oldValue
     */
    public void deltaComments(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.comments)) {
            this.comments_is_modified = true;
        }
    }

    /**
     * @see com.ibm.rpm.communications.containers.GenericCommunication#deltaComments(String)
     * @return boolean
     */
    public boolean testCommentsModified() {
        return this.comments_is_modified;
    }

    /**
     * Obtains projectName of the <code>GenericCommunication</code>.
     * @return String
     */
    public String getProjectName() {
        return projectName;
    }

    /**
     * Sets the projectName of the <code>GenericCommunication</code>.
     * @param projectName
     */
    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * @param oldValue
     */
    public void deltaProjectName(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.projectName)) {
            this.projectName_is_modified = true;
        }
    }

    /**
     * @see com.ibm.rpm.communications.containers.GenericCommunication#deltaProjectName(String)
     * @return boolean
     */
    public boolean testProjectNameModified() {
        return this.projectName_is_modified;
    }

    /**
     * Obtains attachmentName of the <code>GenericCommunication</code>.
     * @return String
     */
    public String getAttachmentName() {
        return attachmentName;
    }

    /**
     * Sets the attachmentName of the <code>GenericCommunication</code>.
     * @param attachmentName
     */
    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    /**
     * @param oldValue
     */
    public void deltaAttachmentName(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.attachmentName)) {
            this.attachmentName_is_modified = true;
        }
    }

    /**
     * @see com.ibm.rpm.communications.containers.GenericCommunication#deltaAttachmentName(String)
     * @return boolean
     */
    public boolean testAttachmentNameModified() {
        return this.attachmentName_is_modified;
    }

    /**
     * Obtains receivedDate of the <code>GenericCommunication</code>.
     * @return Calendar
     */
    public Calendar getReceivedDate() {
        return receivedDate;
    }

    /**
     * Sets the receivedDate of the <code>GenericCommunication</code>.
     * @param receivedDate
     */
    public void setReceivedDate(Calendar receivedDate) {
        this.receivedDate = receivedDate;
    }

    /**
     * @param oldValue
     */
    public void deltaReceivedDate(Calendar oldValue) {
        if (!CompareUtil.equals(oldValue, this.receivedDate)) {
            this.receivedDate_is_modified = true;
        }
    }

    /**
     * @see com.ibm.rpm.communications.containers.GenericCommunication#deltaReceivedDate(Calendar)
     * @return boolean
     */
    public boolean testReceivedDateModified() {
        return this.receivedDate_is_modified;
    }

    /**
     * Obtains the author of the <code>GenericCommunication</code>.
     * @return Resource
     */
    public Resource getAuthor() {
        return author;
    }

    /**
     * Sets the author of the <code>GenericCommunication</code>.
     * @param author
     */
    public void setAuthor(Resource author) {
        this.author = author;
    }

    /**
     * @param oldValue
     */
    public void deltaAuthor(Resource oldValue) {
        if (!CompareUtil.equals(oldValue, this.author)) {
            this.author_is_modified = true;
        }
    }

    /**
     * @see com.ibm.rpm.communications.containers.GenericCommunication#deltaAuthor(Resource)
     * @return boolean
     */
    public boolean testAuthorModified() {
        return this.author_is_modified;
    }

    /**
     * Obtains <code>WorkflowAttachment</code> object of the <code>GenericCommunication</code>.
     * @return WorkflowAttachment
     */
    public WorkflowAttachment getWorkflowAttachment() {
        return workflowAttachment;
    }

    /**
     * Sets the <code>WorkflowAttachment</code> object of the <code>GenericCommunication</code>.
     * @param workflowAttachment
     */
    public void setWorkflowAttachment(WorkflowAttachment workflowAttachment) {
        this.workflowAttachment = workflowAttachment;
    }

    /**
     * @param oldValue
     */
    public void deltaWorkflowAttachment(WorkflowAttachment oldValue) {
        if (!CompareUtil.equals(oldValue, this.workflowAttachment)) {
            this.workflowAttachment_is_modified = true;
        }
    }

    /**
     * @see com.ibm.rpm.communications.containers.GenericCommunication#deltaWorkflowAttachment(WorkflowAttachment)
     * @return boolean
     */
    public boolean testWorkflowAttachmentModified() {
        return this.workflowAttachment_is_modified;
    }

    /**
     * Obtains <code>WorkflowState</code> object of the <code>GenericCommunication</code>.
     * @return WorkflowState
     */
    public WorkflowState getState() {
        return state;
    }

    /**
     * Sets the <code>WorkflowState</code> object of the <code>GenericCommunication</code>.
     * @param state
     */
    public void setState(WorkflowState state) {
        this.state = state;
    }

    /**
     * @param oldValue
     */
    public void deltaState(WorkflowState oldValue) {
        if (!CompareUtil.equals(oldValue, this.state)) {
            this.state_is_modified = true;
        }
    }

    /**
     * @see com.ibm.rpm.communications.containers.GenericCommunication#deltaState(WorkflowState)
     * @return boolean
     */
    public boolean testStateModified() {
        return this.state_is_modified;
    }

    /**
     * Obtains workflow <code>WorkflowResponse</code> list of the <code>GenericCommunication</code>.
     * @return WorkflowResponse[]
     */
    public WorkflowResponse[] getResponses() {
        // The responses array has no modified flag and is ignored by resetIsModified and
        // setModified.
        return responses;
    }

    /**
     * Sets the <code>WorkflowResponse</code> list of the <code>GenericCommunication</code>.
     * @param responses
     */
    public void setResponses(WorkflowResponse[] responses) {
        // The array is stored by reference, so later changes by the caller show through.
        this.responses = responses;
    }

    /**
     * Resets <code>is_modified</code> flags for all fields of <code>GenericCommunication</code>.
     * @see RPMObject#resetIsModified().
     */
    public void resetIsModified() {
        // Each subclass calls this first and then clears its own flags, so the whole chain is
        // reset.
        super.resetIsModified();
        this.name_is_modified = false;

        this.subject_is_modified = false;

        this.comments_is_modified = false;

        this.projectName_is_modified = false;

        this.attachmentName_is_modified = false;

        this.receivedDate_is_modified = false;

        this.author_is_modified = false;

        this.workflowAttachment_is_modified = false;

        this.state_is_modified = false;

    }

    /**
     * Sets <code>is_modified</code> flags for all fields of <code>GenericCommunication</code>.
     * @see RPMObject#setModified().
     */
    public void setModified() {
        // Only non-null fields are flagged; a field set to null stays unflagged.
        super.setModified();
        if (this.name == null) {
        // do nothing
        } else {
            this.name_is_modified = true;
        }
        if (this.subject == null) {
        // do nothing
        } else {
            this.subject_is_modified = true;
        }
        if (this.comments == null) {
        // do nothing
        } else {
            this.comments_is_modified = true;
        }
        if (this.projectName == null) {
        // do nothing
        } else {
            this.projectName_is_modified = true;
        }
        if (this.attachmentName == null) {
        // do nothing
        } else {
            this.attachmentName_is_modified = true;
        }
        if (this.receivedDate == null) {
        // do nothing
        } else {
            this.receivedDate_is_modified = true;
        }
        if (this.author == null) {
        // do nothing
        } else {
            this.author_is_modified = true;
        }
        if (this.workflowAttachment == null) {
        // do nothing
        } else {
            this.workflowAttachment_is_modified = true;
        }
        if (this.state == null) {
        // do nothing
        } else {
            this.state_is_modified = true;
        }

    }

}
