package com.ibm.rpm.scorecard.containers;

/**
 * The container object representing any scorecard category assigned to a user.
 */
public class AssignedScorecardCategory extends AbstractScorecardCategory {

    /**
     * There may be zero or more scorecard questions within a scorecard category.
     */
    private AssignedScorecardQuestion[] assignedScorecardQuestions;

    /**
     * The getter of the property assignedScorecardQuestions.
     * There may be zero or more scorecard questions within a scorecard category.
     * @return the value of the property.
     */
    public AssignedScorecardQuestion[] getAssignedScorecardQuestions() {
        // The questions array has no modification flag; changes to it are not recorded by this
        // object.
        return assignedScorecardQuestions;
    }

    /**
     * The setter of the property assignedScorecardQuestions.
     * There may be zero or more scorecard questions within a scorecard category.
     * @param value the value.
     */
    public void setAssignedScorecardQuestions(AssignedScorecardQuestion[] value) {
        assignedScorecardQuestions = value;
    }

    /**
     * The score of the category.
     */
    private Integer score;

    /**
     * The getter of the property score.
     * The score of the category.
     * @return the value of the property.
     */
    public Integer getScore() {
        return score;
    }

    /**
     * The setter of the property score.
     * The score of the category.
     * @param value the value.
     */
    public void setScore(Integer value) {
        score = value;
    }

    /**
     * The method makes record about updating score.
     */
    public void deltaScore(Integer oldValue) {
        // Call after setScore with the previous score; the flag remains set once raised.
        if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, score)) {
            score_is_modified = true;
        }
    }

    /**
     * The flag for the property score.
     * The score of the category.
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
        // The category, element and entity flags are cleared through super before this one.
        score_is_modified = false;
    }

    /**
     * Sets all modification flags to value true.
     */
    public void setModified() {
        super.setModified();
        // A null score stays unflagged by setModified.
        if (score != null) {
            score_is_modified = true;
        }
    }
}
