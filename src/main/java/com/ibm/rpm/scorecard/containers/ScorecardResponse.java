package com.ibm.rpm.scorecard.containers;

/**
 * The container object representing the user response with respect to a scorecard question.
 */
public class ScorecardResponse extends AbstractScorecardResponse {

    /**
     * Indicates if this response is the default response for the scorecard question.
     */
    private Boolean defaultResponse;

    /**
     * The getter of the property defaultResponse.
     * Indicates if this response is the default response for the scorecard question.
     * @return the value of the property.
     */
    public Boolean getDefaultResponse() {
        return defaultResponse;
    }

    /**
     * The setter of the property defaultResponse.
     * Indicates if this response is the default response for the scorecard question.
     * @param value the value.
     */
    public void setDefaultResponse(Boolean value) {
        defaultResponse = value;
    }

    /**
     * The method makes record about updating defaultResponse.
     */
    public void deltaDefaultResponse(Boolean oldValue) {
        // Call after setDefaultResponse with the old value; the flag is raised only, never cleared
        // here.
        if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, defaultResponse)) {
            defaultResponse_is_modified = true;
        }
    }

    /**
     * The flag for the property defaultResponse.
     * Indicates if this response is the default response for the scorecard question.
     */
    private boolean defaultResponse_is_modified = false;

    /**
     * The method tests the flag for the property defaultResponse.
     * @return the value of the property defaultResponse_is_modified.
     */
    public boolean testDefaultResponseModified() {
        return defaultResponse_is_modified;
    }

    /**
     * Resets all modification flags.
     */
    public void resetIsModified() {
        super.resetIsModified();
        // Super is called first so the response superclass flags are cleared as well.
        defaultResponse_is_modified = false;
    }

    /**
     * Sets all modification flags to value true.
     */
    public void setModified() {
        super.setModified();
        // A null defaultResponse is left unflagged by setModified.
        if (defaultResponse != null) {
            defaultResponse_is_modified = true;
        }
    }
}
