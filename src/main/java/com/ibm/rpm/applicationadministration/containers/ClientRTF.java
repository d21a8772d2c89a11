package com.ibm.rpm.applicationadministration.containers;

/**
 * <p> The ClientRTF class is extending the DatafieldRTF class.</p>
 */
public class ClientRTF extends DatafieldRTF
{

    /**
     * The type ID of this class.
     */

    public final static int TYPE_ID = 278;


    public ClientRTF()
    {
        // Tags each instance with TYPE_ID 278 when it is constructed.
        assignTypeID(new Integer(TYPE_ID));
    }

}
