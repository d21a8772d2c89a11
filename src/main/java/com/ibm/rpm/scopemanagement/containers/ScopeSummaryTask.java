/*
 * Aggregate scope subtype whose constructor runs the parent setup, then passes TYPE_ID, boxed as
 * an Integer, to assignTypeID.
 */
package com.ibm.rpm.scopemanagement.containers;

/**
 * Scope summary task.
 */
public class ScopeSummaryTask extends AbstractAggregateScope {

    public static final int TYPE_ID = 244;
    
    public ScopeSummaryTask() {
        super();
        assignTypeID(new Integer(TYPE_ID));
     }
}
