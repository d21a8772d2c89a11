package com.ibm.rpm.applicationadministration.containers;

/**
 *
 * <i>ReconciliationReason</i> represents a reconciliation reason state
 * datafield in the Configuration Data hierarchy tree of the administration.
 * <br>
 *
 */
public class ReconciliationReason extends DatafieldState
{
    public static final int TYPE_ID = 158;
    
    public ReconciliationReason()
    {
        // Replaces any type ID set while the DatafieldState parent was being built, leaving 158.
        assignTypeID(new Integer(TYPE_ID));
    }
}
