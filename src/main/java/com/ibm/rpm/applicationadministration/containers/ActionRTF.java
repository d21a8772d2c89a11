package com.ibm.rpm.applicationadministration.containers;

/**
 * <p> The ActionRTF class is extending the DatafieldRTF class.</p>
 * */
public class ActionRTF extends DatafieldRTF
{

    /**
     * The type ID of this class.
     */

    public static final int TYPE_ID = 280;

    public ActionRTF() 
    {
        // Tags every instance with TYPE_ID 280, so it is told apart from other DatafieldRTF kinds.
        assignTypeID(new Integer(TYPE_ID));
    }

}
