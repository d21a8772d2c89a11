package com.ibm.rpm.scorecard.containers;

/**
 * Abstract container class ScorecardResponse.
 */
public abstract class AbstractScorecardResponse extends AbstractScorecardElement {
    /** Hard coded logical object type ID. */
    public static final int TYPE_ID = 15;

    /**
     * Creates a new instance of the AbstractScorecardResponse object
     */
    public AbstractScorecardResponse() {
        // Tags every response, template or assigned, with logical type 15.
        assignTypeID(new Integer(TYPE_ID));
    }

}
