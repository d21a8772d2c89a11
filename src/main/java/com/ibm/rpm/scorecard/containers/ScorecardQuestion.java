package com.ibm.rpm.scorecard.containers;

/**
 * Question container whose only added state is its list of possible responses.
 */
public class ScorecardQuestion extends AbstractScorecardQuestion {

    /**
     * The attribute named scorecardResponses field
     */
    private ScorecardResponse[] scorecardResponses;
    
    /**
     * Gets the scorecard responses of the question
     * @return scorecard responses of the question
     */
    public ScorecardResponse[] getScorecardResponses() {
        // May be null when no responses were set; callers must check before iterating.
        return scorecardResponses;
    }
    
    /**
     * Sets the scorecard responses of the question
     * @param value scorecard responses of the question
     */
    public void setScorecardResponses(ScorecardResponse[] value) {
        this.scorecardResponses = value;
    }
}
