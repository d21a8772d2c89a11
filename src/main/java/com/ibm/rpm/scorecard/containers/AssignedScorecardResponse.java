package com.ibm.rpm.scorecard.containers;

/**
 * The assigned scorecard response container object.
 */
public class AssignedScorecardResponse extends AbstractScorecardResponse {

    /**
     * The response user specified comments.
     */
    private String comments;

    /**
     * The getter of the property comments.
     * The response user specified comments.
     * @return the value of the property.
     */
    public String getComments() {
        return comments;
    }

    /**
     * The setter of the property comments.
     * The response user specified comments.
     * @param value the value.
     */
    public void setComments(String value) {
        comments = value;
    }

    /**
     * The method makes record about updating comments.
     */
    public void deltaComments(String oldValue) {
        // Call after setComments with the prior value; the flag is raised only, never cleared
        // here.
        if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, comments)) {
            comments_is_modified = true;
        }
    }

    /**
     * The flag for the property comments.
     * The response user specified comments.
     */
    private boolean comments_is_modified = false;

    /**
     * The method tests the flag for the property comments.
     * @return the value of the property comments_is_modified.
     */
    public boolean testCommentsModified() {
        return comments_is_modified;
    }

    /**
     * The score of the response.
     */
    private Integer score;

    /**
     * The getter of the property score.
     * The score of the response.
     * @return the value of the property.
     */
    public Integer getScore() {
        return score;
    }

    /**
     * The setter of the property score.
     * The score of the response.
     * @param value the value.
     */
    public void setScore(Integer value) {
        score = value;
    }

    /**
     * The method makes record about updating score.
     */
    public void deltaScore(Integer oldValue) {
        // Call after setScore; equal scores, including two nulls, leave the flag unchanged.
        if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, score)) {
            score_is_modified = true;
        }
    }

    /**
     * The flag for the property score.
     * The score of the response.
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
     * Indicates if this response is the selected answer.
     */
    private Boolean selectedAnswer;

    /**
     * The getter of the property selectedAnswer.
     * Indicates if this response is the selected answer.
     * @return the value of the property.
     */
    public Boolean getSelectedAnswer() {
        return selectedAnswer;
    }

    /**
     * The setter of the property selectedAnswer.
     * Indicates if this response is the selected answer.
     * @param value the value.
     */
    public void setSelectedAnswer(Boolean value) {
        selectedAnswer = value;
    }

    /**
     * The method makes record about updating selectedAnswer.
     */
    public void deltaSelectedAnswer(Boolean oldValue) {
        // Call after setSelectedAnswer; this records only this response and does not touch the
        // sibling responses.
        if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, selectedAnswer)) {
            selectedAnswer_is_modified = true;
        }
    }

    /**
     * The flag for the property selectedAnswer.
     * Indicates if this response is the selected answer.
     */
    private boolean selectedAnswer_is_modified = false;

    /**
     * The method tests the flag for the property selectedAnswer.
     * @return the value of the property selectedAnswer_is_modified.
     */
    public boolean testSelectedAnswerModified() {
        return selectedAnswer_is_modified;
    }

    /**
     * Resets all modification flags.
     */
    public void resetIsModified() {
        super.resetIsModified();
        // Super is called first so the response superclass flags are reset too.
        comments_is_modified = false;
        score_is_modified = false;
        selectedAnswer_is_modified = false;
    }

    /**
     * Sets all modification flags to value true.
     */
    public void setModified() {
        super.setModified();
        // Only non-null properties are flagged, so a null comment, score or selection is not
        // reported as modified.
        if (comments != null) {
            comments_is_modified = true;
        }
        if (score != null) {
            score_is_modified = true;
        }
        if (selectedAnswer != null) {
            selectedAnswer_is_modified = true;
        }
    }
}
