package com.ibm.rpm.applicationadministration.containers;

/**
 * <p> The AssetRTF class is extending the DatafieldRTF class.</p>
 * */
public class AssetRTF extends DatafieldRTF
{

    public final static int TYPE_ID = 277;

    public AssetRTF()
    {
        // Tags each instance with TYPE_ID 277 when it is constructed.
        assignTypeID(new Integer(TYPE_ID));
    }

}
