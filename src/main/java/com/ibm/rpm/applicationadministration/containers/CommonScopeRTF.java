package com.ibm.rpm.applicationadministration.containers;

public class CommonScopeRTF extends DatafieldRTF
{

    /**
     * The type ID of this class.
     */

    public final static int TYPE_ID = 281;


    public CommonScopeRTF()
    {
        // Tags each instance with TYPE_ID 281 when it is constructed.
        assignTypeID(new Integer(TYPE_ID));
    }

}
