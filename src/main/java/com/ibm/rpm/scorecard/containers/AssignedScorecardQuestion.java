package com.ibm.rpm.scorecard.containers;

import java.util.Calendar;

/**
 * The container object representing an assigned scorecard question.
 */
public class AssignedScorecardQuestion extends AbstractScorecardQuestion {

    /**
     * There may be zero or more scorecard responses within a scorecard question.
     */
    private AssignedScorecardResponse[] assignedScorecardResponses;

    /**
     * The getter of the property assignedScorecardResponses.
     * There may be zero or more scorecard responses within a scorecard question.
     * @return the value of the property.
     */
    public AssignedScorecardResponse[] getAssignedScorecardResponses() {
        // The responses array is neither compared nor flagged, so replacing it records no change.
        return assignedScorecardResponses;
    }

    /**
     * The setter of the property assignedScorecardResponses.
     * There may be zero or more scorecard responses within a scorecard question.
     * @param value the value.
     */
    public void setAssignedScorecardResponses(AssignedScorecardResponse[] value) {
        assignedScorecardResponses = value;
    }

    /**
     * The author of a response to this question.
     */
    private String responseAuthor;

    /**
     * The getter of the property responseAuthor.
     * The author of a response to this question.
     * @return the value of the property.
     */
    public String getResponseAuthor() {
        return responseAuthor;
    }

    /**
     * The setter of the property responseAuthor.
     * The author of a response to this question.
     * @param value the value.
     */
    public void setResponseAuthor(String value) {
        responseAuthor = value;
    }

    /**
     * The method makes record about updating responseAuthor.
     */
    public void deltaResponseAuthor(String oldValue) {
        // Call after setResponseAuthor with the old author; equal values leave the flag as it was.
        if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, responseAuthor)) {
            responseAuthor_is_modified = true;
        }
    }

    /**
     * The flag for the property responseAuthor.
     * The author of a response to this question.
     */
    private boolean responseAuthor_is_modified = false;

    /**
     * The method tests the flag for the property responseAuthor.
     * @return the value of the property responseAuthor_is_modified.
     */
    public boolean testResponseAuthorModified() {
        return responseAuthor_is_modified;
    }

    /**
     * The date of the response.
     */
    private Calendar responseDate;

    /**
     * The getter of the property responseDate.
     * The date of the response.
     * @return the value of the property.
     */
    public Calendar getResponseDate() {
        return responseDate;
    }

    /**
     * The setter of the property responseDate.
     * The date of the response.
     * @param value the value.
     */
    public void setResponseDate(Calendar value) {
        responseDate = value;
    }

    /**
     * The method makes record about updating responseDate.
     */
    public void deltaResponseDate(Calendar oldValue) {
        // Calendar values are compared through CompareUtil; an equal date does not raise the flag.
        if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, responseDate)) {
            responseDate_is_modified = true;
        }
    }

    /**
     * The flag for the property responseDate.
     * The date of the response.
     */
    private boolean responseDate_is_modified = false;

    /**
     * The method tests the flag for the property responseDate.
     * @return the value of the property responseDate_is_modified.
     */
    public boolean testResponseDateModified() {
        return responseDate_is_modified;
    }

    /**
     * The score of the question.
     */
    private Integer score;

    /**
     * The getter of the property score.
     * The score of the question.
     * @return the value of the property.
     */
    public Integer getScore() {
        return score;
    }

    /**
     * The setter of the property score.
     * The score of the question.
     * @param value the value.
     */
    public void setScore(Integer value) {
        score = value;
    }

    /**
     * The method makes record about updating score.
     */
    public void deltaScore(Integer oldValue) {
        // Call after setScore; the question score flag is separate from the responses' own score
        // flags.
        if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, score)) {
            score_is_modified = true;
        }
    }

    /**
     * The flag for the property score.
     * The score of the question.
     */
    private boolean score_is_modified = false;

    /**
     * The method tests if flag score_is_modified has been changed.
     * @return the value of the property score_is_modified.
     */
    public boolean testScoreModified() {
        return score_is_modified;
    }

    /**
     * Resets all modification flags.
     */
    public void resetIsModified() {
        super.resetIsModified();
        // Super first clears the question, element and entity flags before these three are
        // cleared.
        responseAuthor_is_modified = false;
        responseDate_is_modified = false;
        score_is_modified = false;
    }

    /**
     * Sets all modification flags to value true.
     */
    public void setModified() {
        super.setModified();
        // Each property is checked separately, so a null author, date or score stays unflagged
        // while the others are set.
        if (responseAuthor != null) {
            responseAuthor_is_modified = true;
        }
        if (responseDate != null) {
            responseDate_is_modified = true;
        }
        if (score != null) {
            score_is_modified = true;
        }
    }
}
