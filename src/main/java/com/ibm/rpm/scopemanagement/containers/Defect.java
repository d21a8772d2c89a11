/*
 * Request container whose constructor tags each new instance with type ID 226 through
 * assignTypeID.
 */
package com.ibm.rpm.scopemanagement.containers;

public class Defect
    extends AbstractRequest
{
    static public final int TYPE_ID = 226;

    public Defect()
    {
        assignTypeID(new Integer(TYPE_ID));
    }
}
