package com.ibm.rpm.scorecard.scope;

import com.ibm.rpm.framework.RPMObjectScope;

/**
 * <p>
 * Represents a scope.
 * </p>
 * 
 * <p>
 * This class is <i>DOC_OK </i>.
 * </p>
 */
public class AbstractScorecardScope extends RPMObjectScope
{

    /**
     * Default constructor.
     */
    public AbstractScorecardScope(){
        // Passes straight to the RPMObjectScope constructor and adds no state of its own.
        super ();
    }
    
}
