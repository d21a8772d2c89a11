package com.ibm.rpm.scorecard.containers;

/**
 * The container object representing any scorecard assigned to a user that is to be manipulated.
 */
public class AssignedScorecard extends AbstractScorecard {

    /**
     * There may be zero or more scorecard categories within a scorecard.
     */
    private AssignedScorecardCategory[] assignedScorecardCategories;

    /**
     * The getter of the property assignedScorecardCategories.
     * There may be zero or more scorecard categories within a scorecard.
     * @return the value of the property.
     */
    public AssignedScorecardCategory[] getAssignedScorecardCategories() {
        // The array itself is returned, so changes made through it reach this object and are not
        // tracked by any modification flag.
        return assignedScorecardCategories;
    }

    /**
     * The setter of the property assignedScorecardCategories.
     * There may be zero or more scorecard categories within a scorecard.
     * @param value the value.
     */
    public void setAssignedScorecardCategories(AssignedScorecardCategory[] value) {
        // The array has no delta method or flag, so setting it never marks the scorecard as
        // modified.
        assignedScorecardCategories = value;
    }

    /**
     * The score.
     */
    private Integer score;

    /**
     * The getter of the property score.
     * The score.
     * @return the value of the property.
     */
    public Integer getScore() {
        return score;
    }

    /**
     * The setter of the property score.
     * The score.
     * @param value the value.
     */
    public void setScore(Integer value) {
        score = value;
    }

    /**
     * The method makes record about updating score.
     */
    public void deltaScore(Integer oldValue) {
        // The score must already be updated; an unchanged score leaves the flag as it was.
        if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, score)) {
            score_is_modified = true;
        }
    }

    /**
     * The flag for the property score.
     * The score.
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
     * The state of a specific scorecard for a specific assignment.
     */
    private AssignedScorecardState scorecardState;

    /**
     * The getter of the property scorecardState.
     * The state of a specific scorecard for a specific assignment.
     * @return the value of the property.
     */
    public AssignedScorecardState getScorecardState() {
        return scorecardState;
    }

    /**
     * The setter of the property scorecardState.
     * The state of a specific scorecard for a specific assignment.
     * @param value the value.
     */
    public void setScorecardState(AssignedScorecardState value) {
        scorecardState = value;
    }

    /**
     * The method makes record about updating scorecardState.
     */
    public void deltaScorecardState(AssignedScorecardState oldValue) {
        // The comparison runs on the state object, which carries its own flags for its fields.
        if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, scorecardState)) {
            scorecardState_is_modified = true;
        }
    }

    /**
     * The flag for the property scorecardState.
     * The state of a specific scorecard for a specific assignment.
     */
    private boolean scorecardState_is_modified = false;

    /**
     * The method tests if flag scorecardState_is_modified has been changed.
     * @return the value of the property scorecardState_is_modified.
     */
    public boolean testScorecardStateModified() {
        return scorecardState_is_modified;
    }

    /**
     * Resets all modification flags.
     */
    public void resetIsModified() {
        super.resetIsModified();
        // Super is called first so the scorecard, element and entity flags are all cleared.
        score_is_modified = false;
        scorecardState_is_modified = false;
    }

    /**
     * Sets all modification flags to value true.
     */
    public void setModified() {
        super.setModified();
        // Only non-null score and state are flagged, matching the rule in every superclass.
        if (score != null) {
            score_is_modified = true;
        }
        if (scorecardState != null) {
            scorecardState_is_modified = true;
        }
    }
}
