package com.ibm.rpm.scorecard.containers;

/**
 * A container representing a Scorecard Folder holding scorecards.
 */
public class ScorecardFolder extends AbstractScorecardEntity {

    /**
     * The type id.
     */
    public static final int TYPE_ID = 64;

    /**
     * The scorecards.
     */
    private Scorecard[] scorecards;

    /**
     * Constructs the ScorecardFolder.
     */
    public ScorecardFolder() {
        // The literal must match TYPE_ID, which is distinct from the scorecard, category and
        // question ids.
        assignTypeID(new Integer(64));
    }

    /**
     * The getter of the property scorecards.
     * The scorecards.
     * @return the value of the property.
     */
    public Scorecard[] getScorecards() {
        return scorecards;
    }

    /**
     * The setter of the property scorecards.
     * The scorecards.
     * @param value the value.
     */
    public void setScorecards(Scorecard[] value) {
        // The scorecards array is not tracked; this class adds no modification flags of its own.
        scorecards = value;
    }

}
