package com.ibm.rpm.communications.containers;

import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Represents a vote response.
 */
public class VoteResponse extends GenericResponseType {

    /**
     * <code>TYPE_ID</code> holds the type id of the <code>VoteResponse</code>.
     */
    public static final int TYPE_ID = 338;

    /**
     * Holds the response.
     */
    private String response;

    /**
     * Holds array of response reasons.
     */
    private VoteResponseReason[] reasons;

    /**
     * property used when scoped queries or ObjectReference queries are invoked.
     */
    private boolean response_is_modified = false;

    /**
     * Creates new instance of the <code>VoteResponse</code>.
     */
    public VoteResponse() {
        super();
        // The type ID 338 is fixed on construction.
        this.assignTypeID(new Integer(VoteResponse.TYPE_ID));
    }

    /**
     * Obtains the response.
     * @return String
     */
    public String getResponse() {
        return response;
    }

    /**
     * Sets the response.
     * @param response
     */
    public void setResponse(String response) {
        this.response = response;
    }

    /**
     * @param oldValue
     */
    public void deltaResponse(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.response)) {
            this.response_is_modified = true;
        }
    }

    /**
     * @see com.ibm.rpm.communications.containers.VoteResponse#deltaResponse(String)
     * @return boolean
     */
    public boolean testResponseModified() {
        return this.response_is_modified;
    }

    /**
     * Obtains array of response reasons.
     * @return VoteResponseReason[]
     */
    public VoteResponseReason[] getReasons() {
        return reasons;
    }

    /**
     * Sets the array of response reasons.
     * @param reasons
     */
    public void setReasons(VoteResponseReason[] reasons) {
        // The reasons array is stored by reference and has no modified flag.
        this.reasons = reasons;
    }

    /**
     * Resets <code>is_modified</code> flags for all fields of <code>VoteResponse</code>.
     * @see RPMObject#resetIsModified().
     */
    public void resetIsModified() {
        super.resetIsModified();
        this.response_is_modified = false;
    }

    /**
     * Sets <code>is_modified</code> flags for all fields of <code>VoteResponse</code>.
     * @see RPMObject#setModified().
     */
    public void setModified() {
        super.setModified();
        // A null response is left unflagged.
        if (this.response == null) {
        // do nothing
        } else {
            this.response_is_modified = true;
        }
    }

}
