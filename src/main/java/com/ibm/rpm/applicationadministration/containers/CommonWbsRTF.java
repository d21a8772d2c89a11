package com.ibm.rpm.applicationadministration.containers;

/**
 * <p/>
 * The CommonWbsRTF class is extending the DatafieldRTF class.
 * </p>
 */
public class CommonWbsRTF extends DatafieldRTF
{

    /**
     * The type ID of this class.
     */

    public final static int TYPE_ID = 284;


    public CommonWbsRTF()
    {
        // Tags each instance with TYPE_ID 284 when it is constructed.
        assignTypeID(new Integer(TYPE_ID));
    }

}
