package com.ibm.rpm.scorecard.containers;

/**
 * Container class for Scorecard Category object.
 */
public class ScorecardCategory extends AbstractScorecardCategory {

    /**
     * Property type: ScorecardQuestion[]
     */
    private ScorecardQuestion[] scorecardQuestions;

    /** Method getScorecardQuestions
     * @return ScorecardQuestion[]
     */
    public ScorecardQuestion[] getScorecardQuestions() {
        // The questions array is neither copied nor tracked, so its changes set no flag.
        return scorecardQuestions;
    }

    /** Method setScorecardQuestions
     * @param value - 
     */
    public void setScorecardQuestions(ScorecardQuestion[] value) {
        scorecardQuestions = value;
    }

}
