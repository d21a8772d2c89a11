/*
 * Scope task subtype that, once the parent setup is done, hands TYPE_ID to assignTypeID as an
 * Integer.
 */
package com.ibm.rpm.scopemanagement.containers;

/**
 * Scope task.
 */
public class ScopeTask extends AbstractScopeTask {

    public static final int TYPE_ID = 38;
    
    public ScopeTask() {
        super();
        assignTypeID(new Integer(TYPE_ID));
     }
}
