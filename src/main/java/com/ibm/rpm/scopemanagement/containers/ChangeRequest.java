/*
 * Request container whose constructor tags each new instance with type ID 4 through the inherited
 * assignTypeID.
 */
package com.ibm.rpm.scopemanagement.containers;

public class ChangeRequest
    extends AbstractRequest
{
    public ChangeRequest()
    {
        assignTypeID (new Integer (TYPE_ID));
    }

    static public final int TYPE_ID = 4;
}
