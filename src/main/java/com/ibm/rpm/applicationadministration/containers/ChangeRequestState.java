package com.ibm.rpm.applicationadministration.containers;

/**
 * <p> The ChangeRequestState class is extending the DatafieldState class.</p>
 */
public class ChangeRequestState extends DatafieldState
{

    /**
     * The type ID of this class.
     */

    public final static int TYPE_ID = 19;


    public ChangeRequestState()
    {
        // Tags each instance with TYPE_ID 19 when it is constructed.
        assignTypeID(new Integer(TYPE_ID));
    }

}
