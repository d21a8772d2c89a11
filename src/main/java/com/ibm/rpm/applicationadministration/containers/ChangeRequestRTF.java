package com.ibm.rpm.applicationadministration.containers;

/**
 * <p> The ChangeRequestRTF class is extending the DatafieldRTF class.</p>
 * */
public class ChangeRequestRTF extends DatafieldRTF
{

    /**
     * The type ID of this class.
     */

    public final static int TYPE_ID = 268;

    public ChangeRequestRTF()
    {
        // Tags each instance with TYPE_ID 268 when it is constructed.
        assignTypeID(new Integer(TYPE_ID));
    }

}
