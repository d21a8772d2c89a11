package com.ibm.rpm.applicationadministration.containers;

/**
 * The Asset State container.
 */
public class AssetState extends DatafieldState
{
    /**
     * The type ID of this class.
     */

    public final static int TYPE_ID = 109;



    public AssetState()
    {
        // Tags each instance with TYPE_ID 109 when it is constructed.
        assignTypeID(new Integer(TYPE_ID));
    }

}
